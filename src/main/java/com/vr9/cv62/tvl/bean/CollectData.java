/*
 * Keeps a name, a collect flag stored as a string and a long time as one LitePal row, with plain
 * accessors. Saving and lookups go through the inherited LitePalSupport methods.
 */
package com.vr9.cv62.tvl.bean;

import org.litepal.crud.LitePalSupport;

/** Favourite and unlock state of a template, kept across a data rebuild. */
public class CollectData extends LitePalSupport {
    private String name;
    private String collect;
    private long time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
}
