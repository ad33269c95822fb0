/*
 * Shows the user's saved invoice titles in a list and hands the tapped one back to the activity
 * that started this one. onCreate reads the money figures, remark and string list from the
 * starting intent, then asks BagInvoiceApi for the invoices. The callback stores them in the
 * invoices array, which the adapter reads on every call. A row click copies the tapped bean's
 * fields into the activity's fields and packs them with the unchanged incoming extras into a
 * result intent. It then finishes with result code 1.
 */
package com.torretro.cx_ckd.module.invoice.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.galvalor.core.component.log.DLog;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.BagInvoiceApi;
import com.torretro.cx_ckd.base.BaseActivity;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.result.InvoiceInfoShowResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择预设发票，将选中的发票信息连同传入的金额数据回传给调用方
 *
 */
public class MyInvoiceDefaultActivity extends BaseActivity {

    public static final String TAG = MyInvoiceDefaultActivity.class.getSimpleName();
    private ListView listView;
    private InvoiceAdapter adapter;
    /**
     * These values come from the starting intent and go back unchanged in the result, so the
     * caller receives them again beside the chosen invoice.
     */
    private int money;
    private int number;
    private int numberMoney;
    private String remark;
    private List<String> bymoneyList;
    /**
     * getView overwrites this for each bound row, and a row click overwrites it again; only the
     * click's value reaches the result.
     */
    private int selectedId;
    private String companyName,companyType,taxType;
    private String companyTaxNo;
    private String contactName;
    private String contactPhone;
    private String area;
    private String address;
    private String bakstr1;

    /**
     * The adapter reads this field on each call rather than keeping a reference, so handleResult
     * can replace it with a new instance.
     */
    private JSONArray invoices = new JSONArray();
    private int page = 1;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar("", "预设发票");
        setContentView(R.layout.activity_invoice_setting_list);

        initView();
        loadInvoices(1);
    }

    private void initView() {
        adapter = new InvoiceAdapter();
        listView = (ListView) findViewById(R.id.misl_lv);
        // If the intent has no extras, getExtras gives null and the first getInt throws. The catch
        // then leaves the numbers at 0 and the rest null, and the adapter is still attached below.
        try {
            Intent intent = this.getIntent();
            Bundle bundle = intent.getExtras();
            money = bundle.getInt("money");
            number = bundle.getInt("number");
            numberMoney = bundle.getInt("numbermoney");
            remark = bundle.getString("beizhu");
            // These keys must match the ones the caller wrote and the ones put back into the
            // result on a row click.
            bymoneyList = bundle.getStringArrayList("bymoenytwo");
            if (bymoneyList != null) {
                for (String i : bymoneyList) {
                    System.out.println(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        listView.setAdapter(adapter);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View arg0) {
                finish();
            }
        });
    }

    /**
     * Only pageNum 1 has an effect: it clears the array before adding, so the fetched rows replace
     * the current ones. The number is not passed to getInvoiceInfo.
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

                // With no list in the reply, setting the adapter again makes the ListView redraw
                // from invoices, which is empty after a page-1 reset.
                if (result.getList() == null) {
                    listView.setAdapter(adapter);
                } else {
                    // addAll keeps the beans as they are, which lets getView cast each element
                    // back to ListBean.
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
            return invoices.get(arg0);
        }

        @Override public long getItemId(int arg0) {
            return arg0;
        }

        @Override public View getView(final int position, View convertView, ViewGroup arg2) {
            ViewHolder holder = null;
            // Each row view is inflated once and then recycled. Its holder is stored under the
            // view_holder tag key so later binds skip the findViewById lookups.
            if (convertView == null) {
                convertView = View.inflate(MyInvoiceDefaultActivity.this,  R.layout.myinvoice_setting_lv_item,
                        null);

                holder = new ViewHolder();
                holder.companyTypeView = (TextView) convertView.findViewById(R.id.is_tv_company_type);
                holder.taxTypeView = (TextView) convertView.findViewById(R.id.is_tv_tax_type);
                holder.companyNameView = (TextView) convertView.findViewById(R.id.is_tv_taitou);
                holder.companyTaxNoView = (TextView) convertView.findViewById(R.id.is_tv_tfn);
                holder.contactNameView = (TextView) convertView.findViewById(R.id.is_tv_name);
                holder.contactPhoneView = (TextView) convertView.findViewById(R.id.is_tv_phone);
                holder.areaView = (TextView) convertView.findViewById(R.id.is_tv_address);
                holder.addressView = (TextView) convertView.findViewById(R.id.is_tv_detailaddress);
                holder.remarkView = (TextView) convertView.findViewById(R.id.is_tv_bakstr1);
                holder.numberView= (TextView) convertView.findViewById(R.id.misl_number);
                holder.layout= (RelativeLayout) convertView.findViewById(R.id.RelativeLayout1);


                convertView.setTag(R.id.view_holder, holder);
            } else {
                holder = (ViewHolder) convertView.getTag(R.id.view_holder);
            }
            System.out.println(position);
            // Any exception while binding, such as a failed cast, is logged, and the row is
            // returned partly filled.
            try {
                InvoiceInfoShowResultBean.ListBean object = (InvoiceInfoShowResultBean.ListBean) invoices.get(position);
                selectedId = object.getId();
                holder.companyTypeView.setText(object.getCompanyType());
                holder.taxTypeView.setText(object.getTaxType());
                holder.companyNameView.setText(object.getCompanyName());
                holder.companyTaxNoView.setText(object.getCompanyTaxNo());
                holder.contactNameView.setText(object.getContactName());
                holder.contactPhoneView.setText(object.getContactPhone());
                holder.areaView.setText(object.getArea());
                holder.addressView.setText(object.getAddress());
                holder.remarkView.setText(object.getBakstr1());
                // Shows a 1-based number, so position 0 displays 1.
                holder.numberView.setText(position+1+"" );

                // The bean is tagged on the layout at every bind, and the click reads it back from
                // the clicked view. A recycled row therefore returns the invoice it currently
                // shows.
                holder.layout.setTag(R.id.view_json,object);
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点了哪个listitem
                        InvoiceInfoShowResultBean.ListBean json= (InvoiceInfoShowResultBean.ListBean) v.getTag(R.id.view_json);
                        //先获得数据
                        selectedId=json.getId();
                        companyType=json.getCompanyType();
                        taxType=json.getTaxType();
                        companyName=json.getCompanyName();
                        contactName=json.getContactName();
                        companyTaxNo=json.getCompanyTaxNo();
                        contactPhone=json.getContactPhone();
                        area=json.getArea();
                        address=json.getAddress();
                        bakstr1=json.getBakstr1();

                        //回传结果
                        Intent intent = new Intent(MyInvoiceDefaultActivity.this, MyIncoicePostActivity.class);
                        Bundle bundle = new Bundle();
                        //传参数
                        bundle.putInt("id",selectedId);
                        bundle.putString("companyType",companyType);
                        bundle.putString("taxType",taxType);
                        bundle.putString("companyName", companyName);
                        bundle.putString("companyTaxNo", companyTaxNo);
                        bundle.putString("contactName", contactName);
                        bundle.putString("contactPhone", contactPhone);
                        bundle.putString("area", area);
                        bundle.putString("address", address);
                        bundle.putString("bakstr1",bakstr1);


                        intent.putExtra("money",money);
                        intent.putExtra("number",number);
                        intent.putExtra("numbermoney",numberMoney);
                        intent.putExtra("beizhu",remark);
                        // getStringArrayList returns an ArrayList, so the cast holds; a null list
                        // is passed back as null.
                        intent.putStringArrayListExtra("bymoenytwo", (ArrayList<String>) bymoneyList);
                        intent.putExtras(bundle);
                        // The whole bean also goes under invoiceInfo, alongside the separate field
                        // extras added by putExtras.
                        intent.putExtra("invoiceInfo", json);
                        // The intent is only given to setResult, not started, so its target class
                        // is not launched. finish delivers these extras to the caller with result
                        // code 1.
                        setResult(1, intent);
                        finish();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                DLog.debug(TAG, "我跳不过去MyIncoicePostActivity");
            }
            return convertView;
        }

        /**
         * One holder is created per inflated row and cached in that row's tag.
         */
        class ViewHolder {
            TextView companyTypeView;
            TextView taxTypeView;
            TextView companyNameView;
            TextView companyTaxNoView;
            TextView contactNameView;
            TextView contactPhoneView;
            TextView areaView;
            TextView addressView;
            TextView remarkView;
            TextView numberView;
            RelativeLayout layout;


        }
    }


}
