/*
 * Lists the user's points records in a pull-to-refresh list that pages in both directions, with
 * the total and available points shown above it. Each page is fetched by loadIntegralPage: page 1
 * replaces the shared items array, later pages append to it, and the adapter reads that same array
 * on every call. pageIndex holds the last requested page; pull-down resets it to 1, pull-up
 * increments it, and a failed page above 1 steps it back so the next pull-up asks for that page
 * again. Each successful response and each error ends the pull animation.
 */
package com.torretro.cx_ckd.module.user.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.galvalor.core.component.net.exception.ApiException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.BagInvoiceApi;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.result.IntegralListResult;
import com.torretro.cx_ckd.util.ColorUtil;
import com.torretro.cx_ckd.util.DateFormatUtil;
import com.torretro.cx_ckd.util.StringNullUtil;

public class MyIntegralActivity_two extends BaseToolbarActivity {

    private TextView totalPointsView;
    private TextView availablePointsView;
    private PullToRefreshListView pullToRefresh;
    private ListView listView;
    private IntegralAdapter adapter;
    /**
     * Shared between the load callbacks and the adapter; since the adapter reads the field on each
     * call, replacing it on page 1 is seen by the list without re-setting the adapter.
     */
    private JSONArray items = new JSONArray();
    /**
     * 1-based number of the most recently requested page; stepped back when a pull-up fails.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myintegra);

        setToolbarTitle(getString(R.string.title_integral_detail));

        // Views and the adapter must exist before the first load, because the response callback
        // writes to them.
        initViews();
        // The first load asks for page 1 directly; pageIndex already starts at 1, so the first
        // pull-up asks for page 2.
        loadIntegralPage(1);
        initPullToRefresh();
    }

    private void initViews() {
        adapter = new IntegralAdapter();
        pullToRefresh = (PullToRefreshListView) findViewById(R.id.mi_lv);
        totalPointsView = (TextView) findViewById(R.id.mi_tv_total);
        availablePointsView = (TextView) findViewById(R.id.mi_tv_current);

        // BOTH enables pull-down and pull-up; the proxy for (true, false) sets the header labels
        // for refreshing, the one for (false, true) sets the footer labels for loading the next
        // page.
        pullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefresh.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        pullToRefresh.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新中");
        pullToRefresh.getLoadingLayoutProxy(true, false).setReleaseLabel("释放立即刷新");
        pullToRefresh.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        pullToRefresh.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载下一页");
        pullToRefresh.getLoadingLayoutProxy(false, true).setReleaseLabel("释放立即加载");

        listView = pullToRefresh.getRefreshableView();
        listView.setAdapter(adapter);
    }

    public void initPullToRefresh() {
        pullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            //下拉刷新
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                loadIntegralPage(pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // For example, after page 1 has loaded, a pull-up requests page 2; if that fails,
                // handleError brings pageIndex back to 1.
                pageIndex ++;
                loadIntegralPage(pageIndex);
            }
        });
    }

    public void loadIntegralPage(int pageNum) {
        BagInvoiceApi integralApi = new BagInvoiceApi();
        integralApi.getIntegralList(pageNum, new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                onIntegralResult((IntegralListResult) o);
            }

            public void onIntegralResult(IntegralListResult integralListResult) {
                if(integralListResult != null) {
                    // pageNum is the captured argument, not pageIndex, so each response is judged
                    // by the page it actually requested.
                    if(pageNum == 1) {
                        items = new JSONArray();
                    }
                    IntegralListResult.SdataBean sdata = integralListResult.getSdata();
                    availablePointsView.setVisibility(View.VISIBLE);
                    totalPointsView.setVisibility(View.VISIBLE);
                    // Concatenating with "" turns the value into a String whatever the getter's
                    // type, so setText never takes it as a resource id.
                    availablePointsView.setText("" + sdata.getPointsAvailable());
                    totalPointsView.setText("" + sdata.getPointsSum());
                    // A null data list adds no entries; the pull still ends.
                    if(integralListResult.getData() != null) {
                        items.addAll(integralListResult.getData());
                    }
                    adapter.notifyDataSetChanged();
                    pullToRefresh.onRefreshComplete();
                }
            }

            @Override
            public void handleError(ApiException error) {
                super.handleError(error);
                // A failed page 1 leaves pageIndex at 1, so there is nothing to step back.
                if (pageNum > 1) {
                    pageIndex--;
                }
                pullToRefresh.onRefreshComplete();
            }
        });
    }

    /**
     * Builds rows from the activity's items field; getItemId returns the position, so ids are not
     * stable across reloads.
     */
    class IntegralAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled row keeps its ViewHolder in its tag, so findViewById runs only when a row
            // is first inflated.
            if (convertView == null) {
                convertView = View.inflate(MyIntegralActivity_two.this, R.layout.my_integral_lv_item, null);
                holder = new ViewHolder();

                holder.titleView = (TextView) convertView.findViewById(R.id.mi_title);
                holder.timeView = (TextView) convertView.findViewById(R.id.mi_time);
                holder.contentView = (TextView) convertView.findViewById(R.id.mi_content);
                holder.statusView = (TextView) convertView.findViewById(R.id.mi_status);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Items hold whatever getData returned; each one is cast to DataBean here.
            IntegralListResult.DataBean object = (IntegralListResult.DataBean) items.get(position);
            holder.titleView.setText(object.getName());
            // createDate is turned into a string before formatting to minute precision.
            holder.timeView.setText(DateFormatUtil.formatDateMinute("" + object.getCreateDate()));
            holder.contentView.setText(object.getName());

            // Types 0, 2 and 3 count as gains and show in red with a plus sign; every other type
            // shows a minus sign in the expend color. For example, type 2 with 50 points shows
            // "+50积分", type 1 with 50 points shows "-50积分".
            if(object.getType() == 0 || object.getType() == 2 || object.getType() == 3) {
                holder.statusView.setTextColor(0xFFFF0000);
                holder.statusView.setText("+"+StringNullUtil.nullToEmpty(String.valueOf(object.getPoints()))+"积分");
            } else {
                holder.statusView.setTextColor(ColorUtil.getColor(R.color.expend));
                holder.statusView.setText("-"+StringNullUtil.nullToEmpty(String.valueOf(object.getPoints()))+"积分");
            }
            return convertView;
        }

        class ViewHolder {
            TextView titleView;
            TextView timeView;
            TextView contentView;
            TextView statusView;
        }
    }
}
