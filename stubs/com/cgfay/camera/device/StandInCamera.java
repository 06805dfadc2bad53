// Stand-in for the camera device (a device: not rebuilt). Each lens "sees" one plain colour;
// a capture returns a still frame of that colour, brighter with the flash on.
package com.cgfay.camera.device;

import android.graphics.Bitmap;

public class StandInCamera {
    public boolean front;
    public boolean flash;

    /** The colour the current lens sees. */
    public int previewColor() {
        return front ? 0xFF5B7DB1 : 0xFF4E8F5A;
    }

    public Bitmap capture(int width, int height) {
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int c = previewColor();
        frame.eraseColor(flash ? (c | 0xFF404040) : c);
        return frame;
    }
}
