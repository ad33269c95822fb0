/*
 * Lists coupons for a business type and booking date in the current city, fetched in pages of ten.
 * start packs the two extras that onCreate reads back. onCreate binds the adapter to the shared
 * coupons list and hooks pull-down and pull-up listeners, then loads page 1 itself. refresh and
 * loadMore both go through loadPage. Its success callback records the page, replaces or extends
 * the list and toggles the empty text. The first load passes no RefreshLayout, so there is no
 * spinner to stop.
 */
package com.torretro.cx_ckd.module.wallet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.galvalor.core.component.net.exception.ApiException;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.CouponApi;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.databinding.ExcellentMineBinding;
import com.torretro.cx_ckd.model.vo.item.PriceCouponsBean;
import com.torretro.cx_ckd.model.vo.requestbody.GetPriceCouponsListRequesBody;
import com.torretro.cx_ckd.module.wallet.ui.adapter.CouponListAdapter;
import com.torretro.cx_ckd.session.CityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Coupons the rider could use on a trip of this business type at the booked time, ten a page:
 * pull down to reload, pull up for the next page.
 */
public class MyFutureExcellentCosttActivty extends BaseToolbarActivity {
    /**
     * Sent as a string in the request body.
     */
    private static final String PAGE_SIZE = "10";

    private ExcellentMineBinding binding;
    /**
     * Shared by reference with the adapter, so it is changed in place with clear and addAll,
     * followed by notifyDataSetChanged.
     */
    private final List<PriceCouponsBean> coupons = new ArrayList<PriceCouponsBean>();
    private CouponListAdapter adapter;
    private int businessType;
    private String bookDate;
    /**
     * Last page that loaded; loadMore asks for the next one. For example, after pages 1 and 2 it
     * requests page 3.
     */
    private int pageNum;

    public static void start(Context context, int businessType, String bookDate) {
        Intent intent = new Intent(context, MyFutureExcellentCosttActivty.class);
        intent.putExtra("businessType", businessType);
        intent.putExtra("bookDate", bookDate);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing businessType becomes 0 and a missing bookDate is null.
        businessType = getIntent().getIntExtra("businessType", 0);
        bookDate = getIntent().getStringExtra("bookDate");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_excellent_mine);
        setHeaderTitle(getString(R.string.title_voucher));
        adapter = new CouponListAdapter(this, coupons);
        binding.listView.setLayoutManager(new LinearLayoutManager(this));
        binding.listView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(FutureRefreshListener.create(this));
        binding.refreshLayout.setOnLoadmoreListener(FutureLoadMoreListener.create(this));
        loadPage(1, null);
    }

    void refresh(RefreshLayout refreshLayout) {
        loadPage(1, refreshLayout);
    }

    void loadMore(RefreshLayout refreshLayout) {
        loadPage(pageNum + 1, refreshLayout);
    }

    private void loadPage(final int page, final RefreshLayout refreshLayout) {
        GetPriceCouponsListRequesBody body = new GetPriceCouponsListRequesBody(businessType,
                CityManager.getInstance().getUse_cityId(), bookDate, page, PAGE_SIZE);
        new CouponApi().getPriceCoupons(body, new ApiSubscriber<BaseRespose<List<PriceCouponsBean>>>() {
            @Override
            public void onSuccess(BaseRespose<List<PriceCouponsBean>> result) {
                // pageNum moves only on success, so a failed load-more asks for the same page the
                // next time.
                pageNum = page;
                // Page 1 means the first load or a pull-down, so the old rows are dropped before
                // the new ones are added.
                if (page == 1) {
                    coupons.clear();
                }
                // Null data adds nothing, but the empty text and the spinners are still updated.
                if (result.getData() != null) {
                    coupons.addAll(result.getData());
                }
                adapter.notifyDataSetChanged();
                // The empty text shows only when no coupons are held at all, not when a later page
                // comes back empty.
                binding.emptyText.setVisibility(coupons.isEmpty() ? View.VISIBLE : View.GONE);
                finishLoading(refreshLayout);
            }

            @Override
            public void handleError(ApiException e) {
                // On an error the list and pageNum stay as they were, but the spinner still stops.
                super.handleError(e);
                finishLoading(refreshLayout);
            }
        });
    }

    /**
     * Both finish calls run because the callback does not know which gesture started the load;
     * null means the initial load.
     */
    private void finishLoading(RefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }
}
