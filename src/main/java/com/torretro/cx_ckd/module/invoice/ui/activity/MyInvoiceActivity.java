/*
 * Menu screen for invoices. Four rows each open a screen: invoice by amount, invoice records,
 * settings list, or invoice by journey. The header's right button opens a web page whose URL is
 * taken from the cached base data in CityManager. If that data is missing or empty, a toast is
 * shown instead.
 */
package com.torretro.cx_ckd.module.invoice.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.session.CityManager;
import com.torretro.cx_ckd.model.vo.oldBean.BaseData;
import com.torretro.cx_ckd.util.ProtocolNavigator;

/**
 * 我的发票
 */
public class MyInvoiceActivity extends BaseToolbarActivity {
    private RelativeLayout byMoneyLayout;
    private RelativeLayout recordLayout;
    private RelativeLayout settingLayout;
    private RelativeLayout journeyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_myinvoice);
        setHeaderTitle(getString(R.string.title_invoice));
        setHeaderRight(getString(R.string.title_invoice_desc));
        initViews();
        initListeners();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // The local always starts null, so the data is always read from CityManager.
        BaseData baseData = null;
        if (null == baseData){
            baseData = CityManager.getInstance().getBd();
        }
        // The toast appears only when the base data, its list, or the list contents are missing. A
        // list with no invoice-description entry opens nothing and shows no toast.
        if (null != baseData && null != baseData.getData() && !(baseData.getData().isEmpty())) {
            for (int i=0;i<baseData.getData().size();i++){
                // Each entry for which isInvoiceDesc is true opens a page, with its dictValue as
                // the URL.
                if (baseData.getData().get(i).isInvoiceDesc()){
                    String url = baseData.getData().get(i).getDictValue();
                    ProtocolNavigator.openWebPage(this, url, getString(R.string.title_invoice_desc));
                }
            }
        } else {
            ToastUtil.show(getString(R.string.setting_error_nohelp));
        }
    }

    /**
     * The row IDs must exist in activity_new_myinvoice, since initListeners sets listeners on
     * these fields without null checks.
     */
    private void initViews() {
        byMoneyLayout = (RelativeLayout)findViewById(R.id.invoice_by_money);
        recordLayout = (RelativeLayout)findViewById(R.id.invoice_record);
        settingLayout = (RelativeLayout)findViewById(R.id.invoice_setting);
        journeyLayout = (RelativeLayout)findViewById(R.id.invoice_by_journey);
    }

    /**
     * Each row starts its activity with no extras and no request for a result.
     */
    private void initListeners() {
        byMoneyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyInvoiceActivity.this, MyInvoiceByMoneyActivity.class);
                startActivity(intent);
            }
        });
        recordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyInvoiceActivity.this, InvoiceListActivity.class);
                startActivity(intent);
            }
        });
        settingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens listActivity.
                Intent intent = new Intent(MyInvoiceActivity.this, listActivity.class);
                startActivity(intent);
            }
        });
        journeyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyInvoiceActivity.this, MyInvoiceByJourneyActivity.class);
                startActivity(intent);
            }
        });
    }
}
