/*
 * Holds one image-and-text item as a LitePal-persisted row, with its source, text, name id and
 * class strings. It also carries two independent state pairs: an applied flag with its time, and a
 * collected flag with its time. Only the implicit default constructor exists, so every field is
 * filled through setters or direct public access.
 */
package com.vr9.cv62.tvl.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class ImgTextBean extends LitePalSupport implements Serializable {
    public String src;
    public String text;
    public String nameId;
    public String classes;
    public Boolean isApply = false;
    public long applyTime;
    /**
     * Boxed like isApply and starting false; collectTime stays 0 until setCollectTime is called,
     * since setCollect does not touch it.
     */
    public Boolean isCollect = false;
    public long collectTime;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getNameId() {
        return this.nameId;
    }

    public void setNameId(String nameId) {
        this.nameId = nameId;
    }

    public String getClasses() {
        return classes;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public Boolean getApply() {
        return this.isApply;
    }

    public void setApply(Boolean apply) {
        isApply = apply;
    }

    public long getApplyTime() {
        return this.applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public Boolean getCollect() {
        return this.isCollect;
    }

    public void setCollect(Boolean collect) {
        isCollect = collect;
    }

    public long getCollectTime() {
        return this.collectTime;
    }

    public void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
    }


}
