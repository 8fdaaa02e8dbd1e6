/*
 * Produces a blurred background by shrinking the bitmap eightfold, then running a horizontal box
 * blur twice with a transpose in between, so the second pass blurs vertically.
 */
package com.baidu.tv.base.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class HexUtils {

    private static final int SCALE = 8;
    private static final int RADIUS = 4;

    /** A strongly blurred copy of the bitmap (box blur on a 1/8 copy), for backgrounds. */
    public static Drawable boxBlurFilter(Bitmap bitmap) {
        // An 800x480 bitmap becomes 100x60; a side under 8 pixels is kept at 1.
        int w = Math.max(1, bitmap.getWidth() / SCALE);
        int h = Math.max(1, bitmap.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        int[] in = new int[w * h];
        int[] out = new int[w * h];
        small.getPixels(in, 0, w, 0, 0, w, h);
        blur(in, out, w, h);
        // The first pass leaves out transposed (h wide, w high); blurring that and transposing
        // again writes the result back into in, in the original w x h layout.
        blur(out, in, h, w);
        Bitmap result = Bitmap.createBitmap(in, w, h, Bitmap.Config.ARGB_8888);
        return new BitmapDrawable(null, result);
    }

    /** One horizontal box-blur pass of in (width x height), written transposed into out. */
    private static void blur(int[] in, int[] out, int width, int height) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // Each output averages up to nine pixels; near an edge the window is cut, so at x
                // 0 it averages five.
                for (int i = Math.max(0, x - RADIUS); i <= Math.min(width - 1, x + RADIUS); i++) {
                    int p = in[y * width + i];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                out[x * height + y] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
