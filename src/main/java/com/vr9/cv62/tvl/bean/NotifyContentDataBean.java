/*
 * Holds four notification strings in one static instance, which getInstance returns as is. The
 * getter creates nothing, so callers receive null until some code assigns the public instance
 * field.
 */
package com.vr9.cv62.tvl.bean;

/** The local notification's content, loaded by NotifyUtil.saveNotifyJson; null before. */
public class NotifyContentDataBean {
    /**
     * Public and non-final, so any code can replace it, and reads and writes are not synchronized.
     */
    public static NotifyContentDataBean instance;
    private String title;
    private String content;
    private String url;
    private String go;

    public static NotifyContentDataBean getInstance() {
        return instance;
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

    public String getGo() {
        return go;
    }

    public void setGo(String go) {
        this.go = go;
    }
}
