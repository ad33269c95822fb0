/*
 * Shows a paged order list for one index, fed by OrderApi with 4 as the third argument, using the
 * same flow as the other order fragment in this package. loadData maps pullStatus to a page
 * counter, requestOrders fetches page + 1, and its callback appends to or replaces the orders list
 * that the adapter shares. It then shows the empty view or the list and completes the refresh
 * animation. Pull-to-refresh, load-more, onResume and setIndex each set pullStatus before they
 * call loadData.
 */
package com.torretro.cx_ckd.module.record.ui.fragment;

import android.app.Fragment;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvalor.core.component.net.exception.ApiException;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.OrderApi;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import android.support.v7.widget.DividerItemDecoration;
import com.torretro.cx_ckd.databinding.FragmentAllBinding;
import com.torretro.cx_ckd.model.vo.result.OrderListResultBean;
import com.torretro.cx_ckd.module.record.ui.activity.NowCarRecordActivity2;
import com.torretro.cx_ckd.module.record.ui.adapter.RecordAdapter;
import com.torretro.cx_ckd.util.PullStatus;
import com.torretro.cx_ckd.util.RefreshStatusHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderPageFragment extends Fragment implements NowCarRecordActivity2.IndexReceiver{

    private FragmentAllBinding binding;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private RecordAdapter adapter;
    private List<OrderListResultBean.DataBean> orders;
    /**
     * Package-private so the listeners in this package can set it; it must be set before loadData
     * is called.
     */
    PullStatus pullStatus = PullStatus.NORMAL;
    private int index;
    /**
     * Zero-based counter; the page sent to the server is always page + 1.
     */
    private int page = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_all,container,false);
        initViews(v,savedInstanceState);
        return v;
    }



    private void initViews(View v, Bundle savedInstanceState) {
        orders = new ArrayList<>();
        binding = DataBindingUtil.bind(v);
        refreshLayout = binding.refreshLayout;
        recyclerView = binding.recyclerView;
        if (getArguments() != null) {
            // When arguments exist, they must contain an Integer under this key, because the cast
            // unboxes it.
            index = (int) getArguments().get("va_index");
        }
        loadData();
        // The adapter and the request callback share this same list, so notifyDataSetChanged is
        // all the callback needs after it mutates the list.
        adapter = new RecordAdapter(getActivity(), orders);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new com.scwang.smartrefresh.layout.header.ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new com.scwang.smartrefresh.layout.footer.ClassicsFooter(getActivity()));
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(OrderPageRefreshListener.create(this));
        refreshLayout.setOnLoadmoreListener(OrderPageLoadMoreListener.create(this));
    }

    public void loadData() {
        // UP moves page 0 to 1 and requests page 2; any other status resets to page 0 and requests
        // page 1.
        if (pullStatus == PullStatus.UP) {
            page++;
            requestOrders(page + 1);
        } else if (pullStatus == PullStatus.DOWN || pullStatus != PullStatus.UP) {
            page = 0;
            requestOrders(page + 1);
        }
    }

    public void requestOrders(final int begin) {
        // Snapshot of the status at send time, so a reply is handled as the kind of load that
        // requested it.
        final PullStatus status = pullStatus;
        new OrderApi().getOrderList(begin, index, 4, new ApiSubscriber() {
            @Override
            public void onSuccess(Object result) {
                handleResult((OrderListResultBean) result);
            }

            public void handleResult(OrderListResultBean resultBean) {
                // UP appends the new page; refreshes clear the list first.
                if (status == PullStatus.UP) {
                    orders.addAll(resultBean.getData());
                } else {
                    orders.clear();
                    orders.addAll(resultBean.getData());
                }
                if (orders == null || orders.size() < 1) {
                    recyclerView.setVisibility(View.GONE);
                    binding.emptyView.setVisibility(View.VISIBLE);
                } else {
                    binding.emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                RefreshStatusHelper.completeRefresh(status,refreshLayout);

            }

            @Override
            public void handleError(ApiException error) {
                super.handleError(error);
                // A failed load-more undoes its own increment only while page still matches it, so
                // with begin 5 and page 4 the counter returns to 3.
                if (status == PullStatus.UP && page + 1 == begin) {
                    page--;
                }
                RefreshStatusHelper.completeRefresh(status,refreshLayout);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from the first page.
        pullStatus = PullStatus.NORMAL;
        loadData();
    }

    /**
     * Changes the index and reloads page 1 as a refresh, which replaces the current list.
     */
    @Override
    public void setIndex(int code) {
        this.index = code;
        pullStatus = PullStatus.DOWN;
        loadData();
    }
}
