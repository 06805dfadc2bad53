/*
 * Holds one background template as a mutable LitePal row with plain accessors and no logic. Each
 * of the four image layers (main, foreground, people, small) has both an int resource field and a
 * URL field, and readers decide which source to use. The gif, gifSrc and fps fields describe an
 * animated variant. Favourite state (collect), a long time and a vip flag sit beside the layers.
 */
package com.vr9.cv62.tvl.bean;

import org.litepal.crud.LitePalSupport;

/** A background template: its layers come from resources (ids, 0 = none) or URLs ("" = none). */
public class MbData extends LitePalSupport {
    private String name;
    private String classes;
    private String collect;
    /**
     * Zero until a setter stores a value; LitePal keeps it as a long column.
     */
    private long time;
    private boolean vip;
    /**
     * Flags an animated template; gifSrc and fps hold its resource and frame rate and stay 0 when
     * unset.
     */
    private boolean gif;
    private int gifSrc;
    private int fps;
    /**
     * The resource ids default to 0, the "none" value, so an unset layer cannot be told apart from
     * an explicit 0.
     */
    private int src;
    private int foregroundSrc;
    private int peopleSrc;
    private int smallSrc;
    /**
     * The four URL fields start as "" rather than null, so a new object reads as having no remote
     * layer; a setter can still store null.
     */
    private String url = "";
    private String foregroundUrl = "";
    private String peopleUrl = "";
    private String smallUrl = "";
    /**
     * peopleWidth and peopleScale are floats with no range check here, and they stay 0f when never
     * set.
     */
    private float peopleWidth;
    private float peopleScale;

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

    public boolean isGif() {
        return gif;
    }

    public void setGif(boolean gif) {
        this.gif = gif;
    }

    public int getGifSrc() {
        return gifSrc;
    }

    public void setGifSrc(int gifSrc) {
        this.gifSrc = gifSrc;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public int getSrc() {
        return src;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    public int getForegroundSrc() {
        return foregroundSrc;
    }

    public void setForegroundSrc(int foregroundSrc) {
        this.foregroundSrc = foregroundSrc;
    }

    public int getPeopleSrc() {
        return peopleSrc;
    }

    public void setPeopleSrc(int peopleSrc) {
        this.peopleSrc = peopleSrc;
    }

    public int getSmallSrc() {
        return smallSrc;
    }

    public void setSmallSrc(int smallSrc) {
        this.smallSrc = smallSrc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getForegroundUrl() {
        return foregroundUrl;
    }

    public void setForegroundUrl(String foregroundUrl) {
        this.foregroundUrl = foregroundUrl;
    }

    public String getPeopleUrl() {
        return peopleUrl;
    }

    public void setPeopleUrl(String peopleUrl) {
        this.peopleUrl = peopleUrl;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    public float getPeopleWidth() {
        return peopleWidth;
    }

    public void setPeopleWidth(float peopleWidth) {
        this.peopleWidth = peopleWidth;
    }

    public float getPeopleScale() {
        return peopleScale;
    }

    public void setPeopleScale(float peopleScale) {
        this.peopleScale = peopleScale;
    }
}
