/*
 * Drives the report-to-police screen. onCreate binds the layout, creates the permission helper,
 * reads an optional order from the intent and then asks for location permission. With an order, it
 * shows the trip, contact and message sections and loads the user's emergency contacts from the
 * server. Without one, only the middle panel is shown. Location fixes fill the address text, and
 * the call button sends that text to the police-call API and then requests the call permission to
 * dial. Location runs while the screen is resumed, stops in onStop where the last point is cached,
 * and the helper is destroyed with the activity.
 */
package com.torretro.cx_ckd.module.security.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.ContactApi;
import com.torretro.cx_ckd.api.SecurityApi;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.amap.LocationHelper;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.databinding.ActivityPreBtnRptPolcBinding;
import com.torretro.cx_ckd.model.prefs.LocationCache;
import com.torretro.cx_ckd.model.vo.item.ContactBean;
import com.torretro.cx_ckd.model.vo.item.ContactResponseBean;
import com.torretro.cx_ckd.model.vo.item.OrderDetailRequestBean;
import com.torretro.cx_ckd.model.vo.result.ContactResultBean;
import com.torretro.cx_ckd.module.security.ui.adapter.ContactAdapter;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.component.dialog.DialogHelper;
import com.torretro.cx_ckd.util.PhoneDialer;
import com.torretro.cx_ckd.util.SpanUtils;
import com.torretro.cx_ckd.util.ProtocolNavigator;

import java.util.ArrayList;
import java.util.List;

public class PreBtnRptPolcActivity extends BaseToolbarActivity implements AMapLocationListener, OnViewClickListener {
    /**
     * Set in onCreate. Every view update below goes through it, so nothing may touch the views
     * before setContentView has run.
     */
    protected ActivityPreBtnRptPolcBinding binding;
    /**
     * Created once in initData and reused for both the location and the call permission requests.
     */
    private com.tbruyelle.rxpermissions.RxPermissions permissions;

    /**
     * Package-visible so the static permission callback can start it. It stays null until
     * initLocation runs, which is why the lifecycle methods check it.
     */
    LocationHelper mapLocator;
    /**
     * Null when the screen was started without an order. In that case the order sections stay
     * hidden and contacts are never fetched.
     */
    private OrderDetailRequestBean orderDetail;
    /**
     * Created only in showOrderDetail, so it exists only when an order was passed in.
     */
    private ContactAdapter contactAdapter;

    /**
     * Created lazily on the first contact response, then cleared and refilled on each later
     * non-empty response. The same list object is handed to the adapter.
     */
    private List<ContactResponseBean> contacts;

    /**
     * Opens the screen without an order, which leads to the no-order layout.
     */
    public static void start(Activity activity) {
        start(activity, null);
    }

    public static void start(Activity activity, OrderDetailRequestBean orderDetailRequestBean) {
        Intent intent = new Intent();
        intent.setClass(activity, PreBtnRptPolcActivity.class);
        if (null != orderDetailRequestBean) {
            // Sent as a Serializable extra under the ORDER_DETAIL key, which loadOrderFromIntent
            // reads back.
            intent.putExtra("ORDER_DETAIL", orderDetailRequestBean);
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pre_btn_rpt_polc);
        setHeaderTitle(getString(R.string.security_call_the_police));
        binding.setClick(this);

        // Runs after setContentView and setClick because loading the order writes to bound views.
        initData();
    }

    private void initData() {
        permissions = new com.tbruyelle.rxpermissions.RxPermissions(this);

        loadOrderFromIntent();

        initLocation();
    }

    private void initLocation() {
        mapLocator = new LocationHelper(this);
        // The activity is registered as the listener so each fix arrives in onLocationChanged.
        // Location starts only after the fine and coarse permission request reports a grant.
        mapLocator.setMapLocationListener(this);
        //open permission
        permissions.request(Manifest.permission.ACCESS_FINE_LOCATION
                , Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(PreBtnPermissionAction.create(this));
    }

    /**
     * Static so the action object only needs the activity reference. On a refusal nothing happens
     * here; onResume still calls startLocation without asking for permission again.
     */
    static void onLocationPermissionResult(PreBtnRptPolcActivity activity, Boolean granted) {
        if (granted) {
            activity.mapLocator.startLocation(true);
        }
    }

    private void loadOrderFromIntent() {
        Intent intent = getIntent();
        // If there is no intent, neither branch runs and the views keep their layout-defined
        // visibility.
        if (null == intent) {
            return;
        }

        orderDetail = (OrderDetailRequestBean) intent.getSerializableExtra("ORDER_DETAIL");
        if (null != orderDetail) {
            // The views and the adapter are set up before the contact request starts, because its
            // callback fills the adapter.
            showOrderDetail();
            getContactTask();

        } else {
            showNoOrderState();
        }
    }

    /**
     * Switches to the with-order layout: the riding, bottom-button, contact and message panels
     * become visible and the middle panel is removed.
     */
    private void showOrderDetail() {
        //ORDER STATE
        binding.layoutRiding.setVisibility(View.VISIBLE);
        binding.layoutBottomBtn.setVisibility(View.VISIBLE);
        binding.layoutContact.setVisibility(View.VISIBLE);
        binding.layoutMessageContent.setVisibility(View.VISIBLE);
        binding.layoutMiddle.setVisibility(View.GONE);

        //车辆信息
        if (!TextUtils.isEmpty(orderDetail.getCarColor()) && !TextUtils.isEmpty(orderDetail.getVehicleType())) {
            // Color and vehicle type are appended only when both are non-empty and neither is the
            // literal text "null". For example, plate A1, color red and type SUV give "A1 redSUV",
            // while a "null" color leaves only "A1".
            if (!"null".equals(orderDetail.getCarColor()) && !"null".equals(orderDetail.getVehicleType())) {
                binding.textCarInfo.setText(orderDetail.getCarNumber() + " " + orderDetail.getCarColor() + orderDetail.getVehicleType());
            }else{
                binding.textCarInfo.setText(orderDetail.getCarNumber());
            }

        }else{
            binding.textCarInfo.setText(orderDetail.getCarNumber());
        }

        // Only the first character of the driver's name is shown.
        binding.textDriverInfo.setText(
                orderDetail.getCarUserName().charAt(0) + "");


        // Contacts are laid out in a two-column grid.
        binding.emergContactList.setLayoutManager(new GridLayoutManager(this, 2));
        contactAdapter = new ContactAdapter();
        binding.emergContactList.setAdapter(contactAdapter);

        // Tapping the share URL opens it as an in-app web page titled with the share-course
        // string. updateDrawState only sets the link color and does not call super, so no default
        // underline is drawn.
        ClickableSpan link = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                ProtocolNavigator.openWebPage(PreBtnRptPolcActivity.this, orderDetail.getShareUrl()
                        , getString(R.string.security_share_course));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.color_55b2fa));
            }
        };
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        binding.textMessageContent.setMovementMethod(LinkMovementMethod.getInstance());
        // The preview is built from the user's phone in the link color, then the share URL as the
        // clickable segment, then a fixed closing sentence. Each style call is chained after the
        // segment it styles.
        binding.textMessageContent.setText(
                new SpanUtils()
                        .append("")
                        .append(UserManager.getInstance().getPhone())
                        .setForegroundColor(getResources().getColor(R.color.color_55b2fa))
                        .append("")
                        .append(orderDetail.getShareUrl())
                        .setClickSpan(link)
                        .append("，点击查看。畅达出行提醒您，请理智应对，必要时可以联系警方获得帮助。")
                        .create()
        );

    }

    /**
     * No-order layout: only the middle panel shows. The bottom buttons are INVISIBLE rather than
     * GONE, so they keep their space.
     */
    private void showNoOrderState() {
        binding.layoutContact.setVisibility(View.GONE);
        binding.layoutMessageContent.setVisibility(View.GONE);
        binding.layoutRiding.setVisibility(View.GONE);
        binding.layoutBottomBtn.setVisibility(View.INVISIBLE);
        binding.layoutMiddle.setVisibility(View.VISIBLE);

    }

    /**
     * Used when the server returns an empty contact list. It hides the grid, shows an underlined
     * red link to EmergencyContactActivity, greys out the send-message control and disables the
     * header layout.
     */
    private void showNoContactState() {
        binding.emergContactList.setVisibility(View.GONE);
        binding.textNoEmergContact.setVisibility(View.VISIBLE);

        ClickableSpan link = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                EmergencyContactActivity.start(PreBtnRptPolcActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.color_warn_red));
                ds.setUnderlineText(true);
            }
        };
        binding.textNoEmergContact.setMovementMethod(LinkMovementMethod.getInstance());
        binding.textNoEmergContact.setText(
                new SpanUtils()
                        .append("")
                        .append("点击前往添加")
                        .setClickSpan(link)
                        .create()
        );

        binding.layoutSendMessage.setBackgroundResource(R.drawable.shape_frame_gray_corner);
        binding.imageMessage.setImageResource(R.drawable.icon_gray_message);
        binding.textMessage.setTextColor(getResources().getColor(R.color.white_greay));
        binding.layoutHeader.setEnabled(false);
    }

    /**
     * Reverses showNoContactState: it shows the grid, restores the red send-message styling and
     * re-enables the header.
     */
    private void showContactState() {
        binding.emergContactList.setVisibility(View.VISIBLE);
        binding.textNoEmergContact.setVisibility(View.GONE);

        binding.layoutSendMessage.setBackgroundResource(R.drawable.shape_frame_red_corner);
        binding.imageMessage.setImageResource(R.drawable.icon_red_message);
        binding.textMessage.setTextColor(getResources().getColor(R.color.color_warn_red));
        binding.layoutHeader.setEnabled(true);
    }

    /**
     * Returns null before initLocation runs; otherwise it returns whatever point the helper last
     * recorded.
     */
    public LatLng getLastLatLng() {
        return mapLocator == null ? null : mapLocator.getLastLatLng();
    }

    @Override
    public void onClick(View v) {
        // The number passed to the dial step after the police report is sent.
        String phone = "110";
        switch (v.getId()) {
            case R.id.btn_send_call_to_police:
            case R.id.btn_send_call_to_police_only:

                // The report carries the user's phone, the order id (or an empty string when there
                // is no order) and the address text currently shown. Success and failure both only
                // toast the server message.
                new SecurityApi().callPolice(UserManager.getInstance().getPhone()
                        , (null==orderDetail)?"":orderDetail.getOrderId()
                        , binding.textLocationInfo.getText().toString()
                        , new ApiSubscriber() {
                            @Override
                            public void onSuccess(Object o) {
                                handleResponse((BaseRespose)o);
                            }

                            public void handleResponse(BaseRespose result) {
                                if (result != null) {
                                    if (result.isSuccess()) {
                                        ToastUtil.show(result.getMessage());
                                        return;
                                    } else {
                                        ToastUtil.show(result.getMessage());
                                    }
                                }
                            }
                        });


                // Dialing does not wait for the API response. The call permission is requested
                // right after the report is sent, and PolicyToggleAction is created with this
                // activity and the number.
                if (null != phone && !phone.equals("")) {
                    permissions.request(Manifest.permission.CALL_PHONE).subscribe(PolicyToggleAction.create(this, phone));
                }
                break;
            case R.id.btn_send_message_to_police:
                // Sends the adapter's selected contacts with the order id. It reads orderDetail
                // and contactAdapter directly, and both exist only when the screen was opened with
                // an order.
                new SecurityApi().sendSmsAlarm(UserManager.getInstance().getPhone()
                        , orderDetail.getOrderId()
                        , contactAdapter.getSelectData()
                        , new ApiSubscriber() {
                            @Override
                            public void onSuccess(Object o) {
                                handleResponse((BaseRespose)o);
                            }

                            public void handleResponse(BaseRespose result) {
                        if (result != null) {
                            if (result.isSuccess()) {
                                ToastUtil.show("" + result.getMessage());
                                return;
                            } else {
                                ToastUtil.show("" + result.getMessage());
                            }
                        }
                    }
                        });
                break;
        }
    }

    /**
     * Receives the CALL_PHONE grant result. A grant dials through the application context; a
     * refusal shows a tip dialog about the phone permission.
     */
    static void onCallPermissionResult(PreBtnRptPolcActivity activity, String policePhone, Boolean granted) {
        if (granted) {
            PhoneDialer.call(activity.getApplicationContext(), policePhone);
        } else {
            DialogHelper.showTipDialog(activity, activity.getString(R.string.permissions_call_phone));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts location on every resume, including the first one right after onCreate,
        // regardless of the permission result.
        if (mapLocator != null) {
            mapLocator.startLocation(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Updates stop while the screen is hidden. The last point is then cached, and it is null
        // when no helper exists.
        if (mapLocator != null) {
            mapLocator.stopLocation();
        }
        LocationCache.setLatLng(getLastLatLng());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapLocator != null) {
            mapLocator.destroy();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only fixes with error code 0 update the address. That text is what the police report
        // sends.
        if (null != aMapLocation) {
            if (aMapLocation.getErrorCode() == 0) {
                String poi = aMapLocation.getPoiName();
                String aoi = aMapLocation.getAoiName();
                String fulladdress = aMapLocation.getAddress();
                Log.d("", poi);
                Log.d("", aoi);
                Log.d("", fulladdress);
                binding.textLocationInfo.setText(fulladdress);

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries data reloads the contacts, whatever the request or result code.
        if (null != data) {
            getContactTask();
        }
    }

    /**
     * Fetches the user's contacts by phone. A non-empty list replaces the cached one, is pushed to
     * the adapter and enables messaging. An empty list shows the no-contact state, and a null
     * result changes nothing.
     */
    private void getContactTask() {
        new ContactApi().queryContacts(UserManager.getInstance().getPhone(), new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                handleContactResult((ContactResultBean)o);
            }

            public void handleContactResult(ContactResultBean result) {
                if(null== contacts){
                    contacts = new ArrayList<ContactResponseBean>();
                }

                if (null!=result) {
                    // On an empty list, the old entries stay in contacts and in the adapter, but
                    // the grid is hidden.
                    if(result.getContactDtoList().size()>0){
                        contacts.clear();
                        for (ContactBean contact : result.getContactDtoList()) {
                            // Each server entry is copied into a new bean holding only its name
                            // and phone.
                            ContactResponseBean bean = new ContactResponseBean();
                            bean.setName(contact.getConectName());
                            bean.setPhone(contact.getConectPhone());
                            contacts.add(bean);
                        }
                        contactAdapter.setDataSet(contacts);
                        contactAdapter.notifyDataSetChanged();
                        showContactState();
                    }else{
                        showNoContactState();
                    }
                    Log.d("autocontact", result.toString());
                }
            }
        });
    }
}
