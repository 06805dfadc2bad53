/*
 * Persists one photo template as a LitePal row with plain accessors. Its image comes either from
 * URL fields (url, smallUrl, preViewUrl, which default to "") or from int resource fields (src,
 * preViewSrc, which default to 0). TemplateItemFragment shows smallUrl when it is non-empty, else
 * preViewSrc, and falls back to a placeholder when that is 0. The classes string groups templates
 * into tab pages.
 */
package com.vr9.cv62.tvl.bean;

import org.litepal.crud.LitePalSupport;

/** A photo template; x, y, width and height place the photo as fractions of the template. */
public class TemplateData extends LitePalSupport {
    private String name;
    private String classes;
    /**
     * Stored as text. The favourites page queries collect = "1", so any other value, including
     * null, keeps a template off that list.
     */
    private String collect;
    private long time;
    private boolean vip;
    private String url = "";
    private String smallUrl = "";
    private String preViewUrl = "";
    private int src;
    private int preViewSrc;
    /**
     * A fraction of the template's size: x = 0.5 on an 800 px wide template puts the photo's left
     * edge at 0.5 × 800 = 400 px.
     */
    private float x;
    private float y;
    private float width;
    private float height;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClasses() {
        return classes;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    public String getPreViewUrl() {
        return preViewUrl;
    }

    public void setPreViewUrl(String preViewUrl) {
        this.preViewUrl = preViewUrl;
    }

    public int getSrc() {
        return src;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    public int getPreViewSrc() {
        return preViewSrc;
    }

    public void setPreViewSrc(int preViewSrc) {
        this.preViewSrc = preViewSrc;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }
}
