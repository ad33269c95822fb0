/*
 * Shows one ride order while it is under way. The screen loads the order detail, draws the planned
 * route on a CarTrackFragment and polls the car's GPS every few seconds to label the distance.
 * EventBus events move it through pickup, arrival, driver cancel, payment and completion. Taxi
 * orders pay through a PayBottomView2 sheet. Other orders use a custom sheet where the user
 * combines a coupon, virtual currency, account balance and one of Alipay or WeChat:
 * allocatePayments fills payMap in that priority, capped by maxPayMap, and the confirm button
 * turns the selection into one pay request. External payments come back through onActivityResult
 * and are checked with a server callback before the success sheet leads on to the driver-comment
 * screen.
 */
package com.torretro.cx_ckd.module.order.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.amap.api.maps.model.LatLng;
import com.galvalor.core.component.log.DLog;
import com.galvalor.core.component.net.exception.ApiException;
import com.galvalor.core.component.pay.PayHelper;
import com.galvalor.core.component.tracking.Analytics;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.BagInvoiceApi;
import com.torretro.cx_ckd.api.CouponApi;
import com.torretro.cx_ckd.api.GpsApi;
import com.torretro.cx_ckd.api.OrderApi;
import com.torretro.cx_ckd.api.PayApi;
import com.torretro.cx_ckd.api.RechargeApi;
import com.torretro.cx_ckd.api.SecurityApi;
import com.torretro.cx_ckd.api.SysApi;
import com.torretro.cx_ckd.base.BaseToolbarEventActivity;
import com.torretro.cx_ckd.base.activityresult.ActivityResultListener;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.prefix.RequestPrefixes;
import com.torretro.cx_ckd.component.event.OrderIdBox;
import com.torretro.cx_ckd.component.event.OrderIdCarrier;
import com.torretro.cx_ckd.component.event.OrderIdHolder;
import com.torretro.cx_ckd.component.event.OrderIdRecord;
import com.torretro.cx_ckd.component.event.OrderIdTag;
import com.torretro.cx_ckd.component.event.OrderIdValue;
import com.torretro.cx_ckd.component.event.OrderPickEvent;
import com.torretro.cx_ckd.component.event.OrderSendEvent;
import com.torretro.cx_ckd.component.pay.PayType;
import com.torretro.cx_ckd.component.pay.WeChatUtils;
import com.torretro.cx_ckd.component.presenter.DirectionPresenter;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.session.CityManager;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.model.vo.item.AlipaySignRetBean;
import com.torretro.cx_ckd.model.vo.item.LatLonPoint;
import com.torretro.cx_ckd.model.vo.item.OrderDetailRequestBean;
import com.torretro.cx_ckd.model.vo.item.PayCanUserCouponsBean;
import com.torretro.cx_ckd.model.vo.oldBean.BaseData;
import com.torretro.cx_ckd.model.vo.oldBean.GetCarGps2;
import com.torretro.cx_ckd.model.vo.requestbody.NewOrderRequestBody;
import com.torretro.cx_ckd.model.vo.requestbody.OrderPayRequesBody;
import com.torretro.cx_ckd.model.vo.requestbody.PayCouponsListRequesBody;
import com.torretro.cx_ckd.model.vo.result.BagqueryResultBean;
import com.torretro.cx_ckd.model.vo.result.CoustomCheckRouteResultBean;
import com.torretro.cx_ckd.model.vo.result.GetDirectionBean;
import com.torretro.cx_ckd.model.vo.result.GetImgsResultBean;
import com.torretro.cx_ckd.model.vo.result.GetTotalPriceResultBean;
import com.torretro.cx_ckd.model.vo.result.InvoiceMoneyResultBean;
import com.torretro.cx_ckd.model.vo.result.NewOrderResultBean;
import com.torretro.cx_ckd.model.vo.result.OrderPayResultBean;
import com.torretro.cx_ckd.model.vo.result.RechargeCBBean;
import com.torretro.cx_ckd.model.vo.result.ShareCourseResultBean;
import com.torretro.cx_ckd.model.vo.result.getThirdPartyPayWayResultBean;
import com.torretro.cx_ckd.module.order.ui.route.CarTrackFragment;
import com.torretro.cx_ckd.module.record.ui.view.RewardbottomView;
import com.torretro.cx_ckd.module.security.ui.activity.PreBtnRptPolcActivity;
import com.torretro.cx_ckd.module.security.ui.activity.SecurityCenterActivity;
import com.torretro.cx_ckd.module.wallet.ui.activity.MyExcellentCostActivty;
import com.torretro.cx_ckd.util.BottomViewManager;
import com.torretro.cx_ckd.util.ColorUtil;
import com.torretro.cx_ckd.util.DateFormatUtil;
import com.torretro.cx_ckd.util.NumberUtil;
import com.torretro.cx_ckd.util.OrderStatusEnum;
import com.torretro.cx_ckd.component.dialog.DialogHelper;
import com.torretro.cx_ckd.util.PhoneDialer;
import com.torretro.cx_ckd.util.PriceFormatter;
import com.torretro.cx_ckd.util.ProtocolNavigator;
import com.torretro.cx_ckd.util.text.TextStyleUtil;
import com.torretro.cx_ckd.widget.avatar.DriverAvatarView;
import com.torretro.cx_ckd.widget.bottomview.BaseBottomView;
import com.torretro.cx_ckd.widget.bottomview.BottomViewFactory;
import com.torretro.cx_ckd.widget.bottomview.PayBottomView2;
import com.torretro.cx_ckd.widget.bottomview.ShareCourseDialog;
import com.torretro.cx_ckd.widget.dailog.CommonDialog;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SingleCarDetailsActivity extends BaseToolbarEventActivity {

    private static final String TAG = SingleCarDetailsActivity.class.getSimpleName();
    private ImageView lineImage;
    private LinearLayout upcarRemindLayout;
    private TextView upcarRemindText;

    Fragment contentFragment;
    private ImageButton rewardButton;//打赏按钮
    private BaseBottomView payView;//专车支付弹出框
    private BaseBottomView invoiceView;//开票详情弹出框

    private double virtualBalance;//虚拟货币余额
    private double invoiceBalance;//可开票金额
    private Double totalPrice;
    private TextView confirmButton;//确认支付
    private TextView payAmountText;//待支付金额
    private ImageView weixinIcon;
    private ImageView alipayIcon;
    private ImageView remainIcon;
    private ImageView virtualIcon;
    /**
     * The coupon now applied. The coupon page receives its id so it can preselect it, and the
     * coupon returned under request code 264 replaces it.
     */
    private PayCanUserCouponsBean selectedCoupon;
    private Bundle savedBundle;
    private TextView companyText;
    private TextView carColorText;
    private TextView driverNameText;
    /**
     * Asks for location and call permissions. Each request is asynchronous, and its callback runs
     * the guarded action only when the permission is granted.
     */
    com.tbruyelle.rxpermissions.RxPermissions permissionRequester;
    private RewardbottomView rewardView;
    private PayBottomView2 taxiPayView;
    private BaseBottomView successView;
    TextView virtualText;
    TextView appointmentPriceText;
    private ShareCourseDialog shareCourseView;

    private DriverAvatarView driverAvatar;
    private ImageButton payButton;

    /**
     * Created while the activity is constructed on the main thread, so this Handler is bound to
     * the main looper. The GPS TimerTask posts DATA_REFRESH_GPS from the timer thread, and
     * getCarGpsTask then runs on the main thread, where it may touch views and the fragment.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DATA_REFRESH_GPS://刷新车辆GPS
                    getCarGpsTask();
                    break;
            }
        }
    };

    public static final int DATA_REFRESH_GPS = 0x80;

    /**
     * Car marker image. getCarGpsTask downloads it once on a worker thread; until then it is null
     * and showCar receives null.
     */
    Bitmap carIcon;

    /**
     * Drives the periodic GPS refresh. It is cancelled when a price check starts a payment, when
     * the order ends or is cancelled, and in onDestroy.
     */
    public Timer gpsTimer;

    private TextView carNumberText;
    /**
     * 0 selects the taxi flow (taxi pay sheet, taxi icon path, the 出租车 label) and 1 the other
     * flow. It stays 0 until getDataTask sets it, so early GPS ticks use the taxi values.
     */
    int businessType;

    /**
     * Raw status from the order detail, always tested through OrderStatusEnum. It is 0 until the
     * detail loads.
     */
    int orderStatus;


    RelativeLayout appointmentLayout;

    /**
     * Amount each internal source pays, keyed by type; a missing key means the source is not used.
     * allocatePayments returns a new map each time, so every caller stores the result back into
     * this field.
     */
    Map<Pay_Type, Double> payMap = new HashMap<>();
    /**
     * Caps per source: the rounded balance and virtual currency from the wallet, and the applied
     * coupon's value (0 when there is none). allocatePayments unboxes these values, so a type
     * needs an entry here before it can be allocated.
     */
    Map<Pay_Type, Double> maxPayMap = new HashMap<>();
    private double balance;

    /**
     * Empty until the detail loads. The call button returns early while it is empty, and
     * getDataTask starts its own GPS fetch only after it is set.
     */
    String driverPhone = "";
    String orderId = "";

    private TextView voucherText;
    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen. The order id travels
     * under the "orderId" extra that initViews reads.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent();
        intent.setClass(context, SingleCarDetailsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("orderId", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so that initFragment can look up a fragment stored under "mWaitingCarFragment" when
        // the activity is recreated.
        savedBundle = savedInstanceState;
        setContentView(R.layout.activity_new_already_order);
        setHeaderTitle(getString(R.string.title_order_waitmeet));
        setHeaderRight(getString(R.string.title_order_canal));
        // initViews runs before initFragment, so the first loads are already under way when the
        // fragment is attached. Every use of contentFragment checks it for null first.
        initViews();
        initFragment();

    }

    private void initFragment() {
        // Reuses the restored fragment when the state bundle holds one, so a recreated activity
        // does not add a second map fragment; otherwise a new CarTrackFragment is created.
        if (savedBundle != null) {
            contentFragment = getSupportFragmentManager().getFragment(savedBundle, "mWaitingCarFragment");
        }
        if (contentFragment == null) {
            contentFragment = new CarTrackFragment();
        }
       getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, contentFragment).commit();
        // The planned route is requested only here, after contentFragment is set, because the
        // reply draws straight onto it.
        getCoustomRoute();
    }

    private void initViews() {
        permissionRequester = new com.tbruyelle.rxpermissions.RxPermissions(this);
        lineImage = (ImageView) findViewById(R.id.iv_line);
        upcarRemindLayout = (LinearLayout) findViewById(R.id.ll_upcar_remind);
        upcarRemindText = (TextView) findViewById(R.id.tv_upcar_remind_text);
        rewardButton = (ImageButton) findViewById(R.id.sd_reward);
        payButton = (ImageButton) findViewById(R.id.sd_pay);
        locationIcon = (ImageView) findViewById(R.id.iv_loaction);

        driverNameText = (TextView) findViewById(R.id.sd_tv_name);
        carNumberText = (TextView) findViewById(R.id.sd_tv_num);
        companyText = (TextView) findViewById(R.id.sd_tv_company);
        carColorText = (TextView) findViewById(R.id.sd_tv_car_color);
        driverAvatar = (DriverAvatarView) findViewById(R.id.uav_image);

        // Read before the listeners and loads that follow, all of which send this id to the
        // server.
        orderId = getIntent().getStringExtra("orderId");

        // Centres the map on its last position and refreshes the car at once, but only after
        // location permission is granted. A denial opens a dialog that points to the system
        // settings.
        locationIcon.setOnClickListener(v -> {
            if (contentFragment != null) {
                permissionRequester.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                        .subscribe(granted -> {
                            if (granted) {
                                ((CarTrackFragment) contentFragment).moveToLastLatLng();
                                getCarGpsTask();
                            } else {
                                DialogHelper.showGoSettingsDialog(this, getString(R.string.permissions_location));
                            }
                        });
            }
        });

        findViewById(R.id.btn_security_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SecurityCenterActivity.start(SingleCarDetailsActivity.this, orderDetail);
            }
        });

        findViewById(R.id.btn_call_police).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreBtnRptPolcActivity.start(SingleCarDetailsActivity.this, orderDetail);
            }
        });

        findViewById(R.id.btn_share_course).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareCourse();
            }
        });

        findViewById(R.id.btn_custom_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials the service number from getContactCoustomServie with ACTION_CALL once
                // CALL_PHONE is granted. When no number was found, the tel: URI carries no digits.
                permissionRequester.request(Manifest.permission.CALL_PHONE).subscribe(granted -> {
                    if (granted) {
                        Intent phoneintent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getContactCoustomServie()));
                        startActivity(phoneintent);
                    } else {
                        DialogHelper.showGoSettingsDialog(SingleCarDetailsActivity.this, getString(R.string.permissions_call_phone));
                    }
                });
            }
        });

        ImageView sharebtn = (ImageView) findViewById(R.id.sharebtn);
        sharebtn.setOnClickListener(v -> ProtocolNavigator.openInvitePage(this));

        // orderStatus is still 0 here, so this call sets the button for that default. getDataTask
        // calls it again with the real status, unless the order was booked for someone else.
        updatePayButtonVisibility();
        // Start-up order: the wallet caps for the pay sheet, the car icon paths, the GPS timer
        // (first tick after 1 s, then every 3 s), and finally the order detail that most other
        // state depends on.
        loadBalance();
        getCarGpsPicturepathTask();
        startGpsTimer(3000);
        getDataTask();
    }

    /**
     * 获取本地存储客服电话
     */
    final String getContactCoustomServie(){
        // Scans the city base data for the entry whose dictName is "电话" and returns its value. It
        // returns an empty string when no entry matches, and also when the base data is missing,
        // after a toast asking the user to log in again.
        String phone = "";
        BaseData bd = CityManager.getInstance().getBd();
        if (null != bd) {
            for (int i=0; i<bd.getData().size(); i++){
                if (bd.getData().get(i).getDictName().equals("电话")){
                    phone = bd.getData().get(i).getDictValue();
                    break;
                }
            }
        }else {
            ToastUtil.show("基础数据获取失败，请重新登录");
        }
        return phone;
    }

    /**
     * Only one share dialog is kept. Nothing happens until orderDetail is loaded, since its id is
     * read here. When the server reports failure its message is shown, and a null response is ignored.
     */
    private void showShareCourse() {
        if (orderDetail == null) {
            return;
        }
        if (shareCourseView != null) {
            shareCourseView.dismiss();
        }
        // The sheet is shown and given the order id before the share request returns.
        // setResultBean fills in the server result only on success.
        shareCourseView = (ShareCourseDialog) BottomViewFactory.create(this, BottomViewFactory.Type.ShareCourse);
        shareCourseView.show2(true);
        shareCourseView.setOrderId(orderDetail.getOrderId());
        new SecurityApi().shareTravel(UserManager.getInstance().getPhone(), orderDetail.getOrderId(), new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                // ApiSubscriber hands the result over as Object. The cast passes it to the typed
                // overload, so a reply of another type throws ClassCastException. Most requests in
                // this class follow the same pattern.
                onSuccess((ShareCourseResultBean) o);
            }

            public void onSuccess(ShareCourseResultBean shareCourseResultBean) {
                if(null != shareCourseResultBean) {
                    if (shareCourseResultBean.isSuccess()){
                        shareCourseView.setResultBean(shareCourseResultBean);
                        return;
                    }
                    ToastUtil.show(shareCourseResultBean.getMessage());
                }
            }


        });
    }

    private void setRewardBtn(boolean able){
        rewardButton.setEnabled(able);
    }
    /**
     * 获取余额
     */
    private void loadBalance(){
        // Fetches the wallet, rounds the available balance and virtual currency to two decimals,
        // and stores them as the remain and virtual caps in maxPayMap. allocatePayments needs
        // these caps before either source can be chosen.
        new BagInvoiceApi().getBagCount(new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                onSuccess((BagqueryResultBean) o);
            }

            public void onSuccess(BagqueryResultBean bagqueryResultBean) {
                BagqueryResultBean.MyBagOtherRetBean bagInfo = bagqueryResultBean.getMyBagOtherRet();
                // Rounding example: a balance of 12.3456 is stored as 12.35.
                balance = roundToTwoDecimals(bagInfo.getBalance()); //可用余额
                virtualBalance = roundToTwoDecimals(bagInfo.getVirtualCurrenvyAvial());//可用虚拟货币
                maxPayMap.put(Pay_Type.virtual, virtualBalance);
                maxPayMap.put(Pay_Type.remain, balance);

            }
        });
    }

    private void loadBalanceAndIntegral(){
        // Same wallet fetch as loadBalance. It also refreshes the virtual-currency label of the
        // tailored sheet when that sheet exists, so a sheet opened before the reply still shows
        // the new amount.
        new BagInvoiceApi().getBagCount(new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                onSuccess((BagqueryResultBean) o);
            }

            public void onSuccess(BagqueryResultBean bagqueryResultBean) {
                BagqueryResultBean.MyBagOtherRetBean bagInfo = bagqueryResultBean.getMyBagOtherRet();
                balance = roundToTwoDecimals(bagInfo.getBalance()); //可用余额
                virtualBalance = roundToTwoDecimals(bagInfo.getVirtualCurrenvyAvial());//可用虚拟货币
                maxPayMap.put(Pay_Type.virtual, virtualBalance);
                maxPayMap.put(Pay_Type.remain, balance);
                if (virtualText != null){
                    virtualText.setText(String.format(getString(R.string.user_center_integral_individual), PriceFormatter.formatDecimal(virtualBalance, 2)));
                }
            }
        });
    }
    /**
     * Click entry for the call, pay and reward buttons, chosen by the view id; any other id does
     * nothing.
     */
    public void details(View v) {
        switch (v.getId()) {
            case R.id.sd_call:
                // There is nothing to dial until getDataTask has filled driverPhone.
                if (driverPhone == null || driverPhone.equals("")) return;
                permissionRequester.request(Manifest.permission.CALL_PHONE).subscribe(granted -> {
                    if (granted) {
                        PhoneDialer.call(getApplicationContext(), driverPhone);
                    } else {
                        DialogHelper.showGoSettingsDialog(this, getString(R.string.permissions_call_phone));
                    }
                });
                break;
            case R.id.sd_pay: {
                // businessType 0 goes through the taxi sheet and any other value through the
                // tailored sheet. The wallet reloads in parallel so the caps and the sheet's
                // virtual-currency label follow the current balance.
                if (businessType == 0) {
                    startTaxiPay();
                } else {
                    startTailoredPay();
                }

                loadBalanceAndIntegral();
            }
            break;
            case R.id.sd_reward: {
                // Only one reward sheet is kept. An earlier one is dismissed before a new one is
                // created and bound to this order.
                if(rewardView != null){
                   rewardView.dismiss();
                }
                rewardView = (RewardbottomView) BottomViewFactory.create(this, BottomViewFactory.Type.Reward);
                rewardView.show2(true);
                rewardView.setOrderId(orderId);
                rewardView.setPayListener(new RewardbottomView.PayListener() {
                    @Override
                    public void onPay(PayType type) {
                        // After a reward payment the reward button is disabled and the wallet caps
                        // are reloaded, because the payment may have used the wallet.
                        setRewardBtn(false);
                        loadBalance();
                    }
                });
            }
        }
    }

    @Override
    public void addListener(ActivityResultListener activityResultListener) {
        super.addListener(activityResultListener);

    }

    private void dismissTaxiPayView() {
        // Releases the taxi pay sheet and clears the field. finish calls this so the sheet does
        // not outlive the activity.
        if (taxiPayView != null) {
            taxiPayView.release();
            taxiPayView = null;
        }
    }

    /**
     * 出租车支付
     */
    public void startTaxiPay() {
        // Asks the server for the fare and its state. Status 0 (unpaid) opens a new PayBottomView2
        // loaded with the order id, business type, order type and the fare as package price.
        // Status 2 means the order is already finished and closes the screen. Any other status
        // shows a toast that the trip has not arrived or the driver has not confirmed the amount.
        // The GPS timer is cancelled whatever the reply.
        new OrderApi().getTotalPrice(orderId, new ApiSubscriber(this, true) {
            @Override
            public void onSuccess(Object o) {
                onSuccess((GetTotalPriceResultBean) o);
            }

            public void onSuccess(final GetTotalPriceResultBean resultBean) {

                if (gpsTimer != null) {
                    gpsTimer.cancel();
                }

                if (resultBean.getStatus() == 0) {//未支付 可支付
                    Analytics.onEvent(RequestPrefixes.orderChuzu + "出租发起支付");
                    // A previous taxi sheet is dismissed first, so only one is shown.
                    if (taxiPayView != null) {
                        taxiPayView.dismiss();
                    }
                    taxiPayView = (PayBottomView2) BottomViewFactory.create(SingleCarDetailsActivity.this, BottomViewFactory.Type.TaxiPay);

                    NewOrderRequestBody.Builder newOrderRequestBody = new NewOrderRequestBody.Builder()
                            .businessType(String.valueOf(businessType))
                            .orderType(orderType);
                    NewOrderResultBean.DataBean payInfoData = new NewOrderResultBean.DataBean();
                    payInfoData.setOrderId(orderId);
                    payInfoData.setBusinessType(businessType);
                    payInfoData.setPackagePrice(BigDecimal.valueOf(resultBean.getTotalPrice()));
                    taxiPayView.loadOrder(newOrderRequestBody, payInfoData);
                    taxiPayView.show2(true);
                    // The taxi sheet runs the payment itself. This screen only reacts to success,
                    // through showPaySuccess, which also dismisses the taxi sheet.
                    taxiPayView.setPaySucces(new PayBottomView2.PaySuccessListener() {
                        @Override
                        public void onSuccess(OrderPayResultBean payResult) {
                            showPaySuccess(payResult, taxiPayView);
                        }
                    });

                } else if (resultBean.getStatus() == 2) {
                    ToastUtil.show("该订单已完成");
                    finish();
                } else {
                    ToastUtil.show("未到目的地或司机未确认金额");
                }
            }

            @Override
            public void handleError(ApiException e) {
                super.handleError(e);
            }
        });
    }

    /**
     * 专车支付
     */
    public void startTailoredPay() {
        // Same price check as startTaxiPay. For an unpaid order it stores the fare in totalPrice,
        // builds the custom pay sheet at once, and asks for usable coupons in the background.
        // payCategory, set by getDataTask from the business and order type, tells the coupon query
        // what kind of order this is.
        new OrderApi().getTotalPrice(orderId, new ApiSubscriber(this, true) {
            @Override
            public void onSuccess(Object o) {
                onSuccess((GetTotalPriceResultBean) o);
            }

            public void onSuccess(GetTotalPriceResultBean resultBean) {

                if (gpsTimer != null) {
                    gpsTimer.cancel();
                }

                if (resultBean.getStatus() == 0) { //未支付 可支付
                    Analytics.onEvent(RequestPrefixes.orderZhuanche + "专车发起支付");
                    totalPrice = resultBean.getTotalPrice();
                    //查询可用优惠券
                    PayCouponsListRequesBody payCouponsListRequesBody = new PayCouponsListRequesBody(payCategory, String.valueOf(totalPrice), 1);
                    new CouponApi().getPayCanUseCoupons(payCouponsListRequesBody, new ApiSubscriber() {

                        @Override
                        public void onSuccess(Object o) {
                            // This reply writes to voucherText and confirmButton, which
                            // showPayDialog creates. The dialog is built synchronously right after
                            // this request is issued.
                            onSuccess((BaseRespose) o);
                        }

                        public void onSuccess(BaseRespose<List<PayCanUserCouponsBean>> listBaseRespose) {
                            // With no coupon, voucherId becomes -1 and the coupon cap 0.
                            // allocatePayments then records vouchers as 0, leaving the whole fare
                            // to the other sources, and updateCouponStateRemain recomputes the
                            // amount due without a coupon term.
                            if (listBaseRespose.getData().size() <= 0) {//无可用优惠券
                                voucherId = -1;
                                maxPayMap.put(Pay_Type.vouchers, (double) 0);
                                payMap = allocatePayments(totalPrice, maxPayMap, payMap, Pay_Type.vouchers);
                                voucherText.setText("暂无可用优惠券");
                                voucherText.setTextColor(ColorUtil.getColor(R.color.font_gray));
                                confirmButton.setText("确认支付");
                                isSelfPay = true;
                                updateCouponStateRemain();
                            } else {//默认使用第一张优惠券
                                // The first coupon in the list is applied by default: its value
                                // becomes the vouchers cap and its id goes into the pay request.
                                // With a fare of 30 and a coupon worth 5, payMap becomes {vouchers
                                // 5} and the amount due is 25. A coupon worth 40 would count only
                                // 30.
                                PayCanUserCouponsBean payCanUserCouponsBean = listBaseRespose.getData().get(0);
                                selectedCoupon = payCanUserCouponsBean;
                                voucherMoney = payCanUserCouponsBean.getValiableMoney();
                                voucherId = payCanUserCouponsBean.getId();
                                maxPayMap.put(Pay_Type.vouchers, voucherMoney);
                                payMap = allocatePayments(totalPrice, maxPayMap, payMap, Pay_Type.vouchers);
                                voucherText.setText(PriceFormatter.formatDecimal(voucherMoney, 2) + "元");
                                voucherText.setTextColor(ColorUtil.getColor(R.color.estimate_price_number));
                                confirmButton.setText("确认支付");
                                isSelfPay = true;
                                updateCouponStateVoucher();
                            }
                        }

                    });
                    // The sheet gets the fare rounded to two decimals. Its listeners compare and
                    // allocate with this rounded copy, while payAmountText and the pay request's
                    // total use the unrounded field.
                    showPayDialog(Double.valueOf(roundToTwoDecimals(totalPrice)));
                } else if (resultBean.getStatus() == 2) {
                    ToastUtil.show("该订单已完成");
                    finish();
                } else {
                    ToastUtil.show("未到目的地或司机未确认金额");
                }
            }
        });
    }

    private double pendingRemainAmount = 0;
    private double pendingVirtualAmount = 0;
    private double pendingAlipayAmount = 0;
    private double pendingWeixinAmount = 0;
    /**
     * Value of the applied coupon, mirrored as the vouchers cap in maxPayMap.
     */
    private double voucherMoney;

    /**
     * 专车支付弹出框
     */
    private void showPayDialog(final Double totalPrice) {
        // Each opening starts with no balance, virtual-currency, Alipay or WeChat choice. Only
        // payMap's vouchers entry survives, because the coupon is chosen elsewhere. payView is
        // built once and reused until the close icon clears it, while the view references and
        // listeners are bound again on every call.
        payMap.remove(Pay_Type.remain);
        payMap.remove(Pay_Type.virtual);
        alipaySelected = false;
        weixinSelected = false;
        remainSelected = false;
        virtualSelected = false;
        // When the activity is finishing this returns before touching any view; the selection
        // state has already been reset by then.
        if (isFinishing()) {
            return;
        }
        if (payView == null) {
            payView = BottomViewManager
                    .getInstance()
                    .createBottomView(
                            this,
                            R.layout.activity_new_already_order_pay);
        }
        payView.show2(false);
        View tailoredview = payView.getView();

        RelativeLayout tailore_rl_alipay = (RelativeLayout) tailoredview.findViewById(R.id.tailore_rl_alipay);
        RelativeLayout tailore_rl_weixin = (RelativeLayout) tailoredview.findViewById(R.id.tailore_rl_weixin);
        appointmentLayout = (RelativeLayout) tailoredview.findViewById(R.id.rl_appointment_pay_price);
        LinearLayout tailore_ll_none = (LinearLayout) tailoredview.findViewById(R.id.tailore_ll_none);
        View tailore_weixinandalipay_view = tailoredview.findViewById(R.id.tailore_weixinandalipay_view);
        // Alipay and WeChat rows are hidden according to the flags from loadThirdPartyPayWay, read
        // at build time. When both are off, the whole third-party block is hidden.
        if (!alipayAvailable) {
            tailore_weixinandalipay_view.setVisibility(View.GONE);
            tailore_rl_alipay.setVisibility(View.GONE);
        }
        if (!weixinAvailable) {
            tailore_weixinandalipay_view.setVisibility(View.GONE);
            tailore_rl_weixin.setVisibility(View.GONE);
        }
        if (!alipayAvailable && !weixinAvailable) {
            tailore_weixinandalipay_view.setVisibility(View.GONE);
            tailore_ll_none.setVisibility(View.GONE);
        }

        TextView Et_Tailored_paymoney = (TextView) tailoredview.findViewById(R.id.Et_Tailored_paymoney);
        Et_Tailored_paymoney.setText(PriceFormatter.formatDecimal(totalPrice, 2));
        virtualText = (TextView) tailoredview.findViewById(R.id.Tailored_tv_pay_appointment);
        // Kept in a field so loadBalanceAndIntegral can refresh it after a later wallet reply.
        virtualText.setText(String.format(getString(R.string.user_center_integral_individual), PriceFormatter.formatDecimal(virtualBalance, 2)));
        appointmentPriceText = (TextView) tailoredview.findViewById(R.id.appointment_pay_price_tv);
        TextView Tailored_tv_pay_remain = (TextView) tailoredview.findViewById(R.id.Tailored_tv_pay_remain);
        Tailored_tv_pay_remain.setText(String.format(getString(R.string.user_center_remain_content), getString(R.string.RMB) + " " + PriceFormatter.formatDecimal(balance, 2)));

        payAmountText = (TextView) tailoredview.findViewById(R.id.Tailored_tv_wait_pay);
        voucherText = (TextView) tailoredview.findViewById(R.id.tv_Tailored_pay_ticket);
        remainIcon = (ImageView) tailoredview.findViewById(R.id.tailore_iv_pay_remain);

        // Toggles account balance. Deselecting drops its amount; if virtual currency is on,
        // allocation runs again for it so it can grow into the freed gap, up to its cap. Selecting
        // is refused with a toast when the chosen sources already cover the fare; otherwise
        // balance is added after the coupon and virtual currency. Example: fare 30, coupon 5 and
        // virtual 10 already chosen, balance cap 100 gives balance 15.
        remainIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (remainSelected) { //已经选中
                    remainSelected = false;
                    remainIcon.setImageResource(R.drawable.new_unchoosed);
                    if (virtualSelected) {
                        payMap.remove(Pay_Type.remain);
                        payMap = allocatePayments(totalPrice, maxPayMap, payMap, Pay_Type.virtual);
                    } else {
                        payMap.remove(Pay_Type.remain);
                    }
                    DLog.warn("Singlecardetail", payMap);
                } else {
                    //判断是否已经能够支付
                    if (sumPayments(payMap) >= totalPrice) {
                        ToastUtil.show("支付金额已足够");
                    } else {
                        payMap = allocatePayments(totalPrice, maxPayMap, payMap, Pay_Type.remain);
                        remainIcon.setImageResource(R.drawable.new_choosed);
                        remainSelected = true;
                        // The virtual-currency detail row is visible only while virtual currency
                        // is selected.
                        appointmentPriceText.setText(getString(R.string.user_center_integral_individual, String.valueOf(payMap.get(Pay_Type.virtual))));
                        if (virtualSelected) {
                            appointmentLayout.setVisibility(View.VISIBLE);
                        } else {
                            appointmentLayout.setVisibility(View.GONE);
                        }
                    }
                }
                // Any change of selection puts the confirm button back into self-pay mode and
                // undoes the driver-pay prompt state.
                confirmButton.setText("确认支付");
                isSelfPay = true;
                // The amount due is the unrounded fare minus everything in payMap, rounded to two
                // places. Example: 30 − (5 + 10 + 15) = 0.
                payAmountText.setText(NumberUtil.roundToScale(NumberUtil.subtract(SingleCarDetailsActivity.this.totalPrice, sumPayments(payMap)), 2).
                        toString());
                DLog.warn("Singlecardetail", payMap);
            }

        });
        virtualIcon = (ImageView) tailoredview.findViewById(R.id.tailore_iv_pay_appointment);
        // Toggles virtual currency in the same way as balance. Because virtual currency comes
        // before balance in the priority order, selecting it after balance takes its share first
        // and shrinks balance. Example: fare 30, balance cap 20 already chosen, virtual cap 15
        // gives virtual 15 and balance 15.
        virtualIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (virtualSelected) { //已经选中
                    virtualSelected = false;
                    virtualIcon.setImageResource(R.drawable.new_unchoosed);
                    if (remainSelected) {
                        payMap.remove(Pay_Type.virtual);
                        payMap = allocatePayments(totalPrice, maxPayMap, payMap, Pay_Type.remain);
                    } else {
                        payMap.remove(Pay_Type.virtual);
                    }
                    appointmentLayout.setVisibility(View.GONE);
                    DLog.warn("Singlecardetail", payMap);
                } else {
                    // When virtual currency alone covers the fare, a selected Alipay or WeChat is
                    // clicked again, which deselects it. The click is posted so it runs after this
                    // handler has finished.
                    if (virtualBalance >= totalPrice) { //虚拟货币数量足够
                        if (weixinSelected)
                            weixinIcon.post(new Runnable() {
                                @Override
                                public void run() {
                                    weixinIcon.performClick();
                                }
                            });
                        if (alipaySelected)
                            alipayIcon.post(new Runnable() {
                                @Override
                                public void run() {
                                    alipayIcon.performClick();
                                }
                            });
                    }
                    //判断是否已经能够支付
                    if (sumPayments(payMap) >= totalPrice) {
                        ToastUtil.show("支付金额已足够");
                    } else {
                        payMap = allocatePayments(totalPrice, maxPayMap, payMap, Pay_Type.virtual);
                        virtualIcon.setImageResource(R.drawable.new_choosed);
                        virtualSelected = true;
                        appointmentPriceText.setText(getString(R.string.user_center_integral_individual, NumberUtil.roundToScale(payMap.get(Pay_Type.virtual), 2).
                                toString()));
                        if (virtualSelected) {
                            appointmentLayout.setVisibility(View.VISIBLE);
                        } else {
                            appointmentLayout.setVisibility(View.GONE);
                        }
                    }
                }
                confirmButton.setText("确认支付");
                isSelfPay = true;
                payAmountText.setText(NumberUtil.roundToScale(NumberUtil.subtract(SingleCarDetailsActivity.this.totalPrice, sumPayments(payMap)), 2).
                        toString());
                DLog.warn("Singlecardetail", payMap);
            }
        });
        weixinIcon = (ImageView) tailoredview.findViewById(R.id.tailore_iv_pay_weixin);
        // WeChat and Alipay exclude each other: choosing one clears the other. Neither adds to
        // payMap; the amount sent to them is worked out as the remainder when the user confirms.
        // Selecting is refused once the internal sources cover the fare.
        weixinIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alipaySelected) {
                    alipaySelected = false;
                    alipayIcon.setImageResource(R.drawable.new_unchoosed);
                }
                confirmButton.setText("确认支付");
                isSelfPay = true;
                if (weixinSelected) { //已经选中
                    weixinSelected = false;
                    weixinIcon.setImageResource(R.drawable.new_unchoosed);
                } else {
                    //判断是否已经能够支付
                    if (sumPayments(payMap) >= totalPrice) {
                        ToastUtil.show("支付金额已足够");
                        return;
                    }
                    weixinSelected = true;
                    appointmentPriceText.setText(getString(R.string.user_center_integral_individual, String.valueOf(payMap.get(Pay_Type.virtual))));
                    if (virtualSelected) {
                        appointmentLayout.setVisibility(View.VISIBLE);
                    } else {
                        appointmentLayout.setVisibility(View.GONE);
                    }
                    alipayIcon.setImageResource(R.drawable.new_unchoosed);
                    weixinIcon.setImageResource(R.drawable.new_choosed);
                }
                alipaySelected = false;
            }
        });
        alipayIcon = (ImageView) tailoredview.findViewById(R.id.tailore_iv_pay_alipay);
        alipayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (weixinSelected) {
                    weixinSelected = false;
                    weixinIcon.setImageResource(R.drawable.new_unchoosed);
                }
                confirmButton.setText("确认支付");
                isSelfPay = true;
                if (alipaySelected) { //已经选中
                    alipaySelected = false;
                    alipayIcon.setImageResource(R.drawable.new_unchoosed);
                } else {
                    //判断是否已经能够支付
                    if (sumPayments(payMap) >= totalPrice) {
                        ToastUtil.show("支付金额已足够");
                        return;
                    }
                    alipayIcon.setImageResource(R.drawable.new_choosed);
                    weixinIcon.setImageResource(R.drawable.new_unchoosed);
                    alipaySelected = true;
                    appointmentPriceText.setText(getString(R.string.user_center_integral_individual, String.valueOf(payMap.get(Pay_Type.virtual))));
                    if (virtualSelected) {
                        appointmentLayout.setVisibility(View.VISIBLE);
                    } else {
                        appointmentLayout.setVisibility(View.GONE);
                    }
                }
                weixinSelected = false;
            }
        });
        confirmButton = (TextView) tailoredview.findViewById(R.id.order_unsure);
        // Turns the selection into a pay request. Every internal type missing from payMap is first
        // set to 0, so the unboxing get calls in the branches below always find a value.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weixinAmount = 0D;
                alipayAmount = 0D;
                for (Pay_Type payType : Pay_Type.getPayPriorityQueue()) {
                    if (!payMap.containsKey(payType)) {
                        payMap.put(payType, 0D);
                    }
                }
                // Orders with carUserChannel 1 support driver payment in two presses. If the
                // chosen sources fall short but all caps together would cover the fare, the user
                // is asked to pick a source. If even the caps fall short, the first press shows
                // the driver-pay prompt and switches the button. A second press with no selection
                // change confirms through showPayConfirmDialog(true).
                if (carUserChannel == 1) {
                    if (isSelfPay == false && carUserChannel == 1) {
                        showPayConfirmDialog(true);
                        return;
                    } else if (sumPayments(payMap) < totalPrice && totalPrice < sumPayments(maxPayMap)) {
                        ToastUtil.show("请选择支付方式");
                        return;
                    } else if (sumPayments(payMap) < totalPrice) {
                        showPayConfirmDialog(false);//司机代付
                        confirmButton.setText("司机代付");
                        isSelfPay = false;
                        return;
                    }
                }

                // General checks: a fare left uncovered needs Alipay or WeChat, both together are
                // refused, and WeChat aborts silently when WeChatUtils.isWeChatAvailable reports
                // false.
                if (sumPayments(payMap) < totalPrice && !alipaySelected && !weixinSelected) {
                    ToastUtil.show("金额不足，请选择支付方式");
                    return;
                } else if (alipaySelected && weixinSelected) {
                    ToastUtil.show("不支持支付宝微信同时支付");
                    return;
                } else if (weixinSelected && !WeChatUtils.isWeChatAvailable()) {
                    return;
                }
                // With no coupon, the third-party share is the fare minus the internal amounts,
                // never below 0. Example: fare 30, balance 12 and WeChat gives weixinAmount 18.
                // Amounts turn into text by concatenation, so 18.0 goes as "18.0" and zero as
                // "0.0", which buildPayRequest turns into "0".
                if (voucherId == -1) { //没有优惠券
                    if ((remainSelected) && (virtualSelected == false) && (alipaySelected == false) && (weixinSelected == false)) { //余额
                        submitPay(buildPayRequest(voucherId + "", weixinAmount + "",
                                alipayAmount + "", payMap.get(Pay_Type.remain) + "", "0.00"));
                    } else if ((remainSelected == false) && (virtualSelected) && (alipaySelected == false) && (weixinSelected == false)) { //积分
                        submitPay(buildPayRequest(voucherId + "", weixinAmount + "",
                                alipayAmount + "", "0.00", payMap.get(Pay_Type.virtual) + ""));
                    } else if ((remainSelected) && (virtualSelected) && (alipaySelected == false) && (weixinSelected == false)) { //余额+积分
                        // When virtual currency alone covers the fare, the balance amount goes as
                        // "0.00" even though balance is selected.
                        if(virtualBalance>=totalPrice){
                            submitPay(buildPayRequest(voucherId + "", weixinAmount + "",
                                    alipayAmount + "", "0.00", payMap.get(Pay_Type.virtual) + ""));
                        }else {
                            submitPay(buildPayRequest(voucherId + "", weixinAmount + "",
                                    alipayAmount + "", payMap.get(Pay_Type.remain) + "", payMap.get(Pay_Type.virtual) + ""));
                        }

                    } else if ((remainSelected) && (virtualSelected) && (weixinSelected) && (alipaySelected == false)) { //余额+积分+微信
                        if (totalPrice - payMap.get(Pay_Type.virtual) - payMap.get(Pay_Type.remain) > 0)
                            weixinAmount = totalPrice - payMap.get(Pay_Type.virtual) - payMap.get(Pay_Type.remain);
                        else
                            weixinAmount = 0D;
                        alipayAmount = 0D;
                        submitPay(buildPayRequest(voucherId + "", weixinAmount + "",
                                alipayAmount + "", payMap.get(Pay_Type.remain) + "", payMap.get(Pay_Type.virtual) + ""));
                    } else if ((remainSelected) && (virtualSelected) && (alipaySelected) && (weixinSelected == false)) { //余额+积分+支付宝
                        if (totalPrice - payMap.get(Pay_Type.virtual) - payMap.get(Pay_Type.remain) > 0)
                            alipayAmount = totalPrice - payMap.get(Pay_Type.virtual) - payMap.get(Pay_Type.remain);
                        else
                            alipayAmount = 0D;
                        weixinAmount = 0D;
                        submitPay(buildPayRequest(voucherId + "", weixinAmount + "",
                                alipayAmount + "", payMap.get(Pay_Type.remain) + "", payMap.get(Pay_Type.virtual) + ""));
                    } else if ((remainSelected == false) && (virtualSelected == false) && (alipaySelected) && (weixinSelected == false)) { //支付宝
                        alipayAmount = totalPrice;
                        weixinAmount = 0D;
                        submitPay(buildPayRequest(voucherId + "", weixinAmount + "",
                                alipayAmount + "", "0.00", "0.00"));
                    } else if ((remainSelected == false) && (virtualSelected == false) && (alipaySelected == false) && (weixinSelected)) { //微信
                        weixinAmount = totalPrice;
                        alipayAmount = 0D;
                        submitPay(buildPayRequest(voucherId + "", weixinAmount + "",
                                alipayAmount + "", "0.00", "0.00"));
                    } else if ((remainSelected) && (virtualSelected == false) && (alipaySelected == false) && (weixinSelected)) { //余额+微信
                        if (totalPrice - payMap.get(Pay_Type.remain) > 0)
                            weixinAmount = totalPrice - payMap.get(Pay_Type.remain);
                        else
                            weixinAmount = 0D;
                        alipayAmount = 0D;
                        submitPay(buildPayRequest(voucherId + "", weixinAmount + "",
                                alipayAmount + "", payMap.get(Pay_Type.remain) + "", "0.00"));
                    } else if ((remainSelected) && (virtualSelected == false) && (alipaySelected) && (weixinSelected == false)) { //余额+支付宝
                        if (totalPrice - payMap.get(Pay_Type.remain) > 0)
                            alipayAmount = totalPrice - payMap.get(Pay_Type.remain);
                        else
                            alipayAmount = 0D;
                        weixinAmount = 0D;
                        submitPay(buildPayRequest(voucherId + "", weixinAmount + "",
                                alipayAmount + "", payMap.get(Pay_Type.remain) + "", "0.00"));
                    } else if ((remainSelected == false) && (virtualSelected) && (alipaySelected) && (weixinSelected == false)) { //积分+支付宝
                        if (totalPrice - payMap.get(Pay_Type.virtual) > 0)
                            alipayAmount = totalPrice - payMap.get(Pay_Type.virtual);
                        else
                            alipayAmount = 0D;
                        weixinAmount = 0D;
                        submitPay(buildPayRequest(voucherId + "", weixinAmount + "",
                                alipayAmount + "", "0.00", payMap.get(Pay_Type.virtual) + ""));
                    } else if ((remainSelected == false) && (virtualSelected) && (alipaySelected == false) && (weixinSelected)) { //积分+微信
                        if (totalPrice - payMap.get(Pay_Type.virtual) > 0)
                            weixinAmount = totalPrice - payMap.get(Pay_Type.virtual);
                        else
                            weixinAmount = 0D;
                        alipayAmount = 0D;
                        submitPay(buildPayRequest(voucherId + "", weixinAmount + "",
                                alipayAmount + "", "0.00", payMap.get(Pay_Type.virtual) + ""));
                    }
                } else {  //存在优惠券
                    // With a coupon, its amount is also taken off the third-party share. Example:
                    // fare 30, coupon 5, virtual 10 and Alipay gives alipayAmount 15. The request
                    // carries the coupon id, not the coupon amount.
                    if ((remainSelected) && (virtualSelected == false) && (alipaySelected == false) && (weixinSelected == false)) { //余额
                        submitPay(buildPayRequest(voucherId + "", weixinAmount + "",
                                alipayAmount + "", payMap.get(Pay_Type.remain) + "", "0.00"));
                    } else if ((remainSelected == false) && (virtualSelected) && (alipaySelected == false) && (weixinSelected == false)) { //积分
                        submitPay(buildPayRequest(voucherId + "", weixinAmount + "",
                                alipayAmount + "", "0.00", payMap.get(Pay_Type.virtual) + ""));
                    } else if ((remainSelected) && (virtualSelected) && (alipaySelected == false) && (weixinSelected == false)) { //余额+积分
                        if(virtualBalance>=totalPrice){
                            submitPay(buildPayRequest(voucherId + "", weixinAmount + "",
                                    alipayAmount + "", "0.00", payMap.get(Pay_Type.virtual) + ""));
                        }else {
                            submitPay(buildPayRequest(voucherId + "", weixinAmount + "",
                                    alipayAmount + "", payMap.get(Pay_Type.remain) + "", payMap.get(Pay_Type.virtual) + ""));
                        }

                    } else if ((remainSelected) && (virtualSelected) && (weixinSelected) && (alipaySelected == false)) { //余额+积分+微信
                        if (totalPrice - payMap.get(Pay_Type.virtual) - payMap.get(Pay_Type.remain) - payMap.get(Pay_Type.vouchers) > 0)
                            weixinAmount = totalPrice - payMap.get(Pay_Type.virtual) - payMap.get(Pay_Type.remain) - payMap.get(Pay_Type.vouchers);
                        else
                            weixinAmount = 0D;
                        alipayAmount = 0D;
                        submitPay(buildPayRequest(voucherId + "", weixinAmount + "",
                                alipayAmount + "", payMap.get(Pay_Type.remain) + "", payMap.get(Pay_Type.virtual) + ""));
                    } else if ((remainSelected) && (virtualSelected) && (alipaySelected) && (weixinSelected == false)) { //余额+积分+支付宝
                        if (totalPrice - payMap.get(Pay_Type.virtual) - payMap.get(Pay_Type.remain) - payMap.get(Pay_Type.vouchers) > 0)
                            alipayAmount = totalPrice - payMap.get(Pay_Type.virtual) - payMap.get(Pay_Type.remain) - payMap.get(Pay_Type.vouchers);
                        else
                            alipayAmount = 0D;
                        weixinAmount = 0D;
                        submitPay(buildPayRequest(voucherId + "", weixinAmount + "",
                                alipayAmount + "", payMap.get(Pay_Type.remain) + "", payMap.get(Pay_Type.virtual) + ""));
                    } else if ((remainSelected == false) && (virtualSelected == false) && (alipaySelected) && (weixinSelected == false)) { //支付宝
                        alipayAmount = totalPrice - payMap.get(Pay_Type.vouchers);
                        weixinAmount = 0D;
                        submitPay(buildPayRequest(voucherId + "", weixinAmount + "",
                                alipayAmount + "", "0.00", "0.00"));
                    } else if ((remainSelected == false) && (virtualSelected == false) && (alipaySelected == false) && (weixinSelected)) { //微信
                        weixinAmount = totalPrice - payMap.get(Pay_Type.vouchers);
                        alipayAmount = 0D;
                        submitPay(buildPayRequest(voucherId + "", weixinAmount + "",
                                alipayAmount + "", "0", "0"));
                    } else if ((remainSelected) && (virtualSelected == false) && (alipaySelected == false) && (weixinSelected)) { //余额+微信
                        if (totalPrice - payMap.get(Pay_Type.remain) - payMap.get(Pay_Type.vouchers) > 0)
                            weixinAmount = totalPrice - payMap.get(Pay_Type.remain) - payMap.get(Pay_Type.vouchers);
                        else
                            weixinAmount = 0D;
                        alipayAmount = 0D;
                        submitPay(buildPayRequest(voucherId + "", weixinAmount + "",
                                alipayAmount + "", payMap.get(Pay_Type.remain) + "", "0"));
                    } else if ((remainSelected) && (virtualSelected == false) && (alipaySelected) && (weixinSelected == false)) { //余额+支付宝
                        if (totalPrice - payMap.get(Pay_Type.remain) - payMap.get(Pay_Type.vouchers) > 0)
                            alipayAmount = totalPrice - payMap.get(Pay_Type.remain) - payMap.get(Pay_Type.vouchers);
                        else
                            alipayAmount = 0D;
                        weixinAmount = 0D;
                        submitPay(buildPayRequest(voucherId + "", weixinAmount + "",
                                alipayAmount + "", payMap.get(Pay_Type.remain) + "", "0"));
                    } else if ((remainSelected == false) && (virtualSelected) && (alipaySelected) && (weixinSelected == false)) { //积分+支付宝
                        if (totalPrice - payMap.get(Pay_Type.virtual) - payMap.get(Pay_Type.vouchers) > 0)
                            alipayAmount = totalPrice - payMap.get(Pay_Type.virtual) - payMap.get(Pay_Type.vouchers);
                        else
                            alipayAmount = 0D;
                        weixinAmount = 0D;
                        submitPay(buildPayRequest(voucherId + "", weixinAmount + "",
                                alipayAmount + "", "0", payMap.get(Pay_Type.virtual) + ""));
                    } else if ((remainSelected == false) && (virtualSelected) && (alipaySelected == false) && (weixinSelected)) { //积分+微信
                        if (totalPrice - payMap.get(Pay_Type.virtual) - payMap.get(Pay_Type.vouchers) > 0)
                            weixinAmount = totalPrice - payMap.get(Pay_Type.virtual) - payMap.get(Pay_Type.vouchers);
                        else
                            weixinAmount = 0D;
                        alipayAmount = 0D;
                        submitPay(buildPayRequest(voucherId + "", weixinAmount + "",
                                alipayAmount + "", "0", payMap.get(Pay_Type.virtual) + ""));
                    } else if ((remainSelected == false) && (virtualSelected == false) && (alipaySelected == false) && (weixinSelected == false)) {
                        submitPay(buildPayRequest(voucherId + "", weixinAmount + "",
                                alipayAmount + "", "0", "0"));
                    }
                }
            }
        });
        RelativeLayout rl_Tailored_ticket = (RelativeLayout) tailoredview.findViewById(R.id.rl_Tailored_ticket);
        // Opens the coupon picker with the current coupon id, payCategory and fare. Its choice
        // comes back through onActivityResult under request code 264.
        rl_Tailored_ticket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyExcellentCostActivty.start(
                        SingleCarDetailsActivity.this,
                        selectedCoupon == null ? null : selectedCoupon.getId(),
                        payCategory,
                        String.valueOf(totalPrice),
                        264);
            }
        });

        TextView tv_invoice_detail = (TextView) tailoredview.findViewById(R.id.tv_invoice_detail);
        tv_invoice_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Invoice details need the current invoiceable balance, so showInvoiceMoney
                // fetches it before building the sheet.
                showInvoiceMoney(totalPrice);
            }
        });

        ImageView window_detele = (ImageView) tailoredview.findViewById(R.id.window_detele);
        window_detele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Closing makes the pay button clickable again and drops payView. The next
                // showPayDialog then builds a new sheet, and onTailordPay treats the payment as
                // not open.
                payButton.setClickable(true);
                payView.dismiss();
                payView = null;
            }
        });
        virtualIcon.post(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * 发票金额详情设置
     */
    private void showInvoiceDialog(Double totalPrice) {
        // Builds a new invoice sheet each time. The invoiceable amount is the balance share capped
        // by invoiceBalance, plus whatever Alipay or WeChat will pay. Example: fare 30, balance
        // 20, invoiceBalance 15, WeChat chosen: the remainder is 10 and the invoice is 15 + 10 =
        // 25; without WeChat it would be 15.
        if (invoiceView != null) {
            invoiceView.dismiss();
        }
        if (isFinishing()) {
            return;
        }
        invoiceView = BottomViewManager
                .getInstance()
                .createBottomView(
                        this,
                        R.layout.activity_new_already_order_pay_invoicdetail);
        invoiceView.show2(false);
        View invoiceview = invoiceView.getView();

        LinearLayout layout_voucher = (LinearLayout) invoiceview.findViewById(R.id.layout_voucher);//优惠券
        LinearLayout layout_appointment = (LinearLayout) invoiceview.findViewById(R.id.layout_appointment);//约车金额
        LinearLayout layout_remain = (LinearLayout) invoiceview.findViewById(R.id.layout_remain);//余额
        LinearLayout layout_alipay = (LinearLayout) invoiceview.findViewById(R.id.layout_alipay);//支付宝
        LinearLayout layout_weixin = (LinearLayout) invoiceview.findViewById(R.id.layout_weixin);//微信

        TextView tv_car_money = (TextView) invoiceview.findViewById(R.id.tv_car_money);
        TextView tv_make_invoice = (TextView) invoiceview.findViewById(R.id.tv_make_invoice);
        TextView tv_pay_weixin_datail = (TextView) invoiceview.findViewById(R.id.tv_pay_weixin_datail);
        TextView tv_invoice_weixin_datail = (TextView) invoiceview.findViewById(R.id.tv_invoice_weixin_datail);
        TextView tv_invoice_alipay_datail = (TextView) invoiceview.findViewById(R.id.tv_invoice_alipay_datail);
        TextView tv_pay_alipay_datail = (TextView) invoiceview.findViewById(R.id.tv_pay_alipay_datail);
        TextView tv_invoice_remain_datail = (TextView) invoiceview.findViewById(R.id.tv_invoice_remain_datail);
        TextView tv_pay_remain_datail = (TextView) invoiceview.findViewById(R.id.tv_pay_remain_datail);
        TextView tv_pay_appointment_datail = (TextView) invoiceview.findViewById(R.id.tv_pay_appointment_datail);
        TextView tv_pay_voucher_datail = (TextView) invoiceview.findViewById(R.id.tv_pay_voucher_datail);

        tv_car_money.setText("车费" + PriceFormatter.formatDecimal(totalPrice, 2) + "元");

        // With no third-party channel, only the balance share can be invoiced, up to
        // invoiceBalance. With no balance entry the result is 0, unless invoiceBalance is
        // negative.
        if (weixinSelected == false && alipaySelected == false) {
            if (payMap.get(Pay_Type.remain) != null) {
                if (payMap.get(Pay_Type.remain) > invoiceBalance) {
                    tv_make_invoice.setText("开票额" + PriceFormatter.formatDecimal(invoiceBalance, 2) + "元");
                } else {
                    tv_make_invoice.setText("开票额" + PriceFormatter.formatDecimal(payMap.get(Pay_Type.remain), 2) + "元");
                }
            } else {
                if (0 > invoiceBalance) {
                    tv_make_invoice.setText("开票额" + PriceFormatter.formatDecimal(invoiceBalance, 2) + "元");
                } else {
                    tv_make_invoice.setText("开票额" + PriceFormatter.formatDecimal(0, 2) + "元");
                }
            }
        } else {              //开票通过微信或者支付宝
            // m is the share left for Alipay or WeChat. When the internal sources already cover
            // the fare it is 0 or less and adds nothing.
            Double m = totalPrice - sumPayments(payMap);
            if (payMap.get(Pay_Type.remain) != null) {
                if (m <= 0) {
                    if (payMap.get(Pay_Type.remain) > invoiceBalance) {
                        tv_make_invoice.setText("开票额" + PriceFormatter.formatDecimal(invoiceBalance, 2) + "元");
                    } else {
                        tv_make_invoice.setText("开票额" + PriceFormatter.formatDecimal(payMap.get(Pay_Type.remain), 2) + "元");
                    }
                } else {
                    if (payMap.get(Pay_Type.remain) > invoiceBalance) {
                        tv_make_invoice.setText("开票额" + PriceFormatter.formatDecimal(invoiceBalance + m, 2) + "元");
                    } else {
                        tv_make_invoice.setText("开票额" + PriceFormatter.formatDecimal(payMap.get(Pay_Type.remain) + m, 2) + "元");
                    }
                }
            } else {
                if (m <= 0) {
                    if (0 > invoiceBalance) {
                        tv_make_invoice.setText("开票额" + PriceFormatter.formatDecimal(invoiceBalance, 2) + "元");
                    } else {
                        tv_make_invoice.setText("开票额" + PriceFormatter.formatDecimal(0, 2) + "元");
                    }
                } else {
                    if (0 > invoiceBalance) {
                        tv_make_invoice.setText("开票额" + PriceFormatter.formatDecimal(invoiceBalance + m, 2) + "元");
                    } else {
                        tv_make_invoice.setText("开票额" + PriceFormatter.formatDecimal(0 + m, 2) + "元");
                    }
                }
            }
        }

        // Third-party rows show the same remainder as both paid and invoiceable, and become
        // visible only when it is positive.
        if (weixinSelected) {
            Double WeiXinPay = totalPrice - sumPayments(payMap);
            if (WeiXinPay <= 0) {
                tv_pay_weixin_datail.setText("0元");
                tv_invoice_weixin_datail.setText("可开票0元");
            } else {
                tv_pay_weixin_datail.setText(PriceFormatter.formatDecimal(WeiXinPay, 2) + "元"); //实付
                tv_invoice_weixin_datail.setText("可开票" + PriceFormatter.formatDecimal(WeiXinPay, 2) + "元"); //开票额
                layout_weixin.setVisibility(View.VISIBLE);
            }
        } else {
            tv_pay_weixin_datail.setText("0元");
            tv_invoice_weixin_datail.setText("可开票0元");
        }
        if (alipaySelected) {
            Double ALiPay = totalPrice - sumPayments(payMap);
            if (ALiPay <= 0) {
                tv_pay_alipay_datail.setText("0元");
                tv_invoice_alipay_datail.setText("可开票0元");
            } else {
                tv_pay_alipay_datail.setText(PriceFormatter.formatDecimal(ALiPay, 2) + "元");
                tv_invoice_alipay_datail.setText("可开票" + PriceFormatter.formatDecimal(ALiPay, 2) + "元");
                layout_alipay.setVisibility(View.VISIBLE);
            }
        } else {
            tv_pay_alipay_datail.setText("0元");
            tv_invoice_alipay_datail.setText("可开票0元");
        }
        // The balance row shows the invoiceable part of the balance, capped by invoiceBalance; the
        // cap is printed by plain concatenation rather than through PriceFormatter.
        if (payMap.get(Pay_Type.remain) != null) {
            if (payMap.get(Pay_Type.remain) > invoiceBalance) {
                tv_invoice_remain_datail.setText("可开票" + invoiceBalance + "元");
                if (payMap.get(Pay_Type.remain) > 0)
                    layout_remain.setVisibility(View.VISIBLE);
            } else {
                tv_invoice_remain_datail.setText("可开票" + PriceFormatter.formatDecimal(payMap.get(Pay_Type.remain), 2) + "元");
                if (payMap.get(Pay_Type.remain) > 0)
                    layout_remain.setVisibility(View.VISIBLE);
            }
        } else {
            if (0 > invoiceBalance) {
                tv_invoice_remain_datail.setText("可开票" + invoiceBalance + "元");
                if (payMap.get(Pay_Type.remain) > 0)
                    layout_remain.setVisibility(View.VISIBLE);
            } else {
                tv_invoice_remain_datail.setText("可开票" + PriceFormatter.formatDecimal(0, 2) + "元");
            }
        }
        // Paid-amount rows for balance and virtual currency; each becomes visible only for a
        // positive amount.
        if (payMap.get(Pay_Type.remain) != null) {
            tv_pay_remain_datail.setText(getString(R.string.user_center_remain_content, PriceFormatter.formatDecimal(payMap.get(Pay_Type.remain), 2)));
            if (payMap.get(Pay_Type.remain) > 0)
                layout_remain.setVisibility(View.VISIBLE);
        } else {
            tv_pay_remain_datail.setText("0元");
        }
        if (payMap.get(Pay_Type.virtual) != null) {
            tv_pay_appointment_datail.setText(getString(R.string.user_center_integral_individual, PriceFormatter.formatDecimal(payMap.get(Pay_Type.virtual), 2)));
            if (payMap.get(Pay_Type.virtual) > 0)
                layout_appointment.setVisibility(View.VISIBLE);
        } else {
            tv_pay_appointment_datail.setText("0个");
        }
        if (payMap.get(Pay_Type.vouchers) != null) {
            tv_pay_voucher_datail.setText(PriceFormatter.formatDecimal(payMap.get(Pay_Type.vouchers), 2) + "元");
            if (payMap.get(Pay_Type.vouchers) > 0) {

            }
        } else {
            tv_pay_voucher_datail.setText("0元");
        }


        ImageView window_back = (ImageView) invoiceview.findViewById(R.id.window_back);
        window_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                invoiceView.dismiss();
            }
        });
    }

    /**
     * Asks whether the external payment finished. "未支付" only closes the dialog. "支付完成" asks the
     * server again with errors shown, and a failed query reopens this dialog through
     * queryPayResult, so the user is asked until the server confirms or they close it.
     */
    public void showPayFinishDialog(final String id, final boolean payType, final OrderPayResultBean json) {
        if (isFinishing()) {
            return;
        }
        new CommonDialog.Builder(this)
                .setTitle(getString(R.string.dialog_title_pay))
                .setContent("是否已支付完成？")
                .setPositiveButton("未支付", (Dialog dialog, int what) -> dialog.dismiss())
                .setNegativeButton("支付完成", (Dialog dialog, int what) -> {
                    if (payType) {
                        queryPayResult(id, payType, json, true);
                    } else {
                        queryPayResult(id, payType, json, true);
                    }
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    /**
     * Loads the order detail and drives most of the screen from it; the pickup, send and sticky
     * pay events call it again. An order that can already be rated jumps to the comment screen and
     * closes this one. Otherwise it records type, status and channel, then sets the pay button,
     * the trip banner, the driver card and the map markers. When the order is waiting for payment,
     * it opens the matching pay flow. Any exception inside is only printed.
     */
    public void getDataTask() {
        new OrderApi().getOrderDetail(orderId, new ApiSubscriber(this, true) {
            @Override
            public void onSuccess(Object o) {
                onSuccess((BaseRespose) o);
            }

            public void onSuccess(BaseRespose<OrderDetailRequestBean> orderresultBean) {
                try {
                    orderDetail = orderresultBean.getData();
                    if (orderDetail.getGradeAble()) {
                        CommentDriverActivity.start(SingleCarDetailsActivity.this, orderDetail.getOrderId(), true);
                        finish();
                    } else {
                        businessType = orderDetail.getBusinessType();
                        orderStatus = orderDetail.getStatus();
                        Log.d("status1", orderStatus + "");
                        orderType = orderDetail.getOrderType();
                        carUserChannel = orderDetail.getCarUserChannel();
                        //为他人叫车时隐藏支付按钮
                        if (orderDetail.getForPeopleCallCar() != 0) {
                            payButton.setVisibility(View.GONE);
                        } else {
                            updatePayButtonVisibility();
                        }

                        // Boarding is tested with the taxi status set for businessType 0 and the
                        // general set otherwise. The arrival banner applies only to businessType
                        // 1.
                        if (orderDetail.getBusinessType() == 0 ? OrderStatusEnum.isTaxiUserGetOn(orderStatus) : OrderStatusEnum.isUserGetOn(orderStatus)) {
                            //乘客已上车
                            showPickupState();
                        } else if (OrderStatusEnum.isArriveDepart(orderStatus) && orderDetail.getBusinessType() == 1) {
                            //车辆到达
                            showArrivedState();
                        }
                        String userName = orderDetail.getCarUserName();

                        // Everything below runs only when the driver name is present. A detail
                        // without carUserName leaves the card, markers, pay category and payment
                        // start untouched.
                        if (userName != null) {
                            if (userName == null || userName.length() == 0) {

                            } else {
                                char markedWord = userName.charAt(0);
                                // Only the first character of the name is shown, followed by "师傅".
                                driverNameText.setText(markedWord + "师傅");
                            }
                            if (orderType == 2 || orderType == 3) { //预约
                                DateFormatUtil.formatDateTime(orderDetail.getBookDate() + "");
                            }
                            //判断打赏按钮是否应该显示
                            if(orderDetail.getTips()==null){
                                // A null tips field enables the reward button; any tip already
                                // recorded disables it.
                                setRewardBtn(true);
                                Log.v(TAG,"显示打赏");
                            }else {
                              setRewardBtn(false);
                                Log.v(TAG,"隐藏打赏");
                            }

                            // Channel 1 orders cannot be rewarded here, and they need to know
                            // which third-party channels are allowed before the pay sheet is
                            // built.
                            if (carUserChannel == 1) {
                                loadThirdPartyPayWay();
                                setRewardBtn(false);
                            }
                            //设置支付参数
                            if (businessType == 0 && (orderType == 0 || orderType == 1)) {
                                payCategory = 3;
                            }
                            if (businessType == 0 && (orderType == 2 || orderType == 3)) {
                                payCategory = 4;
                            }
                            if (businessType == 1 && (orderType == 0 || orderType == 1)) {
                                payCategory = 5;
                            }
                            if (businessType == 1 && (orderType == 2 || orderType == 3)) {
                                payCategory = 6;
                            }
                            if (orderType == 5 || orderType == 7) {
                                payCategory = 7;
                            }
                            String carNumbers = orderDetail.getCarNumber();
                            carNumberText.setText(carNumbers);
                            companyText.setText(orderDetail.getCompanyName());
                            carColorText.setText(orderDetail.getCarColor());
                            driverPhone = orderDetail.getCarUserPhone();
                            // Start and end coordinates are kept for routing; endLatLng becomes
                            // the distance target once the passenger is aboard.
                            startLatLng = new LatLng(orderDetail.getStartAddr().getLat(), orderDetail.getStartAddr().getLon());
                            endLatLng = new LatLng(orderDetail.getEndAddr().getLat(), orderDetail.getEndAddr().getLon());

                            if (contentFragment != null) {
                                ((CarTrackFragment) contentFragment).showStartEndMarkers(startLatLng, endLatLng);
                            }

                            String icon = orderDetail.getHeadPic();
                            double grade = orderDetail.getCarUserGradeAvg();
                            // The grade is cut, not rounded, to one decimal: 4.87 → 48.7 → floor
                            // 48 → 4.8.
                            grade = Math.floor(grade * 10) / 10;
                            String carType;
                            if (orderDetail.getBusinessType() == 0) {
                                carType = "出租车";
                            } else {
                                carType = orderDetail.getCarType();
                            }
                            showCarType(carType, grade);
                            // Starts a GPS fetch as soon as the driver phone is known, instead of
                            // waiting for the next timer tick.
                            if (!TextUtils.isEmpty(driverPhone)) {
                                getCarGpsTask();
                            }
                            if (icon != null && !icon.equals("")) {
                                driverAvatar.setRoundImage(icon);
                            }
                            // An order already waiting for payment opens the pay flow straight
                            // from the detail, with the wallet reloaded for the caps.
                            if (OrderStatusEnum.stayPay(orderStatus)) {
                                showPaidState();
                                if (businessType == 0) {
                                    startTaxiPay();
                                } else {
                                    startTailoredPay();
                                }
                                loadBalanceAndIntegral();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void getCoustomRoute() {
        // Draws the route the server returns for this order; missing data or an empty list leaves
        // the map without a route.
        new OrderApi().getCustomerCheckRoute(orderId, new ApiSubscriber(this, true) {
            @Override
            public void onSuccess(Object o) {
                onSuccess((CoustomCheckRouteResultBean) o);
            }

            public void onSuccess(CoustomCheckRouteResultBean coustomCheckRouteResultBean) {
                if (coustomCheckRouteResultBean != null) {
                    CoustomCheckRouteResultBean.DataBean routeData = coustomCheckRouteResultBean.getData();
                    if (routeData != null && contentFragment != null) {
                        if (routeData.getRouteList() != null && routeData.getRouteList().size() > 0) {
                            ((CarTrackFragment) contentFragment).drawRoute(routeData.getRouteList());
                        }
                    }
                }
            }
        });
    }

    /**
     * Icon paths from the system image list. It is null until getCarGpsPicturepathTask returns,
     * and getCarGpsTask skips the icon download while it is null.
     */
    private GetImgsResultBean imgsResult = null;
    public void getCarGpsPicturepathTask() {
        new SysApi().getImgs(new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                onSuccess((GetImgsResultBean) o);
            }
            public void onSuccess(GetImgsResultBean imgsResultBean) {
                imgsResult = imgsResultBean;
            }
        });
    }
    /**
     * Last fix received; it goes to the map together with the distance label.
     */
    GetCarGps2 carGps;

    public void getCarGpsTask() {
        // The icon is fetched on a new thread because downloadBitmap does blocking network I/O.
        // The fetch runs while carIcon is null and at least one path exists, using getCarIconPath
        // for businessType 0 and getYzcarIconPath for 1. carIcon is assigned from that thread.
        if(carIcon == null && imgsResult!=null && (!TextUtils.isEmpty(imgsResult.getCarIconPath()) || !TextUtils.isEmpty(imgsResult.getYzcarIconPath()))){
            new Thread(() -> {
                if (businessType == 0) {
                    carIcon = downloadBitmap(imgsResult.getCarIconPath());
                } else if (businessType == 1) {
                    carIcon = downloadBitmap(imgsResult.getYzcarIconPath());
                }
            }).start();
        }
        // One GPS fix per call. The distance target is the destination once routeToEnd is set, and
        // otherwise the position the fragment reports, which the label calls the distance to the
        // user.
        new GpsApi().getCarGpsOne(businessType,driverPhone,orderId,new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                onSuccess((GetCarGps2) o);
            }

            public void onSuccess(GetCarGps2 resultBean) {
                try {
                    carGps = resultBean;
                    LatLng currentPosition = null;
                    if(contentFragment!=null){
                        currentPosition = ((CarTrackFragment)contentFragment).getLatLng(false);
                    }
                    showDistanceToEnd(carGps, routeToEnd?endLatLng:currentPosition);
                } catch (JSONException e) {
                    DLog.error(e);
                }catch (Exception e){
                    DLog.error(e);
                }
            }
        });
    }

    /**
     * Skips routing when no fix arrived or no target is known yet, for example before the fragment
     * has a position.
     */
    private void showDistanceToEnd(GetCarGps2 carGps, LatLng endLatLng) {
        if (carGps == null) {
            return;
        }
        if (endLatLng == null) {
            return;
        }
        DLog.info("showDistanceWithEnd",
                carGps.getLat(),
                carGps.getLon(),
                endLatLng.latitude,
                endLatLng.longitude);
        searchRoute(carGps, new LatLonPoint(endLatLng.latitude, endLatLng.longitude));
    }

    DirectionPresenter routeSearcher;

    /**
     * One DirectionPresenter is reused. Its listener is replaced on every call so the reply always
     * labels the latest fix. The route is searched from the car to the target, and the reply
     * decides whether a distance label is shown.
     */
    private void searchRoute(GetCarGps2 carGps, LatLonPoint endPoint) {
        if (routeSearcher == null) {
            routeSearcher = new DirectionPresenter();
        }
        routeSearcher.setOnPoiPresenterListener((GetDirectionBean getDirectionBean) -> {
            // orderType -1 means the detail has not loaded, so nothing is drawn.
            switch (orderType) {
                case -1:
                    break;
                case 2:
                case 3:
                case 5:
                case 8:
                case 10:
                    // For order types 2, 3, 5, 8 and 10, no label is shown while a taxi has no
                    // passenger aboard. The same holds while a businessType 1 car has no passenger
                    // aboard, is not in the arrival status and is not marked pickedUp. Every other
                    // case falls through to the default branch.
                    if (businessType == 0 && !routeToEnd || (businessType != 1
                            || !routeToEnd && !OrderStatusEnum.isArriveDepart(orderStatus)) && businessType == 1
                            && !pickedUp) {
                        break;
                    }
                    //条件不满足时继续显示距离
                default: {
                    // Metres and seconds are converted and rounded half-up to one decimal: 2360 m
                    // becomes 2.4 km and 430 s becomes 7.2 min.
                    float distance = getDirectionBean.getDistance();
                    float duration = getDirectionBean.getDuration();
                    BigDecimal distanceKm = BigDecimal.valueOf(distance / 1000.0F);
                    float mileage = distanceKm.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                    BigDecimal durationMin = BigDecimal.valueOf(duration / 60.0F);
                    float elapsedTime = durationMin.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                    if (contentFragment != null) {
                        String content = (routeToEnd ? "距终点 " : "距您 ") + mileage
                                + " 公里,约 " + elapsedTime + " 分钟";
                        // Marker style is 2 for businessType 1 with order type 5 or 7, and
                        // otherwise the business type itself.
                        int markerType = businessType == 1 && (orderType == 5 || orderType == 7) ? 2 : businessType;
                        ((CarTrackFragment) contentFragment).showCar(carGps, markerType, carIcon, content);
                    }
                    break;
                }
            }
        });
        routeSearcher.loadDirection(new LatLonPoint(carGps.getLat(), carGps.getLon()), endPoint, 1);
    }

    public void showInvoiceMoney(final Double totalPrice) {
        new BagInvoiceApi().getInvoiceMoney(new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                onSuccess((InvoiceMoneyResultBean) o);
            }

            public void onSuccess(InvoiceMoneyResultBean resultBean) {
                // The invoice sheet reads invoiceBalance, so the field is set before the sheet is
                // built.
                invoiceBalance = resultBean.getInvoiceBalance();
                showInvoiceDialog(totalPrice);
            }
        });
    }

    final void finishToComment() {
        // Used when the driver pays. It reports driver collection to the server, and only on
        // success opens the comment screen and closes this one.
        new PayApi().submitCarUserCollection(orderId, new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                CommentDriverActivity.start(SingleCarDetailsActivity.this, orderId, true);
                finish();
            }
        });
    }

    /**
     * Third-party shares set by the confirm handler. submitPay reads them to decide whether to
     * launch Alipay or WeChat.
     */
    private Double weixinAmount = 0D;
    private Double alipayAmount = 0D;

    /**
     * -1 means no coupon; buildPayRequest turns "-1" into an empty coupon field.
     */
    private int voucherId = -1;

    private String alipaySign = "";

    /**
     * 提交支付请求
     */
    public void submitPay(OrderPayRequesBody requesBody) {
        // Sends the request and picks the next step from the reply. A non-zero Alipay share
        // launches Alipay with the returned sign. A non-zero WeChat share launches WeChat with the
        // signed request as JSON. Otherwise the internal sources paid everything and the success
        // sheet shows at once. Both bundles carry the payment id and the reply under "id" and
        // "json", the keys onActivityResult reads.
        new OrderApi().payOrder(requesBody, new ApiSubscriber(this, true) {
            @Override
            public void onSuccess(Object o) {
                onSuccess((OrderPayResultBean) o);
            }

            public void onSuccess(OrderPayResultBean orderPayResultBean) {
                String id = orderPayResultBean.getId();
                // alipayAmount != 0 unboxes the Double, so 0.0 counts as zero.
                if (alipaySelected && alipayAmount != 0) {
                    AlipaySignRetBean data = orderPayResultBean.getAlipaySignRet();
                    alipaySign = data.getSign();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    bundle.putParcelable("json", orderPayResultBean);
                    PayHelper.startAlipayWithBundle(SingleCarDetailsActivity.this, alipaySign, bundle);
                } else if (weixinSelected && weixinAmount != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    bundle.putParcelable("json", orderPayResultBean);
                    PayHelper.startWxPayWithBundle(SingleCarDetailsActivity.this, orderPayResultBean.getWechatPaySignRet().toJson(), bundle);
                } else {
                    showPaySuccess(orderPayResultBean, payView);
                }
            }

            @Override
            public void handleError(ApiException e) {
                showPayFailed();
            }
        });
    }

    /**
     * Confirms a payment with the server. usePayCallback selects the order-payment callback, and
     * otherwise the tips callback. On success handlePayCallback continues. On failure a toast
     * appears only when isShowError is set, and the did-you-pay dialog is shown again so the user
     * can retry.
     */
    private void queryPayResult(final String id,
                                final boolean usePayCallback,
                                final OrderPayResultBean json1,
                                final boolean isShowError) {
        if (usePayCallback) {
            new RechargeApi().payCallback(id, orderId, new ApiSubscriber() {
                @Override
                public void onSuccess(Object o) {
                    onSuccess((RechargeCBBean) o);
                }

                public void onSuccess(RechargeCBBean rechargeCBBean) {
                    handlePayCallback(id, usePayCallback, json1, isShowError);
                }

                @Override
                public void handleError(ApiException e) {
                    super.handleError(e);
                    if (isShowError) {
                        ToastUtil.show("支付失败");
                    }
                    showPayFinishDialog(id, usePayCallback, json1);
                }
            });
        } else {
            new RechargeApi().tipsCallback(id, orderId, new ApiSubscriber() {
                @Override
                public void onSuccess(Object o) {
                    onSuccess((RechargeCBBean) o);
                }

                public void onSuccess(RechargeCBBean rechargeCBBean) {
                    handlePayCallback(id, usePayCallback, json1, isShowError);
                }

                @Override
                public void handleError(ApiException e) {
                    super.handleError(e);
                    if (isShowError) {
                        ToastUtil.show("支付失败");
                    }
                    showPayFinishDialog(id, usePayCallback, json1);
                }
            });
        }
    }

    private void handlePayCallback(String id, boolean usePayCallback, OrderPayResultBean json1, boolean isShowError) {

        // Only the order-payment path shows the success sheet; the tips path stops here. If
        // building the sheet throws, for example on a total that cannot be parsed, the user gets
        // the retry dialog.
        if (usePayCallback) {
            try {
                showPaySuccess(json1, payView);
            } catch (Exception e) {
                DLog.error(e);
                if (isShowError) {
                    ToastUtil.show("支付失败");
                }
                showPayFinishDialog(id, usePayCallback, json1);
            }
        }
    }

    /**
     * 支付成功
     */
    private void showPaySuccess(OrderPayResultBean json, BaseBottomView previousView) {
        // Analytics per business type come first, then the trip-finished banner. The previous
        // sheet and any old success sheet are dismissed, and the summary is built only if the
        // activity is not finishing.
        if (businessType == 0) {
            Analytics.onEvent(RequestPrefixes.orderChuzu + "出租支付成功");
        } else if (businessType == 1) {
            Analytics.onEvent(RequestPrefixes.orderZhuanche + "专车支付成功");
        }
        upcarRemindLayout.setVisibility(View.VISIBLE);
        lineImage.setVisibility(View.VISIBLE);
        upcarRemindText.setText(getString(R.string.trip_have_finish));
        if(previousView!=null){
            previousView.dismiss();
        }
        if (successView != null) {
            successView.dismiss();
        }
        if (isFinishing()) {
            return;
        }
        successView = BottomViewManager.getInstance().createBottomView(this, R.layout.activity_new_already_order_success);
        successView.show2(false);
        View TaxiSucceedbottomView = successView.getView();
        TextView tv_success_pay_money = (TextView) TaxiSucceedbottomView.findViewById(R.id.tv_success_pay_money);
        // The total arrives as text. Double.parseDouble throws on an empty or malformed value,
        // which handlePayCallback catches when the call comes from there.
        Double totalPrice = Double.parseDouble(json.getTotalPrice());
        tv_success_pay_money.setText("成功支付 " + PriceFormatter.formatDecimal(totalPrice, 2) + " 元"); //总共金额
        TextStyleUtil.setSizeSpan(tv_success_pay_money, tv_success_pay_money.getText().toString(), 1.5f);
        LinearLayout ll_ailipay_Details = (LinearLayout) TaxiSucceedbottomView.findViewById(R.id.ll_ailipay_Details);
        // Each detail row is hidden when its amount text is empty or one of the listed zero forms;
        // otherwise the text is shown as received.
        if (TextUtils.isEmpty(json.getAliPay()) || "0".equals(json.getAliPay()) || "0.00".equals(json.getAliPay()) || "0.0".equals(json.getAliPay())) {
            ll_ailipay_Details.setVisibility(View.GONE);
        } else {
            TextView tv_ailipay_Details = (TextView) TaxiSucceedbottomView.findViewById(R.id.tv_ailipay_Details);
            tv_ailipay_Details.setText(json.getAliPay() + "元");
        }
        LinearLayout ll_weixin_pay_Details = (LinearLayout) TaxiSucceedbottomView.findViewById(R.id.ll_weixin_pay_Details);
        if (TextUtils.isEmpty(json.getWechatAppPay()) || "0".equals(json.getWechatAppPay()) || "0.0".equals(json.getWechatAppPay()) || "0.00".equals(json.getWechatAppPay())) {
            ll_weixin_pay_Details.setVisibility(View.GONE);
        } else {
            TextView tv_weixin_pay_Details = (TextView) TaxiSucceedbottomView.findViewById(R.id.tv_weixin_pay_Details);
            tv_weixin_pay_Details.setText(json.getWechatAppPay() + "元");
        }
        LinearLayout ll_remain_pay_Details = (LinearLayout) TaxiSucceedbottomView.findViewById(R.id.ll_remain_pay_Details);
        if (TextUtils.isEmpty(json.getAccountPrice()) || "0".equals(json.getAccountPrice()) || "0.0".equals(json.getAccountPrice())) {
            ll_remain_pay_Details.setVisibility(View.GONE);
        } else {
            // Balance is parsed so that a negative amount also hides the row.
            Double accountPrice = Double.parseDouble(json.getAccountPrice());

            if(accountPrice > 0) {
                TextView tv_remain_pay_Details = (TextView) TaxiSucceedbottomView.findViewById(R.id.tv_remain_pay_Details);
                tv_remain_pay_Details.setText(PriceFormatter.formatDecimal(accountPrice, 2) + "元");
            } else {
                ll_remain_pay_Details.setVisibility(View.GONE);
            }
        }

        LinearLayout ll_tailoredtaxi_pay_tailored_Details = (LinearLayout) TaxiSucceedbottomView.findViewById(R.id.ll_tailoredtaxi_pay_tailored_Details);
        if (TextUtils.isEmpty(json.getVirtualCurrenvyPrice()) || "0".equals(json.getVirtualCurrenvyPrice())) {
            ll_tailoredtaxi_pay_tailored_Details.setVisibility(View.GONE);
        } else {
            TextView tv_tailoredtaxi_pay_tailored_Details = (TextView) TaxiSucceedbottomView.findViewById(R.id.tv_tailoredtaxi_pay_tailored_Details);
            tv_tailoredtaxi_pay_tailored_Details.setText(getString(R.string.user_center_coin_content, json.getVirtualCurrenvyPrice()));
        }
        LinearLayout ll_Ticket_deduction_Details = (LinearLayout) TaxiSucceedbottomView.findViewById(R.id.ll_Ticket_deduction_Details);
        TextView tv_Ticket_deduction_Details = (TextView) TaxiSucceedbottomView.findViewById(R.id.tv_Ticket_deduction_Details);
        if (TextUtils.isEmpty(json.getCouponsPrice())) {
            ll_Ticket_deduction_Details.setVisibility(View.GONE);
        } else {
            // The coupon amount is parsed, so any zero form hides the row.
            Double couponsPrice = Double.parseDouble(json.getCouponsPrice());
            if (couponsPrice == 0) {
                ll_Ticket_deduction_Details.setVisibility(View.GONE);
            } else {
                tv_Ticket_deduction_Details.setText(PriceFormatter.formatDecimal(couponsPrice, 2) + "元");
            }
        }
        TextView done = (TextView) TaxiSucceedbottomView.findViewById(R.id.tv_success);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done leads to the comment screen and closes this one.
                successView.dismiss();
                CommentDriverActivity.start(SingleCarDetailsActivity.this, orderId, true);
                finish();
            }
        });
    }

    private void showPayFailed() {
        ToastUtil.show("支付失败");
    }

    /**
     * isPaid true means the driver was already told (the second confirm press), and OK ends the
     * trip through finishToComment. isPaid false asks for driver payment, and OK only closes the
     * dialog.
     */
    private void showPayConfirmDialog(boolean isPaid) {
        String s1 = isPaid ? "余额不足,已通知司机代付" : "支付金额不足,请司机代付";
        new CommonDialog.Builder(this)
                .setTitle(getString(R.string.dialog_title_normol))
                .setContent(s1)
                .setPositiveButton(getString(R.string.common_enter), (Dialog dialog, int which) -> {
                    if (isPaid) {
                        finishToComment();
                    }
                    dialog.dismiss();
                })
                .create().show();
    }

    /**
     * 构建支付请求
     */
    public OrderPayRequesBody buildPayRequest(String vouchers_id, String wechatAppPay, String aliPay, String accountPay, String virtualCurrenvyPay) {
        // Builds the tailored pay request from amount texts. The zero forms "0", "0.0" and "0.00"
        // become "0" for WeChat, Alipay and balance. When neither balance nor virtual currency is
        // selected, both are sent as "0" whatever was passed. The total is the unrounded fare
        // field, and the business type is "1" regardless of businessType.
        OrderPayRequesBody requesBody = new OrderPayRequesBody();
        requesBody.setOrderId(orderId);
        requesBody.setCouponsPay("-1".equals(vouchers_id) ? "" : vouchers_id); //优惠券id
        requesBody.setWechatPagePay(""); //微信
        if (wechatAppPay.equals("0.0") || wechatAppPay.equals("0.00") || wechatAppPay.equals("0")) {
            requesBody.setWechatAppPay(String.valueOf(0));
        } else {
            requesBody.setWechatAppPay(wechatAppPay);
        }
        if (aliPay.equals("0.0") || aliPay.equals("0.00") || aliPay.equals("0")) {
            requesBody.setAliPay(String.valueOf(0));
        } else {
            requesBody.setAliPay(aliPay);
        }
        if (remainSelected == false && virtualSelected == false) {
            requesBody.setAccountPay(String.valueOf(0));
            requesBody.setVirtualCurrenvyPay(String.valueOf(0));
        } else {
            if (accountPay.equals("0.00") || accountPay.equals("0.0") || accountPay.equals("0")) {
                requesBody.setAccountPay(String.valueOf(0));
            } else {
                requesBody.setAccountPay(accountPay);
            }
            if (virtualCurrenvyPay.equals("0.00") || virtualCurrenvyPay.equals("0")) {
                requesBody.setVirtualCurrenvyPay(String.valueOf(0));
            } else {
                requesBody.setVirtualCurrenvyPay(virtualCurrenvyPay);
            }
        }
        requesBody.setTotalPrice(totalPrice);
        requesBody.setBusinessType(String.valueOf(1));

        return requesBody;
    }

    /**
     * Rounds through DecimalFormat("0.00") with US symbols, so the text always uses a dot and
     * parses back. DecimalFormat rounds half-even: 3.14159 gives 3.14 and 2.125 gives 2.12. A
     * parse failure returns 0.
     */
    public static double roundToTwoDecimals(double d) {
        double roundNum = 0;
        try {
            DecimalFormatSymbols symbols = DecimalFormatSymbols
                    .getInstance(Locale.US);
            DecimalFormat df = new DecimalFormat("0.00", symbols);
            roundNum = new Double(df.format(d).toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return roundNum;
    }

    //订单详情
    OrderDetailRequestBean orderDetail;//订单详情结果
    LatLng startLatLng;
    LatLng endLatLng;
    /**
     * Order kind sent to the coupon query and the coupon page; getDataTask derives it from the
     * business and order type.
     */
    private int payCategory;
    /**
     * 1 enables driver payment in the confirm handler and the third-party availability check.
     */
    private int carUserChannel;

    /**
     * Refreshes the amount due when no coupon applies. It allocates the selected internal sources
     * again, then subtracts whichever of balance and virtual currency remain in payMap. A source
     * that allocation left out gets its selection flag cleared. A negative difference shows as
     * "0". Example: fare 30 and balance 12 give 18 due.
     */
    private void updateCouponStateRemain() {
        if (remainSelected) {
            payMap = allocatePayments(totalPrice, maxPayMap, payMap, Pay_Type.remain);
        }
        if (virtualSelected) {
            payMap = allocatePayments(totalPrice, maxPayMap, payMap, Pay_Type.virtual);
        }
        DLog.warn(payMap);
        if ((payMap.get(Pay_Type.remain) != null) && (payMap.get(Pay_Type.virtual) == null)) { //选中余额
            virtualSelected = false;
            payMap.remove(Pay_Type.virtual);
            virtualIcon.setImageResource(R.drawable.new_unchoosed);
            if (totalPrice - payMap.get(Pay_Type.remain) > 0) {
                payAmountText.setText(NumberUtil.roundToScale(NumberUtil.subtract(totalPrice, payMap.get(Pay_Type.remain)), 2).
                        toString());
            } else {
                payAmountText.setText("0");
            }
        } else if ((payMap.get(Pay_Type.virtual) != null) && (payMap.get(Pay_Type.remain) == null)) { //选中积分
            remainSelected = false;
            payMap.remove(Pay_Type.remain);
            if (totalPrice - payMap.get(Pay_Type.virtual) > 0) {
                payAmountText.setText(NumberUtil.roundToScale(NumberUtil.subtract(totalPrice, payMap.get(Pay_Type.virtual)), 2).
                        toString());
            } else {
                payAmountText.setText("0");
            }
        } else if ((payMap.get(Pay_Type.virtual) != null) && (payMap.get(Pay_Type.remain) != null)) { //选中余额+积分
            if (totalPrice - payMap.get(Pay_Type.virtual) - payMap.get(Pay_Type.remain) > 0) {
                payAmountText.setText(NumberUtil.roundToScale(NumberUtil.subtract(totalPrice,
                        NumberUtil.add(payMap.get(Pay_Type.remain), payMap.get(Pay_Type.virtual))), 2).
                        toString());
            } else {
                payAmountText.setText("0");
            }
        } else if ((payMap.get(Pay_Type.virtual) == null) && (payMap.get(Pay_Type.remain) == null)) {
            virtualSelected = false;
            payMap.remove(Pay_Type.virtual);
            virtualIcon.setImageResource(R.drawable.new_unchoosed);
            remainSelected = false;
            payMap.remove(Pay_Type.remain);
            if (totalPrice - payMap.get(Pay_Type.vouchers) > 0) {
                payAmountText.setText(NumberUtil.roundToScale(NumberUtil.subtract(totalPrice, payMap.get(Pay_Type.vouchers)), 2).
                        toString());
            } else {
                payAmountText.setText("0");
            }
        }
    }

    /**
     * Same as updateCouponStateRemain, but the coupon amount is part of every subtraction, and the
     * virtual-currency detail row is refreshed too. Example: fare 30, coupon 5, balance cap 12:
     * balance 12, amount due 30 − (12 + 5) = 13.
     */
    private void updateCouponStateVoucher() {
        if (remainSelected) {
            payMap = allocatePayments(totalPrice, maxPayMap, payMap, Pay_Type.remain);
        }
        if (virtualSelected) {
            payMap = allocatePayments(totalPrice, maxPayMap, payMap, Pay_Type.virtual);
        }
        DLog.warn(payMap);
        if ((payMap.get(Pay_Type.remain) != null) && (payMap.get(Pay_Type.virtual) == null)) { //选中余额
            virtualSelected = false;
            payMap.remove(Pay_Type.virtual);
            virtualIcon.setImageResource(R.drawable.new_unchoosed);

            if (totalPrice - payMap.get(Pay_Type.remain) - payMap.get(Pay_Type.vouchers) > 0) {
                payAmountText.setText(NumberUtil.roundToScale(NumberUtil.subtract(totalPrice,
                        NumberUtil.add(payMap.get(Pay_Type.remain), payMap.get(Pay_Type.vouchers))), 2).
                        toString());
            } else {
                payAmountText.setText("0");
            }
        } else if ((payMap.get(Pay_Type.virtual) != null) && (payMap.get(Pay_Type.remain) == null)) { //选中积分
            remainSelected = false;
            payMap.remove(Pay_Type.remain);

            if (totalPrice - payMap.get(Pay_Type.virtual) - payMap.get(Pay_Type.vouchers) > 0) {
                payAmountText.setText(NumberUtil.roundToScale(NumberUtil.subtract(totalPrice,
                        NumberUtil.add(payMap.get(Pay_Type.virtual), payMap.get(Pay_Type.vouchers))), 2).
                        toString());
            } else {
                payAmountText.setText("0");
            }
        } else if ((payMap.get(Pay_Type.virtual) != null) && (payMap.get(Pay_Type.remain) != null)) { //选中余额+积分

            if (totalPrice - payMap.get(Pay_Type.virtual) - payMap.get(Pay_Type.vouchers) - payMap.get(Pay_Type.remain) > 0) {
                payAmountText.setText(NumberUtil.roundToScale(NumberUtil.subtract(totalPrice,
                        NumberUtil.add(payMap.get(Pay_Type.remain), NumberUtil.add(payMap.get(Pay_Type.virtual), payMap.get(Pay_Type.vouchers)))), 2).
                        toString());
            } else {
                payAmountText.setText("0");
            }
        } else if ((payMap.get(Pay_Type.virtual) == null) && (payMap.get(Pay_Type.remain) == null)) {
            virtualSelected = false;
            payMap.remove(Pay_Type.virtual);
            virtualIcon.setImageResource(R.drawable.new_unchoosed);
            remainSelected = false;
            payMap.remove(Pay_Type.remain);

            if (totalPrice - payMap.get(Pay_Type.vouchers) > 0) {
                payAmountText.setText(NumberUtil.roundToScale(NumberUtil.subtract(totalPrice, payMap.get(Pay_Type.vouchers)), 2).
                        toString());
            } else {
                payAmountText.setText("0");
            }
        }
        if (payMap.get(Pay_Type.virtual) != null) {
            appointmentPriceText.setText(getString(R.string.user_center_integral_individual, NumberUtil.roundToScale(payMap.get(Pay_Type.virtual), 2).
                    toString()));
        }
        if (virtualSelected) {
            appointmentLayout.setVisibility(View.VISIBLE);
        } else {
            appointmentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * False only after the driver-pay prompt. A second confirm press in that state finishes with
     * driver payment, and any change of selection sets it back to true.
     */
    private boolean isSelfPay = true;
    /**
     * Both start true, and only loadThirdPartyPayWay clears them; showPayDialog hides the matching
     * rows.
     */
    private boolean alipayAvailable = true;
    private boolean weixinAvailable = true;
    /**
     * Internal payment sources in allocation order. getPayPriorityQueue builds a new list on each
     * call, and its order decides what allocatePayments fills first: coupon, then virtual
     * currency, then balance.
     */
    enum Pay_Type {
        vouchers, //优惠券
        virtual, //积分
        remain; //余额
        public static List<Pay_Type> getPayPriorityQueue(){
            List<Pay_Type> payTypeList = new LinkedList<Pay_Type>();
            payTypeList.add(vouchers);
            payTypeList.add(virtual);
            payTypeList.add(remain);
            return payTypeList;
        }
    }

    /**
     * Selection state of the tailored sheet. showPayDialog resets it; the confirm handler,
     * buildPayRequest, submitPay and the invoice sheet read it.
     */
    private boolean alipaySelected = false;
    private boolean weixinSelected = false;
    private boolean remainSelected = false;
    private boolean virtualSelected = false;

    ImageView locationIcon;  //定位图标
    /**
     * -1 until getDataTask sets it; searchRoute draws nothing for -1.
     */
    int orderType = -1;

    /**
     * Schedules GPS refreshes: the first after 1000 ms, then one every timerSecond milliseconds,
     * so 3000 gives one every 3 s. The TimerTask runs on the timer's own thread, so it only posts
     * a message and the work runs on the main thread through uiHandler.
     */
    private void startGpsTimer(int timerSecond) {
        if (gpsTimer == null) {
            gpsTimer = new Timer();
        } else {
            gpsTimer.cancel();
        }
        gpsTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                uiHandler.sendEmptyMessage(DATA_REFRESH_GPS);
            }
        }, 1000, timerSecond);
    }

    /** The header's "cancel order": the cancel count decides what follows. */
    @Override
    protected void onRightClick() {
        DialogHelper.checkCancelCount(this, orderDetail);
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();
        loadInitialData();
    }

    //显示车型和评分
    public void showCarType(String carType, double carUserGrade) {
        // The taxi label is shown as given. Other car types arrive as the codes "0", "1" and "2"
        // and map to 舒适型, 商务型 and 豪华型; any other code leaves the label unchanged. The grade is
        // shown as its double text, for example 4.8.
        TextView tv_head_star_rating = (TextView) findViewById(R.id.tv_head_star_rating);
        TextView tv_head_car_type = (TextView) findViewById(R.id.tv_head_car_type);
        if (carType.equals("出租车")) {
            tv_head_car_type.setText(carType);
        } else {
            if (carType.equals("0")) {
                tv_head_car_type.setText("舒适型");
            } else if (carType.equals("1")) {
                tv_head_car_type.setText("商务型");
            } else if (carType.equals("2")) {
                tv_head_car_type.setText("豪华型");
            }
        }
        tv_head_star_rating.setText(carUserGrade + "");
    }

    public void loadInitialData() {
        new OrderApi().getCancelCount(new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
            }
        });

    }

    private void showPickupState() {

        // routeToEnd is set before refreshGps so the immediate fetch already measures to the
        // destination. The header's cancel action is hidden once the passenger is aboard.
        routeToEnd = true;
        refreshGps();
        setHeaderRightVisibility(false);
        upcarRemindLayout.setVisibility(View.VISIBLE);
        lineImage.setVisibility(View.VISIBLE);
        upcarRemindText.setText(getString(R.string.now_car_up_remind));

        setHeaderTitle(getString(R.string.title_order_ing));

        if (contentFragment != null) {
            ((CarTrackFragment) contentFragment).onGetOnCar();
        }

    }

    private void showArrivedState() {
        upcarRemindLayout.setVisibility(View.VISIBLE);
        lineImage.setVisibility(View.VISIBLE);
        upcarRemindText.setText(getString(R.string.now_car_driver_arrive));
    }

    private void showPaidState() {
        upcarRemindLayout.setVisibility(View.VISIBLE);
        lineImage.setVisibility(View.VISIBLE);
        upcarRemindText.setText(getString(R.string.trip_have_finish_to_pay));
    }

    //订单完成
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinish(OrderIdHolder bean) {
        // Completion event for this order: polling stops and the screen closes. An order booked
        // for someone else with a payMethod other than 0 only closes; every other case also opens
        // the comment screen. orderDetail must already be loaded when this arrives.
        if (orderId.equals(bean.getOrderId())) {
            if (gpsTimer != null) {
                gpsTimer.cancel();
            }
            if(orderDetail.getForPeopleCallCar()!=0){
                if ((orderDetail.getPayMethod()) != 0) {
                    finish();
                } else {
                    finish();
                    CommentDriverActivity.start(this, orderId, true);
                }
            }else {
                finish();
                CommentDriverActivity.start(this, orderId, true);
            }
        }
    }

    //司机取消订单
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDriverCancel(OrderIdCarrier bean) {
        if (businessType == 0) {
            Analytics.onEvent(RequestPrefixes.orderChuzu + "出租取消订单");
        } else if (businessType == 1) {
            Analytics.onEvent(RequestPrefixes.orderZhuanche + "专车取消订单");
        }
        // Only a cancel for this order closes the screen; the analytics event is logged before the
        // id is compared.
        if (orderId.equals(bean.getOrderId())) {
            if (gpsTimer != null) {
                gpsTimer.cancel();
            }
            ToastUtil.show("司机已取消订单");
            finish();
        }
    }

    //专车支付
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onTailordPay(OrderIdTag bean) {
        // Sticky, so a pay request posted before this screen registered is still delivered. If no
        // tailored sheet is open, the detail, wallet and price are reloaded and the sheet opens.
        // Either way the banner switches to the pay prompt.
        Analytics.onEvent("专车支付");
        DLog.info("进入 onTailordPay-----");
        if (orderId.equals(bean.getOrderId())) {
            if (gpsTimer != null) {
                gpsTimer.cancel();
            }
            if (payView == null) {
                getDataTask();
                loadBalance();
                startTailoredPay();
            }
            showPaidState();
        }
    }

    //出租车支付
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaxiPay(OrderIdRecord bean) {
        // Unlike the tailored event this one is not sticky. It stops polling and opens the taxi
        // pay flow for this order.
        Analytics.onEvent("出租车支付");
        if (orderId.equals(bean.getOrderId())) {
            if (gpsTimer != null) {
                gpsTimer.cancel();
            }
            showPaidState();
            startTaxiPay();
        }
    }

    //支付成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderPayed(OrderIdBox bean) {
        Analytics.onEvent("订单完成后跳转");
        if (orderId.equals(bean.getOrderId())) {
            // Payment confirmed elsewhere: this goes straight to the comment screen for this
            // order.
            CommentDriverActivity.start(this, orderId, true);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPickpi(OrderPickEvent bean) {
        // Acts without checking an order id: it switches to the on-board state and reloads the
        // detail.
        showPickupState();
        getDataTask();

    }

    //接到乘客
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPickPassenger(OrderIdValue bean) {
        if (businessType == 0) {
            Analytics.onEvent(RequestPrefixes.orderChuzu + "出租接到乘客");
        } else if (businessType == 1) {
            Analytics.onEvent(RequestPrefixes.orderZhuanche + "专车接到乘客");
        }
        if (orderId.equals(bean.getOrderId())) {
            // pickedUp lets searchRoute show distance labels for booked businessType 1 orders
            // before the status changes.
            pickedUp = true;
            showArrivedState();
        }
    }

    boolean pickedUp = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToSend(OrderSendEvent bean) {
        // Reloads the detail, which updates status, banner and payment state.
        getDataTask();
    }

    private void updatePayButtonVisibility() {
        // The pay button is visible only while the passenger is aboard by either status set.
        if (OrderStatusEnum.isTaxiUserGetOn(orderStatus)
                || OrderStatusEnum.isUserGetOn(orderStatus)) {
            payButton.setVisibility(View.VISIBLE);
        } else {
            payButton.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Only a missing timer is created here; a cancelled timer is left in the field as it is.
        if (gpsTimer == null) {
            startGpsTimer(3000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the GPS polling thread when the activity goes away.
        if (gpsTimer != null) {
            gpsTimer.cancel();
        }
    }

    @Override
    public void finish() {
        // Every finish, including those from event handlers and pay results, releases the taxi
        // sheet first.
        dismissTaxiPayView();
        super.finish();
    }
    /**
     * Set once the passenger is aboard; it switches the distance target and the label to the
     * destination.
     */
    boolean routeToEnd = false;

    public void refreshGps() {
        getCarGpsTask();
    }
    private Bitmap downloadBitmap(String path) {
        // Blocking download, run on a worker thread by getCarGpsTask. It returns null for an empty
        // path, a failed connection or a stream that cannot be decoded. A malformed URL leaves
        // fileUrl null, and the exception that follows in the second block is caught as well.
        if(TextUtils.isEmpty(path)){
            return null;
        }
        URL fileUrl = null;
        Bitmap bitmap = null;

        try {
            fileUrl = new URL(path);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        try {
            HttpURLConnection conn = (HttpURLConnection) fileUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 获取第三方支付接口状态
     */
    public void loadThirdPartyPayWay() {
        // A 0 for either channel disables it for this order. The flags are read when showPayDialog
        // builds the sheet.
        new PayApi().getThirdPartyPayWay(orderId, new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                onSuccess((getThirdPartyPayWayResultBean) o);
            }

            public void onSuccess(getThirdPartyPayWayResultBean resultBean) {
                if (resultBean.getAlipay() == 0) {
                    alipayAvailable = false;
                }
                if (resultBean.getWeChat() == 0) {
                    weixinAvailable = false;
                }
            }
        });
    }

    /**
     * Works out how much each internal source pays. Zero entries are first removed from
     * currentPayMap, which changes the caller's map. Then, in priority order, a type is included
     * if it is newSelectPay or already in currentPayMap, and it takes min(cap, fare still open).
     * Example: fare 30, coupon cap 5, balance cap 100, current {balance 30}, new coupon: coupon 5
     * and balance 25.
     */
    public Map<Pay_Type, Double> allocatePayments(final Double total, final Map<Pay_Type, Double> maxPayMap, final Map<Pay_Type, Double> currentPayMap, final Pay_Type newSelectPay) {
        if (currentPayMap != null && currentPayMap.size() > 0) {
            for (Pay_Type payType: Pay_Type.getPayPriorityQueue()) {
                if (currentPayMap.get(payType) != null && currentPayMap.get(payType) == 0) {
                    currentPayMap.remove(payType);
                }
            }
        }

        // LinkedHashMap keeps the priority order, and a new map is returned each time, so callers
        // must store the result.
        final Map<Pay_Type, Double> tempPayMap = new LinkedHashMap<>();
        Double gap;
        Double selectCount = 0D;
        for (Pay_Type payType: Pay_Type.getPayPriorityQueue()) {
            gap = total - selectCount;
            if (payType == newSelectPay) {
                Double select = Math.min(maxPayMap.get(payType), gap);
                selectCount += select;
                tempPayMap.put(payType, select);
            } else if (currentPayMap != null && currentPayMap.containsKey(payType)) {
                Double select = Math.min(maxPayMap.get(payType), gap);
                selectCount += select;
                tempPayMap.put(payType, select);
            }
            // Types after the break are dropped even when selected. A coupon worth 40 on a fare of
            // 30 leaves no room for balance.
            if (selectCount >= total) {
                break;
            }
        }
        return tempPayMap;
    }


    /**
     * Adds every value in the map; an empty map gives 0. A null value would throw on unboxing,
     * which is why the confirm handler fills missing types with 0.
     */
    public Double sumPayments(Map<Pay_Type, Double> payMap) {
        Double selectCount = 0D;
        for (final Iterator<Map.Entry<Pay_Type, Double>> it = payMap.entrySet().iterator(); it.hasNext(); ) {
            final Map.Entry<Pay_Type, Double> entry = it.next();
            selectCount += entry.getValue();
        }
        return selectCount;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 264 is the coupon picker. A null coupon means none is used: the coupon cap drops to 0
        // and the selected sources are allocated again to take its place. Otherwise the new
        // coupon's value and id replace the old ones before the amount due is recomputed.
        if (requestCode == 264) {
            Log.v(TAG, "返回数据成功");
            if (data != null) {
                PayCanUserCouponsBean Pitch_On_YOUHUIQUAN = data.getExtras().getParcelable("data");
                selectedCoupon = Pitch_On_YOUHUIQUAN;
                if (Pitch_On_YOUHUIQUAN == null) {
                    voucherId = -1;
                    maxPayMap.put(Pay_Type.vouchers, (double) 0);
                    payMap = allocatePayments(totalPrice, maxPayMap, payMap, Pay_Type.vouchers);
                    // Each selected source is allocated again so it can take over the share the
                    // coupon covered before.
                    if (remainSelected) {
                        payMap = allocatePayments(totalPrice, maxPayMap, payMap, Pay_Type.remain);
                    }
                    if (virtualSelected) {
                        payMap = allocatePayments(totalPrice, maxPayMap, payMap, Pay_Type.virtual);
                    }
                    if (voucherText != null) {
                        voucherText.setText("未使用优惠券");
                        voucherText.setTextColor(ColorUtil.getColor(R.color.font_gray));
                    }
                    confirmButton.setText("确认支付");
                    isSelfPay = true;
                    updateCouponStateRemain();
                    DLog.info(payMap);
                } else {
                    voucherMoney = Pitch_On_YOUHUIQUAN.getValiableMoney();
                    voucherId = Pitch_On_YOUHUIQUAN.getId();
                    maxPayMap.put(Pay_Type.vouchers, voucherMoney);
                    payMap = allocatePayments(totalPrice, maxPayMap, payMap, Pay_Type.vouchers);
                    if (voucherText != null) {
                        voucherText.setText(getString(R.string.RMB) + " " + PriceFormatter.formatDecimal(voucherMoney, 2));
                        voucherText.setTextColor(ColorUtil.getColor(R.color.estimate_price_number));
                    }
                    updateCouponStateVoucher();
                    DLog.info(payMap);
                }
            }
        }
        // 1010 carries third-party payment results, and a cancel only shows a toast. Otherwise the
        // id and pay reply stored under "EXTRA_BUNDLE" are checked with the server, with no error
        // toast on this first try. When that bundle is absent or cannot be read, the result goes
        // to the reward sheet instead.
        if (requestCode == 1010) {
            if (data != null) {
                if (resultCode == RESULT_CANCELED) {
                    ToastUtil.show("您已经取消了支付");
                } else {
                    Bundle bundle = data.getBundleExtra("EXTRA_BUNDLE");
                    if (bundle != null) {
                        try {
                            final String id = bundle.getString("id");
                            final OrderPayResultBean json = bundle.getParcelable("json");
                            queryPayResult(id, true, json, false);
                            return;
                        } catch (Exception e) {
                            DLog.error(e);
                        }
                    }
                    if (rewardView != null) {
                        rewardView.handleActivityResult(requestCode, resultCode, data);
                    }

                }
            }
        }

    }

}
