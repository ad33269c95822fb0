/*
 * Shows the order list for one index in a RecyclerView, with pull-to-refresh and manual load-more,
 * and fetches pages through OrderApi with 2 as the third argument. Every load goes through
 * loadData, which turns the current pullStatus into a page number, and then through requestOrders.
 * The requestOrders callback replaces or appends to the shared orders list, toggles the empty
 * view, notifies the adapter and ends the refresh animation. The two listener classes, onResume
 * and setIndex each set pullStatus first and then call loadData, and any new trigger must keep
 * that order.
 */
package com.torretro.cx_ckd.module.record.ui.fragment;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.databinding.DataBindingUtil;
import android.os.Build;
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

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class AllOrderFragment extends Fragment implements NowCarRecordActivity2.IndexReceiver{
    private FragmentAllBinding binding;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private RecordAdapter adapter;
    private List<OrderListResultBean.DataBean> orders;
    /**
     * Package-private so the listener classes in this package can set it before they call
     * loadData.
     */
    PullStatus pullStatus = PullStatus.NORMAL;
    private int index;
    /**
     * Zero-based page counter; each request sends page + 1, so page 0 asks the server for page 1.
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
            // When arguments exist, they must hold an Integer under this key, because the cast
            // unboxes the value.
            index = (int) getArguments().get("va_index");
        }
        loadData();
        // The adapter shares the orders list that the request callback fills, so
        // notifyDataSetChanged alone is enough to show new data.
        adapter = new RecordAdapter(getActivity(), orders);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new com.scwang.smartrefresh.layout.header.ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new com.scwang.smartrefresh.layout.footer.ClassicsFooter(getActivity()));
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(AllOrderRefreshListener.create(this));
        refreshLayout.setOnLoadmoreListener(AllOrderLoadMoreListener.create(this));
    }

    public void loadData(){
        // UP advances the counter, so page 2 becomes 3 and page 4 is requested. Every other
        // status, NORMAL included, resets to page 0 and requests page 1.
        if(pullStatus == PullStatus.UP){
            page++;
            requestOrders(page+1);
        }else if (pullStatus == PullStatus.DOWN || pullStatus != PullStatus.UP){
            page=0;
            requestOrders(page+1);
        }
    }


    public void requestOrders(final int begin) {
        // Captured so the callback acts on the status this request was sent with, even if
        // pullStatus changes before the reply arrives.
        final PullStatus status = pullStatus;
        new OrderApi().getOrderList(begin, index, 2, new ApiSubscriber() {
            @Override
            public void onSuccess(Object result) {
                handleResult((OrderListResultBean) result);
            }

            public void handleResult(OrderListResultBean resultBean) {
                // Load-more appends to the list; a refresh replaces all of it.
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
                // A failed load-more rolls the counter back only if no later request has moved it.
                // At page 2 the request sent begin 3, so page + 1 == 3 drops page to 1, and the
                // next load-more asks for page 3 again.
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
        // Reloads from the first page on every resume.
        pullStatus = PullStatus.NORMAL;
        loadData();
    }

    /**
     * Switches to another index and reloads from page 1 as a refresh, so the orders shown for the
     * previous index are replaced.
     */
    @Override
    public void setIndex(int code) {
        this.index = code;
        pullStatus = PullStatus.DOWN;
        loadData();
    }
}
