package com.galvalor.core.component.image.cache;

import com.galvalor.core.AppContext;

import java.io.File;

import okio.ByteString;

/**
 * The disk cache of downloaded images: one file per URL under the app's cache directory.
 */
public class ImageCache {

    public static boolean contains(String url) {
        return url != null && file(url).exists();
    }

    public static File file(String url) {
        File dir = new File(AppContext.appContext.getCacheDir(), "images");
        dir.mkdirs();
        return new File(dir, ByteString.encodeUtf8(url).md5().hex());
    }
}
