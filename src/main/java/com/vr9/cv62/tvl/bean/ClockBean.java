/*
 * Holds one clock style (a text color plus background and logo keys) as a LitePal-persisted row,
 * along with an applied flag and the time it was applied. It is Serializable, so whole instances
 * can be written as Java objects.
 */
package com.vr9.cv62.tvl.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class ClockBean extends LitePalSupport implements Serializable {
    public int textColor;
    public int bgKey;
    public int logoKey;
    /**
     * Boxed Boolean starting false; setApply accepts null, after which unboxing the result of
     * getApply throws NullPointerException.
     */
    public Boolean isApply = false;
    public long applyTime;

    public ClockBean() {
    }

    public ClockBean(int textColor, int bgKey, int logoKey) {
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
