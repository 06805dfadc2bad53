/*
 * Encodes three solid frames with GifEncoder at 10 frames per second with repeat 0. It then reads
 * the bytes back with Glide's GifHeaderParser and StandardGifDecoder. The checks cover header
 * status, frame count, the logical size taken from the first frame, an endless loop, each frame's
 * delay and a pixel colour per frame.
 */
package com.vr9.cv62.tvl.dialog;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** The GIF written for a GIF template, read back by an independent decoder. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GifEncoderTest {
    /**
     * Returns a solid ARGB bitmap, so any sampled pixel should decode to the given colour.
     */
    static Bitmap frame(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void framesLoopAtTheFrameRateWithTheirColours() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GifEncoder encoder = new GifEncoder();
        encoder.start(out);
        // 10 frames per second means 100 ms per frame, which Glide's getDelay reports in
        // milliseconds.
        encoder.setFrameRate(10);
        // Repeat 0 is expected to decode as NETSCAPE_LOOP_COUNT_FOREVER.
        encoder.setRepeat(0);
        encoder.setBackground(new Color());
        encoder.addFrame(frame(0xFFFF0000, 24, 16));
        encoder.addFrame(frame(0xFF0000FF, 24, 16));
        // The third frame is twice the size of the first, yet the header must still report 24x16,
        // the first frame's size.
        encoder.addFrame(frame(0xFFFFFFFF, 48, 32));
        encoder.finish();
        byte[] gif = out.toByteArray();

        GifHeader header = new GifHeaderParser().setData(gif).parseHeader();
        assertEquals(GifDecoder.STATUS_OK, header.getStatus());
        assertEquals(3, header.getNumFrames());
        assertEquals(24, header.getWidth());
        assertEquals(16, header.getHeight());

        // The provider allocates fresh bitmaps and arrays and releases nothing, because the
        // decoder is used once.
        StandardGifDecoder decoder = new StandardGifDecoder(new GifDecoder.BitmapProvider() {
            @NonNull
            @Override
            public Bitmap obtain(int width, int height, @NonNull Bitmap.Config config) {
                return Bitmap.createBitmap(width, height, config);
            }

            @Override
            public void release(@NonNull Bitmap bitmap) {
            }

            @NonNull
            @Override
            public byte[] obtainByteArray(int size) {
                return new byte[size];
            }

            @Override
            public void release(@NonNull byte[] bytes) {
            }

            @NonNull
            @Override
            public int[] obtainIntArray(int size) {
                return new int[size];
            }

            @Override
            public void release(@NonNull int[] array) {
            }
        }, header, java.nio.ByteBuffer.wrap(gif));
        assertEquals(GifHeader.NETSCAPE_LOOP_COUNT_FOREVER, decoder.getNetscapeLoopCount());
        int[] expected = {0xFFFF0000, 0xFF0000FF, 0xFFFFFFFF};
        for (int i = 0; i < 3; i++) {
            // advance() moves to frame i before getNextFrame renders it; getDelay is looked up by
            // the same index.
            decoder.advance();
            assertEquals(100, decoder.getDelay(i));
            // Pixel (7, 5) lies inside every frame. It is compared exactly, so each solid colour
            // must pass through the GIF palette unchanged.
            assertEquals(expected[i], decoder.getNextFrame().getPixel(7, 5));
        }
    }
}
