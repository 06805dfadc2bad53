/*
 * Stores one play-mode item as a LitePal row: a classes string that groups it, its name, a vip
 * flag and a long time, each with a plain getter and setter.
 */
package com.vr9.cv62.tvl.bean;

import org.litepal.crud.LitePalSupport;

/** A look of a play mode; time > 0 once unlocked by a reward. */
public class PlayBean extends LitePalSupport {
    private String classes;
    private String name;
    private boolean vip;
    /**
     * Starts at 0 for a new row, so a fresh or never-unlocked item reads as locked.
     */
    private long time;

    public String getClasses() {
        return classes;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
