/*
 * Lists the current user's complaints in a pull-to-refresh RecyclerView, paging through a remote
 * API keyed by the user's phone. pullStatus holds the last gesture and page the last requested
 * page: refresh() turns them into a page number, loadList fetches it, and the success callback
 * replaces or extends the shared complaints list, toggles the empty view and ends the refresh
 * animation. A failed pull-up rolls page back. Subclasses change the request by overriding
 * loadList.
 */
package com.torretro.cx_ckd.module.message.ui.complaint;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvalor.core.component.net.exception.ApiException;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.ComplaintApi;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.result.ComplaintResultBean;
import com.torretro.cx_ckd.module.message.ui.adapter.ComplaintAdapter;
import com.torretro.cx_ckd.util.PullStatus;
import com.torretro.cx_ckd.util.RefreshStatusHelper;

import java.util.ArrayList;
import java.util.List;

public class ComplaintListFragment extends Fragment {

    private RefreshLayout refreshLayout;

    private RecyclerView recyclerView;
    private ComplaintAdapter adapter;
    private TextView emptyView;
    private List<ComplaintResultBean.DataBean> complaints;
    /**
     * refresh() ignores NORMAL, so this value alone never triggers a load; initData sets DOWN
     * before the first request.
     */
    private PullStatus pullStatus = PullStatus.NORMAL;

    /**
     * Page numbers start at 1; DOWN resets to 1 and UP increments before requesting.
     */
    int page = 1;


    public static ComplaintListFragment newInstance() {
        return new ComplaintListFragment();
    }

    @Nullable
    @Override

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_complaint_feedback, container, false);
        setupView(view);
        return view;
    }

    private void setupView(View view) {
        initData();
        bindViews(view);
    }


    /**
     * The list must exist here, before bindViews hands it to the adapter and before the request
     * callback writes into it.
     */
    private void initData() {
        complaints = new ArrayList<>();
        pullStatus = PullStatus.DOWN;
        refresh();
    }


    private void bindViews(View v) {
        /* 下拉刷新布局*/
        refreshLayout = v.findViewById(R.id.refreshLayout);

        recyclerView = v.findViewById(R.id.recycler_view);
        emptyView = v.findViewById(R.id.msg_noresult);
        adapter = new ComplaintAdapter();
        adapter.setOnClickItemListener(ComplaintItemClickListener.create(this));
        // The adapter gets this same list object, which the success callback later fills.
        adapter.setDataSet(complaints);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        refreshLayout.setRefreshHeader(new com.scwang.smartrefresh.layout.header.ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new com.scwang.smartrefresh.layout.footer.ClassicsFooter(getContext()));
        // With auto load-more off, further pages load only on an explicit pull-up.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pullStatus = PullStatus.DOWN;
                refresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pullStatus = PullStatus.UP;
                refresh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This reloads according to the last pullStatus. After a pull-up it stays UP, so resuming
        // keeps the pages already loaded instead of appending another.
        if (pullStatus != PullStatus.UP) {
            refresh();
        }
    }

    /**
     * Example: on page 2 a pull-up makes page 3 and requests it; a pull-down sets page back to 1
     * whatever it was.
     */
    private void refresh() {
        if (pullStatus == PullStatus.UP) {
            page++;
            loadPage(page);
        } else if (pullStatus == PullStatus.DOWN) {
            page = 1;
            loadPage(page);
        }
    }

    public void loadPage(int begin) {
        // Passes 0 as isProcess; the subclass overrides loadList to send 1 instead.
        loadList(begin, 0);
    }

    public void loadList(int begin, int isProcess) {
        new ComplaintApi().getComplaintList(UserManager.getInstance().getPhone(),
                begin, isProcess,
                new ApiSubscriber() {
                    @Override
                    public void onSuccess(Object o) {
                        handleResult((ComplaintResultBean) o);
                    }

                    public void handleResult(ComplaintResultBean baseRespose) {
                        Log.d("complaintList", baseRespose.getData().toString());

                        // A pull-up appends the new page after the rows already shown; any other
                        // status discards the old rows and shows only this response.
                        if (pullStatus == PullStatus.UP) {
                            complaints.addAll(baseRespose.getData());
                        } else {
                            complaints.clear();
                            complaints.addAll(baseRespose.getData());
                            adapter.setDataSet(complaints);
                        }

                        // An empty result after a pull-down shows the empty-state text and hides
                        // the list.
                        if (complaints == null || complaints.size() <= 0) {
                            emptyView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);

                        } else {
                            emptyView.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                        // Ends whichever animation, header or footer, matches the gesture that
                        // started this load.
                        RefreshStatusHelper.completeRefresh(pullStatus, refreshLayout);
                    }

                    @Override
                    public void handleError(ApiException error) {
                        super.handleError(error);
                        // Undoing the increment means the next pull-up asks for the same page
                        // again, e.g. page 3 fails, page returns to 2, next pull-up requests 3.
                        if (pullStatus == PullStatus.UP) {
                            page--;
                        }
                        RefreshStatusHelper.completeRefresh(pullStatus, refreshLayout);
                    }
                });
    }


}
