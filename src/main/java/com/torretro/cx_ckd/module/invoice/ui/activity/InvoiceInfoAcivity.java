/*
 * Shows the details of one invoice. onCreate reads the invoice id from the "InvoiceActivity"
 * intent extra and binds the views in initViews. It then requests the record through
 * BagInvoiceApi, and the success callback fills those views. initViews must run before getPostData
 * because the callback writes to the fields that initViews sets. The toolbar's right button opens
 * InvoiceJourneyActivity for the same id.
 */
package com.torretro.cx_ckd.module.invoice.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.BagInvoiceApi;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.result.InvoiceOldInfoResultBean;
import com.torretro.cx_ckd.util.PriceFormatter;

public class InvoiceInfoAcivity extends BaseToolbarActivity {

    private static final String TAG = InvoiceInfoAcivity.class.getSimpleName();
    private TextView ii_tv_taitou;// 发票抬头
    private TextView ii_tv_tfn;// 税号
    private TextView ii_tv_name;// 收件人
    private TextView ii_tv_phone;// 收件人电话
    private TextView ii_tv_address;// 地址
    private TextView ii_tv_detailaddress;// 发票详细地址
    private TextView ii_tv_bakstr1;// 邮政编码
    private TextView ii_tv_receiver_email; //邮箱
    private TextView ii_tv_beizhu;// 备注
    private TextView ii_tv_money;// 发票金额

    private TextView ii_tv_status;// 发票状态
    private TextView is_tv_company_type;// 单位类型
    private TextView is_tv_invoice_receive_type;// 接收发票类型

    private TextView ii_tv_express_company;// 快递公司名称
    private TextView ii_tv_express_number; // 快递单号
    private TextView ii_tv_remakes;
    /**
     * Optional rows controlled by bindInvoice: 07 and 08 hold the courier name and number, and 09
     * holds the remarks. This code only makes them visible and never hides them again.
     */
    private RelativeLayout RelativeLayout07;
    private RelativeLayout RelativeLayout08;
    private RelativeLayout RelativeLayout09;

    /**
     * Invoice id taken from the launching intent. It is sent with the detail request and passed on
     * to the trip list as "invoiceId". It is null when the extra is absent.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_info);

        setHeaderTitle("开票详情");
        setHeaderRight("行程信息");
        // The key matches the one InvoiceListActivity uses when it starts this screen with the
        // tapped invoice's id.
        id = getIntent().getStringExtra("InvoiceActivity");

        initViews();
        // The views must already be bound here, because the asynchronous callback writes straight
        // into them.
        getPostData();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        Intent intent = new Intent(InvoiceInfoAcivity.this, InvoiceJourneyActivity.class);
        // With an empty id no extra is added, so InvoiceJourneyActivity reads null and its
        // loadData sends no request.
        if (!TextUtils.isEmpty(id)) {
            intent.putExtra("invoiceId", id);
        }
        startActivity(intent);
    }

    private void initViews() {

        is_tv_company_type = (TextView) findViewById(R.id.is_tv_company_type);
        is_tv_invoice_receive_type = (TextView) findViewById(R.id.is_tv_invoice_receive_type);
        ii_tv_taitou = (TextView) findViewById(R.id.ii_tv_taitou);
        ii_tv_tfn = (TextView) findViewById(R.id.ii_tv_tfn);
        ii_tv_name = (TextView) findViewById(R.id.ii_tv_name);
        ii_tv_phone = (TextView) findViewById(R.id.ii_tv_phone);
        ii_tv_receiver_email = (TextView) findViewById(R.id.ii_tv_receiver_email);
        ii_tv_money = (TextView) findViewById(R.id.ii_tv_money);
        ii_tv_status = (TextView) findViewById(R.id.ii_tv_status);
        ii_tv_address = (TextView) findViewById(R.id.ii_tv_address);
        ii_tv_detailaddress = (TextView) findViewById(R.id.ii_tv_detailaddress);
        ii_tv_bakstr1 = (TextView) findViewById(R.id.ii_tv_bakstr1);
        ii_tv_beizhu = (TextView) findViewById(R.id.ii_tv_beizhu);
        RelativeLayout07 = (RelativeLayout) findViewById(R.id.RelativeLayout07);
        RelativeLayout08 = (RelativeLayout) findViewById(R.id.RelativeLayout08);
        RelativeLayout09 = (RelativeLayout) findViewById(R.id.RelativeLayout09);
        ii_tv_express_company = (TextView) findViewById(R.id.ii_tv_express_company);
        ii_tv_express_number = (TextView) findViewById(R.id.ii_tv_express_number);
        ii_tv_remakes = (TextView) findViewById(R.id.ii_tv_remakes);
    }

    /**
     * 获取发票详情数据 发送请求
     */
    private void getPostData() {
        BagInvoiceApi bagInvoiceApi = new BagInvoiceApi();
        // onSuccess receives a plain Object and casts it to InvoiceOldInfoResultBean before
        // bindInvoice's try block starts, so a failed cast is not caught there.
        bagInvoiceApi.getInvoiceOldInfo(id, new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                bindInvoice((InvoiceOldInfoResultBean) o);
            }

            // Fields are set one after another inside a single try. An exception part way leaves
            // the later fields unset; the error is only printed.
            public void bindInvoice(InvoiceOldInfoResultBean ib) {
                try {
                    is_tv_company_type.setText(ib.getCompanyType());
                    // Receive type 0 shows the paper-invoice string, and every other value, such
                    // as 1, shows the electronic one.
                    is_tv_invoice_receive_type.setText(ib.getInvoiceReceiveType() == 0 ? getString(R.string.invoice_type_paper)
                            : getString(R.string.invoice_type_electron));
                    ii_tv_taitou.setText(ib.getCompanyName());
                    ii_tv_tfn.setText(ib.getCompanyTaxNo());
                    // Formatted to 2 decimal places. A missing amount leaves the field as it is.
                    if (ib.getTotalAmount() != null) {
                        ii_tv_money.setText(PriceFormatter.formatDecimal(ib.getTotalAmount().doubleValue(), 2));
                    }
                    ii_tv_status.setText(ib.getStatusString());
                    ii_tv_name.setText(ib.getReceiver());
                    ii_tv_phone.setText(ib.getReceiverPhone());
                    ii_tv_receiver_email.setText(ib.getReceiverEmail());
                    ii_tv_address.setText(ib.getArea());
                    ii_tv_detailaddress.setText(ib.getReceiverAddress());
                    ii_tv_bakstr1.setText(ib.getZipCode());
                    ii_tv_beizhu.setText(ib.getInvoiceDescription());
                    // The courier rows appear only when both the name and the number are
                    // non-empty. If either is missing, neither text is set and both rows keep
                    // their layout visibility.
                    if (!TextUtils.isEmpty(ib.getExpressName()) && !TextUtils.isEmpty(ib.getExpressNumber())) {
                        ii_tv_express_company.setText(ib.getExpressName());
                        ii_tv_express_number.setText(ib.getExpressNumber());
                        RelativeLayout07.setVisibility(View.VISIBLE);
                        RelativeLayout08.setVisibility(View.VISIBLE);
                    }
                    // The remarks row is shown only for non-empty remarks. Otherwise it keeps its
                    // layout visibility.
                    if (!TextUtils.isEmpty(ib.getRemarks())) {
                        ii_tv_remakes.setText(ib.getRemarks());
                        RelativeLayout09.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
