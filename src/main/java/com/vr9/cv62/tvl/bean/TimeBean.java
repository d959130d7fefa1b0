/*
 * Holds one time-display style (a text color plus background and logo keys) as a LitePal-persisted
 * row, together with an applied flag and the moment it was applied. Its fields and accessors match
 * those of ClockBean.
 */
package com.vr9.cv62.tvl.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class TimeBean extends LitePalSupport implements Serializable {
    public int textColor;
    public int bgKey;
    public int logoKey;
    public Boolean isApply = false;
    /**
     * Left at 0 by both constructors; setApply does not update it, so the flag and the time change
     * only through separate calls.
     */
    public long applyTime;

    public TimeBean() {
    }

    public TimeBean(int textColor, int bgKey, int logoKey) {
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
