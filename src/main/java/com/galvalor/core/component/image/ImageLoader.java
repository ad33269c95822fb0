/*
 * Loads bitmaps from http(s) URLs or local file paths on a pool of three worker threads and
 * delivers each result on the main thread. fetch queues a Task by priority, decode checks
 * BitmapCache, downloads with OkHttp or reads the file, may write the downloaded bytes to the
 * ImageCache file, and stores the bitmap in BitmapCache. The view overloads show the placeholder
 * first and record in PENDING the URL each view waits for, so results meant for a URL the view no
 * longer waits for are dropped. The Context overloads skip the view and only fetch.
 */
package com.galvalor.core.component.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.galvalor.core.component.image.cache.BitmapCache;
import com.galvalor.core.component.image.cache.ImageCache;
import com.galvalor.core.component.image.cache.ImageOptions;
import com.galvalor.core.component.log.DLog;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Loads images from http(s) URLs or local paths, off the main thread, into views or into
 * BitmapCache. Downloads go through OkHttp into ImageCache.
 */
public class ImageLoader {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Three threads at most; once all are busy, the priority queue starts waiting tasks by
     * Task.compareTo instead of in arrival order.
     */
    private static final ThreadPoolExecutor POOL = new ThreadPoolExecutor(3, 3, 30, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>());
    /**
     * The URL each view waits for, so a view reused for another URL drops the older result.
     */
    private static final Map<ImageView, String> PENDING = new WeakHashMap<>();

    public static void load(ImageView view, String url) {
        load(view, url, new ImageLoaderConfig.Builder().build(), null);
    }

    /**
     * Shows the placeholder, then the image; the error image when the URL is empty or fails.
     */
    public static void load(final ImageView view, final String url, final ImageLoaderConfig config, final ImageLoadCallback callback) {
        // With no placeholder the view keeps its current drawable until the result arrives.
        if (config.placeHolderResId != 0) {
            view.setImageResource(config.placeHolderResId);
        }
        // Replaces any earlier URL for this view, so an older fetch finishing later fails the
        // check below and changes nothing.
        PENDING.put(view, url);
        fetch(url, config, new ImageLoadCallback() {
            @Override
            public void onLoaded(Bitmap bitmap) {
                if (TextUtils.equals(url, PENDING.get(view))) {
                    show(view, bitmap, config);
                    if (callback != null) callback.onLoaded(bitmap);
                }
            }

            @Override
            public void onFailed() {
                if (TextUtils.equals(url, PENDING.get(view))) {
                    if (config.errorResId != 0) view.setImageResource(config.errorResId);
                    if (callback != null) callback.onFailed();
                }
            }
        });
    }

    /**
     * Pre-fetches with no view: afterwards the image is in ImageCache and BitmapCache.
     */
    public static void load(Context context, String url, ImageOptions options) {
        load(context, url, options, null);
    }

    public static void load(Context context, String url, ImageOptions options, ImageLoadCallback callback) {
        // Only the config inside options is used; with a null callback the fetch still fills the
        // caches but reports nothing.
        fetch(url, options.config, callback);
    }

    private static void show(ImageView view, Bitmap bitmap, ImageLoaderConfig config) {
        Drawable drawable;
        if (config.cropType == ImageLoaderConfig.CROP_CIRCLE) {
            RoundedBitmapDrawable round = RoundedBitmapDrawableFactory.create(view.getResources(), bitmap);
            round.setCircular(true);
            drawable = round;
        } else {
            drawable = new BitmapDrawable(view.getResources(), bitmap);
        }
        // CROP_CIRCLE leaves the scale type alone, and any other crop value changes neither the
        // drawable nor the scale type.
        if (config.cropType == ImageLoaderConfig.CROP_FIT_CENTER) {
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // Fades over 300 ms from the current drawable, the placeholder or an older image; with no
        // current drawable the image is set directly.
        if (config.crossFade && view.getDrawable() != null) {
            TransitionDrawable fade = new TransitionDrawable(new Drawable[]{view.getDrawable(), drawable});
            view.setImageDrawable(fade);
            fade.startTransition(300);
        } else {
            view.setImageDrawable(drawable);
        }
    }

    private static void fetch(final String url, final ImageLoaderConfig config, final ImageLoadCallback callback) {
        POOL.execute(new Task(config.priority) {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    // An empty or null URL is not fetched and ends as a failure; an IOException is
                    // logged and also ends as a failure.
                    bitmap = TextUtils.isEmpty(url) ? null : decode(url, config);
                } catch (IOException e) {
                    DLog.error(e, "image", url);
                }
                final Bitmap result = bitmap;
                // Posted to the main thread, so callbacks may touch views.
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) return;
                        if (result != null) callback.onLoaded(result);
                        else callback.onFailed();
                    }
                });
            }
        });
    }

    private static Bitmap decode(String url, ImageLoaderConfig config) throws IOException {
        // With skipMemoryCache the memory cache is neither read here nor written below.
        Bitmap bitmap = config.skipMemoryCache ? null : BitmapCache.get(url);
        if (bitmap != null) {
            return bitmap;
        }
        // Any URL not starting with "http" is read as a local file path.
        if (!url.startsWith("http")) {
            bitmap = BitmapFactory.decodeFile(url);
        } else {
            byte[] bytes;
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                // A non-2xx response counts as a failure.
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + url);
                }
                bytes = response.body().bytes();
            }
            // With DiskCache.SOURCE the raw bytes are written to the ImageCache file for this URL
            // before decoding.
            if (config.diskCache == ImageLoaderConfig.DiskCache.SOURCE) {
                try (BufferedSink sink = Okio.buffer(Okio.sink(ImageCache.file(url)))) {
                    sink.write(bytes);
                }
            }
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        if (!config.skipMemoryCache) {
            BitmapCache.put(url, bitmap);
        }
        return bitmap;
    }

    /**
     * A queued load; higher priorities run first.
     */
    private abstract static class Task implements Runnable, Comparable<Task> {
        final int priority;

        Task(ImageLoaderConfig.LoadPriority priority) {
            this.priority = priority.ordinal();
        }

        @Override
        public int compareTo(Task other) {
            // Sorts higher ordinals first: a HIGH task (2) against a LOW one (0) gives 0 - 2 = -2,
            // so HIGH runs first; equal priorities compare as 0.
            return other.priority - priority;
        }
    }
}
