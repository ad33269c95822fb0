/*
 * Shows canceled orders as a paged, pull-to-refresh list, working as AllRecordFragment does, down
 * to the fragment_all layout and its binding. The one difference is that every request passes
 * filter 3, the status the activity's order lookup sends to this tab. pullStatus records what
 * started a load and loadPage maps it to a page number. The response callback uses it to append to
 * or replace the orders list shared with RecordAdapter, while pageIndex counts the pages appended
 * after the first.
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
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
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

import java.util.ArrayList;
import java.util.List;

public class CanceledRecordFragment extends Fragment implements NowCarRecordActivity2
        .IndexReceiver {


    private com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RecordAdapter adapter;
    private List<OrderListResultBean.DataBean> orders;
    private FragmentAllBinding binding;
    /**
     * Order type sent with each request; comes from the "va_index" argument or from setIndex.
     */
    private int orderType;
    PullStatus pullStatus = PullStatus.NORMAL;
    /**
     * Pages appended beyond page 1, so a load-more asks for pageIndex + 1 once it has been
     * incremented.
     */
    private int pageIndex = 0;


    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_all, container, false);
        initViews(v, savedInstanceState);
        return v;
    }



    /**
     * 初始化界面
     */
    private void initViews(View v, Bundle savedInstanceState) {
        orders = new ArrayList<>();
        binding = DataBindingUtil.bind(v);
        refreshLayout = binding.refreshLayout;
        recyclerView = binding.recyclerView;
        if (getArguments() != null) {
            // The activity's switchFragment always sets va_index before the add, so the cast finds
            // a value.
            orderType = (int) getArguments().get("va_index");
        }
        // onResume also loads page 1, so first display issues two requests.
        loadPage();
        adapter = new RecordAdapter(getActivity(),orders);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Further pages come only from an explicit pull-up.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) refreshlayout -> {
            pullStatus = PullStatus.DOWN;
            loadPage();
        });
        refreshLayout.setOnLoadmoreListener((com.scwang.smartrefresh.layout.listener.OnLoadmoreListener) refreshlayout -> {
            pullStatus = PullStatus.UP;
            loadPage();
        });
    }


    /**
     * A pull-up advances: from pageIndex 0 it sets 1 and asks for page 2, then sets 2 and asks for
     * page 3. DOWN, NORMAL and any other status reset to page 1.
     */
    public void loadPage(){
        if (pullStatus == PullStatus.UP){
            pageIndex += 1;
            requestOrders(pageIndex+1);
        }else if (pullStatus == PullStatus.DOWN){
            pageIndex = 0;
            requestOrders(1);

        }else if (pullStatus != PullStatus.UP){
            pageIndex = 0;
            requestOrders(1);
        }
    }

    /**
     * 加载订单信息
     */
    public void requestOrders(int begin){
        new OrderApi().getOrderList(begin,orderType,3, new ApiSubscriber(){
            @Override
            public void onSuccess(Object o) {
                handleOrderList((OrderListResultBean) o);
            }

            // Reads pullStatus when the response arrives, so a status set after the request was
            // sent decides between append and replace.
            public void handleOrderList(OrderListResultBean resultBean){
                //判断刷新状态，设置更新维护显示的状态
                if (pullStatus == PullStatus.UP) {
                    orders.addAll(resultBean.getData());
                } else {
                    orders.clear();
                    orders.addAll(resultBean.getData());
                }
                //判断是否有数据，没有则显示提示信息
                if (orders == null || orders.size() < 1) {
                    // With no orders, the list is hidden and noResultText is shown.
                    recyclerView.setVisibility(View.GONE);
                    binding.noResultText.setVisibility(View.VISIBLE);
                } else {
                    binding.noResultText.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                // Stops the refresh or load-more animation that belongs to the current pullStatus.
                RefreshStatusHelper.completeRefresh(pullStatus,refreshLayout);
            }

            @Override public void handleError(ApiException error) {
                super.handleError(error);
                if (pullStatus == PullStatus.UP) {
                    // Rolls back the increment so a failed load-more is retried on the same page:
                    // pageIndex 3 after asking for page 4 returns to 2, and the next pull-up asks
                    // for page 4 again.
                    pageIndex -= 1;
                }
                RefreshStatusHelper.completeRefresh(pullStatus,refreshLayout);
            }
        });
    }

    /**
     * Reloads on every resume from page 1, replacing the list, as in the initial NORMAL state.
     */
    @Override public void onResume() {
        super.onResume();
        pullStatus = PullStatus.NORMAL;
        loadPage();
    }

    /**
     * Called when the activity shows this fragment again; stores the type and reloads page 1 as a
     * pull-down, replacing the list.
     */
    @Override public void setIndex(int code) {
        this.orderType = code;
        pullStatus = PullStatus.DOWN;
        loadPage();
    }



}
