/*
 * Shows one image full screen with PhotoView zoom, taken either from a local Uri or from a file
 * path loaded through ImageLoader. Callers choose the source with startWithUri or startWithPath.
 * onCreate uses the "localUri" extra when it is present and otherwise loads "filepath". A tap on
 * the image closes the screen.
 */
package com.torretro.cx_ckd.module.common.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.galvalor.core.component.image.ImageLoader;
import com.galvalor.core.component.image.ImageLoaderConfig;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.base.BaseAppCompatActivity;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ViewOriginalImageActivity extends BaseAppCompatActivity {

    private PhotoView photoView;
    private PhotoViewAttacher photoViewAttacher;

    public static void startWithUri(Context context, Uri localUri) {
        Intent intent = new Intent();
        intent.setClass(context, ViewOriginalImageActivity.class);
        intent.putExtra("localUri", localUri);
        context.startActivity(intent);
    }

    public static void startWithPath(Context context, String filepath) {
        Intent intent = new Intent();
        intent.setClass(context, ViewOriginalImageActivity.class);
        intent.putExtra("filepath", filepath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_original_image);

        photoView = (PhotoView) findViewById(R.id.photo_view);
        // The attacher adds zoom and tap handling to photoView. update is called at the end of
        // onCreate so it picks up the image set above it.
        photoViewAttacher = new PhotoViewAttacher(photoView);

        if (getIntent().getParcelableExtra("localUri") != null) {
            photoView.setImageURI((Uri) getIntent().getParcelableExtra("localUri"));
        } else {
            // With no Uri, the path is loaded at high priority. The placeholder is shown while
            // loading and on error, and the source image is cached on disk.
            ImageLoader.load(photoView, getIntent().getStringExtra("filepath"),
                    new ImageLoaderConfig.Builder()
                            .setCropType(1)
                            .setCrossFade(true)
                            .setPlaceHolderResId(R.drawable.bg_image_placeholder)
                            .setErrorResId(R.drawable.bg_image_placeholder)
                            .setDiskCacheStrategy(ImageLoaderConfig.DiskCache.SOURCE)
                            .setPriority(ImageLoaderConfig.LoadPriority.HIGH)
                            .build(),
                    null);
        }

        // tapping the image closes the viewer
        photoViewAttacher.setOnViewTapListener((view, x, y) -> finish());

        photoViewAttacher.update();
    }
}
