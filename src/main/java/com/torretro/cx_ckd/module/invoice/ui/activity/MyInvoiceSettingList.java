/*
 * Lists the user's saved invoice titles as the settings home screen and opens an edit screen for
 * the tapped one. The list is fetched from BagInvoiceApi in onResume, so it reloads whenever the
 * screen returns to the front, such as after coming back from adding or editing. rightView opens
 * MyInvoiceSetting to add a title. A row click copies the tapped bean's fields into the activity's
 * fields and starts MyInvoiceSettingUpdate, passing those fields and the bean itself as extras.
 */
package com.torretro.cx_ckd.module.invoice.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.BagInvoiceApi;
import com.torretro.cx_ckd.base.BaseActivity;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.result.InvoiceInfoShowResultBean;

/**
 * 发票信息设置 首页界面
 *
 */
public class MyInvoiceSettingList extends BaseActivity {

    public static final String TAG = MyInvoiceSettingList.class.getSimpleName();
    private ListView listView;
    private InvoiceAdapter adapter;
    /**
     * A row click fills these only to build that click's extras; nothing else reads them.
     */
    private int selectedId;
    private String companyName;
    private String companyTaxNo;
    private String contactName;
    private String contactPhone;
    private String area;
    private String address;
    private String bakstr1;


    /**
     * The adapter reads this field on every call, so handleResult can swap in a new array. This
     * works as long as the list is then notified or the adapter is set again.
     */
    private JSONArray invoices = new JSONArray();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar("设置", "开票信息设置");
        setContentView(R.layout.activity_invoice_setting_list);

        initView();
        bindAddButton();
    }

    @Override
    protected void onResume() {
        // Loading with page 1 resets the array first, so repeated resumes replace the rows instead
        // of appending duplicates.
        loadInvoices(1);
        super.onResume();
    }

    private void initView() {
        adapter = new InvoiceAdapter();
        listView = (ListView) findViewById(R.id.misl_lv);
        listView.setAdapter(adapter);
    }

    /**
     * Each tap starts a new MyInvoiceSetting. The list picks up any addition through the reload in
     * onResume.
     */
    public void bindAddButton() {
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View arg0) {
                //加入页面跳转事件
                Intent intent = new Intent(MyInvoiceSettingList.this, MyInvoiceSetting.class);
                startActivity(intent);
            }
        });
    }

    /**
     * The page number only decides whether the array is cleared; getInvoiceInfo is called the same
     * way for every value.
     */
    private void loadInvoices(int pageNum) {
        BagInvoiceApi api = new BagInvoiceApi();
        api.getInvoiceInfo(new ApiSubscriber() {
            @Override public void onSuccess(Object o) {
                InvoiceInfoShowResultBean result = (InvoiceInfoShowResultBean) o;
                handleResult(result);
            }

            public void handleResult(InvoiceInfoShowResultBean result) {
                if (pageNum == 1) {
                    invoices = new JSONArray();
                }

                // When the reply has no list, setting the adapter again redraws from the array, so
                // a page-1 load that returns nothing shows an empty list.
                if (result.getList() == null) {
                    listView.setAdapter(adapter);
                } else {
                    // The elements are added as the beans they are, and the cast in getView relies
                    // on this.
                    invoices.addAll(result.getList());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    class InvoiceAdapter extends BaseAdapter {
        @Override public int getCount() {
            return invoices.size();
        }

        @Override public Object getItem(int arg0) {
            Log.v(TAG, "----list.get(arg0)-----" + invoices.get(arg0));
            return invoices.get(arg0);
        }

        @Override public long getItemId(int arg0) {
            return arg0;
        }

        @Override public View getView(final int position, View convertView, ViewGroup arg2) {
            ViewHolder holder = null;
            System.out.println(position);
            if (convertView == null) {
                // Inflating against the parent with attachToRoot false gives the row the
                // ListView's layout params while leaving it to the ListView to add the view.
                convertView = LayoutInflater.from(MyInvoiceSettingList.this)
                        .inflate(R.layout.myinvoice_setting_lv_item, arg2, false);
                holder = new ViewHolder();
                holder.companyNameView = (TextView) convertView.findViewById(R.id.is_tv_taitou);
                holder.companyTaxNoView = (TextView) convertView.findViewById(R.id.is_tv_tfn);
                holder.contactNameView = (TextView) convertView.findViewById(R.id.is_tv_name);
                holder.contactPhoneView = (TextView) convertView.findViewById(R.id.is_tv_phone);
                holder.areaView = (TextView) convertView.findViewById(R.id.is_tv_address);
                holder.addressView = (TextView) convertView.findViewById(R.id.is_tv_detailaddress);
                holder.remarkView = (TextView) convertView.findViewById(R.id.is_tv_bakstr1);
                holder.layout= (RelativeLayout) convertView.findViewById(R.id.RelativeLayout1);
                holder.numberView=(TextView) convertView.findViewById(R.id.misl_number);
                convertView.setTag(R.id.view_holder, holder);
            } else {
                holder = (ViewHolder) convertView.getTag(R.id.view_holder);
            }

            // The cast assumes every element is a ListBean; anything else throws out of getView.
            InvoiceInfoShowResultBean.ListBean object = (InvoiceInfoShowResultBean.ListBean) invoices.get(
                    position);
            Log.i("ivoiceInfo", String.valueOf(object.getCompanyTaxNo()));
            holder.companyNameView.setText(object.getCompanyName());
            holder.companyTaxNoView.setText(object.getCompanyTaxNo());
            holder.contactNameView.setText(object.getContactName());
            holder.contactPhoneView.setText(object.getContactPhone());
            holder.areaView.setText(object.getArea());
            holder.addressView.setText(object.getAddress());
            holder.remarkView.setText(object.getBakstr1());
            // Shows the raw 0-based position, so the first row displays 0.
            holder.numberView.setText(position+"");

            // The bean is tagged again on each bind and read back from the clicked view, so a
            // recycled row opens the invoice it currently shows.
            holder.layout.setTag(R.id.view_json,object);
            holder.layout.setOnClickListener(new View.OnClickListener() {

                @Override public void onClick(View v) {
                    //点了哪个listitem
                    final InvoiceInfoShowResultBean.ListBean json= (InvoiceInfoShowResultBean.ListBean) v.getTag(R.id.view_json);
                    //先获得数据
                    selectedId=json.getId();
                    companyName=json.getCompanyName();
                    companyTaxNo=json.getCompanyTaxNo();
                    contactName=json.getContactName();
                    contactPhone=json.getContactPhone();
                    area=json.getArea();
                    address=json.getAddress();
                    bakstr1=json.getBakstr1();

                    //跳转页面
                    Intent intent = new Intent(MyInvoiceSettingList.this, MyInvoiceSettingUpdate.class);
                    // The same values go both as separate extras and, below, as the whole bean
                    // under invoiceInfo.
                    Bundle bundle = new Bundle();
                    bundle.putInt("id",selectedId);
                    bundle.putString("companyName", companyName);
                    bundle.putString("companyTaxNo", companyTaxNo);
                    bundle.putString("contactName", contactName);
                    bundle.putString("contactPhone", contactPhone);
                    bundle.putString("area", area);
                    bundle.putString("address", address);
                    bundle.putString("bakstr1",bakstr1);
                    //处理事务并且携带参数
                    intent.putExtras(bundle);
                    // the edit form reads the whole invoice title from this extra
                    intent.putExtra("invoiceInfo", json);
                    // Started normally, not for a result; changes made there appear through the
                    // reload in onResume.
                    startActivity(intent);
                }
            });
            return convertView;
        }

        /**
         * One holder is cached per inflated row under view_holder. It has no company type or tax
         * type views, so those fields are not shown here.
         */
        class ViewHolder {
            TextView companyNameView;
            TextView companyTaxNoView;
            TextView contactNameView;
            TextView contactPhoneView;
            TextView areaView;
            TextView addressView;
            TextView remarkView;
            RelativeLayout layout;
            TextView numberView;

        }
    }


}
