/*
 * Sets up a star bar whose whole-star value picks which server-supplied description and label set
 * appear; the labels are fetched once at start into grades. Submitting reads the stars, the
 * selected labels and the trimmed remark, joins the texts, and on success posts an OrderStub and
 * leaves. The click handler and the cancel paths leave without sending anything. Leaving opens
 * NormalDetailsActivity only when the showDetails extra passed to start is true.
 */
package com.torretro.cx_ckd.module.order.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.OrderApi;
import com.torretro.cx_ckd.base.BaseAppCompatActivity;
import com.torretro.cx_ckd.component.event.OrderStub;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.databinding.CommentDriverBottomviewBinding;
import com.torretro.cx_ckd.model.vo.result.GradeResultBean;
import com.torretro.cx_ckd.module.order.details.ui.activity.NormalDetailsActivity;
import com.torretro.cx_ckd.module.order.ui.adapter.TagAdapter;
import com.torretro.cx_ckd.util.ProtocolNavigator;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Rates the driver of a finished order: stars, the labels offered for that star count and a
 * remark, sent as the grade and a comma-separated description. The detail pages reload on
 * OrderStub; coming from the trip page, the order details open afterwards.
 */
public class CommentDriverActivity extends BaseAppCompatActivity implements OnViewClickListener {
    private static final String EXTRA_ORDER_ID = "orderId";
    private static final String EXTRA_SHOW_DETAILS = "showDetails";

    private CommentDriverBottomviewBinding binding;
    /**
     * Shows the labels for the current star count; its contents are replaced whole each time the
     * stars change.
     */
    private final TagAdapter labelAdapter = new TagAdapter();
    /**
     * Starts empty, so showLabels finds no match until the label request returns. The server list
     * then replaces it rather than being merged.
     */
    private List<GradeResultBean.DataBean> grades = new ArrayList<GradeResultBean.DataBean>();
    private String orderId;

    public static void start(Context context, String orderId, boolean showDetails) {
        Intent intent = new Intent(context, CommentDriverActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_SHOW_DETAILS, showDetails);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        binding = DataBindingUtil.setContentView(this, R.layout.comment_driver_bottomview);
        binding.setClick(this);
        binding.commitLayout.setOnClickListener(v -> submitGrade());
        binding.shareButton.setOnClickListener(v -> ProtocolNavigator.openInvitePage(this));
        binding.labelList.setLayoutManager(new GridLayoutManager(this, 2));
        binding.labelList.setAdapter(labelAdapter);
        // The rating is cut to whole stars, so 3.5 shows the 3-star labels.
        binding.ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> showLabels((int) rating));

        new OrderApi().getEvaluateLabels(new ApiSubscriber<GradeResultBean>() {
            @Override
            public void onSuccess(GradeResultBean result) {
                if (result.getData() != null) {
                    grades = result.getData();
                    // Applies the current rating again because the user may have moved the stars
                    // before the labels arrived.
                    showLabels((int) binding.ratingBar.getRating());
                }
            }
        });
    }

    /** The labels and description the server offers for this star count. */
    private void showLabels(int stars) {
        for (GradeResultBean.DataBean grade : grades) {
            // getStarGrade is boxed, and the null check avoids unboxing a missing grade. If two
            // entries share a star count, the first one wins.
            if (grade.getStarGrade() != null && grade.getStarGrade() == stars) {
                binding.descriptionText.setText(grade.getDescription());
                // A new list is built from the bean's list before it is handed to the adapter.
                labelAdapter.setDataSetLable(new ArrayList<String>(grade.getDataList()));
                labelAdapter.notifyDataSetChanged();
                return;
            }
        }
        // When no entry matches, for example 0 stars or before the labels load, both the
        // description and the labels are cleared.
        binding.descriptionText.setText("");
        labelAdapter.setDataSetLable(new ArrayList<String>());
        labelAdapter.notifyDataSetChanged();
    }

    private void submitGrade() {
        // Truncated, so a half star is dropped from the grade sent.
        int stars = (int) binding.ratingBar.getRating();
        List<String> describe = new ArrayList<String>();
        if (labelAdapter.getSelectData() != null) {
            describe.addAll(labelAdapter.getSelectData());
        }
        String remark = binding.suggestEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(remark)) {
            describe.add(remark);
        }
        // Labels come first and the remark last, all joined by commas: labels "Polite" and "Clean"
        // with remark "ok" send "Polite,Clean,ok". With nothing selected and an empty remark, the
        // description sent is empty.
        new OrderApi().gradeOrder(orderId, stars, TextUtils.join(",", describe), new ApiSubscriber(this, true) {
            @Override
            public void onSuccess(Object o) {
                // Posted before leaving, so subscribers can reload while this screen finishes.
                EventBus.getDefault().post(new OrderStub());
                leave();
            }
        });
    }

    /** Back and "cancel" skip the rating. */
    @Override
    public void onClick(View v) {
        leave();
    }

    private void leave() {
        if (getIntent().getBooleanExtra(EXTRA_SHOW_DETAILS, false)) {
            NormalDetailsActivity.start(this, orderId);
        }
        finish();
    }
}
