/*
 * Collects a new invoice title in a form. Two radio groups write the company type and the receive
 * type into invoiceInfo whenever they change. The area field opens a city picker, and a location
 * fix, taken only after location permission is granted, supplies the province and city that preset
 * the picker. onRightClick copies every text field into invoiceInfo and posts it: success closes
 * the screen, and an expected error shows its message in a dialog. onDestroy drops pending posts
 * and stops the locator.
 */
package com.torretro.cx_ckd.module.invoice.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.galvalor.core.component.net.BaseSubscriber;
import com.galvalor.core.component.net.exception.ApiException;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.BagInvoiceApi;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.component.amap.LocationHelper;
import com.torretro.cx_ckd.component.dialog.DialogHelper;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.requestbody.InvoiceSetRequesBody;
import com.torretro.cx_ckd.module.invoice.ui.widget.CityPicker;
import com.torretro.cx_ckd.session.UserManager;

/**
 * 新增发票信息: the same form as MyInvoiceSettingUpdate, saved as a new invoice title.
 */
public class MyInvoiceSetting extends BaseToolbarActivity implements AMapLocationListener {
    /**
     * Filled over the screen's life. The radio handlers set the type fields as they change and
     * onRightClick fills the rest at save time, so a radio group never touched leaves its field
     * unset by this class.
     */
    private final InvoiceSetRequesBody invoiceInfo = new InvoiceSetRequesBody();
    private EditText companyNameInput, companyTaxNoInput, contactNameInput, contactPhoneInput,
            addressInput, zipCodeInput, receiverEmailInput;
    private TextView areaView;
    private RadioButton companyRadio, personalRadio;
    private LocationHelper locationHelper;
    private CityPicker areaPicker;
    /**
     * Handler created on the main thread, used for the delayed picker. onDestroy clears its
     * pending posts.
     */
    private final Handler handler = new Handler();
    /**
     * province and city are set only by a successful location fix. Until one arrives they are null
     * and are passed to selectCity as null.
     */
    private String province;
    private String city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_setting);
        setHeaderTitle("新增发票信息");
        setHeaderRight(getString(R.string.common_save));

        companyNameInput = (EditText) findViewById(R.id.et_company_name);
        companyTaxNoInput = (EditText) findViewById(R.id.et_company_tax_no);
        contactNameInput = (EditText) findViewById(R.id.et_contact_name);
        contactPhoneInput = (EditText) findViewById(R.id.et_contact_phone);
        areaView = (TextView) findViewById(R.id.et_area);
        addressInput = (EditText) findViewById(R.id.et_address);
        zipCodeInput = (EditText) findViewById(R.id.et_zip_code);
        receiverEmailInput = (EditText) findViewById(R.id.et_receiver_email);
        companyRadio = (RadioButton) findViewById(R.id.rb_company);
        personalRadio = (RadioButton) findViewById(R.id.rb_personal);

        ((RadioGroup) findViewById(R.id.rg_company_type)).setOnCheckedChangeListener(SettingCompanyTypeListener.create(this));
        ((RadioGroup) findViewById(R.id.rg_invoice_receive_type)).setOnCheckedChangeListener(SettingReceiveTypeListener.create(this));
        areaPicker = new CityPicker(this, SettingAreaListener.create(this));
        areaView.setOnClickListener(SettingLocateClickListener.create(this));

        locationHelper = new LocationHelper(this);
        locationHelper.setMapLocationListener(this);
        // RxPermissions emits true only when both location permissions are granted. The result is
        // handed to the action that is created here.
        new com.tbruyelle.rxpermissions.RxPermissions(this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(SettingPermissionAction.create(this));
    }

    /**
     * These static callbacks take the activity as an explicit parameter and act only on that
     * instance's fields.
     */
    static void onAreaSelected(MyInvoiceSetting setting, String area) {
        setting.areaView.setText(area);
    }

    static void onCompanyTypeChanged(MyInvoiceSetting setting, RadioGroup group, int checkedId) {
        // The company type is sent as the radio button's visible text, not as an id, so changing
        // that text changes the value sent.
        if (R.id.rb_company == checkedId) {
            setting.invoiceInfo.setCompanyType(setting.companyRadio.getText().toString().trim());
        } else if (R.id.rb_personal == checkedId) {
            setting.invoiceInfo.setCompanyType(setting.personalRadio.getText().toString().trim());
        }
    }

    static void onReceiveTypeChanged(MyInvoiceSetting setting, RadioGroup group, int checkedId) {
        // Electronic maps to 1 and paper to 0. Any other id leaves the earlier value in place.
        if (R.id.rb_electron == checkedId) {
            setting.invoiceInfo.setInvoiceReceiveType(1);
        } else if (R.id.rb_paper == checkedId) {
            setting.invoiceInfo.setInvoiceReceiveType(0);
        }
    }

    /**
     * The area picker opens after 500 ms, preset to the located province and city, once its data
     * is ready.
     */
    static void onLocateClick(final MyInvoiceSetting setting, View view) {
        setting.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the picker's data is still not ready when the delay ends, the tap does
                // nothing and is not retried.
                if (setting.areaPicker.isDataReady()) {
                    setting.areaPicker.selectCity(setting.province, setting.city);
                    setting.areaPicker.show();
                }
            }
        }, 500);
    }

    static void onPermissionResult(MyInvoiceSetting setting, Boolean granted) {
        // On denial nothing starts, so province and city stay null and the picker opens without a
        // preset.
        if (granted) {
            setting.locationHelper.startLocation(true);
        }
    }

    @Override
    protected void onRightClick() {
        // The phone is taken from the logged-in session, not from the form.
        invoiceInfo.setCustomerPhone(UserManager.getInstance().getPhone());
        invoiceInfo.setCompanyName(companyNameInput.getText().toString().trim());
        invoiceInfo.setCompanyTaxNo(companyTaxNoInput.getText().toString().trim());
        invoiceInfo.setContactName(contactNameInput.getText().toString().trim());
        invoiceInfo.setContactPhone(contactPhoneInput.getText().toString().trim());
        invoiceInfo.setArea(areaView.getText().toString().trim());
        invoiceInfo.setAddress(addressInput.getText().toString().trim());
        // The zip code field is saved through setBakstr1.
        invoiceInfo.setBakstr1(zipCodeInput.getText().toString().trim());
        invoiceInfo.setReceiverEmail(receiverEmailInput.getText().toString().trim());
        new BagInvoiceApi().setInvoice(invoiceInfo, new ApiSubscriber(this, new BaseSubscriber.Builder().setLoadingOnError(true)) {
            @Override
            public void onSuccess(Object o) {
                finish();
            }

            @Override
            public void onExpectedError(ApiException e) {
                DialogHelper.showTipDialog(MyInvoiceSetting.this, e.message);
            }
        });
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // In AMap, error code 0 means success. A failed fix is ignored and the earlier province
        // and city are kept.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            province = amapLocation.getProvince();
            city = amapLocation.getCity();
            // If the picker's data is not ready yet, the values wait in the fields and
            // onLocateClick applies them when the user taps the area field.
            if (areaPicker.isDataReady()) {
                areaPicker.selectCity(province, city);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending picker post so it cannot run on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        locationHelper.stopLocation();
    }
}
