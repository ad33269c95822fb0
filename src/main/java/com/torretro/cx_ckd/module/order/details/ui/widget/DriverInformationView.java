/*
 * Shows a driver's card with photo, name, rating, plate and car type, and handles a tap on its
 * call icon. Most setters write straight into the inflated binding, while setPhone and setStatue
 * only store values that onClick reads later. On a tap, onClick looks up a service number and then
 * dials the stored phone, or, when status is 0, asks for confirmation and dials the service
 * number. callPhone sends both through an RxPermissions CALL_PHONE request, and
 * CallPermissionAction handles the result.
 */
package com.torretro.cx_ckd.module.order.details.ui.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.databinding.DriverInformationBinding;
import com.torretro.cx_ckd.session.CityManager;
import com.torretro.cx_ckd.model.vo.oldBean.BaseData;
import com.torretro.cx_ckd.util.NumberUtil;

public class DriverInformationView extends RelativeLayout implements OnViewClickListener {

    /**
     * Package-private so CallPermissionAction can read it for dialing and toasts; it is the
     * constructor's context, and callPhone casts it to Activity.
     */
    Context context;
    private String phone;
    private DriverInformationBinding binding;
    /**
     * Stays -1 until setStatue stores a value; only 0 turns a tap into a confirm dialog.
     */
    private int status = -1;
    /**
     * Written by onClick just before the dialog is shown, and read by the dialog's positive button
     * when it is clicked.
     */
    String servicePhone;

    public DriverInformationView(Context context) {
        this(context, null);
    }

    public DriverInformationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DriverInformationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context);
    }

    private void initBinding(Context ctx) {
        this.context = ctx;
        binding = DataBindingUtil.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                R.layout.view_driver_information, this, true);
        binding.setClick(this);
    }

    public ImageView getHeadPicView() {
        return binding == null ? null : binding.headImage;
    }

    public void setHeadImageView(int resId) {
        if (binding != null) {
            binding.headImage.setImageResource(resId);
        }
    }

    public void setEvaluateNum(double evaluateNum) {
        if (binding != null) {
            binding.evaluateNumText.setText(NumberUtil.roundToScale(evaluateNum, 1) + "");
        }
    }

    public void setNameText(String nameText) {
        if (binding != null) {
            binding.nameText.setText(nameText == null ? "" : nameText);
        }
    }

    public void setCarNumText(String carNumText) {
        if (binding != null) {
            binding.carNumText.setText(carNumText == null ? "" : carNumText);
        }
    }

    public void setCarTypeText(String carTypeText) {
        if (binding != null) {
            binding.carTypeText.setText(carTypeText == null ? "" : carTypeText);
        }
    }

    public void setStatue(int status) {
        if (binding != null) {
            // The status is kept only when a phone number is already set, so setPhone must come
            // first. Otherwise the call is dropped and status keeps its old value, which starts at
            // -1.
            if (phone == null) return;

            this.status = status;
        }
    }

    public void setPhone(String phone) {
        if (binding != null) {
            // A null number is ignored and the previous one stays; an empty string is stored and
            // later rejected in onClick.
            if (phone == null) return;
            this.phone = phone;
        }
    }

    /**
     * For the airport service staff card: no rating and no car type, only name and company.
     */
    public void switchToServiceMode() {
        if (binding != null) {
            binding.evaluateNumText.setVisibility(GONE);
            binding.carTypeText.setVisibility(GONE);
        }
    }

    public void hideCallButton() {
        if (binding != null) {
            binding.actionImage.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_phone:
                servicePhone = getCoustomServiePhone();
                // Both numbers must be non-empty even when only the driver's phone will be dialed,
                // so a missing service entry blocks every call and shows the toast.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(servicePhone)) {
                    ToastUtil.show("手机号码不能为空");
                } else if (status == 0) {
                    showCallConfirmDialog();
                } else {
                    callPhone(phone);
                }
                break;
            default:
                break;
        }
    }

    // Asks for confirmation, then dials the customer service number
    private void showCallConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.order_call_driver_alert);
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callPhone(servicePhone);
            }
        });
        builder.show();
    }

    /**
     * The number is dialed only after the permission request emits. The context is cast to
     * Activity for RxPermissions, so this throws ClassCastException if the view was built with a
     * context that is not an Activity.
     */
    private void callPhone(String phone) {
        new RxPermissions((Activity) context).request(
                new String[]{
                        Manifest.permission.CALL_PHONE
                }
        ).subscribe(CallPermissionAction.create(this, phone));
    }

    // Looks up the customer service number in the base data dictionary
    private String getCoustomServiePhone() {
        // Scans the base data entries in order and returns the value of the first one whose dict
        // name equals the fixed label. No match gives an empty string; missing base data shows a
        // toast and also returns empty.
        BaseData bd = CityManager.getInstance().getBd();
        if (bd != null) {
            for (int i = 0; i < bd.getData().size(); i++) {
                if (bd.getData().get(i).getDictName().equals("电话")) {
                    return bd.getData().get(i).getDictValue();
                }
            }
            return "";
        } else {
            ToastUtil.show("基础数据获取失败，请重新登录");
            return "";
        }
    }
}
