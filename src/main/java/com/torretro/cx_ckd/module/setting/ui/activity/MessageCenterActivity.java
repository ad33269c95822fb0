/*
 * Shows a paged message list with pull-down refresh and pull-up for the next page, and marks a
 * message read when it is opened. pullStatus tells loadData whether to restart at page 1 or
 * request the next page. The response handler reads the same field to decide whether to replace or
 * append, so it must be set before loadData runs. Opening a row starts the detail screen, sends a
 * read mark to the server and updates the local flag at once.
 */
package com.torretro.cx_ckd.module.setting.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galvalor.core.component.log.DLog;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.MessageApi;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.model.vo.result.SelectMessageListResultBean;
import com.torretro.cx_ckd.module.message.ui.activity.MessageDetailsActivity;
import com.torretro.cx_ckd.util.ColorUtil;
import com.torretro.cx_ckd.util.DateFormatUtil;
import com.torretro.cx_ckd.util.PullStatus;
import com.torretro.cx_ckd.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseToolbarActivity {

    private Context appContext;

    private PullToRefreshListView listView;
    private ListView contentList;
    private TextView emptyText;
    private MessageAdapter adapter;

    private List<SelectMessageListResultBean.DataBean> messages;
    /**
     * Shared by the refresh listener, loadData and the response handler; initViews sets DOWN so
     * the first load in onCreate replaces the list.
     */
    private PullStatus pullStatus = PullStatus.NORMAL;

    /**
     * Counts pages loaded beyond the first; the page requested on pull-up is this value plus one.
     */
    private int pageIndex=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_center_activity);
        setToolbarTitle(getString(R.string.title_messagecenter));
        initViews();
        initListener();
        loadData();
    }

    private void initViews() {
        appContext = getApplicationContext();
        adapter = new MessageAdapter();
        messages=new ArrayList<>();
        listView = (PullToRefreshListView) findViewById(R.id.msg_lv);
        emptyText = (TextView) findViewById(R.id.mc_noresult);
        // BOTH enables both gestures. All header and footer labels are blanked except the footer's
        // refreshing text, which says the next page is loading.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.getLoadingLayoutProxy(true,false).setPullLabel("");
        listView.getLoadingLayoutProxy(true,false).setRefreshingLabel("");
        listView.getLoadingLayoutProxy(true,false).setReleaseLabel("");
        listView.getLoadingLayoutProxy(false,true).setPullLabel("");
        listView.getLoadingLayoutProxy(false,true).setRefreshingLabel("正在加载下一页");
        listView.getLoadingLayoutProxy(false,true).setReleaseLabel("");
        contentList = listView.getRefreshableView();
        contentList.setAdapter(adapter);

        pullStatus=PullStatus.DOWN;
    }

    private void initListener(){
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullStatus = PullStatus.DOWN;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullStatus = PullStatus.UP;
                loadData();
            }
        });
    }

    /**
     * Example: after a refresh, pageIndex is 0 and page 1 is requested. The first pull-up makes it
     * 1 and requests page 2, and the next makes it 2 and requests page 3. NORMAL requests nothing.
     */
    public void loadData(){
        if(pullStatus ==PullStatus.UP){
            pageIndex++;
            loadPage(pageIndex+1);
        }else if(pullStatus ==PullStatus.DOWN){
            pageIndex=0;
            loadPage(1);
        }
    }

    class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int arg0) {
            return messages.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            if (convertView == null) {
                getLayoutInflater();
                convertView = LayoutInflater.from(appContext).inflate(R.layout.message_center_lv_item2, null);
            }
            //初始化各控件
            TextView mc_msgtitle = (TextView) ViewUtil.ViewHolder.get(convertView, R.id.mc_titlee);
            TextView mc_time = (TextView) ViewUtil.ViewHolder.get(convertView, R.id.mc_date);
            ImageView iv_unread = (ImageView) ViewUtil.ViewHolder.get(convertView, R.id.iv_unread);
            View mc_line = ViewUtil.ViewHolder.get(convertView, R.id.mc_line);
            //绑定数据
            final SelectMessageListResultBean.DataBean object = messages.get(position);
            mc_msgtitle.setText(object.getDescription());

            mc_time.setText(DateFormatUtil.formatDateTime(object.getCreateDate()+""));

            // Read messages hide the unread dot and use the read colours; unread ones show the dot
            // and use the unread colours.
            if (object.isWhetherRead()) {
                iv_unread.setVisibility(View.INVISIBLE);
                mc_msgtitle.setTextColor(ColorUtil.getColor(R.color.msg_title_read_color));
                mc_time.setTextColor(ColorUtil.getColor(R.color.msg_date_read_color));
            } else {
                iv_unread.setVisibility(View.VISIBLE);
                mc_msgtitle.setTextColor(ColorUtil.getColor(R.color.msg_title_unread_color));
                mc_time.setTextColor(ColorUtil.getColor(R.color.msg_date_unread_color));
            }
            // The separator is shown only under the last row.
            if (position == getCount() - 1) {
                mc_line.setVisibility(View.VISIBLE);
            }else {
                mc_line.setVisibility(View.GONE);
            }

            //绑定事件
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    MessageDetailsActivity.start(MessageCenterActivity.this,object);
                    markReadAt(object,position);
                }
            });
            return convertView;
        }

        /**
         * Acts only on unread messages. It sends the read mark and sets the local flag without
         * waiting for the reply, so the dot disappears immediately.
         */
        private void markReadAt(SelectMessageListResultBean.DataBean data, int position) {
            if (data!=null&&!data.isWhetherRead()) {
                markMessageRead(data.getId()+"");

                messages.get(position).setWhetherRead(true);
                notifyDataSetInvalidated();
            }
        }

        /**
         * The server's reply is only logged.
         */
        private void markMessageRead(String msgId) {
            MessageApi api = new MessageApi();
            api.markMessageLine(msgId, new ApiSubscriber() {
                @Override
                public void onSuccess(Object o) {
                    handleResult((BaseRespose) o);
                }

                public void handleResult(BaseRespose response) {
                    DLog.info(response.toJsonString());
                }
            });
        }
    }

    private void loadPage(int i) {
        MessageApi api = new MessageApi();
        api.getMessageList(i,new ApiSubscriber(this,true) {
            @Override
            public void onSuccess(Object o) {
                handleResult((SelectMessageListResultBean) o);
            }
            public void handleResult(SelectMessageListResultBean response){
                // With no data, an empty toast is shown and the refresh animation stops; the list
                // stays as it was.
                if(response.getData()==null){
                    ToastUtil.show("");
                    listView.onRefreshComplete();
                }else{
                    // A refresh swaps in a new list, and a pull-up appends to the current one. The
                    // adapter reads the messages field on every call, so replacing the reference
                    // is picked up.
                    if(pullStatus ==PullStatus.DOWN) {
                        messages = new ArrayList<>();
                        messages.addAll(response.getData());
                    }else if(pullStatus ==PullStatus.UP) {
                        messages.addAll(response.getData());
                    }

                    // An empty result shows the placeholder text alongside the list.
                    if (null == messages || messages.size() < 1) {
                        listView.setVisibility(View.VISIBLE);
                        emptyText.setVisibility(View.VISIBLE);
                    } else {
                        emptyText.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }

                    listView.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Undoes loadData's increment so the next pull-up asks for the same page again.
                // For example, pageIndex 2 requesting page 3 fails and drops back to 1, so the
                // next pull-up again requests page 3.
                if (pullStatus == PullStatus.UP) {
                    pageIndex--;
                }
                listView.onRefreshComplete();
            }
        });

    }


}
