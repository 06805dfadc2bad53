/*
 * Holds seven string fields that have getters but no setters, so values arrive only through
 * reflective deserialization and stay fixed afterwards. The flags isVip and isGif are kept as
 * text, and any key absent from the JSON leaves its field null.
 */
package com.vr9.cv62.tvl.bean;

/** One item of a remote category JSON, as Gson reads it. */
public class BackstageData {
    private String name;
    private String isVip;
    private String url;
    private String peopleUrl;
    private String foregroundUrl;
    private String smallUrl;
    private String isGif;

    public String getName() {
        return name;
    }

    public String getIsVip() {
        return isVip;
    }

    public String getUrl() {
        return url;
    }

    public String getPeopleUrl() {
        return peopleUrl;
    }

    public String getForegroundUrl() {
        return foregroundUrl;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public String getIsGif() {
        return isGif;
    }
}
