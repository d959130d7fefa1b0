/*
 * Holds a notification's title, content and url, plus one static instance shared between
 * NotifyUtils.parseNotifyJson, which sets it, and sendNotify, which reads it.
 */
package com.vr9.cv62.tvl.bean;

/**
 * The local notification parsed from the remote config; null until one was parsed.
 */
public class NotifyContentDataBean {
    /**
     * Kept only in memory, so a new process starts with null until parsing runs again.
     */
    private static NotifyContentDataBean instance;

    public String title;
    public String content;
    public String url;

    public static NotifyContentDataBean getInstance() {
        return instance;
    }

    public static void setInstance(NotifyContentDataBean bean) {
        instance = bean;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
