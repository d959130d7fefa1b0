/*
 * Holds one event style (a title, a text color, and background and logo keys) as a
 * LitePal-persisted row that also records whether and when it was applied. getFormattedTitle
 * builds the displayed title from the stored one.
 */
package com.vr9.cv62.tvl.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class EventBean extends LitePalSupport implements Serializable {
    public String title;
    public int textColor;
    public int bgKey;
    public int logoKey;
    /**
     * Boxed Boolean starting false; because setApply accepts null, unboxing the result of getApply
     * can then throw NullPointerException.
     */
    public Boolean isApply = false;
    public long applyTime;

    public EventBean() {
    }

    public EventBean(String title, int textColor, int bgKey, int logoKey) {
        this.title = title;
        this.textColor = textColor;
        this.bgKey = bgKey;
        this.logoKey = logoKey;
    }

    public int getLogoKey() {
        return this.logoKey;
    }


    public void setLogoKey(int logoKey) {
        this.logoKey = logoKey;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getBgKey() {
        return this.bgKey;
    }

    public void setBgKey(int bgKey) {
        this.bgKey = bgKey;
    }

    /**
     * Prefixes the title with 持续, so title "10天" gives "持续10天"; a null title yields "持续null".
     */
    public String getFormattedTitle() {
        return String.format("持续%s", title);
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
}
