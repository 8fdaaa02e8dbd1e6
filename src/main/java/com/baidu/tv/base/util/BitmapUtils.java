/*
 * Loads a drawable resource at reduced memory cost by decoding it twice. The first pass reads only
 * its bounds, and the second decodes the pixels with a power-of-two sample size chosen from those
 * bounds.
 */
package com.baidu.tv.base.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {

    /** Decodes a drawable scaled down by a power of two to no less than reqWidth x reqHeight. */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth,
            int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        int sample = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            // The sample doubles while the next halving would still cover both requested sides.
            // For 1920x1080 with a request of 400x300: sample 2 gives 960x540, which passes;
            // sample 4 would give 480x270, and 270 < 300, so it stays at 2. A zero or negative
            // request keeps full size.
            while (options.outWidth / (sample * 2) >= reqWidth
                    && options.outHeight / (sample * 2) >= reqHeight) {
                sample *= 2;
            }
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }
}
