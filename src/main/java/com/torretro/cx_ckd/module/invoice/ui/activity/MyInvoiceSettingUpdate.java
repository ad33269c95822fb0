/*
 * Edits one existing invoice record that arrives through the intent extra "invoiceInfo". The
 * record is cloned into invoiceInfoDraft and the form is filled from that clone. The radio-group
 * listeners write company type and receive type into the draft as soon as they change. The text
 * fields are copied in only when the header's right button is pressed. The draft is then sent with
 * BagInvoiceApi.updateInvoiceInfo, and the screen closes on success. Location permission is
 * requested at start, and each good fix stores province and city so the area picker opens
 * preselected on them.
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
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.model.vo.requestbody.InvoiceInfoBody;
import com.torretro.cx_ckd.module.invoice.ui.widget.CityPicker;

/**
 * 修改发票信息的界面
 */
public class MyInvoiceSettingUpdate extends BaseToolbarActivity implements AMapLocationListener {
    public static final String TAG = MyInvoiceSettingUpdate.class.getSimpleName();

    private RadioGroup companyTypeGroup;   // 公司类型
    private RadioGroup receiveTypeGroup;   // 发票接收方式
    private EditText companyNameInput;     //公司全型
    private EditText companyTaxNoInput;    //纳税人识别号
    private EditText contactNameInput;     // contact person
    private EditText contactPhoneInput;    // contact phone number
    /**
     * Shows the chosen area; tapping it opens the picker, and its text goes into the draft on
     * save.
     */
    private TextView areaView;
    private EditText addressInput;         // street address
    private EditText zipCodeInput;         // zipcode
    private EditText receiverEmailInput;   // receive email
    /**
     * Package-private so UpdateCompanyTypeListener can read their labels.
     */
    RadioButton companyRadio, personalRadio; //公司类型
    private RadioButton electronRadio, paperRadio; //接收方式

    /**
     * Package-private because UpdatePermissionAction starts location through it.
     */
    LocationHelper locationHelper; //高德定位
    private CityPicker areaPicker;
    /**
     * Created in initAreaPicker and cleared in onDestroy, so a pending delayed picker open does
     * not run after the screen is gone.
     */
    private Handler handler = null;

    /**
     * Last province and city from a successful fix; both stay null until one arrives and are
     * handed to the picker on every open.
     */
    String province;
    String city;

    /**
     * The object read from the intent; it is left unchanged because all edits go to the clone.
     */
    private InvoiceInfoBody originalInvoiceInfo;
    /**
     * Package-private so the radio listeners can write into it directly; it is null when no
     * invoiceInfo extra was passed.
     */
    InvoiceInfoBody invoiceInfoDraft;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_setting);

        setHeaderTitle("修改发票信息");
        setHeaderRight(getString(R.string.common_save));

        // Must follow setContentView, because every view is looked up with findViewById.
        initViews();
    }

    /**
     * Views are bound before fillForm writes into them; onLocationChanged checks areaPicker for
     * null in case a fix arrives before initAreaPicker has created it.
     */
    private void initViews() {
        bindViews();
        fillForm();
        initLocation(); //定位
        initAreaPicker();//选择省
    }

    private void bindViews() {
        companyTypeGroup = (RadioGroup) findViewById(R.id.rg_company_type);
        receiveTypeGroup = (RadioGroup) findViewById(R.id.rg_invoice_receive_type);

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
        electronRadio = (RadioButton) findViewById(R.id.rb_electron);
        paperRadio = (RadioButton) findViewById(R.id.rb_paper);
    }

    /**
     * 填充表单
     */
    private void fillForm() {
        // getSerializableExtra returns null when the key is absent; then the form stays empty and
        // the draft stays null.
        originalInvoiceInfo = (InvoiceInfoBody) getIntent().getSerializableExtra("invoiceInfo");
        if (null != originalInvoiceInfo) {
            try {
                // Working on a clone keeps originalInvoiceInfo as it came in; if clone throws, the
                // draft stays null.
                invoiceInfoDraft = ((InvoiceInfoBody) originalInvoiceInfo.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

            //公司类型
            if (invoiceInfoDraft.getCompanyType().equals(getString(R.string.common_company))) {
                // Company type is stored as display text and compared with the string resources; a
                // value equal to neither leaves both buttons unchecked.
                companyRadio.setChecked(true);
            } else if (invoiceInfoDraft.getCompanyType().equals(getString(R.string.common_personal_or_nonenterprise))) {
                personalRadio.setChecked(true);
            }

            //接受类型
            if (invoiceInfoDraft.getInvoiceReceiveType() == 1) {
                // Receive type 1 checks electronic and 0 checks paper; any other number leaves
                // both unchecked.
                electronRadio.setChecked(true);
            } else if (invoiceInfoDraft.getInvoiceReceiveType() == 0) {
                paperRadio.setChecked(true);
            }

            companyNameInput.setText(invoiceInfoDraft.getCompanyName());
            companyTaxNoInput.setText(invoiceInfoDraft.getCompanyTaxNo());
            contactNameInput.setText(invoiceInfoDraft.getContactName());
            contactPhoneInput.setText(invoiceInfoDraft.getContactPhone());
            addressInput.setText(invoiceInfoDraft.getAddress());
            areaView.setText(invoiceInfoDraft.getArea());
            // The zip code is kept in the body's bakstr1 field, and onRightClick writes it back
            // there.
            zipCodeInput.setText(invoiceInfoDraft.getBakstr1());
            receiverEmailInput.setText(invoiceInfoDraft.getReceiverEmail());
        }

        // The listeners are attached after the initial setChecked calls, so filling the form does
        // not fire them; from here on each change writes into the draft.
        companyTypeGroup.setOnCheckedChangeListener(UpdateCompanyTypeListener.create(this));
        receiveTypeGroup.setOnCheckedChangeListener(UpdateReceiveTypeListener.create(this));
    }

    private void initLocation() {
        locationHelper = new LocationHelper(this);
        // The activity itself receives fixes through onLocationChanged.
        locationHelper.setMapLocationListener(this);
        // RxPermissions asks for both location permissions; UpdatePermissionAction starts location
        // only when the result is true.
        new com.tbruyelle.rxpermissions.RxPermissions(this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(UpdatePermissionAction.create(this));
    }

    private void initAreaPicker() {
        // The no-argument Handler uses the looper of the thread running onCreate, so the posted
        // runnable runs on the UI thread.
        handler = new Handler();
        // This callback only writes the chosen text into areaView; the draft picks it up on save.
        areaPicker = new CityPicker(this, new CityPicker.CitySelectListener() {
            @Override
            public void onSelect(String cityInfo) {
                areaView.setText(cityInfo);
            }
        });
        areaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 延迟500ms后再弹出地区选择
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After the 500 ms delay the picker opens only if its data is ready, so a
                        // tap before then does nothing; it is preselected with the last located
                        // province and city, which are still null before any fix.
                        if (areaPicker != null && areaPicker.isDataReady()) {
                            areaPicker.selectCity(province, city);
                            areaPicker.show();
                        }
                    }
                }, 500);
            }
        });
    }

    private void saveInvoice() {
        // Sends the whole draft, including the types already set by the radio listeners.
        new BagInvoiceApi().updateInvoiceInfo(invoiceInfoDraft,
                new ApiSubscriber(this, new BaseSubscriber.Builder().setLoadingOnError(true)) {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtil.show("");
                        // The screen closes only on success; on an expected API error the message
                        // is shown in a dialog and the form stays open.
                        MyInvoiceSettingUpdate.this.finish();
                    }

                    @Override
                    public void onExpectedError(ApiException e) {
                        DialogHelper.showTipDialog(MyInvoiceSettingUpdate.this, e.message);
                    }
                });
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Text fields are trimmed and copied into the draft only here; with a null draft the copy
        // is skipped, and saveInvoice is still called.
        if (invoiceInfoDraft != null) {
            invoiceInfoDraft.setCompanyName(companyNameInput.getText().toString().trim());
            invoiceInfoDraft.setCompanyTaxNo(companyTaxNoInput.getText().toString().trim());
            invoiceInfoDraft.setContactName(contactNameInput.getText().toString().trim());
            invoiceInfoDraft.setContactPhone(contactPhoneInput.getText().toString().trim());
            invoiceInfoDraft.setArea(areaView.getText().toString().trim());
            invoiceInfoDraft.setAddress(addressInput.getText().toString().trim());
            invoiceInfoDraft.setBakstr1(zipCodeInput.getText().toString().trim());
            invoiceInfoDraft.setReceiverEmail(receiverEmailInput.getText().toString().trim());
        }
        saveInvoice();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // AMap reports a successful fix with error code 0; other codes leave the stored
            // province and city unchanged.
            if (amapLocation.getErrorCode() == 0) {
                province = amapLocation.getProvince();
                city = amapLocation.getCity();
                // If the picker data is ready it is preselected at once; otherwise the values wait
                // for the next tap on areaView.
                if (areaPicker != null && areaPicker.isDataReady()) {
                    areaPicker.selectCity(province, city);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Passing null removes every pending callback and message, including a delayed picker
            // open.
            handler.removeCallbacksAndMessages(null);
        }
        if (locationHelper != null) {
            // Stops the location updates started after the permission grant.
            locationHelper.stopLocation();
        }
    }

}
