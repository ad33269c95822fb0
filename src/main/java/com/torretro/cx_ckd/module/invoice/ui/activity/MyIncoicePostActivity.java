/*
 * Collects invoice details (title type, tax number, contact, delivery address or email) for the
 * amount and order IDs passed in through start(), then validates them and shows them in a bottom
 * view. onCreate wires the views, reads the intent extras, and asks the server for preset invoice
 * info, whose first entry pre-fills the form. The radio-group listeners registered in initData and
 * the next-button handler write into the shared newInvoiceRequest. Location updates and the city
 * picker share province and city so the picker can preselect the current city. The user can also
 * load a preset from MyInvoiceDefaultActivity.
 */
package com.torretro.cx_ckd.module.invoice.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.galvalor.core.component.log.DLog;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.BagInvoiceApi;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.component.amap.LocationHelper;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.dialog.DialogHelper;
import com.torretro.cx_ckd.model.vo.requestbody.InvoiceInfoBody;
import com.torretro.cx_ckd.model.vo.requestbody.InvoiceNewRequestBody;
import com.torretro.cx_ckd.model.vo.result.InvoiceInfoShowResultBean;
import com.torretro.cx_ckd.module.invoice.ui.widget.CityPicker;
import com.torretro.cx_ckd.module.invoice.ui.widget.InvoiceInfoView;
import com.torretro.cx_ckd.util.StringValidator;
import com.torretro.cx_ckd.util.PriceFormatter;
import com.torretro.cx_ckd.widget.bottomview.BottomViewFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 开票信息
 */
public class MyIncoicePostActivity extends BaseToolbarActivity implements AMapLocationListener {
    /**
     * Log tag, used by onDestroy.
     */
    public static final String TAG = MyIncoicePostActivity.class.getSimpleName();
    InvoiceInfoView invoiceInfoDialog;
    /**
     * Created in initPresenter; the area tap handler and onLocationChanged both use it, and each
     * checks it for null and data readiness before use.
     */
    CityPicker presenter;
    LocationHelper locationHelper;
    /**
     * One request object shared by the radio listeners, which set company type, invoice type and
     * receive type, and the next-button handler, which sets every text field.
     */
    InvoiceNewRequestBody newInvoiceRequest;
    //将即将发票传过来的数据
    int invoiceCount;
    /**
     * Read from the "money" extra; shown as the total, sent as a string, and compared with 200 to
     * decide whether the paper prompt appears.
     */
    double money;
    EditText companyNameEdit, companyTaxNoEdit, contactNameEdit,
            contactPhoneEdit, addressEdit, zipCodeEdit, remarksEdit, receiverEmailEdit;
    TextView areaText, paperPromptText;
    /**
     * Last province and city from a successful location fix. They stay null until a fix arrives
     * and are used to preselect the city picker.
     */
    String province, city;
    /**
     * Created in initPresenter and cleared in onDestroy so the delayed picker task cannot run
     * afterwards.
     */
    Handler handler = null;
    /**
     * Order IDs joined with commas, each followed by one; stays "" when no list was passed.
     */
    String orderIds = "";
    private String extraText = "";
    /**
     * Preset invoice entries returned by getInvoiceInfo; only the first entry is used to fill the
     * form.
     */
    private JSONArray invoiceInfoList = new JSONArray();  //存放发票信息用
    private TextView totalPriceText;
    private RadioGroup companyTypeGroup, receiveTypeGroup;
    private Button nextButton;
    RadioButton companyRadio, personalRadio;
    private RadioButton electronRadio, paperRadio;
    private List<String> orderIdList;
    private double numberMoney;

    /**
     * orderIds is null for an invoice by amount.
     */
    public static void start(Context context, double money, int number, double numberMoney, ArrayList<String> orderIds) {
        // The extra keys must match the ones initData reads: "money", "number", "numbermoney" and
        // "bymoenytwo".
        Intent intent = new Intent(context, MyIncoicePostActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("number", number);
        intent.putExtra("numbermoney", numberMoney);
        intent.putStringArrayListExtra("bymoenytwo", orderIds);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Passing null removes every pending callback and message, including a picker task
            // still inside its 500 ms delay.
            handler.removeCallbacksAndMessages(null);
        }
        DLog.warn(TAG, "我被销毁了");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinvoice_post);
        setHeaderTitle("开票信息");
        setHeaderRight("预设发票");
        initViews();
    }

    @Override
    protected void onRightClick() {
        Intent intent = new Intent(MyIncoicePostActivity.this, MyInvoiceDefaultActivity.class);
        // Request code 1. onActivityResult does not check the request code, only the result code
        // and the data.
        startActivityForResult(intent, 1);
    }

    private void initLocation() {
        locationHelper = new LocationHelper(this);
        locationHelper.setMapLocationListener(this);

        // Location starts only if the permission request reports granted. Otherwise no fix
        // arrives, and province and city stay null.
        new com.tbruyelle.rxpermissions.RxPermissions(this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        locationHelper.startLocation(true);
                    }
                });
    }

    private void initPresenter() {
        handler = new Handler();
        // The picker's callback writes the chosen area into areaText, which the next button later
        // reads as the area.
        presenter = new CityPicker(this, selected -> areaText.setText(selected));
        // The picker opens 500 ms after a tap, and only if its data is ready; a tap before that
        // does nothing.
        areaText.setOnClickListener(v -> handler.postDelayed(() -> {
            if (presenter != null && presenter.isDataReady()) {
                presenter.selectCity(province, city);
                presenter.show();
            }
        }, 500L));
    }

    private void initViews() {
        // findViews must run first because every later step uses the view fields. initData
        // registers the radio listeners before getPostData fills the form, so the checks made by
        // fillInvoiceInfo reach newInvoiceRequest.
        findViews();
        initData();
        initNextButton();
        initPresenter();
        getPostData();
        initLocation();
    }

    private void findViews() {
        companyTypeGroup = (RadioGroup) findViewById(R.id.rg_company_type);
        receiveTypeGroup = (RadioGroup) findViewById(R.id.rg_invoice_receive_type);
        //发票信息
        companyNameEdit = (EditText) findViewById(R.id.et_company_name);
        companyTaxNoEdit = (EditText) findViewById(R.id.et_company_tax_no);
        contactNameEdit = (EditText) findViewById(R.id.et_contact_name);
        contactPhoneEdit = (EditText) findViewById(R.id.et_contact_phone);
        areaText = (TextView) findViewById(R.id.et_area);
        addressEdit = (EditText) findViewById(R.id.et_address);
        zipCodeEdit = (EditText) findViewById(R.id.et_zip_code);
        remarksEdit = (EditText) findViewById(R.id.et_remarks);
        receiverEmailEdit = (EditText) findViewById(R.id.et_receiver_email);
        //发票总价
        totalPriceText = (TextView) findViewById(R.id.tv_invoice_totalprice);
        //下一页
        nextButton = (Button) findViewById(R.id.btn_next);
        //公司，个人
        companyRadio = (RadioButton) findViewById(R.id.rb_company);
        personalRadio = (RadioButton) findViewById(R.id.rb_personal);
        //纸质，电子
        electronRadio = (RadioButton) findViewById(R.id.rb_electron);
        paperRadio = (RadioButton) findViewById(R.id.rb_paper);

        paperPromptText = (TextView) findViewById(R.id.tv_invoice_paper_prompt);
    }

    private void initData() {
        newInvoiceRequest = new InvoiceNewRequestBody();
        try {
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            // If the activity was started without extras, getExtras returns null and the exception
            // is caught. money, invoiceCount and numberMoney then stay 0, and the total shows
            // "0.0".
            money = PriceFormatter.roundNullable(bundle.getDouble("money", 0), 2);
            invoiceCount = bundle.getInt("number");
            numberMoney = PriceFormatter.roundNullable(bundle.getDouble("numbermoney", 0), 2);
            orderIdList = bundle.getStringArrayList("bymoenytwo");
            if (orderIdList != null) {
                // Example: a list ["a", "b"] gives orderIds "a,b," with a trailing comma.
                for (String i : orderIdList) {
                    orderIds += i + ",";
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // Shows the double's default string form, e.g. 12.5 as "12.5".
        totalPriceText.setText(money + "");

        //公司/个人 单选点击事件
        companyTypeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (newInvoiceRequest != null) {
                // Company sets invoice type 1 and personal sets 0; the company type stored is the
                // checked button's label text.
                if (R.id.rb_company == checkedId) {
                    newInvoiceRequest.setCompanyType(companyRadio.getText().toString().trim());
                    newInvoiceRequest.setInvoiceType(1);
                } else if (R.id.rb_personal == checkedId) {
                    newInvoiceRequest.setCompanyType(personalRadio.getText().toString().trim());
                    newInvoiceRequest.setInvoiceType(0);
                }
            }
        });
        //电子/纸质 单选点击事件
        receiveTypeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (newInvoiceRequest != null) {
                if (R.id.rb_electron == checkedId) {
                    newInvoiceRequest.setInvoiceReceiveType(1);
                    paperPromptText.setVisibility(View.GONE);
                } else if (R.id.rb_paper == checkedId) {
                    newInvoiceRequest.setInvoiceReceiveType(0);
                    // The paper prompt appears only for amounts under 200, e.g. 150. Choosing
                    // electronic hides it, while choosing paper at 250 leaves it unchanged.
                    if (money < 200.0) {
                        paperPromptText.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void fillInvoiceInfo(InvoiceInfoBody invoiceInfo) {
        if (null != invoiceInfo) {
            // The radio is chosen by comparing companyType with string resources. setChecked fires
            // the group listener, which copies the choice into newInvoiceRequest.
            if (invoiceInfo.getCompanyType().equals(getString(R.string.common_company))) {
                companyRadio.setChecked(true);
            } else if (invoiceInfo.getCompanyType().equals(getString(R.string.common_personal_or_nonenterprise))) {
                personalRadio.setChecked(true);
            }
            // Receive type 1 checks electronic and 0 checks paper; any other value leaves both
            // radios as they were.
            if (invoiceInfo.getInvoiceReceiveType() == 1) {
                electronRadio.setChecked(true);
            } else if (invoiceInfo.getInvoiceReceiveType() == 0) {
                paperRadio.setChecked(true);
            }
            companyNameEdit.setText(invoiceInfo.getCompanyName());
            companyTaxNoEdit.setText(invoiceInfo.getCompanyTaxNo());
            contactNameEdit.setText(invoiceInfo.getContactName());
            contactPhoneEdit.setText(invoiceInfo.getContactPhone());
            addressEdit.setText(invoiceInfo.getAddress());
            areaText.setText(invoiceInfo.getArea());
            // The zip code field is filled from getBakstr1.
            zipCodeEdit.setText(invoiceInfo.getBakstr1());
            receiverEmailEdit.setText(invoiceInfo.getReceiverEmail());
        }
    }

    private void initNextButton() {
        nextButton.setOnClickListener(v -> {
            if (newInvoiceRequest == null) {
                newInvoiceRequest = new InvoiceNewRequestBody();
            }
            // Every tap re-reads all fields into the same request, so edits made after a failed
            // check are picked up on the next tap.
            newInvoiceRequest.setMoney(String.valueOf(money));
            newInvoiceRequest.setInvoiceNum(invoiceCount);
            newInvoiceRequest.setOrderIds(orderIds);
            newInvoiceRequest.setTaxType(getString(R.string.common_universal_ticket));
            newInvoiceRequest.setCompanyName(companyNameEdit.getText().toString().trim());
            newInvoiceRequest.setCompanyTaxNo(companyTaxNoEdit.getText().toString().trim());
            newInvoiceRequest.setReceiver(contactNameEdit.getText().toString().trim());
            newInvoiceRequest.setReceiverPhone(contactPhoneEdit.getText().toString().trim());
            newInvoiceRequest.setArea(areaText.getText().toString().trim());
            newInvoiceRequest.setAddress(addressEdit.getText().toString().trim());
            newInvoiceRequest.setZipCode(zipCodeEdit.getText().toString().trim());
            newInvoiceRequest.setReceiverEmail(receiverEmailEdit.getText().toString().trim());
            newInvoiceRequest.setInvoiceDesc(remarksEdit.getText().toString().trim());
            if (TextUtils.isEmpty(newInvoiceRequest.getTaxType())) {
                newInvoiceRequest.setTaxType(getString(R.string.common_universal_ticket));
            }
            // The checks run in order, and the first failure shows a tip dialog and returns
            // without showing the bottom view.
            if (TextUtils.isEmpty(newInvoiceRequest.getCompanyType())) {
                DialogHelper.showTipDialog(this, "请选择抬头类型");
                return;
            }
            if (TextUtils.isEmpty(newInvoiceRequest.getTaxType())) {
                DialogHelper.showTipDialog(this, "请选择发票类型");
                return;
            }
            //企业抬头需要校验税号
            if ("企业".equals(newInvoiceRequest.getCompanyType())) {
                if (TextUtils.isEmpty(newInvoiceRequest.getCompanyTaxNo())) {
                    DialogHelper.showTipDialog(this, "请输入税号");
                    return;
                }
                if (!StringValidator.isTaxNo(newInvoiceRequest.getCompanyTaxNo())) {
                    DialogHelper.showTipDialog(this, "税号不正确");
                    return;
                }
            }
            if (TextUtils.isEmpty(newInvoiceRequest.getCompanyName())) {
                DialogHelper.showTipDialog(this, "发票抬头不能为空");
                return;
            }
            // Length counts chars, so "ABC公司" is 5, within the limit of 15.
            int companyNameLength = newInvoiceRequest.getCompanyName().length();
            if (!StringValidator.isChineseOrEnglish(newInvoiceRequest.getCompanyName())) {
                DialogHelper.showTipDialog(this, "发票抬头应该为中文或英文");
                return;
            }
            if (companyNameLength > 15) {
                DialogHelper.showTipDialog(this, "发票抬头长度应该小于等于15的中文或英文");
                return;
            }
            if (TextUtils.isEmpty(newInvoiceRequest.getReceiver())) {
                DialogHelper.showTipDialog(this, "联系人姓名不能为空");
                return;
            }
            int nameLength = newInvoiceRequest.getReceiver().length();
            if (!StringValidator.isChineseOrEnglish(newInvoiceRequest.getReceiver())) {
                DialogHelper.showTipDialog(this, "联系人只能为中文或英文");
                return;
            }
            if (nameLength > 10) {
                DialogHelper.showTipDialog(this, "联系人只能为长度小于等于10的中文或英文");
                return;
            }
            if (TextUtils.isEmpty(newInvoiceRequest.getReceiverPhone())) {
                DialogHelper.showTipDialog(this, "联系人电话不能为空");
                return;
            }
            // The phone passes if it matches either the mobile or the landline pattern.
            if (!StringValidator.isMobile(newInvoiceRequest.getReceiverPhone())
                    && !StringValidator.isTelephone(newInvoiceRequest.getReceiverPhone())) {
                DialogHelper.showTipDialog(this, "联系人电话不正确");
                return;
            }
            //电子发票校验邮箱，纸质发票校验邮寄信息
            if (newInvoiceRequest.getInvoiceReceiveType() == 1) {
                if (TextUtils.isEmpty(newInvoiceRequest.getReceiverEmail())) {
                    DialogHelper.showTipDialog(this, "电子邮箱不能为空");
                    return;
                }
                if (!StringValidator.isEmail(newInvoiceRequest.getReceiverEmail())) {
                    DialogHelper.showTipDialog(this, "电子邮箱不正确");
                    return;
                }
            } else if (newInvoiceRequest.getInvoiceReceiveType() == 0) {
                if (TextUtils.isEmpty(newInvoiceRequest.getArea())) {
                    DialogHelper.showTipDialog(this, "所在区域不能为空");
                    return;
                }
                if (TextUtils.isEmpty(newInvoiceRequest.getAddress())) {
                    DialogHelper.showTipDialog(this, "收票地址不能为空");
                    return;
                }
                if (!StringValidator.isValidAddress(newInvoiceRequest.getAddress())) {
                    DialogHelper.showTipDialog(this, "收票地址填写不正确");
                    return;
                }
                if (TextUtils.isEmpty(newInvoiceRequest.getZipCode())) {
                    DialogHelper.showTipDialog(this, "邮政编码不能为空");
                    return;
                }
                if (!StringValidator.isZipCode(newInvoiceRequest.getZipCode())) {
                    DialogHelper.showTipDialog(this, "邮政编码不正确");
                    return;
                }
            }
            // The validated request goes to an InvoiceInfoView made by BottomViewFactory, which is
            // then shown.
            invoiceInfoDialog = (InvoiceInfoView) BottomViewFactory.create(this, BottomViewFactory.Type.InvoiceInfo);
            invoiceInfoDialog.setInvoice(newInvoiceRequest);
            invoiceInfoDialog.show2(true);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 with data is handled; the preset arrives as the serializable
        // "invoiceInfo" extra.
        if (resultCode == 1 && data != null) {
            InvoiceInfoBody invoiceInfo = (InvoiceInfoBody) data.getSerializableExtra("invoiceInfo");
            fillInvoiceInfo(invoiceInfo);
        }
    }

    private void getPostData() {
        new BagInvoiceApi().getInvoiceInfo(
                new ApiSubscriber() {
                    @Override
                    public void onSuccess(Object o) {
                        handleInvoiceInfo((InvoiceInfoShowResultBean) o);
                    }

                    public void handleInvoiceInfo(InvoiceInfoShowResultBean invoiceInfoList) {
                        InvoiceInfoShowResultBean invoiceListBean = invoiceInfoList;
                        // addAll appends to the field, so repeated responses grow the list, and
                        // index 0 stays the first entry received.
                        MyIncoicePostActivity.this.invoiceInfoList.addAll(invoiceListBean.getList());
                        InvoiceInfoBody invoiceInfo;
                        if (MyIncoicePostActivity.this.invoiceInfoList.size() > 0) {
                            // The first element is cast to InvoiceInfoBody.
                            invoiceInfo = (InvoiceInfoBody) MyIncoicePostActivity.this.invoiceInfoList.get(0);
                        }
                        //无预设时使用默认抬头类型与纸质发票
                        else {
                            // With no preset, the form gets the company radio's label and receive
                            // type 0, which checks paper.
                            invoiceInfo = new InvoiceInfoBody();
                            invoiceInfo.setCompanyType(companyRadio.getText().toString().trim());
                            invoiceInfo.setInvoiceReceiveType(0);
                        }
                        fillInvoiceInfo(invoiceInfo);
                    }
                }
        );
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (null != aMapLocation) {
            // Only a fix with error code 0 updates province and city.
            if (aMapLocation.getErrorCode() == 0) {
                province = aMapLocation.getProvince();
                city = aMapLocation.getCity();
                // If the picker is not ready yet, the stored province and city are applied on the
                // next area tap instead.
                if (presenter != null && presenter.isDataReady()) {
                    presenter.selectCity(province,city);
                }
            }
        }
    }

}
