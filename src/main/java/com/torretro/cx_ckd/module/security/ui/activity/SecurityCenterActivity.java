/*
 * Shows the security center: a transparent status bar with the title pushed below it, a line
 * showing whether emergency contacts are set, and buttons for help pages, dialing customer
 * service, the report-to-police screen and the emergency-contact screen. The help page URLs and
 * the service number come from the city base data in CityManager, each found by scanning its
 * entries in order for the first match. The optional order in the launch intent is only forwarded
 * to PreBtnRptPolcActivity. The contact status loads in onCreate and reloads when the
 * emergency-contact screen returns with its request code.
 */
package com.torretro.cx_ckd.module.security.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.ContactApi;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.databinding.ActivitySecurityCenterBinding;
import com.torretro.cx_ckd.model.vo.item.OrderDetailRequestBean;
import com.torretro.cx_ckd.model.vo.oldBean.BaseData;
import com.torretro.cx_ckd.model.vo.result.ContactStatusResultBean;
import com.torretro.cx_ckd.session.CityManager;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.component.dialog.DialogHelper;
import com.torretro.cx_ckd.util.PhoneDialer;
import com.torretro.cx_ckd.util.ProtocolNavigator;
import com.torretro.cx_ckd.widget.progress.DensityUtils;

public class SecurityCenterActivity extends BaseToolbarActivity implements OnViewClickListener {
    protected ActivitySecurityCenterBinding binding;

    public static void start(Activity activity) {
        start(activity, null);
    }

    /**
     * Uses the same extra key as PreBtnRptPolcActivity, so the order can be forwarded unchanged.
     */
    public static void start(Activity activity, OrderDetailRequestBean orderDetailRequestBean) {
        Intent intent = new Intent();
        intent.setClass(activity, SecurityCenterActivity.class);
        if (null != orderDetailRequestBean) {
            intent.putExtra("ORDER_DETAIL", orderDetailRequestBean);
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the layout is set. Alpha 0 makes the overlay color fully transparent black.
        setStatusBarAlpha(0);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_security_center);
        binding.setClick(this);

        initData();
    }

    private void initData() {
        loadContactStatus();
    }

    /**
     * Moves the title below the status bar and fills the service-phone text. The margin is
     * assigned, not added, so the repeated calls from each focus gain do not accumulate.
     */
    private void refreshLayout(){
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.layoutTitle.getLayoutParams();
        params.topMargin = getStatusBarHeight();
        binding.layoutTitle.setLayoutParams(params);
        binding.textDesc6.setText(getContactCoustomServie());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            refreshLayout();
        }
    }

    /**
     * Status "1" shows the set text in a muted color, and any other status shows the not-set text
     * in warning red. A failed response toasts the server message; a null result changes nothing.
     */
    private void loadContactStatus() {
        new ContactApi().queryContactStatus(UserManager.getInstance().getPhone(), new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                handleStatusResult((ContactStatusResultBean)o);
            }

            public void handleStatusResult(ContactStatusResultBean result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        if("1".equals(result.getStatus())){
                            //已设置
                            binding.textStatus.setText(getString(R.string.security_center_item_status_set));
                            binding.textStatus.setTextColor(getResources().getColor(R.color.black_linght_low));
                            return;
                        }else{
                            //未设置
                            binding.textStatus.setText(getString(R.string.security_center_item_status_no_set));
                            binding.textStatus.setTextColor(getResources().getColor(R.color.color_warn_red));
                            return;
                        }

                    } else {
                        ToastUtil.show(result.getMessage());
                    }
                }
            }
        });


    }

    @Override
    public void onClick(View v) {
        BaseData baseData = null;
        switch (v.getId()) {
            case R.id.btn_zhongtie_security_directions:
                baseData = CityManager.getInstance().getBd();
                // If the base data is missing or empty, the no-help toast is shown. If entries
                // exist but none is flagged, nothing happens.
                if (null != baseData && null != baseData.getData() && !baseData.getData().isEmpty()) {
                    for (int index = 0; index < baseData.getData().size(); index++) {
                        if (baseData.getData().get(index).isSecurityDirections()) {
                            String securityDirections = baseData.getData().get(index).getDictValue();
                            // Only the first flagged entry is opened; the loop then stops.
                            ProtocolNavigator.openWebPage(SecurityCenterActivity.this, securityDirections
                                    , getString(R.string.security_zhongtie_security_directions));
                            break;
                        }
                    }
                } else {
                    ToastUtil.show(getString(R.string.setting_error_nohelp));
                }
                break;
            case R.id.btn_call_the_police_directions:
                baseData = CityManager.getInstance().getBd();
                if (null != baseData && null != baseData.getData() && !baseData.getData().isEmpty()) {
                    for (int index = 0; index < baseData.getData().size(); index++) {
                        // Works like the security-directions case, but matches the call-the-police
                        // flag and uses its own page title.
                        if (baseData.getData().get(index).isCallThePolice()) {
                            String callTheSecurityDirections = baseData.getData().get(index).getDictValue();
                            ProtocolNavigator.openWebPage(this, callTheSecurityDirections, getString(R.string.security_call_the_police_directions));
                            break;
                        }
                    }
                } else {
                    ToastUtil.show(getString(R.string.setting_error_nohelp));
                }
                break;
            case R.id.btn_protection_privacy_number:
                baseData = CityManager.getInstance().getBd();
                if (null != baseData && null != baseData.getData() && !baseData.getData().isEmpty()) {
                    for (int index = 0; index < baseData.getData().size(); index++) {
                        // Works like the cases above, but matches the privacy-number flag.
                        if (baseData.getData().get(index).isProtectionPrivacyNumber()) {
                            String callTheSecurityDirections = baseData.getData().get(index).getDictValue();
                            ProtocolNavigator.openWebPage(this, callTheSecurityDirections, getString(R.string.security_protection_privacy_number));
                            break;
                        }
                    }
                } else {
                    ToastUtil.show(getString(R.string.setting_error_nohelp));
                }
                break;
            case R.id.btn_custom_service_phone:
                String customServicePhone = getContactCoustomServie();
                // An empty number skips the permission request. Otherwise SecurityToggleAction is
                // created with this activity and the number to receive the CALL_PHONE result.
                if (null != customServicePhone && !customServicePhone.equals("")) {
                    new com.tbruyelle.rxpermissions.RxPermissions(this).request(Manifest.permission.CALL_PHONE).subscribe(SecurityToggleAction.create(this,customServicePhone));
                }
                break;
            case R.id.btn_call_police:
                // The order from the launch intent, if there is one, is passed on. Otherwise the
                // report screen opens in its no-order state.
                Intent intent = getIntent();
                if (null != intent) {
                    OrderDetailRequestBean orderDetail = (OrderDetailRequestBean) intent.getSerializableExtra("ORDER_DETAIL");
                    if(null != orderDetail){
                        PreBtnRptPolcActivity.start(this, orderDetail);
                    }else{
                        PreBtnRptPolcActivity.start(this);
                    }
                }else{
                    PreBtnRptPolcActivity.start(this);
                }
                break;
            case R.id.btn_emgy_contact:
                // This request code is the one onActivityResult checks before reloading the
                // status.
                EmergencyContactActivity.start(this, 65534);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * A grant dials through the application context; a refusal shows a tip dialog about the phone
     * permission.
     */
    static void onCallPermissionResult(SecurityCenterActivity activity, String customServicePhone, Boolean granted) {
        if (granted) {
            PhoneDialer.call(activity.getApplicationContext(), customServicePhone);
        } else {
            DialogHelper.showTipDialog(activity, activity.getString(R.string.permissions_call_phone));
        }
    }

    /**
     * Scans the base data entries in order and returns the value of the first one whose name
     * matches. With no match, or no base data, it returns an empty string, which the dial button
     * treats as no number.
     */
    private String getContactCoustomServie() {
        BaseData baseData = CityManager.getInstance().getBd();
        if (null != baseData && null != baseData.getData()) {
            for (int index = 0; index < baseData.getData().size(); index++) {
                if (baseData.getData().get(index).getDictName().equals("")) {
                    return baseData.getData().get(index).getDictValue();
                }
            }
        } else {
            ToastUtil.show("");
        }

        return "";
    }

    /**
     * Reads the system status_bar_height dimension. A result of zero or less falls back to 20dp
     * converted to pixels.
     */
    private int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight;
        statusBarHeight = resources.getDimensionPixelSize(resourceId);
        if (statusBarHeight <= 0) {
            statusBarHeight = (int) DensityUtils.dpToPx(getResources(), 20);
        }
        return statusBarHeight;
    }

    /**
     * 设置透明状态栏, 并手动添加一个等高状态栏布局, 再为其着色.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void setStatusBarAlpha(int alpha) {
        // Below KitKat the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //先移除, 防止多次调用时添加多个等高状态栏布局
            View colorView = getWindow().getDecorView().findViewWithTag("TAG_COLOR");
            if (null != colorView) {
                colorView.setVisibility(View.GONE);
            }
            // On Lollipop and later, the layout extends under a transparent, system-drawn status
            // bar. On KitKat the translucent-status flag is used instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                getWindow().getDecorView().setSystemUiVisibility(option);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            ViewGroup decoreView = (ViewGroup) findViewById(android.R.id.content);
            View alphaView = decoreView.findViewWithTag("TAG_ALPHA");
            // On repeat calls the tagged overlay is reused: it is made visible again and only its
            // color changes, so this method adds at most one overlay.
            if (null != alphaView) {
                if (alphaView.getVisibility() == View.GONE) {
                    alphaView.setVisibility(View.VISIBLE);
                }
                alphaView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
            } else {
                alphaView = new View(this);
                Resources resources = Resources.getSystem();
                int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
                // The overlay is as tall as the system status bar dimension, without the 20dp
                // fallback that getStatusBarHeight applies.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        resources.getDimensionPixelSize(resourceId));
                alphaView.setLayoutParams(layoutParams);
                // Only the alpha varies: 0 is fully transparent and 255 is opaque black.
                alphaView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
                alphaView.setTag("TAG_ALPHA");
                //设置alpha颜色
                decoreView.addView(alphaView);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the emergency-contact request code reloads the status; the result code and data are
        // ignored.
        if (requestCode == 65534)
            loadContactStatus();
    }
}
