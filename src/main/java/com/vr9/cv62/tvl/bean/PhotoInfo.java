package com.vr9.cv62.tvl.bean;

/** A picker entry; the paths "a0", "a1", "a2" mark the sample photos. */
public class PhotoInfo {
    private String path;
    private int isSelect;
    private boolean test;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public boolean isTest() {
        return test;
    }

    public void setTest(boolean test) {
        this.test = test;
    }
}
