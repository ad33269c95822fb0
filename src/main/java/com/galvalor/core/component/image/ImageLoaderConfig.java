package com.galvalor.core.component.image;

/**
 * Options of one image request.
 */
public class ImageLoaderConfig {

    public enum DiskCache {
        /**
         * The downloaded file is not kept.
         */
        NONE,
        /**
         * The downloaded file is kept in the disk cache.
         */
        SOURCE
    }

    /**
     * Queued requests of higher priority start first.
     */
    public enum LoadPriority {LOW, NORMAL, HIGH}

    static final int CROP_CIRCLE = 0;
    static final int CROP_FIT_CENTER = 1;

    final int cropType;
    final boolean crossFade;
    final int placeHolderResId;
    final int errorResId;
    final DiskCache diskCache;
    final boolean skipMemoryCache;
    final LoadPriority priority;

    private ImageLoaderConfig(Builder b) {
        cropType = b.cropType;
        crossFade = b.crossFade;
        placeHolderResId = b.placeHolderResId;
        errorResId = b.errorResId;
        diskCache = b.diskCache;
        skipMemoryCache = b.skipMemoryCache;
        priority = b.priority;
    }

    public static class Builder {
        private int cropType = -1;
        private boolean crossFade;
        private int placeHolderResId;
        private int errorResId;
        private DiskCache diskCache = DiskCache.SOURCE;
        private boolean skipMemoryCache;
        private LoadPriority priority = LoadPriority.NORMAL;

        /**
         * CROP_CIRCLE shows the image as a circle, CROP_FIT_CENTER fits it inside the view; any
         * other value leaves the view's scale type.
         */
        public Builder setCropType(int cropType) {
            this.cropType = cropType;
            return this;
        }

        /**
         * Images are always decoded to a Bitmap, so this changes nothing.
         */
        public Builder setAsBitmap(boolean asBitmap) {
            return this;
        }

        /**
         * Fades from the placeholder to the loaded image.
         */
        public Builder setCrossFade(boolean crossFade) {
            this.crossFade = crossFade;
            return this;
        }

        public Builder setPlaceHolderResId(int placeHolderResId) {
            this.placeHolderResId = placeHolderResId;
            return this;
        }

        public Builder setErrorResId(int errorResId) {
            this.errorResId = errorResId;
            return this;
        }

        public Builder setDiskCacheStrategy(DiskCache diskCache) {
            this.diskCache = diskCache;
            return this;
        }

        /**
         * The bitmap is neither taken from nor put in BitmapCache.
         */
        public Builder setSkipMemoryCache(boolean skipMemoryCache) {
            this.skipMemoryCache = skipMemoryCache;
            return this;
        }

        public Builder setPriority(LoadPriority priority) {
            this.priority = priority;
            return this;
        }

        public ImageLoaderConfig build() {
            return new ImageLoaderConfig(this);
        }
    }
}
