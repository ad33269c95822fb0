/*
 * Shows a paged list of system messages with pull-to-refresh and pull-to-load-more, plus a dot
 * that marks unread complaints. pullStatus and pageIndex are shared between the refresh listeners,
 * refreshData and the response callbacks. A pull down resets to page 1 and replaces the list; a
 * pull up moves to the next page and appends to it. Every refresh also queries the unread counts
 * again. Tapping a message opens its detail screen, and the complaint-feedback button opens the
 * complaint tabs.
 */
package com.torretro.cx_ckd.module.message.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.galvalor.core.component.net.exception.ApiException;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.MessageApi;
import com.torretro.cx_ckd.api.NoticeApi;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.databinding.ActivityMessageCenterBinding;
import com.torretro.cx_ckd.model.vo.result.MsgCountResultBean;
import com.torretro.cx_ckd.model.vo.result.SelectMessageListResultBean;
import com.torretro.cx_ckd.module.message.ui.adapter.MessageAdapter;
import com.torretro.cx_ckd.util.PullStatus;
import com.torretro.cx_ckd.util.RefreshStatusHelper;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseToolbarActivity implements OnViewClickListener {

    protected ActivityMessageCenterBinding binding;
    /**
     * Read again when a response arrives, so a pull started before an earlier response lands
     * decides whether that result is appended or replaces the list.
     */
    private PullStatus pullStatus = PullStatus.NORMAL;
    private MessageAdapter adapter;
    /**
     * Page last requested, starting at 1. It is moved before a request and moved back if a
     * load-more fails.
     */
    int pageIndex = 1;
    private List<SelectMessageListResultBean.DataBean> messages;


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MessageCenterActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_message_center);
        binding.setClick(this);
        setHeaderTitle(getString(R.string.title_messagecenter));
        initialize();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_complaint_feedback:
                ComplaintFeedbackActivity.start(this);
                break;
            default:
                break;
        }
    }

    private void initialize() {
        initData();
        initViews();
    }

    private void initData() {
        messages = new ArrayList<>();
        pullStatus = PullStatus.DOWN;
        refreshData();
    }

    private void initViews() {
        adapter = new MessageAdapter();
        adapter.setOnClickItemListener(new MessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, SelectMessageListResultBean.DataBean msgInfo) {
                // A null item shows an empty toast instead of opening details.
                if (msgInfo != null && msgInfo instanceof SelectMessageListResultBean.DataBean) {
                    SysMessageDetailsActivity.start(MessageCenterActivity.this, msgInfo);
                } else {
                    ToastUtil.show("");
                }
            }
        });
        // The adapter starts on the same list object that load-more responses append to; a
        // pull-down response swaps in a new list.
        adapter.setDataSet(messages);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setRefreshHeader(new com.scwang.smartrefresh.layout.header.ClassicsHeader(this));
        binding.refreshLayout.setRefreshFooter(new com.scwang.smartrefresh.layout.footer.ClassicsFooter(this));
        // More items load only on an explicit pull up, not when scrolling reaches the end.
        binding.refreshLayout.setEnableAutoLoadmore(false);
        // Pull down reloads the first page
        binding.refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pullStatus = PullStatus.DOWN;
                refreshData();
            }
        });
        // Pull up loads the next page
        binding.refreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pullStatus = PullStatus.UP;
                refreshData();
            }
        });
    }

    /**
     * 获取未读消息数量
     */
    private void loadUnreadCount() {
        NoticeApi noticeApi = new NoticeApi();
        noticeApi.getMsgCount(new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                updateDotVisibility((MsgCountResultBean) o);
            }

            public void updateDotVisibility(MsgCountResultBean msgCountResultBean) {
                // The dot stays in the layout as INVISIBLE rather than GONE, so hiding it does not
                // shift neighbouring views. A failed count request leaves the dot as it was.
                if (msgCountResultBean.getComplaintCount() > 0) {
                    binding.ivComplaintMessageDot.setVisibility(View.VISIBLE);
                } else {
                    binding.ivComplaintMessageDot.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void handleError(ApiException e) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1, so the first display requests page 1 from
        // both onCreate and here.
        pullStatus = PullStatus.DOWN;
        refreshData();
    }

    private void refreshData() {
        loadUnreadCount();
        // NORMAL triggers only the count query above and no list request. Example: after pages 1
        // and 2 are loaded, a pull up asks for page 3 and a pull down asks for page 1 again.
        if (pullStatus == PullStatus.UP) {
            pageIndex++;
            loadMessages(pageIndex);
        } else if (pullStatus == PullStatus.DOWN) {
            pageIndex = 1;
            loadMessages(pageIndex);
        }
    }

    private void loadMessages(int begin) {
        MessageApi messageApi = new MessageApi();
        messageApi.getMessageList(begin, new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                onMessagesLoaded((SelectMessageListResultBean)o);
            }

            public void onMessagesLoaded(SelectMessageListResultBean selectMessageListResultBean) {
                Log.d("MessageList", selectMessageListResultBean.getData().toString());
                // A pull down builds a new list and sets it on the adapter, dropping all earlier
                // pages. A pull up appends to the list the adapter already holds.
                if (pullStatus == PullStatus.UP) {
                    messages.addAll(selectMessageListResultBean.getData());
                } else if (pullStatus == PullStatus.DOWN) {
                    messages = new ArrayList<>();
                    messages.addAll(selectMessageListResultBean.getData());
                    adapter.setDataSet(messages);
                }
                adapter.notifyDataSetChanged();
                RefreshStatusHelper.completeRefresh(pullStatus, binding.refreshLayout);

            }

            @Override
            public void handleError(ApiException error) {
                super.handleError(error);
                if (pullStatus == PullStatus.UP) {
                    // Undoing the increment makes the next pull up ask for the same page again;
                    // for example, a failure on page 3 leaves pageIndex at 2.
                    pageIndex--;
                }
                // The refresh header or footer is told to finish on failure just as on success.
                RefreshStatusHelper.completeRefresh(pullStatus, binding.refreshLayout);
            }
        });
    }
}
