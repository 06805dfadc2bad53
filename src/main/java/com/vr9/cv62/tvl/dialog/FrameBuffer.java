package com.vr9.cv62.tvl.dialog;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The frames captured for a GIF: filled on one worker thread, read on another. */
public class FrameBuffer {
    public static List<Bitmap> frames;

    public static void reset() {
        frames = Collections.synchronizedList(new ArrayList<>());
    }

    public static void add(Bitmap frame) {
        frames.add(frame);
    }
}
