/*
 * Shows the customer's notices in a pull-to-refresh list that pages in both directions. Pulling
 * down reloads page 1 and replaces the list. Pulling up requests the next page and appends it, and
 * a failed page request rolls the page counter back. NoticeAdapter reads the shared notices list;
 * a tap on a notice sends a read receipt and redraws the row in the read color.
 */
package com.torretro.cx_ckd.module.setting.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvalor.core.component.net.exception.ApiException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galvalor.core.component.log.DLog;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.NoticeApi;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.result.CoustomerNoticeResultBean;
import com.torretro.cx_ckd.util.ColorUtil;
import com.torretro.cx_ckd.util.DateFormatUtil;
import com.torretro.cx_ckd.util.ProtocolNavigator;
import com.torretro.cx_ckd.util.StringNullUtil;
import com.torretro.cx_ckd.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户通知列表
 */
public class DaZhongNoticeActivity extends BaseToolbarActivity {
    private PullToRefreshListView refreshList;
    private NoticeAdapter adapter;
    private ListView listView;
    /**
     * Null until the first page arrives; until then the adapter reports zero rows.
     */
    private List<CoustomerNoticeResultBean.DataBean> notices;
    /**
     * Number of the last page requested. A pull-up raises it before loading, and a failed load
     * lowers it again.
     */
    private int pageNum = 1;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dazhong_notice_activity);
        setToolbarTitle("");

        initViews();
        // The first page loads before the refresh listener is attached; the listener only drives
        // later loads.
        loadPage(1);
        setupRefresh();
    }

    private void initViews() {
        adapter = new NoticeAdapter();
        refreshList = (PullToRefreshListView) findViewById(R.id.dzn_lv);
        emptyView = (TextView) findViewById(R.id.dn_noresult);
        // BOTH turns on pull-down refresh at the top and pull-up loading at the bottom; each
        // loading proxy sets the labels for one end.
        refreshList.setMode(PullToRefreshBase.Mode.BOTH);
        refreshList.getLoadingLayoutProxy(true, false).setPullLabel("");
        refreshList.getLoadingLayoutProxy(true, false).setRefreshingLabel("");
        refreshList.getLoadingLayoutProxy(true, false).setReleaseLabel("");
        refreshList.getLoadingLayoutProxy(false, true).setPullLabel("");
        refreshList.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载下一页");
        refreshList.getLoadingLayoutProxy(false, true).setReleaseLabel("");
        listView = refreshList.getRefreshableView();
        listView.setAdapter(adapter);
    }

    private void setupRefresh() {
        refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum = 1;
                loadPage(pageNum);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The counter is raised first, so at page 2 a pull-up requests page 3, and
                // handleError brings it back to 2 if that request fails.
                pageNum++;
                loadPage(pageNum);
            }
        });
    }

    /**
     * The parameter shadows the pageNum field, so the callbacks test the page that was requested,
     * while handleError changes the field through DaZhongNoticeActivity.this.
     */
    private void loadPage(final int pageNum) {
        NoticeApi noticeApi = new NoticeApi();
        noticeApi.getCustomerNotice(pageNum, new ApiSubscriber(this, true) {
            @Override
            public void onSuccess(Object o1) {
                handleNotices((CoustomerNoticeResultBean) o1);
            }

            public void handleNotices(CoustomerNoticeResultBean resultBean) {
                // Only page 1 chooses between the list and the empty view; an empty later page
                // leaves the current display as it is.
                if (pageNum == 1) {
                    if (resultBean.getData() == null || resultBean.getData().size() < 1) {
                        refreshList.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        refreshList.setVisibility(View.VISIBLE);
                    }
                }
                // Page 1 starts a new list, so a pull-down replaces the old rows instead of
                // appending to them.
                if (pageNum == 1)
                    notices = new ArrayList<>();
                if (resultBean.getData() == null) {
                    // Setting the adapter again makes the ListView re-read it, so a fresh page 1
                    // with null data draws zero rows.
                    listView.setAdapter(adapter);
                } else {
                    notices.addAll(resultBean.getData());
                    adapter.notifyDataSetChanged();
                }
                // Ends the refresh indicator; handleError does the same, so both outcomes stop it.
                refreshList.onRefreshComplete();
            }

            @Override
            public void handleError(ApiException error) {
                super.handleError(error);
                // Only a later page is rolled back; page 1 stays at 1 on failure.
                if (pageNum > 1) {
                    DaZhongNoticeActivity.this.pageNum--;
                }
                refreshList.onRefreshComplete();
            }
        });

    }

    class NoticeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return notices == null ? 0 : notices.size();
        }

        @Override
        public Object getItem(int arg0) {
            return notices.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            // Row ids are simply the positions.
            return arg0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup arg2) {
            if (convertView == null) {
                convertView = View.inflate(DaZhongNoticeActivity.this, R.layout.dazhong_notice_activity_lv_item2, null);
            }
            TextView dzn_title = (TextView) ViewUtil.ViewHolder.get(convertView, R.id.notice_title);
            TextView dzn_time = (TextView) ViewUtil.ViewHolder.get(convertView, R.id.notice_date);
            View view_spit_h = ViewUtil.ViewHolder.get(convertView, R.id.view_spit_h);
            final CoustomerNoticeResultBean.DataBean object = notices.get(position);
            dzn_title.setText(object.getTitle());
            dzn_time.setText(DateFormatUtil.formatDate(StringNullUtil.nullToEmpty("" + object.getStartDate())));
            // A tap opens the notice detail first and then marks the notice read.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    ProtocolNavigator.openNoticeDetail(DaZhongNoticeActivity.this, StringNullUtil.nullToEmpty("" + object.getId()));
                    markRead(object, position);
                }
            });

            // The last row's divider runs edge to edge with no left margin, and every other
            // divider is inset by dp_normal. The cast expects the divider to sit in a
            // RelativeLayout.
            if (view_spit_h.getLayoutParams() != null) {
                if (position == notices.size() - 1) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view_spit_h.getLayoutParams();
                    layoutParams.leftMargin = 0;
                    view_spit_h.setLayoutParams(layoutParams);
                } else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view_spit_h.getLayoutParams();
                    layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.dp_normal);
                    view_spit_h.setLayoutParams(layoutParams);
                }
            }
            // Read notices are drawn gray and unread ones in the normal text color.
            if (object.isWhetherRead()) {
                dzn_title.setTextColor(ColorUtil.getColor(R.color.gray_deep));
            } else {
                dzn_title.setTextColor(ColorUtil.getColor(R.color.text_color_normal));
            }
            return convertView;
        }

        private void markRead(CoustomerNoticeResultBean.DataBean data, int position) {
            // An already read notice sends no second receipt.
            if (data == null || data.isWhetherRead()) {
                return;
            }
            sendReadReceipt("" + data.getId());
            // The flag is set locally at once, not after the receipt succeeds, and
            // notifyDataSetInvalidated redraws the rows so the title turns gray.
            notices.get(position).setWhetherRead(true);
            notifyDataSetInvalidated();
        }

        /**
         * The response to the read receipt is only logged; nothing in the list depends on it.
         */
        private void sendReadReceipt(String id) {
            NoticeApi noticeApi = new NoticeApi();
            noticeApi.getNoticeLine(id, new ApiSubscriber() {
                @Override
                public void onSuccess(Object o1) {
                    logResponse((BaseRespose) o1);
                }

                public void logResponse(BaseRespose baseRespose) {
                    DLog.info(baseRespose.toJsonString());
                }
            });
        }
    }
}
