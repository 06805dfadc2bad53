/*
 * Holds one sticker of the cut-out editor: its Bitmap, an int width and height, and a src id, all
 * mutable with no checks. The setter stores the Bitmap reference as given, so the object that
 * created the sticker decides when that bitmap is recycled.
 */
package com.vr9.cv62.tvl.bean;

/** A sticker of the cut-out editor; src -1 is a copy of the user's photo. */
public class UsePicture {
    private android.graphics.Bitmap picture;
    private int width;
    private int height;
    private int src;

    public android.graphics.Bitmap getPicture() {
        return picture;
    }

    public void setPicture(android.graphics.Bitmap picture) {
        this.picture = picture;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getSrc() {
        return src;
    }

    public void setSrc(int src) {
        this.src = src;
    }
}
