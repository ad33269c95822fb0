/*
 * Shows one complaint's details, fetched by the id passed in the launching intent. start puts the
 * id under the "complaint_id" extra. onCreate binds the layout, then loadArguments reads the id,
 * sets up the horizontal image strip and requests the details. A successful response is kept in
 * complaint and written into the bound views, including a comma-separated image list. Tapping an
 * image opens it full size, and the order-detail button opens the related order from the same
 * stored complaint.
 */
package com.torretro.cx_ckd.module.message.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.ComplaintApi;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.databinding.ComplaintDetailBinding;
import com.torretro.cx_ckd.model.vo.result.ComplaintDetailResultBean;
import com.torretro.cx_ckd.module.common.activity.ViewOriginalImageActivity;
import com.torretro.cx_ckd.module.order.ui.adapter.ImageAdapter;
import com.torretro.cx_ckd.module.order.ui.photo.PhotoItem;
import com.torretro.cx_ckd.module.record.OrderNavigator;

import java.util.ArrayList;

public class ComplaintDetailAvtivity extends BaseToolbarActivity implements OnViewClickListener {

    protected ComplaintDetailBinding binding;
    /**
     * Read from the intent: -1 when the extra is missing and 0 when there is no intent. In both
     * cases no request is made, because only positive ids are fetched.
     */
    private int complaintId;
    private ArrayList<PhotoItem> imageList;

    private ImageAdapter imageAdapter;
    /**
     * Null until a successful response arrives; bindComplaintDetail and getOrderDetail both do
     * nothing while it is null.
     */
    private ComplaintDetailResultBean.DataBean complaint;

    public static void start(Activity activity, int complaintId) {
        Intent intent = new Intent(activity, ComplaintDetailAvtivity.class);
        intent.putExtra("complaint_id", complaintId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_complaint_detail);
        binding.setClick(this);
        setHeaderTitle(getString(R.string.message_complaint_detail));
        initialize();
    }

    private void initialize() {
        loadArguments();

    }

    private void loadArguments() {
        Intent intent = getIntent();
        if (intent != null) {
            complaintId = intent.getIntExtra("complaint_id", -1);
        }
        // The adapter must exist before the request is sent, because loadImages on the response
        // path calls it.
        initRecyclerView();
        getComplainDetail();

    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.complaintImages.setLayoutManager(linearLayoutManager);
        imageAdapter = new ImageAdapter();
        imageAdapter.setItemOnClickListener(new ImageAdapter.OnImageClickListener() {
            @Override
            public void onItemClick(PhotoItem imageBean) {
                onImageClick(imageBean);
            }
        });
        binding.complaintImages.setAdapter(imageAdapter);
    }

    /**
     * 获取投诉详情
     */
    private void getComplainDetail() {
        // Ids of zero or below are never sent, so a missing extra leaves the screen showing its
        // empty layout.
        if (complaintId > 0) {
            ComplaintApi complaintApi = new ComplaintApi();
            complaintApi.getComplaintDetail(complaintId, new ApiSubscriber() {
                @Override
                public void onSuccess(Object o) {
                    showDetail((ComplaintDetailResultBean) o);
                }

                public void showDetail(ComplaintDetailResultBean complaintDetailResultBean) {
                    if (complaintDetailResultBean != null) {
                        Log.d("complaintDetail", String.valueOf(complaintDetailResultBean.getData()));
                        // A message toast is shown for both a success and a failure response; a
                        // null response shows nothing and leaves the views empty.
                        if (complaintDetailResultBean.isSuccess()) {
                            complaint = complaintDetailResultBean.getData();
                            bindComplaintDetail();
                            ToastUtil.show(complaintDetailResultBean.getMessage());
                            return;
                        } else {
                            ToastUtil.show(complaintDetailResultBean.getMessage());
                        }
                    }
                }
            });
        }
    }

    private void bindComplaintDetail() {
        if (complaint != null) {
            binding.driverName.setText(complaint.getCarName());
            binding.usecarTime.setText(complaint.getCallDate());
            // A missing address object becomes an empty title instead of being dereferenced.
            binding.addrDrop.setTitleText(complaint.getEndAddr() != null ? complaint.getEndAddr().getAddr() : "");
            binding.addrUp.setTitleText(complaint.getStartAddr() != null ? complaint.getStartAddr().getAddr() : "");
            binding.complaintTime.setText(complaint.getComplaintDate());
            binding.complaintContent.setText(complaint.getComplaintDescription());
            binding.handTime.setText(complaint.getProcessDate());
            binding.handDetail.setText(complaint.getProcessDescription());
            // Images are parsed only from a non-empty string, so an empty value leaves the strip
            // with whatever it already held.
            if (!TextUtils.isEmpty(complaint.getComplaintImage())) {
                loadImages(complaint.getComplaintImage());
            }
        }
    }

    /**
     * Splits the string on commas into one PhotoItem per piece, so "a.jpg,b.jpg" yields two items
     * in that order. String.split drops trailing empty pieces but keeps inner ones, so
     * "a.jpg,,b.jpg" yields a middle item with an empty url.
     */
    private void loadImages(String urls) {
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
        imageList.clear();
        String[] images = urls.split(",");
        for (String url : images) {
            PhotoItem imageBean = new PhotoItem();
            imageBean.setUrl(url);
            imageList.add(imageBean);
        }
        // The list is handed to the adapter only while the adapter has no data. Later calls clear
        // and refill the same imageList object and then rely on notifyDataSetChanged.
        if (imageAdapter.getDataSet() == null || imageAdapter.getDataSet().isEmpty()) {
            imageAdapter.setDataSet(imageList);
        }
        imageAdapter.notifyDataSetChanged();
        Log.d("complain", urls.toString());
    }

    public void onImageClick(PhotoItem imageBean) {
        ViewOriginalImageActivity.startWithPath(this, imageBean.getUrl());
    }

    /**
     * Opens the order linked to the loaded complaint; before a successful load the button does
     * nothing.
     */
    private void getOrderDetail() {
        if (complaint!=null){
            OrderNavigator.openOrderDetails(this,complaint.getOrderStatus(),complaint.getOrderType(),complaint.getOrderId());
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_oeder_detail:
                getOrderDetail();
                break;
            default:
                break;
        }
    }
}
