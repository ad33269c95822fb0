/*
 * Lists invoice records fetched with BagInvoiceApi.getInvoiceInfo, one SlideView row per record,
 * with hidden delete and edit containers revealed by sliding. The list reloads on every onResume,
 * so records added in MyInvoiceSetting or edited in MyInvoiceSettingUpdate show up on return. The
 * activity listens to every row's slide changes and closes the previously open row when another
 * one moves. Delete sends the row's id to the server and removes the row locally at once; edit
 * passes the row's InvoiceInfoBody to MyInvoiceSettingUpdate under the key invoiceInfo.
 */
package com.torretro.cx_ckd.module.invoice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.BagInvoiceApi;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.model.vo.requestbody.InvoiceInfoBody;
import com.torretro.cx_ckd.model.vo.result.InvoiceInfoShowResultBean;
import com.torretro.cx_ckd.widget.slide.SlideView;
import com.torretro.cx_ckd.widget.listview.ListViewCompat;

/**
 * 发票抬头列表，条目可滑动删除或编辑
 */
public class listActivity extends BaseToolbarActivity implements SlideView.OnSlideListener {
    private ListViewCompat listView;
    /**
     * Backing data for the adapter; a page-1 load replaces this field, which works because the
     * adapter reads the field on every call.
     */
    private JSONArray invoiceList=new JSONArray();
    private InvoiceAdapter adapter;
    /**
     * The row currently slid open, or null; it is closed when a different row changes state.
     */
    private SlideView openSlideView;
    /**
     * getView inflates rows with this; it is set in initViews.
     */
    private Context context=null;
    /**
     * Id of the row being deleted, kept in a field for deleteInvoice to read; only the latest
     * click is held.
     */
    private int deleteId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main11);

        setHeaderTitle(getString(R.string.title_invoice_settings));
        setHeaderRight(getString(R.string.common_add));

        initViews();
    }


    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Opens MyInvoiceSetting with no extras; the new record appears when onResume reloads the
        // list.
        Intent intent=new Intent(this,MyInvoiceSetting.class);
        this.startActivity(intent);
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, including the first, so the initial fetch happens here rather
        // than in onCreate.
        loadInvoices(1);
        super.onResume();
    }

    private void initViews() {
        listView = (ListViewCompat) findViewById(R.id.list);
        adapter = new InvoiceAdapter();
        listView.setAdapter(adapter);
        context=this;

    }

    /**
     * pageNum is not sent to the API; a value of 1 starts a fresh list before appending, and any
     * other value appends to the current one.
     */
    private void loadInvoices(int pageNum) {
        new BagInvoiceApi().getInvoiceInfo(
                new ApiSubscriber() {
                    @Override
                    public void onSuccess(Object o) {
                        showResult((InvoiceInfoShowResultBean) o);
                    }

                    public void showResult(InvoiceInfoShowResultBean resultBean) {
                        if (pageNum == 1) {
                            invoiceList = new JSONArray();
                        }
                        // A null list leaves invoiceList empty after a page-1 reset, and setting
                        // the adapter again makes the view redraw with zero rows.
                        if (resultBean.getList()==null) {
                            listView.setAdapter(adapter);
                        }else {
                            // Appending into the same array the adapter reads, then notifying,
                            // shows the new rows.
                            invoiceList.addAll(resultBean.getList());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
        );
    }

    private void deleteInvoice() {
        // Sends the stored deleteId as a string; success only shows a toast, because the click
        // handler has already removed the row locally.
        new BagInvoiceApi().deleteInvoiceInfo(
                String.valueOf(deleteId),
                new ApiSubscriber() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtil.show("");
                    }
                }
        );
    }

    @Override
    public void onSlideStateChanged(View view, int state) {
        // Closes the previously open row whenever a different row changes state, so a second row
        // sliding closes the first.
        if (openSlideView != null && openSlideView != view) {
            openSlideView.close();
        }
        // 记录当前滑开的条目
        if (state == 2) {
            // Only state 2 records the row; other states leave openSlideView as it was.
            openSlideView = (SlideView) view;
        }
    }

    /**
     * Every method reads the invoiceList field, so after notifyDataSetChanged it sees whichever
     * array loadInvoices last assigned.
     */
    class InvoiceAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return invoiceList.size();
        }

        @Override
        public Object getItem(int position) {
            return invoiceList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids shift when a row is removed.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            SlideView slideView = (SlideView) convertView;
            ViewHolder holder;
            // A null convertView means a new row: the item layout is inflated, wrapped in a
            // SlideView, and its views are cached in a ViewHolder stored as the tag; recycled rows
            // reuse that holder.
            if (slideView == null) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.myinvoice_setting_lv_item,null);
                slideView = new SlideView(listActivity.this);
                slideView.setContentView(itemView);

                holder = new ViewHolder();
                holder.companyTypeView = (TextView) slideView.findViewById(R.id.is_tv_company_type);
                holder.receiveTypeView = (TextView) slideView.findViewById(R.id.is_tv_invoice_receive_type);
                holder.titleView = (TextView) slideView.findViewById(R.id.is_tv_taitou);
                holder.taxNoView = (TextView) slideView.findViewById(R.id.is_tv_tfn);
                holder.contactNameView = (TextView) slideView.findViewById(R.id.is_tv_name);
                holder.phoneView = (TextView) slideView.findViewById(R.id.is_tv_phone);
                holder.addressView = (TextView) slideView.findViewById(R.id.is_tv_address);
                holder.detailAddressView = (TextView) slideView.findViewById(R.id.is_tv_detailaddress);
                holder.remarkView = (TextView) slideView.findViewById(R.id.is_tv_bakstr1);
                holder.contentLayout= (RelativeLayout) slideView.findViewById(R.id.RelativeLayout1);
                holder.numberView= (TextView) slideView.findViewById(R.id.misl_number);
                holder.emailView= (TextView) slideView.findViewById(R.id.is_tv_email);
                holder.deleteContainer= (ViewGroup) slideView.findViewById(R.id.holder);
                holder.editContainer= (ViewGroup) slideView.findViewById(R.id.holder2);
                // Each new row reports its slide changes to this activity.
                slideView.setOnSlideListener(listActivity.this);
                slideView.setTag(holder);
            } else {
                holder = (ViewHolder) slideView.getTag();
            }

            // Each element is cast to InvoiceInfoBody; an element of another type throws
            // ClassCastException.
            final  InvoiceInfoBody object= (InvoiceInfoBody) invoiceList.get(position);
            holder.companyTypeView.setText(object.getCompanyType());
            // Receive type 0 shows as paper; every other value shows as electronic.
            holder.receiveTypeView.setText(object.getInvoiceReceiveType()==0?getString(R.string.invoice_type_paper):getString(R.string.invoice_type_electron));
            holder.titleView.setText(object.getCompanyName());
            holder.taxNoView.setText(object.getCompanyTaxNo());
            holder.contactNameView.setText(object.getContactName());
            holder.phoneView.setText(object.getContactPhone());
            holder.addressView.setText(object.getArea());
            holder.detailAddressView.setText(object.getAddress());
            holder.remarkView.setText(object.getBakstr1());
            // Rows are numbered from 1, so position 0 shows 1.
            holder.numberView.setText(""+(position+1));
            holder.emailView.setText(object.getReceiverEmail());
            // The body is also tagged on the content layout under R.id.view_json.
            holder.contentLayout.setTag(R.id.view_json,object);
            // 删除
            holder.deleteContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured when the row was bound; the row is removed
                    // locally right after the request is sent, without waiting for the server.
                    InvoiceInfoBody invoiceInfoBody=(InvoiceInfoBody)invoiceList.get(position);
                    deleteId=invoiceInfoBody.getId();
                    deleteInvoice();
                    invoiceList.remove(position);
                    // Rebinding the remaining rows gives their handlers the shifted positions, so
                    // later clicks hit the right element.
                    adapter.notifyDataSetChanged();
                }
            });
            // 编辑
            holder.editContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the body as a Serializable extra, which MyInvoiceSettingUpdate
                    // clones; the list is fetched again through onResume on return.
                    InvoiceInfoBody invoiceInfoBody=(InvoiceInfoBody)invoiceList.get(position);
                    Intent intent=new Intent(listActivity.this,MyInvoiceSettingUpdate.class);
                    intent.putExtra("invoiceInfo",invoiceInfoBody);
                    listActivity.this.startActivity(intent);
                }
            });
            return slideView;
        }

        /**
         * Caches a row's views so that recycled rows skip findViewById.
         */
        class ViewHolder {
            private TextView companyTypeView; //公司类型
            private TextView receiveTypeView; //发票接收方式
            private TextView titleView;
            private TextView taxNoView;
            private TextView contactNameView;
            private TextView phoneView;
            private TextView addressView;
            private TextView detailAddressView;
            private TextView remarkView;
            private TextView numberView;
            private RelativeLayout contentLayout;
            private TextView emailView;
            private ViewGroup deleteContainer;
            private ViewGroup editContainer;
        }
    }
}
