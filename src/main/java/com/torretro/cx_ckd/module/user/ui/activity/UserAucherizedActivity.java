/*
 * Lets a user who is not yet verified attach a front and a back photo from the gallery or camera,
 * upload each one, and submit both stored paths for verification. onCreate reads the cached
 * account, and refreshAuthState decides whether the submit button shows, then calls getAuth.
 * getAuth fills frontPath and backPath with any paths the server already holds, and only then
 * binds the photo taps. A tap asks for storage permission and opens the picker popup.
 * onActivityResult compresses and saves the image and hands it to uploadImage, whose callback
 * overwrites the matching path; frontSelected and pickType carry the user's choice from the tap to
 * that result.
 */
package com.torretro.cx_ckd.module.user.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.galvalor.core.component.image.ImageLoader;
import com.galvalor.core.component.log.DLog;
import com.galvalor.core.component.net.exception.ApiException;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.UserApi;
import com.torretro.cx_ckd.api.UserInfoApi;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.component.callback.StringCallback;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.net.request.AsyncRequestTask;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.model.vo.item.UserBean;
import com.torretro.cx_ckd.model.vo.result.GetAuthResultBean;
import com.torretro.cx_ckd.model.vo.result.UserInfoResultBean;
import com.torretro.cx_ckd.module.user.ui.popup.PhotoPickerPopup;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.util.UrlConfig;
import com.torretro.cx_ckd.util.BitmapUtil;
import com.torretro.cx_ckd.util.PhotoIntentUtil;

public class UserAucherizedActivity extends BaseToolbarActivity {
    private RelativeLayout frontContainer, backContainer;
    protected PhotoPickerPopup photoPopup;
    private Button cameraButton, albumButton, cancelButton;

    private ImageView frontImage, frontAddIcon, backImage, backAddIcon;
    private TextView frontAddText, backAddText, authStatusText;
    private RelativeLayout submitButton;
    /*是否需要选择头像*/
    private boolean frontSelected = true;
    /**
     * Server-side paths of the two photos, and submit needs both to be non-empty. getAuth fills
     * them with stored paths, and each successful upload overwrites one of them.
     */
    private String frontPath = null;
    private String backPath = null;

    /*标记是否已经上传*/
    private boolean frontUploaded = false;
    private boolean backUploaded = false;
    /**
     * Stays 0 until a popup button is pressed, then becomes 1 after the gallery button or 2 after
     * the button that calls openCamera; handlePickedBitmap does nothing for 0.
     */
    private int pickType = 0;

    private RxPermissions permissionHelper;
    private UserBean user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_autherized_viewpager);
        setHeaderTitle(getString(R.string.title_useraucherized));
        permissionHelper = new RxPermissions(this);
        user = UserManager.getInstance().getAccount();
        initialize();
        // refreshAuthState runs once with the cached account, then again after getUserInfoTask
        // stores fresh data, so the screen can switch from unverified to verified.
        refreshAuthState();
        getUserInfoTask();
    }

    private void getUserInfoTask() {
        // Fetches the account by the cached phone number; a non-null reply replaces the cached
        // account.
        new UserInfoApi().updatePhone(UserManager.getInstance().getPhone(), new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                onUserInfoLoaded((UserInfoResultBean) o);
            }

            public void onUserInfoLoaded(UserInfoResultBean userInfo) {
                if (userInfo != null) {
                    UserManager.getInstance().updateAccount(userInfo);
                    // user is re-read from the manager rather than taken from userInfo, so
                    // refreshAuthState sees the same form as at start-up.
                    user = UserManager.getInstance().getAccount();
                    refreshAuthState();
                }
            }
        });
    }

    /**
     * Mirrors user.isValidSuccess() as of the last refreshAuthState; while true the submit button
     * is hidden and photo taps do nothing.
     */
    boolean verified = false;

    /**
     * Each call replaces the submit listener and starts a new getAuth request, so it runs at
     * start-up and once more after every non-null user-info reply.
     */
    private void refreshAuthState() {
        if (user != null && user.isValidSuccess()) {
            verified = true;
        } else {
            verified = false;
        }
        if (verified) {
            submitButton.setVisibility(View.GONE);
        } else {
            submitButton.setVisibility(View.VISIBLE);
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The paths may come from the server through getAuth or from uploads made
                    // here, so a pair already stored on the server can be submitted again without
                    // picking new photos.
                    if (TextUtils.isEmpty(frontPath) || TextUtils.isEmpty(backPath)) {
                        ToastUtil.show("请添加照片");
                    } else {
                        ToastUtil.show("正在提交认证信息");
                        submitAuth(frontPath, backPath);
                    }
                }
            });
        }
        // The status text is only ever shown and never hidden again, so an earlier message stays
        // if a later account has none.
        if (user != null && !TextUtils.isEmpty(user.getParseValidStr())) {
            authStatusText.setVisibility(View.VISIBLE);
            authStatusText.setText(user.getParseValidStr());
        }
        // getAuth is what binds the photo taps, on both success and error, so taps do nothing
        // until it answers.
        getAuth();
    }

    public void initialize() {
        frontContainer = (RelativeLayout) findViewById(R.id.relative_user_autherized);
        frontImage = (ImageView) findViewById(R.id.imageview_content);
        albumButton = (Button) findViewById(R.id.button_album);
        cameraButton = (Button) findViewById(R.id.button_camara);
        cancelButton = (Button) findViewById(R.id.button_cancel);
        backContainer = (RelativeLayout) findViewById(R.id.relative_user_autherized2);
        backImage = (ImageView) findViewById(R.id.imageview_content2);

        frontAddIcon = (ImageView) findViewById(R.id.ua_add);
        backAddIcon = (ImageView) findViewById(R.id.ua_add2);
        frontAddText = (TextView) findViewById(R.id.textview_add);
        backAddText = (TextView) findViewById(R.id.textview_add2);

        authStatusText = (TextView) findViewById(R.id.tv_autherized_status);
        submitButton = (RelativeLayout) findViewById(R.id.bt_approveSubmit);
    }

    /**
     * Binding is skipped once verified. Each listener also rechecks verified at tap time, because
     * a later refresh can flip it to true after the listeners are bound.
     */
    public void bindPhotoClicks() {
        if (!verified) {
            frontImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!verified) {
                        requestStoragePermission();
                        // frontSelected is read only when onActivityResult delivers the picked
                        // image, so setting it after the permission request still applies to this
                        // pick.
                        frontSelected = true;
                    }
                }
            });
            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!verified) {
                        requestStoragePermission();
                        frontSelected = false;
                    }
                }
            });
        }
    }

    private void requestStoragePermission() {
        // A new RxPermissions is built here instead of using permissionHelper. The popup opens
        // only if both storage permissions are granted; otherwise a toast explains the refusal.
        new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        showPhotoPopup();
                    } else {
                        ToastUtil.show(getString(R.string.permissions_storage));
                    }
                });
    }

    public void getAuth() {
        new UserApi().getAuth(new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                applyAuthResult((GetAuthResultBean) o);
            }

            // Server paths replace whatever paths were held, and an empty one leaves that slot
            // blank. Any exception, such as a null result, is printed and skipped before
            // bindPhotoClicks runs, so the taps stay unbound in that case.
            public void applyAuthResult(GetAuthResultBean imagePaths) {
                try {
                    frontPath = imagePaths.getIdCardPathFront();
                    backPath = imagePaths.getIdCardPathBack();

                    if (!TextUtils.isEmpty(backPath)
                            && !TextUtils.isEmpty(frontPath)) {
                        // The add icons and texts are cleared only when both photos exist; with
                        // just one stored path both slots keep their add prompts.
                        frontAddIcon.setVisibility(View.GONE);
                        backAddIcon.setVisibility(View.GONE);
                        frontAddText.setText("");
                        backAddText.setText("");
                        ImageLoader.load(frontImage, imagePaths.getIdCardPathFront());
                        ImageLoader.load(backImage, imagePaths.getIdCardPathBack());
                    }
                    bindPhotoClicks();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleError(ApiException error) {
                super.handleError(error);
                // On failure the taps are still bound, so the user can pick photos from scratch.
                bindPhotoClicks();
            }
        });
    }

    private String uploadedPath = null;

    /**
     * Sends the saved file to UrlConfig.UPLOAD_URL, with code 0 for the front slot and 1 for the
     * back. The return value is read right after execute, so unless the callback has already run
     * it is the path held before this upload. The callback writes the new path into frontPath or
     * backPath itself.
     */
    public String uploadImage(final int code, String localPath) {
        uploadedPath = null;
        AsyncRequestTask asyncRequestTask = new AsyncRequestTask(localPath,
                new StringCallback() {

                    @Override
                    public void onResult(String result) {
                        //隐藏添加照片图标
                        if (frontUploaded) {
                            frontAddIcon.setVisibility(View.GONE);
                            frontAddText.setVisibility(View.GONE);
                        }
                        if (backUploaded) {
                            backAddIcon.setVisibility(View.GONE);
                            backAddText.setVisibility(View.GONE);
                        }
                        DLog.warn("===", "auther--" + result);
                        JSONObject object = null;
                        try {
                            object = JSONObject.parseObject(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // -1 stands for a body that would not parse. Only a "success" value of 0
                        // counts as success, e.g. {"success":0,"filePath":...} stores filePath,
                        // while {"success":1} or invalid JSON shows the failure toast.
                        int status = -1;
                        if (object != null) {
                            status = object.getIntValue("success");
                        }
                        if (status == 0) {
                            // The returned filePath becomes the slot's path, and the slot's image
                            // is loaded from that server path.
                            uploadedPath = object.getString("filePath");
                            if (code == 0) {
                                frontPath = uploadedPath;
                                frontUploaded = true;
                                frontAddIcon.setVisibility(View.GONE);
                                frontAddText.setVisibility(View.GONE);
                                ImageLoader.load(frontImage, uploadedPath);
                            } else if (code == 1) {
                                backPath = uploadedPath;
                                backUploaded = true;
                                backAddIcon.setVisibility(View.GONE);
                                backAddText.setVisibility(View.GONE);
                                ImageLoader.load(backImage, uploadedPath);
                            }
                        } else {
                            ToastUtil.show("上传失败");
                        }
                    }
                }
        );
        asyncRequestTask.execute(UrlConfig.UPLOAD_URL);
        return code == 0 ? frontPath : code == 1 ? backPath : uploadedPath;
    }

    /**
     * On success, returns RESULT_OK with extra "auth" = 100 to the caller and closes. handleError
     * is not overridden, so a failed submit leaves the screen open.
     */
    public void submitAuth(String frontpath, String backpath) {
        new UserApi().customerAuth(frontpath, backpath, new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                ToastUtil.show("提交认证信息成功");
                Intent intent = new Intent();
                intent.putExtra("auth", 100);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Serves both pickers, since requestCode is not checked. With no data Uri, the bitmap is
        // the "data" extra, the small thumbnail ACTION_IMAGE_CAPTURE returns when no output file
        // is given. Otherwise the Uri is decoded through the content resolver. Any failure is
        // printed and the pick is dropped.
        if (resultCode == RESULT_OK && data != null) {
            try {
                Bitmap bm;
                if (data.getData() == null) {
                    bm = (Bitmap) data.getParcelableExtra("data");
                } else {
                    Uri uri = data.getData();
                    bm = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                }
                bm = BitmapUtil.compress(bm);
                handlePickedBitmap(bm);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void handlePickedBitmap(Bitmap bm) {
        // Gallery (1) and camera (2) take the same path: save the compressed bitmap to a file and
        // upload it to the slot that frontSelected names.
        switch (pickType) {
            case 1:
                if (frontSelected) {
                    String pic = BitmapUtil.saveToFile(bm);
                    frontPath = uploadImage(0, pic);
                } else {
                    String pic = BitmapUtil.saveToFile(bm);
                    backPath = uploadImage(1, pic);
                }
                break;
            case 2:
                if (frontSelected) {
                    String pic = BitmapUtil.saveToFile(bm);
                    frontPath = uploadImage(0, pic);
                } else {
                    String pic = BitmapUtil.saveToFile(bm);
                    backPath = uploadImage(1, pic);
                }
                break;
        }
    }

    public void showPhotoPopup() {
        // Any earlier popup is dismissed and dropped, so only one is shown at a time.
        if (photoPopup != null) {
            photoPopup.dismiss();
            photoPopup = null;
        }
        photoPopup = new PhotoPickerPopup(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes first for either button. pickType is set after the launch call
                // and is still in place when the result later reaches onActivityResult.
                photoPopup.dismiss();
                switch (v.getId()) {
                    case R.id.bt_paizhao: {
                        openCamera();
                        pickType = 2;
                    }
                    break;
                    case R.id.bt_xiangce:
                        PhotoIntentUtil.pickFromGallery(UserAucherizedActivity.this);
                        pickType = 1;
                        break;
                }
            }
        });
        // Anchored to the window's content view at the bottom centre.
        photoPopup.showAtLocation((View) getWindow().getDecorView().findViewById(android.R.id.content),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // onActivityResult does not check request code 100; it tells a camera result apart by its
        // missing data Uri.
        startActivityForResult(intent, 100);
    }
}
