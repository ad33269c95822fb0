/*
 * Common base for avatar image views: it keeps the creating context and an image-loader config
 * slot, which subclasses fill in on their first load and then reuse; every constructor chains to
 * the three-argument one with default style 0.
 */
package com.torretro.cx_ckd.widget.avatar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galvalor.core.component.image.ImageLoaderConfig;

public abstract class BaseAvatarView extends ImageView {

    protected ImageLoaderConfig loaderConfig;
    protected Context context;

    public BaseAvatarView(Context context) {
        this(context, null);
    }

    public BaseAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
}
