package com.torretro.cx_ckd.util;

import android.content.Context;

import com.torretro.cx_ckd.DApplication;

import java.io.File;

/**
 * Clearing of the app's caches. Each method tells whether anything was deleted.
 */
public class StorageUtil {

    public static boolean deleteDir(String path) {
        return path != null && delete(new File(path));
    }

    public static boolean clearAppCache() {
        return delete(context().getCacheDir());
    }

    public static boolean clearExternalCache() {
        return delete(context().getExternalCacheDir());
    }

    public static boolean clearFilesCache() {
        return delete(context().getFilesDir());
    }

    private static Context context() {
        return DApplication.getApplicationContext();
    }

    /**
     * Deletes the file or folder with its content; true when at least one file was deleted.
     */
    private static boolean delete(File file) {
        boolean deleted = false;
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleted |= delete(child);
            }
        }
        return file.delete() || deleted;
    }
}
