package com.torretro.cx_ckd.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.torretro.cx_ckd.component.storage.path.ImagePaths;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks pictures for upload and writes them to the app's image folder.
 */
public class BitmapUtil {
    private static final int MAX_BYTES = 200 * 1024;

    /**
     * Re-encodes as JPEG, lowering the quality until the data fits in 200 KB (or quality 10).
     */
    public static Bitmap compress(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > MAX_BYTES && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] data = out.toByteArray();
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * Writes the bitmap as a JPEG file and returns its path, or null when writing fails.
     */
    public static String saveToFile(Bitmap bitmap) {
        File file = new File(ImagePaths.getImage(), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
