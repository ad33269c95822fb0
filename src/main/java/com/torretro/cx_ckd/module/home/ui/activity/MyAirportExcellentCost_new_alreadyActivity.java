/*
 * Lists the user's airport pickup coupons in a pull-to-refresh list: pulling down reloads the
 * list, and pulling up fetches the next page. A pull sets pullStatus, refreshCoupons turns it into
 * a page number, and loadCoupons fetches that page and either replaces or extends the shared
 * coupons array. CouponAdapter reads each row from that array and sizes the list from it. Tapping
 * a coupon's description area opens its detail screen by id.
 */
package com.torretro.cx_ckd.module.home.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.galvalor.core.component.net.exception.ApiException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.api.CouponApi;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.item.BaseCouponsBean;
import com.torretro.cx_ckd.model.vo.requestbody.SelectCouponsListRequesBody;
import com.torretro.cx_ckd.module.wallet.ui.activity.MyExcellentCost_new_detailsActivity;
import com.torretro.cx_ckd.util.DateFormatUtil;
import com.torretro.cx_ckd.util.PullStatus;
import com.torretro.cx_ckd.util.text.TextStyleUtil;

import java.util.List;

public class MyAirportExcellentCost_new_alreadyActivity extends BaseToolbarActivity {

    /**
     * Holds BaseCouponsBean objects as returned by the server; CouponAdapter reads it for both the
     * row count and each row's data.
     */
    private JSONArray coupons = null;
    private PullToRefreshListView pullListView;
    private ListView listView;
    private CouponAdapter couponAdapter;
    /**
     * NORMAL makes refreshCoupons do nothing; only DOWN and UP trigger a load.
     */
    private PullStatus pullStatus = PullStatus.NORMAL;
    /**
     * Counts pages already loaded beyond the first, so the page requested is always pageIndex + 1.
     */
    private int pageIndex = 0;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_excellent_mine);
        setToolbarTitle("接送机优惠券");
        initViews();
        refreshCoupons();
    }

    private void initViews() {
        emptyView= (TextView) findViewById(R.id.mec_noresult);
        couponAdapter = new CouponAdapter();
        coupons = new JSONArray();
        pullListView = (PullToRefreshListView) findViewById(R.id.ncr_lv);
        // BOTH enables pulling down and pulling up; the proxies below label the header (true,
        // false) and the footer (false, true) separately.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullListView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        pullListView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新中");
        pullListView.getLoadingLayoutProxy(true, false).setReleaseLabel("释放立即刷新");
        pullListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        pullListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载下一页");
        pullListView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放立即加载");
        listView = pullListView.getRefreshableView();
        listView.setAdapter(couponAdapter);
        // Set before onCreate calls refreshCoupons, so the first load is treated as a reload of
        // page 1 rather than doing nothing under NORMAL.
        pullStatus = PullStatus.DOWN;
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
                pullStatus = PullStatus.DOWN;
                refreshCoupons();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullStatus = PullStatus.UP;
                refreshCoupons();
            }
        });
    }

    /**
     * Pull-down resets to page 1. Pull-up advances pageIndex and requests the page after it: from
     * 0, the first pull-up makes pageIndex 1 and loads page 2, and the next makes it 2 and loads
     * page 3.
     */
    public void refreshCoupons(){
        if(pullStatus == PullStatus.UP){
            pageIndex = pageIndex+1;
            loadCoupons(pageIndex+1);
        }else if(pullStatus == PullStatus.DOWN){
            pageIndex =0;
            loadCoupons(1);
        }
    }

    public void loadCoupons(int begin) {
        // The city id comes from the logged-in account, and begin is the page number computed by
        // refreshCoupons.
        SelectCouponsListRequesBody body = new SelectCouponsListRequesBody(0,7,
                UserManager.getInstance().getAccount().getCityId(),begin);
        new CouponApi().selectCoupons(body,new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                handleCoupons((BaseRespose) o);
            }

            public void handleCoupons(BaseRespose<List<BaseCouponsBean>> couponList) {
                // pullStatus is read when the response arrives, not when the request was sent, so
                // a pull started in between decides whether the page replaces or extends the list.
                if (pullStatus == PullStatus.DOWN) {
                    coupons = new JSONArray();
                    coupons.addAll(couponList.getData());
                } else if (pullStatus == PullStatus.UP) {
                    coupons.addAll(couponList.getData());
                }
                // With no coupons, the empty text is shown and the list stays visible so it can still be pulled.
                if(coupons!=null && coupons.size()>=1){
                    emptyView.setVisibility(View.GONE);
                    pullListView.setVisibility(View.VISIBLE);
                }else{
                    pullListView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.VISIBLE);
                }
                // Ends the pull indicator before the list is redrawn, on success and, in
                // handleError, on failure.
                pullListView.onRefreshComplete();
                couponAdapter.notifyDataSetChanged();

            }

            @Override
            public void handleError(ApiException error) {
                super.handleError(error);
                // Undoes the increment made in refreshCoupons, so the next pull-up asks for the
                // same page again.
                if (pullStatus == PullStatus.UP) {
                    pageIndex--;
                }
                pullListView.onRefreshComplete();
            }
        });
    }

    class CouponAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return MyAirportExcellentCost_new_alreadyActivity.this.coupons.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given, so views are looked up only when a row is
            // first inflated.
            CouponAdapter.ViewHolder holder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_new_voucher, null);
                holder = new CouponAdapter.ViewHolder();
                holder.moneyText = (TextView) convertView.findViewById(R.id.tv_voucherMoney);
                holder.typeText = (TextView) convertView.findViewById(R.id.tv_voucherType);
                holder.dateText = (TextView) convertView.findViewById(R.id.tv_voucherDate);
                holder.tipsText = (TextView) convertView.findViewById(R.id.tv_voucherTips);
                holder.descriptionLayout = (RelativeLayout) convertView.findViewById(R.id.ly_voucherDescription);
                convertView.setTag(holder);
            } else {
                holder = (CouponAdapter.ViewHolder) convertView.getTag();
            }
            try {
                final BaseCouponsBean order = (BaseCouponsBean) MyAirportExcellentCost_new_alreadyActivity.this.coupons.get(position);
                // The cast drops the fraction, so 12.8 is shown as 12.
                holder.moneyText.setText((int) order.getValiableMoney()+"");
                holder.typeText.setText(order.getName());
                holder.dateText.setText(DateFormatUtil.formatDate(order.getStartDate() + "") + " 至 " + DateFormatUtil.formatDate(order.getEndDate() + ""));
                double amount = order.getLowestMoney();
                String miaoshu = String.format(getString(R.string.tickte_min_use), amount+"");

                // An amount of 0 shows the no-limit text; otherwise the minimum amount is inserted
                // as a double string, such as 50.0, and the text is styled.
                if (amount == 0){
                    holder.tipsText.setText("无使用金额限制");
                }else {
                    holder.tipsText.setText(miaoshu);
                    TextStyleUtil.applyStyle(holder.tipsText, miaoshu);
                }

                holder.descriptionLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyAirportExcellentCost_new_alreadyActivity.this, MyExcellentCost_new_detailsActivity.class);
                        intent.putExtra("id",order.getId());
                        startActivity(intent);
                    }
                });
            } catch (Exception e) {
                // A failure while binding is only printed, and the row is returned with whatever
                // text it held before.
                e.printStackTrace();
            }
            return convertView;
        }

        /**
         * Caches the five child views of an inflated row in its tag.
         */
        class ViewHolder {
            TextView moneyText;
            TextView typeText;
            TextView dateText;
            TextView tipsText;
            RelativeLayout descriptionLayout;
        }
    }
}
