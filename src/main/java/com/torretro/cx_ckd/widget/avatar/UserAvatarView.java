/*
 * Loads a user avatar through ImageLoader with the user icon as placeholder and error image, and
 * records the last requested URL and level; construction loads null, so the icon shows until a
 * real image is set.
 */
package com.torretro.cx_ckd.widget.avatar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.galvalor.core.component.image.ImageLoader;
import com.galvalor.core.component.image.ImageLoaderConfig;
import com.torretro.cx_ckd.R;

public class UserAvatarView extends BaseAvatarView {

    protected String url;
    protected int level;

    public UserAvatarView(Context context) {
        this(context, null);
    }

    public UserAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadDefault();
    }

    protected void loadDefault() {
        loadImage(null,0);
    }

    /**
     * Shortcut for loadImage with level 0.
     */
    public void setRoundImage(String url) {
        loadImage(url,0);
    }

    public void loadImage(String url,int level) {
        this.url = url;
        this.level = level;
        // Built on the first load and reused, so later calls with any level share the same
        // options.
        loaderConfig = loaderConfig == null ? new ImageLoaderConfig.Builder()
                .setCropType(0).setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.icon_avatar_user)
                .setErrorResId(R.drawable.icon_avatar_user)
                .setDiskCacheStrategy(ImageLoaderConfig.DiskCache.SOURCE)
                .setSkipMemoryCache(true)
                .setPriority(ImageLoaderConfig.LoadPriority.HIGH)
                .build() : loaderConfig;
        ImageLoader.load(this, url, loaderConfig, null);
    }

    public String getUrl() {
        return url;
    }

    /**
     * Only records the value; unlike setRoundImage it does not load an image.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Just delegates to ImageView, so drawing is unchanged.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
