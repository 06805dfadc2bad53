/*
 * Stores an integer counter for each name as one LitePal row. The class adds no logic, so raising
 * clickTimes and saving the row is left to callers.
 */
package com.vr9.cv62.tvl.bean;

import org.litepal.crud.LitePalSupport;

/** Click count of a template, for the hot list. */
public class ClickData extends LitePalSupport {
    private String name;
    private int clickTimes;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getClickTimes() {
        return clickTimes;
    }

    public void setClickTimes(int clickTimes) {
        this.clickTimes = clickTimes;
    }
}
