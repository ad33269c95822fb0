/*
 * Adds an editing flow to the user avatar: showPicker opens a bottom popup offering camera or
 * gallery, the host activity passes its results to handleActivityResult, and that method sends the
 * image to a crop step and finally loads the cropped, compressed and saved file as the avatar.
 * tempFile and imageUri carry state between these calls: tempFile is set when a picker option is
 * clicked and is the crop target, and imageUri holds the camera output or the gallery image. The
 * view's context is cast straight to Activity, so it must be one.
 */
package com.torretro.cx_ckd.widget.avatar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.storage.path.ImagePaths;
import com.torretro.cx_ckd.module.user.ui.popup.PhotoPickerPopup;
import com.torretro.cx_ckd.util.BitmapUtil;
import com.torretro.cx_ckd.util.FileUriHelper;
import com.torretro.cx_ckd.util.PhotoIntentUtil;
import com.torretro.cx_ckd.util.UriPathUtil;

import java.io.File;
import java.io.InputStream;

public class UserAvatarEditView extends UserAvatarView {

    protected PhotoPickerPopup pickerPopup;

    private File tempFile;
    private Uri imageUri;

    public UserAvatarEditView(Context context) {
        this(context, null);
    }

    public UserAvatarEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserAvatarEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showPicker() {
        // Any earlier popup is closed first, so only one picker is open at a time.
        if (pickerPopup != null) {
            pickerPopup.dismiss();
            pickerPopup = null;
        }
        pickerPopup = new PhotoPickerPopup((Activity) getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerPopup.dismiss();
                // Set on every option click; the later crop and load steps use this file, so they
                // need a picker click in this same view instance first.
                tempFile = new File(ImagePaths.getImage() + "user_avatar.jpg");
                switch (v.getId()) {
                    case R.id.bt_paizhao:
                        // Keeps the camera output URI so the camera result can send it to
                        // cropping.
                        imageUri = PhotoIntentUtil.takePhoto(getContext(),ImagePaths.getCacheImagePick());
                        break;
                    case R.id.bt_xiangce:
                        PhotoIntentUtil.pickFromGallery(getContext());
                        break;
                }
            }
        });
        // Anchored to the activity's content view, at bottom centre.
        pickerPopup.showAtLocation((View) ((Activity) getContext()).getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Acts only on RESULT_OK and always returns false, even when a code was handled.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 901: // 从相册
                    // On API 19 and up the gallery URI is turned into a file path and wrapped
                    // again through FileUriHelper; older versions crop the returned URI directly.
                    if (Build.VERSION.SDK_INT >= 19) {
                        String url = UriPathUtil.getPath(getContext().getApplicationContext(), data.getData());
                        imageUri = FileUriHelper.getFileUri(context.getApplicationContext(),new File(url));
                    } else {
                        imageUri = data.getData();
                    }
                    PhotoIntentUtil.cropImage(getContext(), imageUri, tempFile);
                    break;
                case 902: // 从相机
                    // With no saved camera URI the result is ignored and nothing is cropped.
                    if (imageUri != null) {
                        PhotoIntentUtil.cropImage(getContext(), imageUri, tempFile);
                    }
                    break;
                case 903: // 从裁剪

                    // Any failure while opening, decoding, compressing or saving is printed and
                    // skipped; setRoundImage runs last, so the avatar stays as it was.
                    try {
                        Uri uriCrop = FileUriHelper.getFileUri(context.getApplicationContext(),tempFile);
                        InputStream cropStream = getContext().getContentResolver().openInputStream(uriCrop);
                        Bitmap bitmapCrop;
                        try {
                            bitmapCrop = BitmapFactory.decodeStream(cropStream);
                        } finally {
                            // Closed in finally so the stream is released even when decoding
                            // throws.
                            cropStream.close();
                        }

                        Bitmap bm = BitmapUtil.compress(bitmapCrop);
                        String ss = BitmapUtil.saveToFile(bm);
                        // Loads the saved file path, which also records it as url with level 0.
                        setRoundImage(ss);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
        return false;
    }
}
