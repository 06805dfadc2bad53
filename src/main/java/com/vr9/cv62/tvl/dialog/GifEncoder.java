package com.vr9.cv62.tvl.dialog;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.IOException;
import java.io.OutputStream;

import app.dialog.LzwEncoder;

/**
 * Writes an animated GIF89a: the first frame fixes the screen size; each frame gets its own
 * 256-colour table (a plain 3-3-2 RGB quantizer), a graphic control block with the frame delay,
 * and LZW image data from LzwEncoder.
 */
public class GifEncoder {
    public OutputStream out;
    public int width, height;
    /** Frame delay in hundredths of a second. */
    public int delay;
    /** -1 plays once; 0 loops forever; n repeats n times. */
    public int repeat = -1;
    public boolean firstFrame = true;

    public void start(OutputStream out) throws IOException {
        this.out = out;
        out.write("GIF89a".getBytes("US-ASCII"));
    }

    public void setFrameRate(float fps) {
        if (fps > 0) delay = Math.round(100f / fps);
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    /** Accepted for the callers; frames are opaque, so no transparent colour is needed. */
    public void setBackground(Color color) {
    }

    public void addFrame(Bitmap frame) throws IOException {
        if (firstFrame) {
            width = frame.getWidth();
            height = frame.getHeight();
            writeShort(width);
            writeShort(height);
            out.write(0); // no global colour table
            out.write(0); // background colour index
            out.write(0); // pixel aspect ratio
            if (repeat >= 0) {
                out.write(new byte[]{0x21, (byte) 0xff, 11});
                out.write("NETSCAPE2.0".getBytes("US-ASCII"));
                out.write(new byte[]{3, 1});
                writeShort(repeat);
                out.write(0);
            }
            firstFrame = false;
        }
        if (frame.getWidth() != width || frame.getHeight() != height) {
            frame = Bitmap.createScaledBitmap(frame, width, height, true);
        }
        int[] argb = new int[width * height];
        frame.getPixels(argb, 0, width, 0, 0, width, height);
        byte[] indices = new byte[argb.length];
        for (int i = 0; i < argb.length; i++) {
            int c = argb[i];
            indices[i] = (byte) ((((c >> 16) & 0xff) >> 5) << 5 | (((c >> 8) & 0xff) >> 5) << 2 | ((c & 0xff) >> 6));
        }
        // graphic control extension: no disposal, no transparency, the delay
        out.write(new byte[]{0x21, (byte) 0xf9, 4, 0});
        writeShort(delay);
        out.write(0);
        out.write(0);
        // image descriptor with a local colour table of 256 entries
        out.write(0x2c);
        writeShort(0);
        writeShort(0);
        writeShort(width);
        writeShort(height);
        out.write(0x87);
        for (int i = 0; i < 256; i++) {
            out.write(((i >> 5) & 7) * 255 / 7);
            out.write(((i >> 2) & 7) * 255 / 7);
            out.write((i & 3) * 255 / 3);
        }
        new LzwEncoder(width, height, indices, 8).writeHeader(out);
    }

    public void finish() throws IOException {
        out.write(0x3b);
        out.flush();
        out.close();
    }

    public void writeShort(int value) throws IOException {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
    }
}
