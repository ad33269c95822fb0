/*
 * Holds one photo in three independent forms, an in-memory Bitmap, a remote url string and a local
 * Uri, each set and read separately with no checks or links between them.
 */
package com.torretro.cx_ckd.module.order.ui.photo;

import android.graphics.Bitmap;
import android.net.Uri;

public class PhotoItem {
    private Bitmap image;
    private String url;
    private Uri localUri;

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public void setLocalUri(Uri localUri) {
        this.localUri = localUri;
    }
}
