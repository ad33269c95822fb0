/*
 * Lists the trips attached to one invoice, page by page: pulling down reloads the list and pulling
 * up appends to it. initViews reads "invoiceId", wires the list and its refresh listener, and sets
 * pullStatus to DOWN, so the first loadData call in onCreate fetches page 1. Each pull sets
 * pullStatus, then loadData picks the page and loadPage sends the request. The callback reads the
 * same pullStatus to decide whether to replace or extend journeyData, which JourneyAdapter
 * renders. A failed append rolls the page counter back.
 */
package com.torretro.cx_ckd.module.invoice.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.galvalor.core.component.net.exception.ApiException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.BagInvoiceApi;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.result.OrderListForInvoiceResultBean;
import com.torretro.cx_ckd.util.DateFormatUtil;
import com.torretro.cx_ckd.util.PullStatus;

/**
 * 发票行程列表
 */
public class InvoiceJourneyActivity extends BaseToolbarActivity {

    private PullToRefreshListView refreshListView;
    private ListView listView;
    private TextView noResultView;

    private JourneyAdapter adapter;
    private String invoiceId;
    /**
     * Records which pull started the current request. It is read again in the asynchronous
     * callback, so a new pull before the reply arrives changes how that reply is merged.
     */
    private PullStatus pullStatus = PullStatus.NORMAL;

    /**
     * Number of pages appended after the first, reset to 0 on every reload. The page requested on
     * pull-up is page + 1: after two pull-ups page is 2 and page 3 was requested.
     */
    private int page = 0;
    /**
     * Holds trip rows as OrderListForInvoiceResultBean.DataBean objects inside a fastjson
     * JSONArray. It is created empty in initViews before setAdapter, so getCount has something to
     * size from the first layout.
     */
    private JSONArray journeyData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_journery);
        setHeaderTitle("行程信息");
        initViews();
        loadData();
    }

    private void initViews() {

        invoiceId = getIntent().getStringExtra("invoiceId");
        refreshListView = (PullToRefreshListView) findViewById(R.id.ibja_lv);
        noResultView = (TextView) findViewById(R.id.ibja_noresult);
        adapter = new JourneyAdapter();
        journeyData = new JSONArray();

        // BOTH enables the pull-down header and the pull-up footer. The proxy for (true, false)
        // labels the header and the proxy for (false, true) labels the footer.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        refreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新中");
        refreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel("释放立即刷新");
        refreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        refreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载下一页");
        refreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放立即加载");

        listView = refreshListView.getRefreshableView();
        listView.setAdapter(adapter);

        // Marks the first load as a reload, so loadData requests page 1 and handleResult replaces
        // the list.
        pullStatus = PullStatus.DOWN;

        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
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

    public void loadData() {
        // Without an invoice id nothing is requested. A pullStatus of NORMAL also sends nothing.
        if (!TextUtils.isEmpty(invoiceId)) {

            if (pullStatus == PullStatus.UP) {
                // The counter is moved first and the next page after it is requested. From a fresh
                // reload (page 0) this sets page to 1 and asks for page 2.
                page++;
                loadPage(page + 1);
            } else if (pullStatus == PullStatus.DOWN) {
                page = 0;
                loadPage(1);
            }
        }
    }

    /**
     * begin is the 1-based page number, sent to getOrderListForInvoiceDefault together with the
     * invoice id.
     */
    public void loadPage(int begin) {
        BagInvoiceApi bagInvoiceApi = new BagInvoiceApi();
        bagInvoiceApi.getOrderListForInvoiceDefault(invoiceId, begin, new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                handleResult((OrderListForInvoiceResultBean) o);
            }

            public void handleResult(OrderListForInvoiceResultBean res) {
                // A reload swaps in a new array holding only this page. An append adds this page
                // after the rows already shown.
                if (pullStatus == PullStatus.DOWN) {
                    journeyData = new JSONArray();
                    journeyData.addAll(res.getData());
                } else if (pullStatus == PullStatus.UP) {
                    //不是第一页
                    journeyData.addAll(res.getData());
                }
                // With no trips the empty-result text is shown and the list stays visible so it can still be pulled.
                if (journeyData == null || journeyData.size() < 1) {
                    refreshListView.setVisibility(View.VISIBLE);
                    noResultView.setVisibility(View.VISIBLE);
                } else {
                    //有行程数据时显示列表
                    noResultView.setVisibility(View.GONE);
                    refreshListView.setVisibility(View.VISIBLE);
                }
                // Ends the pull animation in either direction, then has the adapter redraw from
                // journeyData.
                refreshListView.onRefreshComplete();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void handleError(ApiException error) {
                super.handleError(error);
                // Only an append moved the counter forward, so only an append is undone. For
                // example, a failed request for page 3 sets page back from 2 to 1, and the next
                // pull-up asks for page 3 again.
                if (pullStatus == PullStatus.UP) {
                    page--;
                }
                refreshListView.onRefreshComplete();
            }
        });
    }


    private class JourneyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return journeyData.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            JourneyViewHolder viewHolder;
            View view = null;
            if (convertView == null) {

                view = LayoutInflater.from(InvoiceJourneyActivity.this).inflate(
                        R.layout.invoice_by_journey_item, parent, false);

                viewHolder = new JourneyViewHolder();
                viewHolder.money = (TextView) view.findViewById(R.id.ncr_money);
                viewHolder.time = (TextView) view.findViewById(R.id.ncr_time);
                viewHolder.startPlace = (TextView) view.findViewById(R.id.ncr_startPlace);
                viewHolder.endPlace = (TextView) view.findViewById(R.id.ncr_endPlace);
                viewHolder.state = (TextView) view.findViewById(R.id.now_iv_state);
                viewHolder.background = (RelativeLayout) view.findViewById(R.id.cartype_bg);
                viewHolder.type = (TextView) view.findViewById(R.id.ncr_type);
                viewHolder.phone = (TextView) view.findViewById(R.id.ncr_phone);
                viewHolder.noneIcon = (ImageView) view.findViewById(R.id.invoice_none_icon);

                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (JourneyViewHolder) convertView.getTag();
            }

            // Rows are stored as DataBean objects, so the element is cast directly without
            // conversion.
            OrderListForInvoiceResultBean.DataBean dataBeen = (OrderListForInvoiceResultBean.DataBean) journeyData.get(position);

            // bsType 2 or 3 marks a booking and 0 or 1 a real-time trip. orderType 0 is taxi
            // ("出租") and 1 is private car ("专车"), as the labels below show.
            int bsType = dataBeen.getOrderType();//业务类型 （立即，预约）
            int orderType = dataBeen.getBusinessType();//订单类型（出租，专车）

            viewHolder.money.setText("¥" + dataBeen.getInvoiceMoney());

            // Bookings show the booking date after a "预约" prefix, and other trips show the call
            // date. Each date is turned into a string with + "" before formatting.
            if (bsType == 2 || bsType == 3) {
                viewHolder.time.setText("预约   " + DateFormatUtil.formatDateTime(dataBeen.getBookDate() + ""));
            } else {
                viewHolder.time.setText(DateFormatUtil.formatDateTime(dataBeen.getCallDate() + ""));
            }

            // Together the two chains set one label for each combination of orderType 0 or 1 with
            // bsType 0 to 3. For example, orderType 1 with bsType 2 gives "专车  预约". Any other
            // value leaves the type text as it was.
            if (orderType == 0 && (bsType == 0 || bsType == 1)) {
                viewHolder.type.setText("出租  实时");
            } else if (orderType == 1 && (bsType == 0 || bsType == 1)) {
                viewHolder.type.setText("专车  实时");
            }

            if (orderType == 0 && (bsType == 2 || bsType == 3)) {
                viewHolder.type.setText("出租  预约");
            } else if (orderType == 1 && (bsType == 2 || bsType == 3)) {
                viewHolder.type.setText("专车  预约");
            }
            viewHolder.startPlace.setText(dataBeen.getStartPlace());
            viewHolder.endPlace.setText(dataBeen.getEndPlace());
            // The none icon is hidden on every row, including recycled ones.
            viewHolder.noneIcon.setVisibility(View.GONE);

            return view;
        }
    }

    /**
     * Caches the row's child views on the row through setTag, so recycled rows skip the
     * findViewById lookups. Only some of these fields are written by getView.
     */
    class JourneyViewHolder {
        TextView money;
        TextView time;
        TextView startPlace;
        TextView endPlace;
        TextView phone;
        TextView type;
        TextView state;
        ImageView noneIcon;
        RelativeLayout background;
    }
}
