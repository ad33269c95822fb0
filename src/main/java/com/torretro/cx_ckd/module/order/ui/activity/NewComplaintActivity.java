/*
 * Fills a label grid from a comma-separated server string, shows the length of the typed text, and
 * lets the rider add gallery photos one at a time. Each pick is decoded, compressed, saved to a
 * file and uploaded, and only the server path returned by the upload is kept in photos, which
 * backs the horizontal image list. The submit button joins the selected labels and the text into
 * one string and sends it with the uploaded image addresses. The screen finishes only from the
 * success callback.
 */
package com.torretro.cx_ckd.module.order.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.google.gson.Gson;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.ComplaintApi;
import com.torretro.cx_ckd.api.OrderApi;
import com.torretro.cx_ckd.base.BaseAppCompatActivity;
import com.torretro.cx_ckd.component.dialog.DialogHelper;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.net.request.AsyncRequestTask;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.databinding.ActivityNewComplaintsBinding;
import com.torretro.cx_ckd.model.vo.result.ComplaintLabelResultBean;
import com.torretro.cx_ckd.model.vo.result.UploadAvatarBean;
import com.torretro.cx_ckd.module.common.activity.ViewOriginalImageActivity;
import com.torretro.cx_ckd.module.order.ui.adapter.ComplaintAdapter;
import com.torretro.cx_ckd.module.order.ui.adapter.ImageAdapter;
import com.torretro.cx_ckd.module.order.ui.photo.PhotoItem;
import com.torretro.cx_ckd.util.BitmapUtil;
import com.torretro.cx_ckd.util.PhotoIntentUtil;
import com.torretro.cx_ckd.util.UrlConfig;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Complaint about an order ("OrderId"): labels from the server, the rider's text and up to four
 * uploaded photos. Sent with the labels ahead of the text; RESULT_OK tells the details page.
 */
public class NewComplaintActivity extends BaseAppCompatActivity implements OnViewClickListener {
    /**
     * Checked against the number of uploaded photos before each new pick is started.
     */
    private static final int MAX_IMAGES = 4;

    private ActivityNewComplaintsBinding binding;
    /**
     * Starts with an empty list so the grid can bind before the labels arrive.
     */
    private final ComplaintAdapter labelAdapter = new ComplaintAdapter();
    private final ImageAdapter imageAdapter = new ImageAdapter();
    /**
     * Passed to imageAdapter in onCreate. uploadImage appends to it and then notifies the adapter,
     * which is how a new photo appears.
     */
    private final ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_complaints);
        binding.setClick(this);

        labelAdapter.setDataSet(new ArrayList<String>());
        binding.complaintList.setLayoutManager(new GridLayoutManager(this, 3));
        binding.complaintList.setAdapter(labelAdapter);
        imageAdapter.setDataSet(photos);
        imageAdapter.setItemOnClickListener(item -> ViewOriginalImageActivity.startWithPath(this, item.getUrl()));
        binding.complaintImages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.complaintImages.setAdapter(imageAdapter);

        binding.tvAddImage.setOnClickListener(v -> addImage());
        binding.etComplainContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the raw length, including leading or trailing spaces that the submit step
                // trims away.
                binding.tvCountWord.setText(String.valueOf(s.length()));
            }
        });

        new ComplaintApi().getComplaintLabels(new ApiSubscriber<ComplaintLabelResultBean>() {
            @Override
            public void onSuccess(ComplaintLabelResultBean result) {
                if (!TextUtils.isEmpty(result.getComplaintLable())) {
                    // Split on commas with no trimming, so "a, b" gives the labels "a" and " b". A
                    // null or empty string leaves the grid as it was.
                    labelAdapter.setDataSet(new ArrayList<String>(Arrays.asList(result.getComplaintLable().split(","))));
                    labelAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void addImage() {
        // With four photos already uploaded, neither the permission request nor the picker is
        // started.
        if (photos.size() >= MAX_IMAGES) {
            ToastUtil.show("最多添加" + MAX_IMAGES + "张图片");
            return;
        }
        new com.tbruyelle.rxpermissions.RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        PhotoIntentUtil.pickFromGallery(this);
                    } else {
                        DialogHelper.showGoSettingsDialog(this, getString(R.string.permissions_storage));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 901 with RESULT_OK and a content URI is handled. Anything else,
        // including a cancelled pick, is ignored.
        if (requestCode == 901 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                // Decoding, compressing or saving may throw. Any such failure shows the
                // upload-error toast and adds no photo.
                Bitmap bitmap = BitmapUtil.compress(MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData()));
                uploadImage(BitmapUtil.saveToFile(bitmap));
            } catch (Exception e) {
                ToastUtil.show(getString(R.string.common_net_error_upload));
            }
        }
    }

    /** The uploaded file's address goes into the complaint; the list shows it. */
    private void uploadImage(String localPath) {
        // The task is given the saved file path and executed with UPLOAD_URL, and its callback
        // result is parsed here with Gson.
        new AsyncRequestTask(localPath, result -> {
            UploadAvatarBean bean = null;
            try {
                // Unparseable output leaves bean null, which falls through to the error toast.
                bean = new Gson().fromJson(result, UploadAvatarBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bean != null && bean.isSuccess()) {
                PhotoItem item = new PhotoItem();
                item.setUrl(bean.getFilePath());
                photos.add(item);
                imageAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.show(getString(R.string.common_net_error_upload));
            }
        }).execute(UrlConfig.UPLOAD_URL);
    }

    /** The submit button. */
    @Override
    public void onClick(View v) {
        // The string value of the selected labels comes first, with the trimmed text appended
        // directly after it and no separator. The whole result is trimmed again before the empty
        // check.
        String content = (labelAdapter.getSelectData() + binding.etComplainContent.getText().toString().trim()).trim();
        if (TextUtils.isEmpty(content)) {
            DialogHelper.showTipDialog(this, "请选择或填写投诉内容");
            return;
        }
        // The order id is read from the "OrderId" extra, with a capital O.
        new OrderApi().complainOrder(getIntent().getStringExtra("OrderId"), content, imageAdapter.getImagesUrls(),
                new ApiSubscriber(this, true) {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtil.show("投诉已提交");
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
