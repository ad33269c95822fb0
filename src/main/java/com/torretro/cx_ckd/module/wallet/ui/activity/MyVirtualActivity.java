/*
 * Shows the virtual currency balance and a paged record list that grows on pull-up and restarts on
 * pull-down. loadPage requests one page, and its callback writes both totals, replaces the list on
 * page 1 or appends to it otherwise, and always ends the refresh animation. The pageNum field is
 * moved forward before a pull-up request and moved back when that page comes back empty or fails,
 * so a later pull-up asks for the same page again. RecordAdapter renders the shared records list
 * as rows.
 */
package com.torretro.cx_ckd.module.wallet.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galvalor.core.component.net.exception.ApiException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.BagInvoiceApi;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.oldBean.MyVirtualBean;
import com.torretro.cx_ckd.model.vo.oldBean.MyVirtualBean2;
import com.torretro.cx_ckd.util.DateFormatUtil;
import com.torretro.cx_ckd.util.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Use case:钱包页面=>我的虚拟币
 */
public class MyVirtualActivity extends BaseToolbarActivity {
    /**
     * Backing list for RecordAdapter; loadPage is its only writer, clearing it for page 1 and
     * appending for later pages.
     */
    private List<MyVirtualBean2> records = new ArrayList<>();
    private RecordAdapter adapter;

    private PullToRefreshListView refreshView;
    private ListView listView;
    private TextView totalText;
    private TextView currentText;
    /**
     * Last requested page, 1-based; pull-down resets it to 1 and pull-up increments it before
     * loading.
     */
    private int pageNum = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_myvirtual);

        setHeaderTitle(getString(R.string.title_virtualcoin_detail));
        initViews();
        // Loads page 1 directly without touching the pageNum field, which already starts at 1.
        loadPage(1);
        setRefreshListener();
    }

    /**
     * 初始化View
     */

    private void initViews() {
        adapter = new RecordAdapter();

        refreshView = (PullToRefreshListView) findViewById(R.id.mv_lv);
        totalText = (TextView) findViewById(R.id.mv_tv_total);
        currentText = (TextView) findViewById(R.id.mv_tv_current);

        // BOTH enables pull-down at the top and pull-up at the bottom, which reach
        // onPullDownToRefresh and onPullUpToRefresh below.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);

        // Header labels are blanked; only the footer shows a refreshing label while the next page
        // loads.
        refreshView.getLoadingLayoutProxy(true, false).setPullLabel("");
        refreshView.getLoadingLayoutProxy(true, false).setRefreshingLabel("");
        refreshView.getLoadingLayoutProxy(true, false).setReleaseLabel("");

        refreshView.getLoadingLayoutProxy(false, true).setPullLabel("");
        refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载下一页");
        refreshView.getLoadingLayoutProxy(false, true).setReleaseLabel("");

        listView = refreshView.getRefreshableView();
        listView.setAdapter(adapter);

    }

    /**
     * 为ListView设置刷新监听
     */
    public void setRefreshListener() {
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum = 1;
                loadPage(pageNum);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request; loadPage rolls it back if the page fails or has
                // no data, e.g. 3 becomes 4 and a failure returns it to 3.
                pageNum++;
                loadPage(pageNum);
            }
        });

    }

    /**
     * 加载某页数据
     */
    public void loadPage(final int pageNum) {
        // The parameter shadows the field: inside the callback pageNum is the requested page,
        // while MyVirtualActivity.this.pageNum is the counter that gets rolled back.
        new BagInvoiceApi().getVirtualCurrency(pageNum, new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                 handleData((MyVirtualBean) o);
            }

            public void handleData(MyVirtualBean resultBean) {

                // A null data list counts as an empty page, so the totals and records keep their
                // previous values.
                if (resultBean.getDatas() != null) {
                    currentText.setText(PriceFormatter.formatTwoDecimals(resultBean.getVirtualCurrenvyAvial())+ "");
                    totalText.setText("" + PriceFormatter.formatTwoDecimals(resultBean.getVirtualCurrenvySum()));
                    // Page 1 replaces the list so a pull-down refresh does not duplicate rows;
                    // later pages append.
                    if (pageNum == 1)
                        records.clear();
                    records.addAll(resultBean.getDatas());

                    adapter.notifyDataSetChanged();
                } else if (pageNum > 1) {
                    // Rolls back the pull-up increment so the next pull-up requests this page
                    // again; a failed page 1 leaves the counter alone.
                    MyVirtualActivity.this.pageNum--;
                }
                // Called on both outcomes here and in handleError so the pull indicator stops.
                refreshView.onRefreshComplete();
            }

            @Override
            public void handleError(ApiException error) {
                super.handleError(error);
                if (pageNum > 1) {
                    MyVirtualActivity.this.pageNum--;
                }
                refreshView.onRefreshComplete();
            }
        });
    }


    class RecordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int arg0) {
            return records.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            // Ids are positions, so they shift when a page-1 load replaces the list.
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {

            ViewHolder holder;

            // Inflates the row and caches its three text views in a ViewHolder only for a new row;
            // recycled rows reuse the holder stored in their tag.
            if (convertView == null) {
                convertView = View.inflate(MyVirtualActivity.this, R.layout.item_new_myvirtual, null);

                holder = new ViewHolder();
                holder.titleText = (TextView) convertView.findViewById(R.id.mi_title);
                holder.timeText = (TextView) convertView.findViewById(R.id.mi_time);
                holder.statusText = (TextView) convertView.findViewById(R.id.mi_status);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            MyVirtualBean2 bean = records.get(position);

            holder.titleText.setText(bean.getName());


            // Symbol 0 prefixes the amount with a plus sign and 1 with a minus sign; the amount is
            // formatted to two decimals and inserted into the string resource.
            if (bean.getSymbol() == 0) {

                holder.statusText.setText("+" + String.format(getString(R.string.user_center_integral_individual), "" + PriceFormatter.formatDecimal(bean.getMoney(), 2)));
            } else if (bean.getSymbol() == 1) {
                holder.statusText.setText("-" + String.format(getString(R.string.user_center_integral_individual), "" + PriceFormatter.formatDecimal(bean.getMoney(), 2)));
            }
            holder.timeText.setText(DateFormatUtil.formatDateMinute("" + bean.getCreateDate()));

            return convertView;
        }

        class ViewHolder {
            TextView titleText;
            TextView timeText;
            TextView statusText;
        }

    }
}
