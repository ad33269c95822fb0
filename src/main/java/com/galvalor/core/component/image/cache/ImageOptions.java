package com.galvalor.core.component.image.cache;

import com.galvalor.core.component.image.ImageLoaderConfig;

/**
 * Presets for loads with no view (pre-fetches).
 */
public class ImageOptions {

    public final ImageLoaderConfig config;

    private ImageOptions(ImageLoaderConfig config) {
        this.config = config;
    }

    /**
     * A full-size image kept on disk and in BitmapCache (splash ad, car icon).
     */
    public static ImageOptions getAdImage() {
        return new ImageOptions(new ImageLoaderConfig.Builder()
                .setDiskCacheStrategy(ImageLoaderConfig.DiskCache.SOURCE)
                .build());
    }
}
