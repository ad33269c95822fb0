/*
 * Runs the home screen: it hosts a content fragment in content_frame and keeps a car icon with a
 * wave animation in step with the user's unfinished order. On creation, and when a broadcast shows
 * the user came back after pressing the home key, getOrderOnFinishTask asks the server for the
 * unfinished order and opens the matching order screen. On every resume, getOrderNoFinishTask
 * either reopens a recent order that still has seconds left or just shows or hides the icon. Push
 * broadcasts and three EventBus event types hide the icon when an order ends, and message counts
 * drive the header dot and the launcher badge.
 */
package com.torretro.cx_ckd.module.home.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvalor.core.component.net.exception.ApiException;
import com.galvalor.core.component.tracking.Analytics;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.NoticeApi;
import com.torretro.cx_ckd.api.OrderApi;
import com.torretro.cx_ckd.api.PushApi;
import com.torretro.cx_ckd.base.BaseToolbarEventActivity;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.prefix.RequestPrefixes;
import com.torretro.cx_ckd.component.event.OrderIdBox;
import com.torretro.cx_ckd.component.event.OrderIdCarrier;
import com.torretro.cx_ckd.component.event.OrderIdHolder;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.model.vo.item.OrderDetailRequestBean;
import com.torretro.cx_ckd.model.vo.result.MsgCountResultBean;
import com.torretro.cx_ckd.model.vo.result.OrderNoFinishResultBean;
import com.torretro.cx_ckd.module.order.details.ui.activity.AirPickDetailsActivity;
import com.torretro.cx_ckd.module.order.ui.activity.ChoicesRouteActivity;
import com.torretro.cx_ckd.module.order.ui.activity.SingleCarActivity;
import com.torretro.cx_ckd.module.order.ui.activity.SingleCarDetailsActivity;
import com.torretro.cx_ckd.module.user.ui.activity.UserCenterActivity;
import com.torretro.cx_ckd.util.BadgeHelper;
import com.torretro.cx_ckd.component.dialog.DialogHelper;
import android.support.v4.app.NotificationManagerCompat;
import com.torretro.cx_ckd.widget.waves.MapWavesView;
import com.torretro.cx_ckd.widget.waves.factory.WavesLoader;
import com.torretro.cx_ckd.widget.waves.style.StrokeWaveStyle;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseToolbarEventActivity {

    private Fragment contentFragment;
    //手机home键标记
    private int homeKeyState = 0;
    private Bundle savedState;
    /**
     * Static, so the time of the last back press outlives this activity instance within the same
     * process; zero makes the first press always fall outside the 2000 ms window.
     */
    private static long lastBackPressTime = 0;
    ImageView orderCarIcon;
    /**
     * Registered in onCreate through registerHomeReceiver and unregistered in onDestroy, so it
     * only reacts while this activity exists; the four actions it handles match the filter built
     * there.
     */
    BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        String SYSTEM_REASON = "reason";
        String SYSTEM_HOME_KEY = "homekey";
        String SYSTEM_RECENT_APPS = "recentapps";
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                // The reason extra is compared with TextUtils.equals, so a missing extra leaves
                // homeKeyState unchanged instead of throwing.
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
                    //表示按了home键,程序到了后台
                    homeKeyState = 1;
                } else if (TextUtils.equals(reason, SYSTEM_RECENT_APPS)) {
                    //表示长按home键,显示最近使用的程序列表
                }
            } else if (action.equals("com.torretro.dazhongcx.hehe")) {
                // 是否是由home键返回到当前activity标志
                if (homeKeyState == 1) {
                    // Clearing the flag before the query means only the first restart after a home
                    // key press triggers the order lookup; later restarts send the same broadcast
                    // but find the flag at 0.
                    homeKeyState = 0;
                    getOrderOnFinishTask();
                }
            } else if (action.equals("com.torretro.cx_ckd.component.jpush.MESSAGE_RECEIVED_ACTION")) {
                if (intent.getExtras() != null) {
                    String app_string = intent.getExtras().getString("extras");
                    // The push payload arrives as a JSON string in the "extras" extra and is
                    // parsed with fastjson to read its type field.
                    JSONObject app_json = JSON.parseObject(app_string);
                    String type = app_json.getString("type");

                    // Any of these three types means the order has ended, so the car icon and its
                    // waves are removed without waiting for a server query.
                    if ("orderFinish".equals(type) || "orderCancel".equals(type) || "ordedPayed".equals(type)) {
                        MainActivity.this.orderCarIcon.setVisibility(View.GONE);
                        hideWaves();
                    }
                    // Every push that carries extras refreshes the unread message count, whatever
                    // its type.
                    getMsgCountTask();

                }

            } else if (action.equals("openpage")) {
                String exteas = intent.getStringExtra("exteas");
            }

        }
    };
    private OrderApi orderApi;
    /**
     * Opens the home screen from another activity with a fade in and fade out transition.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current fragment under "mContent"; showContentFragment reads it back from the
        // same key when the activity is recreated.
        getSupportFragmentManager().putFragment(outState, "mContent", contentFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field because showContentFragment runs later, inside initViews, and needs the
        // bundle to restore the fragment.
        this.savedState = savedInstanceState;
        setContentView(R.layout.layout_main);
        setToolbarTitle(getString(R.string.app_name));
        initViews();
        Analytics.onEvent(RequestPrefixes.gate+"打开主页");
    }

    @Override
    protected void setToolbarTitle(String title) {
        super.setToolbarTitle(title);
        // Hides the up arrow on the home screen, since it is the top of the app.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        setupToolbar();
    }

    private void initViews() {
        findViews();
        loadData();
        registerHomeReceiver();
        // Order of setup: views and the fragment first, then data loading, then the receiver, then
        // the notification check.
        checkNotificationPermission();
    }

    private void findViews() {
        orderCarIcon = (ImageView) findViewById(R.id.now_oreder_caricon);
        wavesView = (MapWavesView) findViewById(R.id.now_oreder_waves);
        showContentFragment();
    }

    private void showContentFragment() {
        // A saved bundle restores the existing fragment instead of creating a second one; a new
        // HomeFragment is made only when nothing was restored.
        if (savedState != null) {
            contentFragment = getSupportFragmentManager().getFragment(savedState, "mContent");
        }
        if (null == contentFragment) {
            contentFragment = new HomeFragment();
        }
        // replace swaps out whatever occupies content_frame, so a restored fragment is not added
        // twice.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, contentFragment).commit();
    }

    private void loadData() {
        loadHomeConfig();
        getOrderOnFinishTask();
    }

    private void loadHomeConfig() {
        // Subscribes to the push channel through PushApi each time the home screen is created.
        new PushApi().subscribePushChannel(new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                handleChannel((BaseRespose) o);
            }

            public void handleChannel(BaseRespose baseRespose) {

            }
        });
    }

    /**
     * 用户进行中的订单查询 ->跳转
     */
    private void getOrderOnFinishTask() {
        // Called from loadData and from the receiver after a home key return; unlike
        // getOrderNoFinishTask, it navigates straight to the order screen instead of only showing
        // the icon.
        getOrderApi().getUnfinishedOrder(new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                handleOrderResult((OrderNoFinishResultBean) o);
            }

            public void handleOrderResult(OrderNoFinishResultBean orderNoFinishResultBean) {
                // An empty order id means no order is in progress, so only the icon is hidden.
                // Otherwise toUnFinishedOrder() equal to 0 opens the airport pickup details with
                // an empty second argument; any other value opens the route choice screen or the
                // single car details, depending on isToChoicesRoute().
                if (TextUtils.isEmpty(orderNoFinishResultBean.getOrderId())) {
                    //不跳转
                    MainActivity.this.orderCarIcon.setVisibility(View.GONE);
                } else if (orderNoFinishResultBean.toUnFinishedOrder() == 0) {
                    //跳转到接机
                    AirPickDetailsActivity.start(MainActivity.this, orderNoFinishResultBean.getOrderId(), "");
                } else {
                    if (orderNoFinishResultBean.isToChoicesRoute()) {
                        ChoicesRouteActivity.start(MainActivity.this, orderNoFinishResultBean.getOrderId());
                    } else {
                        SingleCarDetailsActivity.start(MainActivity.this, orderNoFinishResultBean.getOrderId());
                    }
                }
            }
        });
    }

    /**
     * 用户进行中的订单查询 ->跳转
     */
    private void getOrderNoFinishTask() {
        // Runs on every onResume; error toasts are suppressed and a failure hides the icon and
        // waves.
        getOrderApi().getUnfinishedOrder(new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                handleOrderResult((OrderNoFinishResultBean) o);
            }

            public void handleOrderResult(OrderNoFinishResultBean orderNoFinishResultBean) {
                // A recent order id with a positive remaining time, for example 45 seconds, takes
                // priority: the single car screen is reopened with that countdown and the icon is
                // left as it was.
                if (!TextUtils.isEmpty(orderNoFinishResultBean.getLastOrderOrderId()) && orderNoFinishResultBean.getLastOrderSec() > 0) {
                    startSingleCarOrder(orderNoFinishResultBean.getLastOrderOrderId(), orderNoFinishResultBean.getLastOrderSec());
                } else {
                    // A non-empty order id shows the icon with waves; an empty one hides both.
                    if (!TextUtils.isEmpty(orderNoFinishResultBean.getOrderId())) {
                        //显示转圈效果
                        MainActivity.this.orderCarIcon.setVisibility(View.VISIBLE);
                        showWaves();
                    } else {
                        MainActivity.this.orderCarIcon.setVisibility(View.GONE);
                        hideWaves();
                    }
                    // The listener is replaced on each result, so a tap always uses the latest
                    // query; it dispatches the same way as getOrderOnFinishTask and does nothing
                    // when the order id is empty.
                    MainActivity.this.orderCarIcon.setOnClickListener(v -> {
                        if (!TextUtils.isEmpty(orderNoFinishResultBean.getOrderId())) {
                            if (orderNoFinishResultBean.toUnFinishedOrder() == 0) {
                                AirPickDetailsActivity.start(MainActivity.this, orderNoFinishResultBean.getOrderId(), "");
                            } else if (orderNoFinishResultBean.isToChoicesRoute()) {
                                ChoicesRouteActivity.start(MainActivity.this, orderNoFinishResultBean.getOrderId());
                            } else {
                                SingleCarDetailsActivity.start(MainActivity.this, orderNoFinishResultBean.getOrderId());
                            }
                        }
                    });
                }
            }

            // Overridden empty so a failed background check on resume shows no toast.
            @Override
            protected void showErrorToast(ApiException error) {

            }

            // The base handling still runs first; the icon and waves are then hidden so a failed
            // query never leaves a stale in-progress indicator.
            @Override
            public void handleError(ApiException error) {
                super.handleError(error);
                MainActivity.this.orderCarIcon.setVisibility(View.GONE);
                hideWaves();
            }
        });
    }

    /**
     * Fetches the full order detail and opens SingleCarActivity with it; lastOrderSec becomes the
     * "max_time" extra.
     */
    final void startSingleCarOrder(String orderId, final Integer lastOrderSec) {
        new OrderApi().getOrderDetail(orderId, new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                launchSingleCar((BaseRespose) o);
            }

            public void launchSingleCar(BaseRespose<OrderDetailRequestBean> orderDetailRequestBean) {
                // Every field comes from the detail response, except max_time, which is the
                // remaining seconds passed in.
                Intent intent = new Intent(MainActivity.this, SingleCarActivity.class);
                Bundle bundle = new Bundle();

                OrderDetailRequestBean requestBean = orderDetailRequestBean.getData();
                bundle.putInt("businessType", requestBean.getBusinessType());
                bundle.putString("orderId", requestBean.getOrderId());
                bundle.putInt("orderType", requestBean.getOrderType());

                // Unboxes the Integer, so lastOrderSec must not be null here.
                bundle.putInt("max_time", lastOrderSec);
                bundle.putString("time", requestBean.getBookDate());
                bundle.putString("city", requestBean.getStartAddr().getCity());
                bundle.putString("startaddress", requestBean.getStartAddr().getAddr());
                // Coordinates are turned into strings by concatenation with an empty string, so
                // they are passed as text rather than as numbers.
                bundle.putString("start_lon", requestBean.getStartAddr().getLon() + "");
                bundle.putString("start_lat", requestBean.getStartAddr().getLat() + "");
                bundle.putString("stopaddress", requestBean.getEndAddr().getAddr());
                bundle.putString("stop_lon", requestBean.getEndAddr().getLon() + "");
                bundle.putString("stop_lat", requestBean.getEndAddr().getLat() + "");
                bundle.putInt("now", 100);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }


    private MapWavesView wavesView;

    /**
     * Builds a new stroke-style wave loader, attaches it to wavesView and starts it on each call.
     */
    public void showWaves(){
        WavesLoader.create(StrokeWaveStyle.class).attach(wavesView).start();
    }

    /**
     * The null check lets this be called before findViews has assigned wavesView.
     */
    public void hideWaves(){
        if(wavesView != null) wavesView.reset();
    }



    /**
     * Queries the unread message count with error toasts suppressed; it runs on every resume and
     * after each push that carries extras.
     */
    private void getMsgCountTask() {
        new NoticeApi().getMsgCount(new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                handleMsgCount((MsgCountResultBean) o);
            }

            public void handleMsgCount(MsgCountResultBean msgCountResultBean) {
                // A count above 0 shows the header dot; the same count is written to the launcher
                // badge, so a count of 0 sets the badge to 0.
                setHeaderLeftPointVisibility(msgCountResultBean.getAllCount() > 0);
                BadgeHelper.setBadge(getApplicationContext(), msgCountResultBean.getAllCount());
            }

            @Override
            protected void showErrorToast(ApiException error) {

            }

            // On failure the header dot falls back to whether a badge is currently set, so it
            // keeps matching the last known state.
            @Override
            public void handleError(ApiException error) {
                super.handleError(error);
                setHeaderLeftPointVisibility(BadgeHelper.hasBadge(getApplicationContext()));
            }
        });
    }

    /**
     * Returns the orderApi field when it is set, otherwise a new OrderApi.
     */
    public OrderApi getOrderApi() {
       return orderApi == null ? new OrderApi() : orderApi;
    }

    /**
     * 注册广播
     */
    private void registerHomeReceiver() {
        // The custom action is the one sent by onRestart, and the push action is the one the
        // receiver parses for its type.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.torretro.dazhongcx.hehe");
        myIntentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        myIntentFilter.addAction("com.torretro.cx_ckd.component.jpush.MESSAGE_RECEIVED_ACTION");
        myIntentFilter.addAction("openpage");
        //注册广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(homeKeyReceiver, myIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(homeKeyReceiver, myIntentFilter);
        }
    }

    /**
     * 反注册
     */
    private void unregisterHomeReceiver() {
        unregisterReceiver(homeKeyReceiver);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Sent on every restart; the receiver acts on it only if a home key press was recorded
        // first.
        Intent intent = new Intent("com.torretro.dazhongcx.hehe");
        sendBroadcast(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the resume to the fragment directly; contentFragment is never null here because
        // showContentFragment assigned it during onCreate.
        contentFragment.onResume();
        getOrderNoFinishTask();
        getMsgCountTask();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown, pairing with the registration made in onCreate.
        unregisterHomeReceiver();
        super.onDestroy();
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        UserCenterActivity.start(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down action of the back key is handled here; every other key goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A press more than 2000 ms after the last one only shows the toast and records the
            // time. For example, presses at 10000 and 11500 ms are 1500 ms apart, so the second
            // finishes the activity and exits the process; a gap of exactly 2000 ms also exits.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent data) {
        super.onActivityResult(arg0, arg1, data);
        // Only request code 20019 is forwarded to the content fragment; other results stop at the
        // base class.
        if (arg0 == 20019) {
            if (contentFragment != null) {
                contentFragment.onActivityResult(arg0, arg1, data);
            }
        }
    }

    /**
     * EventBus delivers this on the main thread, so it can touch views directly; the event's
     * contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinish(OrderIdHolder bean) {
        orderCarIcon.setVisibility(View.GONE);
        hideWaves();
    }

    /**
     * Same as onFinish, plus a toast telling the user that the driver cancelled the order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDriverCancel(OrderIdCarrier bean) {
        ToastUtil.show("司机已取消订单");
        orderCarIcon.setVisibility(View.GONE);
        hideWaves();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderPayed(OrderIdBox bean) {
        orderCarIcon.setVisibility(View.GONE);
        hideWaves();
    }
    /**
     * Logs whether notifications are enabled and, if they are not, shows a dialog that leads the
     * user to the system settings.
     */
    public void checkNotificationPermission() {
        Log.d("Notification",""+NotificationManagerCompat.from(this).areNotificationsEnabled());
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled())
            DialogHelper.showGoSettingsDialog(this, getString(R.string.permissions_notification));
    }
}
