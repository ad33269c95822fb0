/*
 * Shows a paged, pull-to-refresh list of moving orders that is requested with status 3 for the
 * phone number held by UserManager. Resuming or pulling down loads page 1 and replaces the list,
 * and pulling up loads the next page and appends it. Each response callback updates the shared
 * orders array, stops the refresh indicator and notifies the adapter, which reads that same array.
 * Tapping a row puts that order's JSON into CityManager before NewOrderDetailActivity opens, so
 * the detail screen gets the order from that shared value and not from the Intent.
 */
package com.torretro.cx_ckd.module.remover.ui.orderlist;

import android.app.Fragment;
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
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galvalor.core.component.log.DLog;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.session.CityManager;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.component.callback.StringCallback;
import com.torretro.cx_ckd.component.net.request.ApiRequestTask;
import com.torretro.cx_ckd.module.remover.ui.activity.NewOrderDetailActivity;
import com.torretro.cx_ckd.util.DateFormatUtil;
import com.torretro.cx_ckd.util.PullStatus;

public class CancelledOrdersFragment extends Fragment {
    private PullToRefreshListView pullListView;
    private ListView listView;
    /**
     * Records which gesture started the current load. The callback only adds data when this is
     * DOWN or UP, and initViews sets it to DOWN before the first load.
     */
    private PullStatus status = PullStatus.NORMAL;
    private CancelledOrdersAdapter adapter;
    /**
     * 1-based page number, sent as begin. It is incremented before a load-more request and rolled
     * back if that request's response cannot be parsed.
     */
    private int page=1;
    private String phone;
    /**
     * Order objects shared by the load callback and the adapter. Each change made in the callback
     * is followed by notifyDataSetChanged in its finally block.
     */
    private JSONArray orders = new JSONArray();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_remove_all, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1 directly. Because begin is 1, the callback clears the old
        // orders before adding the new ones.
        page = 1;
        loadOrders(1);
    }

    private void initViews(View view) {
        pullListView = (PullToRefreshListView) view.findViewById(R.id.ncr_lv);
        // BOTH turns on both gestures. The getLoadingLayoutProxy(true, false) labels are for the
        // pull-down header, and the (false, true) labels are for the pull-up footer.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullListView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        pullListView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新中");
        pullListView.getLoadingLayoutProxy(true, false).setReleaseLabel("释放立即刷新");
        // 上拉
        pullListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        pullListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载下一页");
        pullListView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放立即加载");
        listView = pullListView.getRefreshableView();
        status = PullStatus.DOWN;
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                status = PullStatus.DOWN;
                refreshOrders();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                status = PullStatus.UP;
                refreshOrders();
            }
        });
        // The phone number is read once here, and every later request body uses this cached value.
        phone = UserManager.getInstance().getPhone();
        adapter = new CancelledOrdersAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * Turns the gesture into a page number. On UP with page 2, page becomes 3 and page 3 is
     * requested. On DOWN, page is reset to 1. With NORMAL, nothing is requested.
     */
    public void refreshOrders() {
        if (status==PullStatus.UP) {
            page++;
            loadOrders(page);
        } else if (status==PullStatus.DOWN) {
            page=1;
            loadOrders(page);
        }
    }

    /**
     * Sends one request for 10 orders starting at page begin and handles the reply asynchronously.
     * begin is captured as final, so the callback judges by the page it asked for even if page has
     * changed since.
     */
    private void loadOrders(final int begin) {
        ApiRequestTask dataFromRemote = new ApiRequestTask(getActivity(), new StringCallback() {
            @Override
            public void onResult(String result) {
                DLog.warn("---搬场----",result);
                try {
                    JSONObject data1 = JSONObject.parseObject(result);
                    JSONArray data = data1.getJSONArray("data");
                    // Clearing only on the first page means later pages append. A page-1 load
                    // therefore replaces the list instead of growing it.
                    if (begin == 1) {
                        orders.clear();
                    }
                    if(status == PullStatus.DOWN || status==PullStatus.UP){
                        orders.addAll(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Undoes a failed load-more. If page 3 fails while page is still 3, page goes
                    // back to 2, so the next pull-up asks for 3 again. The page == begin check
                    // leaves page alone if another load has moved it already.
                    if (begin > 1 && page == begin) {
                        page = begin - 1;
                    }
                } finally {
                    // Runs on both success and failure, so the pull indicator always stops and the
                    // list always redraws.
                    pullListView.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                }
            }
        });
        JSONObject json = new JSONObject();
        json.put("phone",phone);
        json.put("begin",begin);
        json.put("num",10);
        // Status 3 is the filter value this list sends with every request.
        json.put("status",3);
        dataFromRemote.execute("https://api.example:12015/logistics/m/moving/orderList", json.toJSONString());
    }

    class CancelledOrdersAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return orders.size();
        }

        @Override
        public Object getItem(int position) {
            return orders.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so rows are told apart only by position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CancelledOrdersViewHolder viewHolder;
            // A new row gets its child views looked up once and stored in the tag. A recycled row
            // reads them back from the tag.
            if(convertView==null) {
                viewHolder = new CancelledOrdersViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_new_remove_all, null);
                viewHolder.statusText = (TextView) convertView.findViewById(R.id.tv_newStatus);
                viewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_new_removeTime);
                viewHolder.startText = (TextView) convertView.findViewById(R.id.tv_newStartPlace);
                viewHolder.endText = (TextView) convertView.findViewById(R.id.tv_newEndPlace);
                viewHolder.orderLayout = (RelativeLayout) convertView.findViewById(R.id.rl_newRemove);
                viewHolder.removeLayout=(RelativeLayout)convertView.findViewById(R.id.rl_new_remove);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (CancelledOrdersViewHolder) convertView.getTag();
            }
            final JSONObject json = (JSONObject) orders.get(position);
            int status = json.getIntValue("status");
            // Only rows whose order status is 3 get the cancelled label and a visible
            // removeLayout; any other status hides removeLayout.
            if(status==3){
                viewHolder.statusText.setText("已取消");
                viewHolder.removeLayout.setVisibility(View.VISIBLE);
            }else{
                viewHolder.removeLayout.setVisibility(View.GONE);
            }
            String date = json.getString("bookDate");
            viewHolder.timeText.setText("预约   "+DateFormatUtil.formatDateTime(date));
            // startPlace and endPlace come as JSON strings and are parsed on each bind. The
            // destination shown is the last entry of endPlace, so with three stops the third
            // address is shown.
            JSONObject startPlace = JSONObject.parseObject(json.getString("startPlace"));
            String start = startPlace.getString("address");
            viewHolder.startText.setText(start);
            JSONArray endPlace = JSONArray.parseArray(json.getString("endPlace"));
            String num = endPlace.getJSONObject(endPlace.size()-1).getString("address");
            viewHolder.endText.setText(num);
            // The listener is set again on every bind, so a recycled row opens the order it shows
            // now. The order is handed over through CityManager.
            viewHolder.orderLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), NewOrderDetailActivity.class);
                    CityManager.getInstance().setMovejson(json);
                    startActivity(intent);
                }
            });
            return convertView;
        }
        /**
         * Holds a row's child views so getView can reuse them without calling findViewById again.
         */
        class CancelledOrdersViewHolder {
            private TextView statusText;
            private TextView timeText;
            private TextView startText;
            private TextView endText;
            private RelativeLayout orderLayout;
            private RelativeLayout removeLayout;
        }
    }
}
