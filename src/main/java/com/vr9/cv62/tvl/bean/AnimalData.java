/*
 * Pairs an AnimationDrawable with a string in a mutable holder. Both fields start null, and each
 * getter returns whatever its setter last stored, with no checks.
 */
package com.vr9.cv62.tvl.bean;

public class AnimalData {
    private android.graphics.drawable.AnimationDrawable animationDrawable;
    private String string;

    public android.graphics.drawable.AnimationDrawable getAnimationDrawable() {
        return animationDrawable;
    }

    public void setAnimationDrawable(android.graphics.drawable.AnimationDrawable animationDrawable) {
        this.animationDrawable = animationDrawable;
    }

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }
}
