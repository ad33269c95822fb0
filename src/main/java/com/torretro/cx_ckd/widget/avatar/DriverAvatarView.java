/*
 * Shows a driver avatar loaded through ImageLoader, with the driver icon shown while loading, on
 * error and when no URL is given.
 */
package com.torretro.cx_ckd.widget.avatar;

import android.content.Context;
import android.util.AttributeSet;

import com.galvalor.core.component.image.ImageLoader;
import com.galvalor.core.component.image.ImageLoaderConfig;
import com.torretro.cx_ckd.R;

public class DriverAvatarView extends BaseAvatarView {

    public DriverAvatarView(Context context) {
        this(context, null);
    }

    public DriverAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DriverAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    protected void init(Context context, AttributeSet attrs) {
        // Loading a null URL at construction shows the placeholder until a real URL is set.
        setRoundImage(null);
    }

    public void setRoundImage(String url) {
        // Config is built on the first call and reused afterwards; it skips the memory cache,
        // caches source data on disk and uses the same icon as placeholder and error image, so a
        // failed load looks like an empty one.
        loaderConfig = loaderConfig == null ? new ImageLoaderConfig.Builder()
                .setCropType(0).setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.icon_avatar_driver)
                .setErrorResId(R.drawable.icon_avatar_driver)
                .setDiskCacheStrategy(ImageLoaderConfig.DiskCache.SOURCE)
                .setSkipMemoryCache(true)
                .setPriority(ImageLoaderConfig.LoadPriority.HIGH)
                .build() : loaderConfig;
        ImageLoader.load(this, url, loaderConfig, null);
    }

}
