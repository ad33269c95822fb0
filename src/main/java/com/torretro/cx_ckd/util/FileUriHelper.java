/*
 * Picks how a file is handed to other apps. From API 24 on, it uses a content URI from
 * FileProvider, and the intent gets URI grant flags; before that, it uses a plain file URI with no
 * grants.
 */
package com.torretro.cx_ckd.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class FileUriHelper {
    public static Uri getFileUri(Context context, File file) {
        Uri fileUri;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            String authority = "com.torretro.cx_ckd.fileProvider";
            // FileProvider throws IllegalArgumentException if the file lies outside the paths
            // configured for this authority.
            fileUri = FileProvider.getUriForFile(context, authority, file);
        } else {
            fileUri = Uri.fromFile(file);
        }
        return fileUri;
    }

    public static void setFileIntentData(Context context, Intent intent, String type, Uri fileUri, boolean writeAble) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            intent.setDataAndType(fileUri, type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(fileUri, type);
        }
    }
}
