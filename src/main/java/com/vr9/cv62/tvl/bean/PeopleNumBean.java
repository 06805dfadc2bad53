/*
 * Pairs a name with an int count as one LitePal row. The class has only accessors, so resetting or
 * raising the count is done by its callers.
 */
package com.vr9.cv62.tvl.bean;

import org.litepal.crud.LitePalSupport;

/** How many people used a template today. */
public class PeopleNumBean extends LitePalSupport {
    private String name;
    private int number;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
