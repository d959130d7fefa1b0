package com.vr9.cv62.tvl.bean;

/**
 * One banner page: its picture and the title and subtitle shown under the banner.
 */
public class FragmentC7Banner {
    /**
     * src holds an int, not a path. title and content stay null until set.
     */
    public int src;
    public String title;
    public String content;

    public int getSrc() {
        return src;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
