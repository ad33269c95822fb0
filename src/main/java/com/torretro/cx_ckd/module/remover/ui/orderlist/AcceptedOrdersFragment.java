/*
 * Lists the user's moving orders with status 2 in a pull-to-refresh list, ten per page, and opens
 * NewOrderDetailActivity when a row is tapped. Pulling down resets page to 1 and pulling up
 * advances it. Both pulls go through refreshOrders into loadOrders, whose callback replaces or
 * extends the shared orders array that OrderAdapter reads. onResume always reloads page 1, so
 * coming back to the fragment drops any later pages. The status field records which pull started a
 * load, and loadOrders keeps an answer only while it is DOWN or UP.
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

public class AcceptedOrdersFragment extends Fragment {


    private ListView listView;
    private PullToRefreshListView pullListView;
    /**
     * Direction of the latest pull; loadOrders adds rows only while this is DOWN or UP.
     */
    private PullStatus status = PullStatus.NORMAL;
    /**
     * 1-based page index, sent as "begin"; it moves back by one when a later page fails.
     */
    private int page = 1;
    /**
     * Rows shown by OrderAdapter; cleared only when a page-1 answer arrives.
     */
    private JSONArray orders = new JSONArray();
    /**
     * Read once in initViews, so every load sends the phone known when the view was created.
     */
    private String phone;

    private OrderAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_new_remove_all, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pages loaded before the pause are replaced by the first page when it arrives.
        page = 1;
        loadOrders(page);

    }

    private void initViews(View view) {
        pullListView = (PullToRefreshListView) view.findViewById(R.id.ncr_lv);
        // BOTH turns on pull-down (start proxy) and pull-up (end proxy), whose labels are set
        // below.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullListView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        pullListView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新中");
        pullListView.getLoadingLayoutProxy(true, false).setReleaseLabel("释放立即刷新");
        pullListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        pullListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载下一页");
        pullListView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放立即加载");

        listView = pullListView.getRefreshableView();

        // Set before the first onResume load so that its answer is kept; in the NORMAL state
        // loadOrders would drop it.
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
        phone = UserManager.getInstance().getPhone();
        adapter = new OrderAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * Does nothing while status is NORMAL. For example, after pages 1 and 2 a pull up sets page to
     * 3 and requests begin 3.
     */
    public void refreshOrders() {
        if (status == PullStatus.UP) {
            page++;
            loadOrders(page);
        } else if (status == PullStatus.DOWN) {
            page = 1;
            loadOrders(page);
        }
    }

    /**
     * 加载搬家订单
     *
     * @param begin 页码
     */
    private void loadOrders(final int begin) {
        ApiRequestTask dataFromRemote = new ApiRequestTask(getActivity(), new StringCallback() {
            @Override
            public void onResult(String result) {
                DLog.warn("---搬场----", result);
                try {
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(result);
                    JSONArray data = jsonObject.getJSONArray("data");

                    // Clearing inside the callback, not before the request, keeps the old rows on
                    // screen until page 1 arrives.
                    if (begin == 1) {
                        orders.clear();
                    }
                    // status is read when the answer arrives, so it reflects the latest pull, not
                    // the one that sent this request.
                    if (status == PullStatus.DOWN || status == PullStatus.UP) {
                        orders.addAll(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed later page undoes the increment so the next pull up asks for it
                    // again; a failure on page 3 sets page back to 2.
                    if (begin > 1) {
                        page = begin - 1;
                    }
                } finally {
                    // Runs after both success and failure, so the pull indicator always stops and
                    // the list redraws.
                    pullListView.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                }
            }
        });

        JSONObject json = new JSONObject();
        json.put("phone", phone);
        json.put("begin", begin);
        // num is the page size; status 2 is the same code getView checks before showing the status
        // row.
        json.put("num", 10);
        json.put("status", 2);
        dataFromRemote.execute("https://orders.example:12015/service/m/moving/orderList", json.toJSONString());
    }


    class OrderAdapter extends BaseAdapter {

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
            // Every row reports id 0; BaseAdapter does not declare stable ids, so the list does
            // not rely on them.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            // Rows are recycled: child views are looked up once per inflated row and kept in a
            // ViewHolder set as its tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_new_remove_all, null);
                viewHolder.statusText = (TextView) convertView.findViewById(R.id.tv_newStatus);
                viewHolder.removeTimeText = (TextView) convertView.findViewById(R.id.tv_new_removeTime);
                viewHolder.startPlaceText = (TextView) convertView.findViewById(R.id.tv_newStartPlace);
                viewHolder.endPlaceText = (TextView) convertView.findViewById(R.id.tv_newEndPlace);
                viewHolder.removeLayout = (RelativeLayout) convertView.findViewById(R.id.rl_newRemove);
                viewHolder.newRemoveLayout = (RelativeLayout) convertView.findViewById(R.id.rl_new_remove);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Data binding
            final JSONObject json = (JSONObject) orders.get(position);
            // Only status 2 sets the label text and shows newRemoveLayout; any other status hides
            // that layout.
            if (json.getIntValue("status") == 2) {
                viewHolder.statusText.setText("已受理");
                viewHolder.newRemoveLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.newRemoveLayout.setVisibility(View.GONE);
            }

            // bookDate is passed as its string form to DateFormatUtil.formatDateTime.
            viewHolder.removeTimeText.setText("预约   " + DateFormatUtil.formatDateTime(json.getString("bookDate")));
            // startPlace and endPlace arrive as JSON text inside the order and are parsed on every
            // bind.
            JSONObject startPlace = JSONObject.parseObject(json.getString("startPlace"));
            viewHolder.startPlaceText.setText(startPlace.getString("address"));
            JSONArray endPlace = JSONArray.parseArray(json.getString("endPlace"));

            // Only the last destination's address is shown; with three end places, the third one
            // appears.
            String num = endPlace.getJSONObject(endPlace.size() - 1).getString("address");
            viewHolder.endPlaceText.setText(num);
            // The click is bound on removeLayout, not on the whole row. Binding it again on each
            // getView replaces the listener, so a recycled row opens its current order.
            viewHolder.removeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), NewOrderDetailActivity.class);
                    // The order reaches NewOrderDetailActivity through CityManager rather than the
                    // Intent.
                    CityManager.getInstance().setMovejson(json);
                    startActivity(intent);
                }
            });
            return convertView;
        }

        class ViewHolder {
            private TextView statusText;
            private TextView removeTimeText;
            private TextView startPlaceText;
            private TextView endPlaceText;
            private RelativeLayout removeLayout;
            private RelativeLayout newRemoveLayout;
        }

    }
}
