/*
 * Coupon picker opened for a result. The caller passes the current coupon id, a business type and
 * the total price. The screen requests the coupons usable for that payment, lets the user pick one
 * or none, and returns the choice when it closes. initData reads the extras and calls loadCoupons,
 * whose ExcellentCostCallback fills coupons, adapter and selectedCoupon. onClick clears the
 * selection, and finish always sends back selectedCoupon, which may be null. Selection flags live
 * in a static list shared with the adapter, indexed like coupons.
 */
package com.torretro.cx_ckd.module.wallet.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.CouponApi;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.databinding.NewPayMyExcellentCostActivityBinding;
import com.torretro.cx_ckd.model.vo.item.PayCanUserCouponsBean;
import com.torretro.cx_ckd.model.vo.requestbody.PayCouponsListRequesBody;
import com.torretro.cx_ckd.module.wallet.ui.adapter.SelectableCouponAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyExcellentCostActivty extends BaseToolbarActivity implements OnViewClickListener {

    /**
     * These fields are package-private because ExcellentCostCallback reads and assigns them
     * directly.
     */
    NewPayMyExcellentCostActivityBinding binding;

    RecyclerView recyclerView;
    List<PayCanUserCouponsBean> coupons;
    SelectableCouponAdapter adapter;
    /**
     * null stands for "no coupon" and is returned as such by finish.
     */
    PayCanUserCouponsBean selectedCoupon = null;
    Integer couponId = null;

    private String totalPrice;

    private int businessType;

    /**
     * Static, so it outlives a single screen instance; each entry flags whether the coupon at the
     * same index is checked.
     */
    static List<Boolean> selectedFlags = new ArrayList<>();

    /**
     * context must be an Activity or the cast throws. The resultCode argument is used as the
     * request code, and the money is concatenated to "", so a null value travels as "null".
     */
    public static void start(Context context, Integer liveOrderCoupon, int businessType, String mMoney, int resultCode) {
        Intent intent = new Intent(context, MyExcellentCostActivty.class);
        intent.putExtra("couponId", liveOrderCoupon);
        intent.putExtra("businessType", businessType);
        intent.putExtra("type", 0);
        intent.putExtra("totalprice", "" + mMoney);
        ((Activity) context).startActivityForResult(intent, resultCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.new_pay_my_excellent_cost_activity);
        binding.setClick(this);
        setHeaderTitle(getString(R.string.title_coupon_mine));
        setHeaderRight(getString(R.string.confirm));
        initData();
    }

    @Override
    protected void onLeftClick() {
        finish();
    }

    private void initData() {
        if (getIntent() != null) {
            // getIntExtra returns -1 when the extra is absent, so couponId is then -1 rather than
            // null, which is why -1 is also tested below.
            couponId = getIntent().getIntExtra("couponId", -1);
            businessType = getIntent().getIntExtra("businessType", 0);
            totalPrice = getIntent().getStringExtra("totalprice");
        }
        //设置已选
        if (couponId == null || couponId == -1) {
            binding.iconView.setImageResource(R.drawable.new_choosed);
        }


        coupons = new ArrayList<>();
        // Passes 1 as the request index; the response is handled asynchronously by
        // ExcellentCostCallback.
        loadCoupons(1);
        recyclerView = binding.ticketList;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void onClick(View view) {
        // The no-ticket row and its icon both clear every flag and the selected coupon. adapter
        // may still be null before the first response arrives.
        switch (view.getId()) {
            case R.id.rl_no_ticket:
            case R.id.iv_ticket:
                for (int i = 0; i < selectedFlags.size(); i++) {
                    selectedFlags.set(i, false);
                }
                selectedCoupon = null;
                binding.iconView.setImageResource(R.drawable.new_choosed);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }


    public void loadCoupons(int index) {
        // String.valueOf turns a missing total price into the text "null".
        PayCouponsListRequesBody payCouponsListRequesBody = new PayCouponsListRequesBody(businessType, String.valueOf(totalPrice), index);
        new CouponApi().getPayCanUseCoupons(payCouponsListRequesBody, new ExcellentCostCallback(this, this, true));
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", selectedCoupon);
        intent.putExtras(bundle);
        setResult(1, intent);
        super.finish();
    }
}
