/*
 * Shows the user's invoice history as a paged list and opens InvoiceInfoAcivity for a tapped
 * invoice. initView builds the pull-to-refresh list and fetches page 1 directly, and initListener
 * then attaches the tap and pull listeners. Pulls set pullStatus and call loadData, which picks
 * the page number for loadPage. The asynchronous callback reads pullStatus again to replace or
 * extend invoices, which InvoiceListAdapter renders. A failed append rolls the page counter back.
 */
package com.torretro.cx_ckd.module.invoice.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galvalor.core.component.net.exception.ApiException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.BagInvoiceApi;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.oldBean.InvoiceBean;
import com.torretro.cx_ckd.model.vo.oldBean.InvoiceBean2;
import com.torretro.cx_ckd.util.DateFormatUtil;
import com.torretro.cx_ckd.util.PriceFormatter;
import com.torretro.cx_ckd.util.PullStatus;
import com.torretro.cx_ckd.util.StringNullUtil;

import java.util.ArrayList;
import java.util.List;

public class InvoiceListActivity extends BaseToolbarActivity {

    private ListView listView;
    private TextView emptyView;
    private InvoiceListAdapter adapter;
    private PullToRefreshListView refreshListView;
    /**
     * Rows shown by the adapter. A new list replaces it on each reload, and each pull-up appends
     * to it.
     */
    private List<InvoiceBean2> invoices;
    private int pageNumber = 1;
    /**
     * Read both when a request is sent and when its reply arrives. A pull made in between decides
     * how the earlier reply is merged.
     */
    private PullStatus pullStatus = PullStatus.NORMAL;

    /**
     * Number of pages appended after page 1, reset to 0 on reload. The page requested on pull-up
     * is pageIndex + 1.
     */
    private int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_list);
        setHeaderTitle(getString(R.string.title_invoice_history));
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void initView() {
        adapter = new InvoiceListAdapter();
        emptyView = (TextView) findViewById(R.id.il_tv);
        refreshListView = (PullToRefreshListView) findViewById(R.id.il_lv);
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        refreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新中");
        refreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel("释放立即刷新");
        refreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        refreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载下一页");
        refreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放立即加载");
        listView = refreshListView.getRefreshableView();
        // invoices must exist before setAdapter runs, because the adapter sizes itself from this
        // list.
        invoices = new ArrayList<>();
        listView.setAdapter(adapter);
        // The first load calls loadPage(1) directly with DOWN set, so pageIndex stays 0 and the
        // reply replaces the empty list.
        pullStatus = PullStatus.DOWN;
        loadPage(1);
    }

    private void initListener() {
        refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(InvoiceListActivity.this, InvoiceInfoAcivity.class);
                // position is one more than the invoices index, so position 1 opens invoices[0].
                // The id is sent under the "InvoiceActivity" key, which the detail screen reads.
                intent.putExtra("InvoiceActivity", invoices.get(position - 1).getId());
                startActivity(intent);
            }
        });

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
        if (pullStatus == PullStatus.UP) {
            // The counter is moved before the request. From a fresh reload this sets pageIndex to
            // 1 and asks for page 2, and a second pull-up asks for page 3.
            pageIndex++;
            loadPage(pageIndex + 1);
        } else if (pullStatus == PullStatus.DOWN) {
            pageIndex = 0;
            loadPage(1);
        }
    }


    public void loadPage(int pageNum) {

        BagInvoiceApi bagInvoiceApi = new BagInvoiceApi();
        bagInvoiceApi.getInvoiceOldList(pageNum, new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                handleResult((InvoiceBean) o);
            }

            public void handleResult(InvoiceBean res) {
                // A reload keeps only this page, and an append adds it after the rows already
                // listed.
                if (pullStatus == PullStatus.DOWN) {
                    invoices = new ArrayList<>();
                    invoices.addAll(res.getData());
                } else if (pullStatus == PullStatus.UP) {
                    //不是第一页
                    invoices.addAll(res.getData());
                }
                // With no invoices the empty text is shown and the list stays visible so it can still be pulled.
                if (invoices == null || invoices.size() < 1) {
                    refreshListView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    refreshListView.setVisibility(View.VISIBLE);
                }
                // Ends the pull animation in either direction, then has the adapter redraw from
                // invoices.
                refreshListView.onRefreshComplete();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void handleError(ApiException error) {
                super.handleError(error);
                // Only an append advanced pageIndex, so only an append is rolled back, and the
                // same page is requested on the next pull-up.
                if (pullStatus == PullStatus.UP) {
                    pageIndex--;
                }
                refreshListView.onRefreshComplete();
            }
        });
    }


    class InvoiceListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return invoices.size();
        }

        @Override
        public Object getItem(int position) {
            return invoices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            InvoiceViewHolder viewHolder;
            if (convertView == null) {
                // Rows are inflated without a parent. Later rows reuse the cached holder stored
                // with setTag.
                convertView = View.inflate(InvoiceListActivity.this, R.layout.invoice_lv_item, null);
                viewHolder = new InvoiceViewHolder();
                viewHolder.money = (TextView) convertView.findViewById(R.id.kp_money);
                viewHolder.statusView = (TextView) convertView.findViewById(R.id.kp_status);
                viewHolder.applyTime = (TextView) convertView.findViewById(R.id.kp_time);
                viewHolder.companyNameView = (TextView) convertView.findViewById(R.id.tv_new_company);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (InvoiceViewHolder) convertView.getTag();
            }
            InvoiceBean2 data = invoices.get(position);
            // The amount is shown with two decimals and "元" appended, for example 12.5 shows as
            // "12.50元" when formatDecimal pads to two places.
            double money = data.getTotalAmount();
            viewHolder.money.setText(PriceFormatter.formatDecimal(money, 2) + "元");
            // With no apply date the time text is cleared.
            if (data.getApplyDate() != null) {
                viewHolder.applyTime.setText(DateFormatUtil.formatDateTime(StringNullUtil.nullToEmpty(data.getApplyDate())));
            } else {
                viewHolder.applyTime.setText("");
            }
            // Status 0 to 3 shows refused, being issued, issued and shipped. Any other value
            // leaves the text that a recycled row already had.
            switch (data.getStatus()) {
                case 0:
                    viewHolder.statusView.setText("拒绝");
                    break;
                case 1:
                    viewHolder.statusView.setText("开票中");
                    break;
                case 2:
                    viewHolder.statusView.setText("已开票");
                    break;
                case 3:
                    viewHolder.statusView.setText("已快递");
                    break;
            }
            int invoiceType = data.getInvoiceType();
            // Types 0 and 1 both show the company name. Other types leave the text unchanged.
            if (invoiceType == 0) {
                viewHolder.companyNameView.setText(data.getCompanyName());
            } else if (invoiceType == 1) {
                viewHolder.companyNameView.setText(data.getCompanyName());
            }
            return convertView;
        }

        /**
         * Holds the four text views of one invoice row, so a recycled row is refilled without
         * searching its layout again.
         */
        class InvoiceViewHolder {
            TextView money;
            TextView statusView;
            TextView applyTime;
            TextView companyNameView;
        }
    }
}
