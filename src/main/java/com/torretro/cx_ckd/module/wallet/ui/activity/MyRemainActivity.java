/*
 * Shows the balance history in a ListView built in code, paged by scrolling. The scroll listener
 * asks loadPage for the page after pageNum whenever the last row is on screen. The loading and
 * lastPage flags allow one request at a time and stop requests after the first empty page. Each
 * page that arrives is appended to records, which RecordAdapter reads directly to draw each row.
 */
package com.torretro.cx_ckd.module.wallet.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.BagInvoiceApi;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.oldBean.MyVirtualBean2;
import com.torretro.cx_ckd.model.vo.result.SelectByBagRemainResult;
import com.torretro.cx_ckd.util.DateFormatUtil;
import com.torretro.cx_ckd.util.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Balance records (recharges and payments), newest first from the server; scrolling to the end
 * loads the next page until a page comes back empty.
 */
public class MyRemainActivity extends BaseToolbarActivity {
    /**
     * Only appended to and never cleared.
     */
    private final List<MyVirtualBean2> records = new ArrayList<MyVirtualBean2>();
    private final RecordAdapter adapter = new RecordAdapter();
    private int pageNum;
    /**
     * True while a request is in flight. onScroll fires many times while the end stays visible,
     * and this flag stops those calls from starting duplicate requests.
     */
    private boolean loading;
    /**
     * Set once a page comes back null or empty; from then on loadPage returns at once for the life
     * of the activity.
     */
    private boolean lastPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last row is visible; for example, 10 rows with first visible 4
                // and 6 visible gives 4 + 6 >= 10. The totalItemCount check matters because an
                // empty list would give 0 >= 0.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadPage(pageNum + 1);
                }
            }
        });
        setContentWithToolbar(listView);
        setHeaderTitle(getString(R.string.wallet_recharge_history));
        // The first page is requested here, because the scroll check skips an empty list.
        loadPage(1);
    }

    private void loadPage(final int page) {
        if (loading || lastPage) {
            return;
        }
        loading = true;
        new BagInvoiceApi().getBagRemain(page, new ApiSubscriber<SelectByBagRemainResult>() {
            @Override
            public void onSuccess(SelectByBagRemainResult result) {
                loading = false;
                // pageNum advances even on an empty page, but lastPage then blocks any further
                // load.
                pageNum = page;
                lastPage = result.getData() == null || result.getData().isEmpty();
                if (!lastPage) {
                    records.addAll(result.getData());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void handleError(com.galvalor.core.component.net.exception.ApiException e) {
                super.handleError(e);
                // lastPage and pageNum stay unchanged, so the next scroll to the end retries the
                // same page.
                loading = false;
            }
        });
    }

    class RecordAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when one is given; every field is set again below, so no old
            // values stay on screen.
            View row = convertView != null ? convertView : View.inflate(MyRemainActivity.this, R.layout.item_new_myvirtual, null);
            // A symbol of 0 gives "+", any other value gives "-". The money is formatted to two
            // decimals inside wallet_yuan.
            MyVirtualBean2 record = records.get(position);
            ((TextView) row.findViewById(R.id.mi_title)).setText(record.getName());
            ((TextView) row.findViewById(R.id.mi_status)).setText((record.getSymbol() == 0 ? "+" : "-")
                    + String.format(getString(R.string.wallet_yuan), PriceFormatter.formatDecimal(record.getMoney(), 2)));
            ((TextView) row.findViewById(R.id.mi_time)).setText(DateFormatUtil.formatDateMinute("" + record.getCreateDate()));
            return row;
        }
    }
}
