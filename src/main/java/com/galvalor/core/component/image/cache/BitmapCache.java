package com.galvalor.core.component.image.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

/**
 * Decoded images by URL, in memory (up to an eighth of the heap), backed by ImageCache.
 */
public class BitmapCache {

    private static final LruCache<String, Bitmap> MEMORY =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    /**
     * The bitmap in memory, else decoded from the disk cache (and kept in memory); null if neither
     * has it.
     */
    public static Bitmap get(String url) {
        if (url == null) {
            return null;
        }
        Bitmap bitmap = MEMORY.get(url);
        if (bitmap == null && ImageCache.contains(url)) {
            bitmap = BitmapFactory.decodeFile(ImageCache.file(url).getPath());
            put(url, bitmap);
        }
        return bitmap;
    }

    public static void put(String url, Bitmap bitmap) {
        if (url != null && bitmap != null) {
            MEMORY.put(url, bitmap);
        }
    }
}
