package com.torretro.cx_ckd.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Starts the gallery (result 901), the camera (902) and the crop screen (903) for the calling
 * activity, which must be the context passed in.
 */
public class PhotoIntentUtil {

    public static void pickFromGallery(Context context) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        ((Activity) context).startActivityForResult(intent, 901);
    }

    /**
     * The camera writes the shot to file; returns the file's uri.
     */
    public static Uri takePhoto(Context context, File file) {
        Uri uri = FileUriHelper.getFileUri(context, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        ((Activity) context).startActivityForResult(intent, 902);
        return uri;
    }

    /**
     * Square crop of the picture at uri, 300 x 300, written to output.
     */
    public static void cropImage(Context context, Uri uri, File output) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        FileUriHelper.setFileIntentData(context, intent, "image/*", uri, false);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriHelper.getFileUri(context, output));
        intent.putExtra("outputFormat", "JPEG");
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        ((Activity) context).startActivityForResult(intent, 903);
    }
}
