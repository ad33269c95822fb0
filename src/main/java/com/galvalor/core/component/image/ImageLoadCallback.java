/*
 * Receives the result of one ImageLoader fetch on the main thread: the bitmap or a failure.
 */
package com.galvalor.core.component.image;

import android.graphics.Bitmap;

public interface ImageLoadCallback {

    void onLoaded(Bitmap bitmap);

    void onFailed();
}
