package com.torretro.cx_ckd.component.storage.path;

import android.content.Context;

import com.torretro.cx_ckd.DApplication;

import java.io.File;

/**
 * Folders for the app's own pictures (camera shots, crops, compressed uploads), under the app's
 * external cache (the internal cache when there is no external storage). Covered by the file
 * provider's paths.
 */
public class ImagePaths {

    /** The images folder, ending with a separator. */
    public static String getBaseDir() {
        Context context = DApplication.getApplicationContext();
        File cache = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return dir(new File(cache, "images"));
    }

    /** Where edited pictures go, ending with a separator. */
    public static String getImage() {
        return dir(new File(getBaseDir(), "image"));
    }

    /** The file a camera shot is written to. */
    public static File getCacheImagePick() {
        return new File(getBaseDir(), "camera_pick.jpg");
    }

    private static String dir(File dir) {
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
