/*
 * Lists the available vouchers for the signed-in account's city in a pull-to-refresh list,
 * fetching one page per CouponApi request. onCreateView builds the views, sets the pull state to
 * DOWN and calls refresh, which turns the pull state and pageNumber into a page to request.
 * loadVouchers sends that request, and its callback replaces or extends the vouchers array before
 * notifying VoucherAdapter. The adapter reads that shared field on every call, so a pull-down that
 * swaps in a new array needs no re-set of the adapter. Each path out of loadVouchers ends the
 * refresh animation.
 */
package com.torretro.cx_ckd.module.wallet.ui.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.galvalor.core.component.log.DLog;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.CouponApi;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.item.BaseCouponsBean;
import com.torretro.cx_ckd.model.vo.requestbody.SelectCouponsListRequesBody;
import com.torretro.cx_ckd.util.DateFormatUtil;
import com.torretro.cx_ckd.util.PullStatus;
import com.torretro.cx_ckd.util.text.TextStyleUtil;

import java.util.List;

public class AvailableVouchersFragment extends Fragment {
    private Context context;
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private VoucherAdapter voucherAdapter;
    private TextView emptyView;

    /**
     * Backing data for VoucherAdapter: swapped for a new array on pull-down and appended to on
     * pull-up.
     */
    private JSONArray vouchers = null;

    private PullStatus pullStatus = PullStatus.NORMAL;// 当前刷新动作状态
    /**
     * Counts pages loaded beyond the first, so 0 means only page 1 is showing and a pull-up
     * requests this value plus one after incrementing it.
     */
    private int pageNumber = 0;// 页码


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(
                R.layout.my_excellent_cost_activity, container, false);
        // initViews must run first because it sets pullStatus to DOWN; with the initial NORMAL
        // state refresh would send nothing. The context is set before any row is drawn, since the
        // list stays empty until a response arrives.
        initViews(v, savedInstanceState);
        initContext();
        refresh();
        return v;
    }

    private void initContext() {
        this.context = getActivity();
    }

    private void initViews(View v, Bundle savedInstanceState) {
        emptyView = v.findViewById(R.id.mec_noresult);
        voucherAdapter = new VoucherAdapter();
        vouchers = new JSONArray();
        refreshListView = (PullToRefreshListView) v.findViewById(R.id.ncr_lv);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which fetches the next page;
        // the (true, false) proxies label the header and the (false, true) proxies label the
        // footer.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        refreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新中");
        refreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel("释放立即刷新");
        refreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        refreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载下一页");
        refreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放立即加载");

        listView = refreshListView.getRefreshableView();
        listView.setAdapter(voucherAdapter);
        pullStatus = PullStatus.DOWN;
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullStatus = PullStatus.DOWN;
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullStatus = PullStatus.UP;
                refresh();
            }
        });

    }


    /**
     * Example: after a pull-down pageNumber is 0; the first pull-up makes it 1 and requests page
     * 2, the next makes it 2 and requests page 3. A pull-down resets it to 0 and requests page 1,
     * and NORMAL requests nothing.
     */
    public void refresh() {
        if (pullStatus == PullStatus.UP) {
            pageNumber = pageNumber + 1;
            loadVouchers(pageNumber + 1);
        } else if (pullStatus == PullStatus.DOWN) {
            pageNumber = 0;
            loadVouchers(1);
        }
    }


    /**
     * Queries one page for the account's city; with no account or no city ID no request is made.
     */
    public void loadVouchers(int page) {
        Integer careCityId ;
        if (UserManager.getInstance().getAccount()==null){
            careCityId = null;
        } else {
            careCityId =  UserManager.getInstance().getAccount().getCityId();
        }
        if (careCityId == null){
            DLog.debug("注册城市ID==》Register_cityId：null");
            // Undoes the increment made in refresh so the next pull-up asks for the same page
            // again.
            if (pullStatus == PullStatus.UP) {
                pageNumber = pageNumber - 1;
            }
            // Ends the pull animation even though nothing was loaded; otherwise the header or
            // footer would keep spinning.
            refreshListView.onRefreshComplete();
            return;
        }
        // The first argument is the only one that differs among the three voucher fragments (0
        // here, 1 for used, 2 for expired); the last is the page, starting at 1.
        SelectCouponsListRequesBody selectCouponsListRequesBody = new SelectCouponsListRequesBody(0,2,careCityId,page);

        new CouponApi().selectCoupons(selectCouponsListRequesBody, new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                onVouchersLoaded((BaseRespose) o);
            }

            public void onVouchersLoaded(BaseRespose<List<BaseCouponsBean>> respose) {
                // A pull-down drops earlier pages by swapping in a new array; a pull-up appends
                // this page's items after the ones already shown.
                if (pullStatus == PullStatus.DOWN) {
                    vouchers = new JSONArray();
                    vouchers.addAll(respose.getData());
                } else if (pullStatus == PullStatus.UP) {
                    vouchers.addAll(respose.getData());
                }
                // An empty result shows the empty text and keeps the list visible so it can still be pulled.
                if (vouchers == null || vouchers.size() < 1) {
                    refreshListView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {

                    emptyView.setVisibility(View.GONE);
                    refreshListView.setVisibility(View.VISIBLE);
                }
                refreshListView.onRefreshComplete();
                // Without this the ListView keeps the row count it last read from getCount.
                voucherAdapter.notifyDataSetChanged();
            }

            @Override
            public void handleError(ApiException error) {
                super.handleError(error);
                // A failed pull-up gives back its page so the next pull-up retries it; a failed
                // pull-down leaves the shown list as it was.
                if (pullStatus == PullStatus.UP) {
                    pageNumber--;
                }
                refreshListView.onRefreshComplete();
            }
        });
    }


    /**
     * Binds the shared vouchers array to item_new_voucher rows. getItem and getItemId return fixed
     * values, so getView reads each voucher straight from the array by position.
     */
    class VoucherAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return vouchers.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int arg0, View v, ViewGroup arg2) {
            ViewHolder holder;
            // A new row caches its child views in a ViewHolder stored as the view's tag, so
            // recycled rows skip the findViewById lookups.
            if (v == null) {
                v = LayoutInflater.from(context).inflate(R.layout.item_new_voucher, null);
                holder = new ViewHolder();
                holder.moneyText = (TextView) v.findViewById(R.id.tv_voucherMoney);
                holder.typeText = (TextView) v.findViewById(R.id.tv_voucherType);
                holder.dateText = (TextView) v.findViewById(R.id.tv_voucherDate);
                holder.tipsText = (TextView) v.findViewById(R.id.tv_voucherTips);
                holder.descriptionLayout = (RelativeLayout) v.findViewById(R.id.ly_voucherDescription);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }

            try {
                final BaseCouponsBean order = (BaseCouponsBean) vouchers.get(arg0);

                // The int cast drops the fraction, so 12.9 shows as 12.
                holder.moneyText.setText( "" + (int) order.getValiableMoney());
                holder.typeText.setText(order.getName());
                holder.dateText.setText(DateFormatUtil.formatDate("" + order.getStartDate()) + " 至 " + DateFormatUtil.formatDate("" + order.getEndDate()));
                double MINMoney = order.getLowestMoney();
                // The minimum is concatenated as a double, so 50 appears as "50.0" in the
                // formatted text; a minimum of zero shows a fixed no-limit message instead.
                String miaoshu = String.format(getString(R.string.tickte_min_use), "" + MINMoney);
                if (MINMoney==0){
                    holder.tipsText.setText("无使用金额限制");
                } else {
                    holder.tipsText.setText(miaoshu);
                    // Only this fragment styles the tips text; the used and expired lists set it
                    // plain.
                    TextStyleUtil.applyStyle(holder.tipsText, miaoshu);
                }
                // A new listener is set on every bind and captures this position's voucher, so a
                // recycled row opens the details for the voucher it now shows, passing its id as
                // the "id" extra.
                holder.descriptionLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(),
                                MyExcellentCost_new_detailsActivity.class);
                        intent.putExtra("id", order.getId());
                        startActivity(intent);
                    }
                });
            } catch (Exception e) {
                // A failure while binding, such as an element that is not a BaseCouponsBean, is
                // only printed, and the row is still returned.
                e.printStackTrace();
            }

            return v;
        }

        class ViewHolder {
            TextView moneyText;
            TextView typeText;
            TextView dateText;
            TextView tipsText;
            RelativeLayout descriptionLayout;
        }
    }
}
