/*
 * Serves bitmaps to views from three places in turn: a byte-sized LRU memory cache, Volley's disk
 * cache, and the network through a subclass of the stock Volley loader. Network loads go through
 * get, asset paths through getAssetsOrHttp, and cache inspection through getCachedBitmap and
 * removeCachedBitmap, all sharing the key format built by cacheKey. The static getImageListener
 * factories and ReloadErrorImageListener turn answers into ImageView updates through showBitmap.
 * Cancelling a request closes its pending batch, so a later request for the same image does not
 * get stuck.
 */
package com.baidu.tv.volley.toolbox;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.baidu.tv.volley.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads images on the app's request queue (stock Volley ImageLoader underneath) with a memory
 * cache over Volley's disk cache. Image requests carry the tag {@link #TAG}, so a screen can drop
 * the pending ones; the BDUSS cookie set by {@link #setBduss(String)} goes with each of them.
 */
public class ImageLoader {

    /** Tag of every image request. */
    public static final String TAG = "IMAGE_LOADER_TAG";

    private final RequestQueue mQueue;
    private final BitmapCache mCache;
    private final StockLoader mLoader;
    /**
     * Volatile because setBduss runs on callers' threads while getHeaders reads the value on
     * Volley's network threads.
     */
    private volatile String mBduss;

    public ImageLoader(RequestQueue queue) {
        mQueue = queue;
        // The memory cache gets an eighth of the heap limit, counted in bytes; with a 256 MB limit
        // that is 32 MB of bitmaps.
        mCache = new BitmapCache((int) (Runtime.getRuntime().maxMemory() / 8));
        mLoader = new StockLoader(queue, mCache);
    }

    /** The memory cache of decoded bitmaps. */
    public BitmapCache getCache() {
        return mCache;
    }

    public void setBduss(String bduss) {
        mBduss = bduss;
    }

    public void get(String url, ImageListener listener) {
        get(url, listener, 0, 0);
    }

    public void get(String url, ImageListener listener, int maxWidth, int maxHeight) {
        if (TextUtils.isEmpty(url)) {
            // An empty URL fails at once on the caller's thread, and no request is made.
            listener.onErrorResponse(new VolleyError("no image url"));
            return;
        }
        // Each call gets its own Delivery, which turns stock answers into this package's types and
        // drops cancellations.
        mLoader.get(url, new Delivery(listener), maxWidth, maxHeight);
    }

    /** Loads an http(s) URL as {@link #get}; any other url is a path under the app's assets. */
    public void getAssetsOrHttp(Context ctx, String url, ImageListener listener, int maxWidth,
            int maxHeight) {
        // A null url is sent on to get, so it fails there the same way as an empty one.
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            get(url, listener, maxWidth, maxHeight);
            return;
        }
        // Asset bitmaps live in the memory cache under the network key format, so they are evicted
        // together with downloaded images.
        String key = cacheKey(url, maxWidth, maxHeight);
        Bitmap bitmap = mCache.getBitmap(key);
        if (bitmap == null) {
            try {
                // Reading and decoding happen on the calling thread. Any failure, including a
                // missing asset, ends as a null bitmap and an error answer.
                InputStream in = ctx.getAssets().open(url);
                try {
                    bitmap = decode(readAll(in), maxWidth, maxHeight);
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                bitmap = null;
            }
            if (bitmap != null) {
                mCache.putBitmap(key, bitmap);
            }
        }
        if (bitmap != null) {
            // The answer here is always immediate, so showBitmap never fades an asset in.
            listener.onResponse(new ImageContainer(bitmap), true);
        } else {
            listener.onErrorResponse(new VolleyError("no asset " + url));
        }
    }

    /** The bitmap already loaded for this URL and size (memory, then disk cache), or null. */
    public Bitmap getCachedBitmap(String url, int maxWidth, int maxHeight) {
        String key = cacheKey(url, maxWidth, maxHeight);
        Bitmap bitmap = mCache.getBitmap(key);
        if (bitmap == null) {
            Cache disk = mQueue.getCache();
            // The disk cache is looked up by the bare URL, which is how Volley keys GET responses,
            // while the memory cache uses the sized key.
            Cache.Entry entry = disk.get(url);
            if (entry == null) {
                // the queue may not have read its cache directory yet
                disk.initialize();
                entry = disk.get(url);
            }
            if (entry != null && entry.data != null) {
                // The disk bytes are decoded with the same power-of-two sampling as assets, then
                // kept in memory for the next call.
                bitmap = decode(entry.data, maxWidth, maxHeight);
                if (bitmap != null) {
                    mCache.putBitmap(key, bitmap);
                }
            }
        }
        return bitmap;
    }

    /** Forgets the images of this URL, of every size, in memory and on disk. */
    public void removeCachedBitmap(String url) {
        // snapshot returns a copy, so removing entries inside the loop is allowed.
        for (String key : mCache.snapshot().keySet()) {
            if (key.endsWith(url)
                    && key.substring(0, key.length() - url.length()).matches("#W\\d+#H\\d+#S\\d+")) {
                mCache.remove(key);
            }
        }
        // The disk entry is keyed by the bare URL, so one remove covers every size.
        mQueue.getCache().remove(url);
    }

    public static ImageListener getImageListener(ImageView view, int defaultImageResId,
            int errorImageResId) {
        return getImageListener(view, defaultImageResId, errorImageResId, false);
    }

    /** As the three-argument form; with fadeIn a bitmap coming from the network fades in. */
    public static ImageListener getImageListener(final ImageView view, final int defaultImageResId,
            final int errorImageResId, final boolean fadeIn) {
        return new ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // An error id of 0 leaves whatever the view already shows.
                if (errorImageResId != 0) {
                    view.setImageResource(errorImageResId);
                }
            }

            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                showBitmap(view, response, isImmediate, defaultImageResId, fadeIn);
            }
        };
    }

    public static ImageListener getImageListener(ImageOptions options) {
        return getImageListener(options, 0);
    }

    /** Fills options' view; loadingResId, when not 0, is shown while loading. */
    public static ImageListener getImageListener(ImageOptions options, int loadingResId) {
        // Every setting is read once, when the listener is made; later changes to options are not
        // seen.
        final ImageView view = options.imageView != null ? options.imageView : options.view;
        final String url = options.url;
        // firstSet takes the first nonzero id: with loadingResId 0, options.loadingResId 0 and
        // defaultResId set, defaultResId is used.
        final int loading = firstSet(loadingResId, options.loadingResId, options.defaultResId,
                options.defaultImageResId);
        final int error = firstSet(options.errorResId, options.errorImageResId);
        final int anim = options.animResId;
        return new ImageListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                if (isCurrent()) {
                    view.clearAnimation();
                    if (error != 0) {
                        view.setImageResource(error);
                    }
                }
            }

            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                if (!isCurrent()) {
                    return;
                }
                // The loading animation runs only while there is no bitmap; a bitmap, or an error,
                // clears it. showBitmap's fade is turned off on this path.
                if (response.getBitmap() == null && anim != 0) {
                    view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), anim));
                } else {
                    view.clearAnimation();
                }
                showBitmap(view, response, isImmediate, loading, false);
            }

            // the view may have been handed to another URL meanwhile
            private boolean isCurrent() {
                Object tag = view.getTag();
                // Without a url, or when the view has no String tag, every answer is applied.
                return url == null || !(tag instanceof String) || url.equals(tag);
            }
        };
    }

    public static ReloadErrorImageListener getReloadErrorImageListener(ImageView view, String url,
            int loadingResId, int errorResId) {
        return getReloadErrorImageListener(view, url, loadingResId, errorResId, false, 0, 0);
    }

    public static ReloadErrorImageListener getReloadErrorImageListener(ImageView view, String url,
            int loadingResId, int errorResId, boolean fadeIn, int maxWidth, int maxHeight) {
        return new ReloadErrorImageListener(view, url, loadingResId, errorResId, fadeIn, maxWidth,
                maxHeight);
    }

    static void showBitmap(ImageView view, ImageContainer response, boolean isImmediate,
            int loadingResId, boolean fadeIn) {
        Bitmap bitmap = response.getBitmap();
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
            // Only bitmaps that came from the network fade in, over 300 ms; an immediate cache hit
            // appears at once.
            if (fadeIn && !isImmediate) {
                AlphaAnimation fade = new AlphaAnimation(0f, 1f);
                fade.setDuration(300);
                view.startAnimation(fade);
            }
        } else if (loadingResId != 0) {
            view.setImageResource(loadingResId);
        }
    }

    private static int firstSet(int... ids) {
        for (int id : ids) {
            if (id != 0) {
                return id;
            }
        }
        return 0;
    }

    /** The key stock Volley gives a get(url, listener, w, h). */
    private static String cacheKey(String url, int maxWidth, int maxHeight) {
        // This format must stay in step with the pattern in removeCachedBitmap and with the stock
        // loader, or cached entries will no longer be found.
        return "#W" + maxWidth + "#H" + maxHeight + "#S"
                + ImageView.ScaleType.CENTER_INSIDE.ordinal() + url;
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        // Copies the stream in 8 KiB chunks until read reports no more bytes.
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Decodes data scaled down (by powers of two) to about maxWidth x maxHeight; 0 = no limit. */
    private static Bitmap decode(byte[] data, int maxWidth, int maxHeight) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass reads only the image size and returns no bitmap.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        int sample = 1;
        // The sample doubles while the halved size still reaches a limit. For 1920x1080 with
        // maxWidth 400, the halved widths 960 and 480 are both at least 400, so the sample becomes
        // 4; the next, 240, stops the loop, giving a 480 pixel width.
        while ((maxWidth > 0 && opts.outWidth / (sample * 2) >= maxWidth)
                || (maxHeight > 0 && opts.outHeight / (sample * 2) >= maxHeight)) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        // For undecodable data the size stays unknown, the loop is skipped, and this returns null.
        return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
    }

    /** Memory cache of decoded bitmaps, sized in bytes. */
    public static class BitmapCache extends LruCache<String, Bitmap>
            implements com.android.volley.toolbox.ImageLoader.ImageCache {

        BitmapCache(int maxBytes) {
            super(maxBytes);
        }

        @Override
        protected int sizeOf(String key, Bitmap value) {
            // Sizes are counted in bytes, so they match the byte budget given to the constructor.
            return value.getRowBytes() * value.getHeight();
        }

        @Override
        public Bitmap getBitmap(String url) {
            return get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            put(url, bitmap);
        }

        public void clear() {
            evictAll();
        }
    }

    /** Hands stock answers to an ImageListener; a cancelled request answers nothing. */
    private static class Delivery implements com.android.volley.toolbox.ImageLoader.ImageListener {
        private final ImageListener listener;

        Delivery(ImageListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(com.android.volley.toolbox.ImageLoader.ImageContainer response,
                boolean isImmediate) {
            // Only the bitmap is carried over; the rest of the stock container is dropped.
            listener.onResponse(new ImageContainer(response.getBitmap()), isImmediate);
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            // Cancelled errors come from the cancel override below. They are swallowed so that a
            // view is not shown an error for a dropped request.
            if (!(error instanceof Cancelled)) {
                listener.onErrorResponse(VolleyError.from(error));
            }
        }
    }

    /**
     * Marker error used only to close the batch of a cancelled request.
     */
    private static class Cancelled extends com.android.volley.VolleyError {
    }

    /** Stock loader whose requests carry the tag and the BDUSS cookie. */
    private class StockLoader extends com.android.volley.toolbox.ImageLoader {
        /**
         * Used to post the closing of a batch to the main looper when cancel is called from
         * another thread.
         */
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        StockLoader(RequestQueue queue, ImageCache cache) {
            super(queue, cache);
        }

        @Override
        protected Request<Bitmap> makeImageRequest(String requestUrl, int maxWidth, int maxHeight,
                ImageView.ScaleType scaleType, final String cacheKey) {
            // RGB_565 stores two bytes per pixel, half of ARGB_8888, at the cost of transparency.
            Request<Bitmap> request = new ImageRequest(requestUrl, new Response.Listener<Bitmap>() {
                @Override
                public void onResponse(Bitmap response) {
                    onGetImageSuccess(cacheKey, response);
                }
            }, maxWidth, maxHeight, scaleType, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(com.android.volley.VolleyError error) {
                    onGetImageError(cacheKey, error);
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<String, String>();
                    // Read once into a local, so a concurrent setBduss cannot change the value
                    // between the check and the header.
                    String bduss = mBduss;
                    if (!TextUtils.isEmpty(bduss)) {
                        headers.put("Cookie", "BDUSS=" + bduss);
                    }
                    return headers;
                }

                @Override
                public void cancel() {
                    // Recording whether this is the first cancel keeps repeated cancels from
                    // closing the batch twice.
                    boolean first = !isCanceled();
                    super.cancel();
                    if (first) {
                        // a cancelled request never answers, so its batch is closed here; else
                        // a later get() of the same image would wait on it for ever
                        Runnable close = new Runnable() {
                            @Override
                            public void run() {
                                onGetImageError(cacheKey, new Cancelled());
                            }
                        };
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            close.run();
                        } else {
                            mainHandler.post(close);
                        }
                    }
                }
            };
            // The shared tag lets a screen cancel every pending image request at once through the
            // queue.
            request.setTag(TAG);
            return request;
        }
    }
}
