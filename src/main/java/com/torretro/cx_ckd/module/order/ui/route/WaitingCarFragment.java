/*
 * Shows a map locked on the pickup point while an order waits for a driver, counting down from
 * maxTime seconds. A background CountdownTicker posts one tick per second to the handler, which
 * runs onCountdownTick on the handler's thread. At 65, 35 and 5 seconds left it asks the server
 * for the order status. At 0 it opens a no-driver dialog whose own 5-second CountDownTimer either
 * cancels the order or, if a driver took it, offers to open the order screen. The shared
 * orderStatus field, filled by status replies, decides what the dialog buttons do, and
 * dialogAllowedFlag stops the no-driver dialog from opening again until it is re-armed.
 */
package com.torretro.cx_ckd.module.order.ui.route;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.galvalor.core.component.net.exception.ApiException;
import com.galvalor.core.component.tracking.Analytics;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.OrderApi;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.base.map.CompassMapFragment;
import com.torretro.cx_ckd.component.prefix.RequestPrefixes;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.model.vo.result.GetOrderStatusResultBean;
import com.torretro.cx_ckd.module.order.ui.activity.ChoicesRouteActivity;
import com.torretro.cx_ckd.module.order.ui.activity.SingleCarDetailsActivity;
import com.torretro.cx_ckd.module.security.ui.activity.SecurityCenterActivity;
import com.torretro.cx_ckd.util.NumberParseUtils;
import com.torretro.cx_ckd.util.text.TextStyleUtil;
import com.torretro.cx_ckd.widget.dailog.CommonDialog;
import com.torretro.cx_ckd.widget.waves.MapWavesView;
import com.torretro.cx_ckd.widget.waves.factory.WavesLoader;
import com.torretro.cx_ckd.widget.waves.style.PulseWaveStyle;
import com.torretro.cx_ckd.widget.waves.style.WaveStyle;

import java.util.ArrayList;
import java.util.List;

public class WaitingCarFragment extends CompassMapFragment {

    private TextView timeText;
    private ImageView locationView;
    private MapView mapView3;
    private MapWavesView wavesView;
    /**
     * Countdown length in seconds; replaced by the "max_time" extra when the launching intent
     * carries one.
     */
    private int maxTime = 90;
    /**
     * Non-null while a countdown thread is running; startTicker starts nothing while it is set,
     * and stopTicker clears it so a resubmitted order can start a fresh countdown.
     */
    CountdownTicker ticker;
    int orderType;
    int businessType;
    String orderId;
    String upAddress;
    String startLat;
    String startLon;
    String downAddress;
    String stopLat;
    String stopLon;
    String useTime;
    /**
     * Last status reported by the server. The starting value matches neither 0 nor 1, so buttons
     * that branch on status do nothing but dismiss until a reply has arrived.
     */
    Integer orderStatus = 10000;
    /**
     * The no-driver dialog; countDownTimer writes the remaining seconds into this dialog's view.
     */
    private CommonDialog dialog;
    /**
     * Gate for showNoDriverDialog: cleared once that dialog opens, set again when a cancel fails,
     * when the cancel dialog's negative button is pressed, or when a resubmit is started.
     */
    boolean dialogAllowedFlag = true;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // MapView keeps its own state, so it needs the saved-state bundle forwarded along with the
        // fragment's.
        mapView3.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_waitingcar, container, false);
        initViews(v, savedInstanceState);
        return v;
    }

    private void initViews(View v, Bundle savedInstanceState) {
        timeText = (TextView) v.findViewById(R.id.tv_time_count);
        locationView = (ImageView) v.findViewById(R.id.iv_loaction);
        mapView3 = (MapView) v.findViewById(R.id.map);
        wavesView = (MapWavesView) v.findViewById(R.id.mwaves);

        v.findViewById(R.id.btn_security_center).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SecurityCenterActivity.start(getActivity());
            }
        });

        // The map view gets onCreate before setupMap reads its map, with the same saved state that
        // onSaveInstanceState filled.
        mapView3.onCreate(savedInstanceState);
        // Order and trip data come from the host activity's intent; without extras, orderId and
        // the coordinates stay null, and recenterMap then does nothing.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            orderType = bundle.getInt("orderType", 0);
            orderId = bundle.getString("orderId");
            businessType = bundle.getInt("businessType",0);
            maxTime = bundle.getInt("max_time",maxTime);

            useTime = bundle.getString("time");
            upAddress = bundle.getString("startaddress");
            startLon = bundle.getString("start_lon");
            startLat = bundle.getString("start_lat");
            downAddress = bundle.getString("stopaddress");
            stopLon = bundle.getString("stop_lon");
            stopLat = bundle.getString("stop_lat");

        }

        setupMap(mapView3.getMap());

        locationView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recenterMap();
             }
        });

        // The countdown starts as soon as the views exist.
        startTicker();
        // Scrolling and zooming are disabled so the map stays on the pickup point.
        getaMap().getUiSettings().setScrollGesturesEnabled(false);
        getaMap().getUiSettings().setZoomGesturesEnabled(false);
        // Business types 0 and 1 pick the analytics prefix here and throughout; any other value
        // logs nothing.
        if (businessType == 0){
            Analytics.onEvent(RequestPrefixes.orderChuzu+"出租等待叫车页");
        }else if (businessType == 1){
            Analytics.onEvent(RequestPrefixes.orderZhuanche+"专车等待叫车页");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView3 != null) {
            mapView3.onResume();
        }
        // The wave animation runs only while the fragment is resumed; onPause resets it.
        startWaves();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView3 != null) {
            mapView3.onPause();
        }
        stopWaves();
    }

    final void recenterMap() {
        // There is nothing to centre on until the pickup coordinates are known.
        if (mapView3 == null || startLat == null || startLon == null)
            return;

        // Posted to the view's queue so the zoom runs on the UI thread after work already queued
        // there; unparseable coordinates become 0.
        mapView3.post(new Runnable() {
            @Override
            public void run() {
                zoomToLatLng(new LatLng(NumberParseUtils.toDouble(startLat, 0), NumberParseUtils.toDouble(startLon, 0)));
            }
        });
    }

    @Override
    public LatLng getLastLatLng() {
        // Falls back to the base class location when no pickup coordinates were passed; otherwise
        // reports the pickup point, with unparseable parts read as 0.
        if (startLat == null || startLon == null) {
            return super.getLastLatLng();
        }

        return new LatLng(NumberParseUtils.toDouble(startLat, 0), NumberParseUtils.toDouble(startLon, 0));
    }

    private void startWaves() {
        WaveStyle waves = WavesLoader.create(PulseWaveStyle.class);
        waves.attach(wavesView);
        WavesLoader.create(PulseWaveStyle.class).attach(wavesView).start();
    }

    private void stopWaves() {
        wavesView.reset();
    }

    private void startTicker() {
        // While ticker is set, later calls start no second thread, so the tick rate cannot double.
        if (ticker == null) {
            ticker = new CountdownTicker();
            Thread thread = new Thread(ticker);
            thread.start();
        }
    }

    private void stopTicker() {
        if (ticker != null) {
            // Stopping only clears the running flag; the thread leaves its loop the next time it
            // checks the flag, after at most one more sleep.
            ticker.stop();
            ticker = null;
        }
    }

    /**
     * The true flag makes the status request only store the result; the dialog opens at once, so a
     * click made before the reply arrives acts on the status stored earlier.
     */
    public void onCancelRequested() {
        checkOrderStatus(true);
        showCancelDialog();

    }

    /**
     * With isCancle false, a reply of status 1 opens the detail screen for the business type and
     * finishes the activity; with true, the reply only updates orderStatus.
     */
    private void checkOrderStatus(final boolean isCancle) {
        OrderApi api = new OrderApi();
        api.getOrderStatus(orderId, new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                handleOrderStatus((GetOrderStatusResultBean) o);
            }

            public void handleOrderStatus(GetOrderStatusResultBean getOrderStatusResultBean) {
                orderStatus = getOrderStatusResultBean.getStatus();
                if (!isCancle){
                    if (orderStatus == 1 ){
                        // Navigation happens only when orderId is non-empty.
                        if (!TextUtils.isEmpty(WaitingCarFragment.this.orderId) && WaitingCarFragment.this.orderId.equals(orderId)) {
                            if (businessType == 0) {
                                Analytics.onEvent(RequestPrefixes.orderChuzu+"出租司机已接单弹框");
                                SingleCarDetailsActivity.start(getActivity(), orderId);
                            }else if (businessType == 1){
                                Analytics.onEvent(RequestPrefixes.orderZhuanche+"专车司机已接单弹框");
                                ChoicesRouteActivity.start(getActivity(), orderId);
                            }
                            // The activity may already be gone by the time the reply arrives.
                            if (WaitingCarFragment.this.getActivity() != null) {
                                WaitingCarFragment.this.getActivity().finish();
                            }
                        }

                    }
                }
            }
        });

    }
    final void cancelOrderRequest() {

        if (businessType == 0) {
            Analytics.onEvent(RequestPrefixes.orderChuzu+"出租取消订单");
        }else if (businessType == 1) {
            Analytics.onEvent(RequestPrefixes.orderZhuanche + "专车取消订单");
        }
        // The cancel call takes a list, here holding just this order.
        List<String> orderIds = new ArrayList<String>();
        orderIds.add(orderId);

        OrderApi api = new OrderApi();
        api.cancelOrders(orderIds, 1, "接单前，app取消", 0, new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                handleCancelResponse((BaseRespose) o);
            }

            public void handleCancelResponse(BaseRespose baseRespose) {
                // Success values "0" and "4" both close the screen; any other value shows the
                // server message and re-arms dialogAllowedFlag.
                if (!"0".equals(baseRespose.getSuccess()) && !"4".equals(baseRespose.getSuccess())) {
                    dialogAllowedFlag = true;
                    ToastUtil.show(baseRespose.getMessage());
                } else {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void handleError(ApiException error) {
                super.handleError(error);
                // A failed request re-arms the gate as well.
                dialogAllowedFlag = true;
            }
        });
    }

    final void resubmitOrder() {

        if (businessType == 0) {
            Analytics.onEvent(RequestPrefixes.orderChuzu+"出租重新提交订单");
        }else if (businessType == 1){
            Analytics.onEvent(RequestPrefixes.orderZhuanche+"专车重新提交订单");
        }
        OrderApi api = new OrderApi();
        // On success the countdown restarts from maxTime with a new ticker, since the timeout had
        // already cleared the old one; a failure closes the screen.
        api.repeatOrder(orderId,new ApiSubscriber(getActivity(),true) {
            @Override
            public void onSuccess(Object o) {
                startTicker();
            }
            @Override
            public void handleError(ApiException error) {
                super.handleError(error);
                if (getActivity() != null){
                    getActivity().finish();
                }
            }
        });

    }

    // Posts the remaining seconds to the handler once per second until stopped.
    class CountdownTicker implements Runnable {
        /**
         * Set to false by stop() from the UI thread and read in the loop on the ticker thread.
         */
        boolean running = true;

        @Override
        public void run() {
            // Counts from maxTime as read when the thread starts; with 90 it posts 90, 89, … 0,
            // which is 91 ticks about a second apart.
            int time = maxTime;
            while (running) {
                if (time >= 0) {
                    Message msg = new Message();
                    msg.what = WHAT_COUNTDOWN_TICK;
                    msg.obj = time;
                    // Each tick goes through the handler so onCountdownTick runs on the handler's
                    // thread rather than this one.
                    if (handler != null)
                        handler.sendMessage(msg);
                } else {
                    // Reached only if nothing stopped the ticker at 0; the loop then ends after
                    // one more sleep.
                    stop();
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                    // An interrupt only shortens that one wait; the count still moves on.
                    ex.printStackTrace();
                }
                time -= 1;
            }
        }

        public void stop() {
            running = false;
        }
    }

    private void showCancelDialog() {

        // The positive button cancels when the status is 0 and offers the transfer when it is 1;
        // the negative button just closes and re-arms the no-driver gate.
        new CommonDialog.Builder(getActivity())
                .setTitle(getString(R.string.dialog_title_cancle))
                .setContent(getString(R.string.dialog_message_cancle))
                .setPositiveButton(getString(R.string.dialog_button_cancle), new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(Dialog dialog, int what) {
                        if (orderStatus == 0){
                            WaitingCarFragment.this.cancelOrderRequest();
                        }else if (orderStatus == 1){
                            showTransferDialog();
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getString(R.string.dialog_button_momentcancle), new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(Dialog dialog, int what) {
                        dialog.dismiss();
                        dialogAllowedFlag = true;
                    }
                })
                .create().show();
    }

    /**
     * Offers only a confirm button, which opens the business type's detail screen for this order
     * and finishes the activity.
     */
    final  void showTransferDialog(){
        new CommonDialog.Builder(getActivity())
                .setTitle("跳转订单")
                .setContent("司机已接单")
                .setNegativeButton("确认", new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(Dialog dialog, int what) {
                        dialog.dismiss();
                        if (businessType ==  0) {
                            Analytics.onEvent(RequestPrefixes.orderChuzu+"出租司机已接单弹框");
                            SingleCarDetailsActivity.start(getActivity(), orderId);
                        }else if (businessType ==  1){
                            Analytics.onEvent(RequestPrefixes.orderZhuanche+"专车司机已接单弹框");
                            ChoicesRouteActivity.start(getActivity(), orderId);
                        }
                        getActivity().finish();
                    }
                })
                .create().show();


    }
    private void onCountdownTick(int currentTime) {
        // Ticks that arrive after the activity is gone or finishing are dropped.
        if (getActivity() == null || getActivity().isFinishing())
            return;

        // At 0 the ticker is stopped so no further ticks arrive, then the no-driver dialog opens.
        if (currentTime <= 0) {
            if (businessType == 0) {
                Analytics.onEvent(RequestPrefixes.orderChuzu+"出租订单超时");
            } else if (businessType == 1){
                Analytics.onEvent(RequestPrefixes.orderZhuanche+"专车订单超时");
            }

            if (businessType == 0) {
                timeText.setText("出租车已经被抢光啦");
            }else if (businessType == 1) {
                timeText.setText("专车已经被抢光啦");
            }
            stopTicker();
            showNoDriverDialog();
        } else {
            /*
             * 获取订单状态
             */
            if (currentTime == 65 || currentTime == 35 || currentTime == 5){
                // Status is polled at 65, 35 and 5 seconds left. With the default 90 that is 25,
                // 55 and 85 seconds in, and a max_time of 60 would leave only the last two checks.
                checkOrderStatus(false);
            }

            showSearchingText(currentTime);
        }
    }

    private void showNoDriverDialog() {
        // Only one no-driver dialog opens at a time, because the gate is closed at the end of this
        // method.
        if ( true != dialogAllowedFlag) {
            return;
        }

        // Kept in a field so the 5-second timer and onDestroy can reach it.
        dialog = new CommonDialog.Builder(getActivity())
                .setTitle(getString(R.string.dialog_title_normol))
                .setContent("暂无司机接单，订单将自动取消")
                .setContentTime("(5s)")
                .setPositiveButton((businessType == 0)?"试试专车":"试试出租车", new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(Dialog dialog, int what) {
                        // With status 0 the auto-cancel timer is stopped first, so onFinish cannot
                        // cancel again. The order is then cancelled and the trip details go back
                        // as the result, with code 200 for business type 0 and 210 for any other.
                        if (orderStatus == 0) {
                            countDownTimer.cancel();
                            WaitingCarFragment.this.cancelOrderRequest();
                            Intent intent = new Intent();
                            intent.putExtra("orderType", orderType);
                            intent.putExtra("usetime", useTime);
                            intent.putExtra("upaddress", upAddress);
                            intent.putExtra("start_lon", startLon);
                            intent.putExtra("start_lat", startLat);
                            intent.putExtra("downaddress", downAddress);
                            intent.putExtra("stop_lon", stopLon);
                            intent.putExtra("stop_lat", stopLat);
                            getActivity().setResult((businessType == 0) ? 200 : 210, intent);

                            getActivity().finish();
                            dialog.dismiss();
                        }else if (orderStatus == 1){
                            dialog.dismiss();
                            showTransferDialog();
                        }
                    }
                })
                .setNegativeButton("重新下单", new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(Dialog dialog1, int what) {
                        // Resubmitting stops the auto-cancel timer, re-arms the gate for the next
                        // timeout and restarts the countdown once the server accepts.
                        if (orderStatus == 0) {
                            countDownTimer.cancel();
                            WaitingCarFragment.this.resubmitOrder();
                            dialogAllowedFlag = true;
                            dialog1.dismiss();
                        }else if (orderStatus == 1){
                            dialog1.dismiss();
                            showTransferDialog();
                        }
                    }
                }).create();

        dialog.show();
        // The handler starts the 5-second timer only if the dialog is actually showing.
        handler.sendEmptyMessage(WHAT_COUNTDOWN_START);
        dialogAllowedFlag = false;
    }
    private void showSearchingText(int time) {
        timeText.setText("正在为您派单,请耐心等待 (" + time + "s)");
        TextStyleUtil.applyStyle(timeText, timeText.getText().toString());
    }

  /**
   * Five one-second ticks while the no-driver dialog is open, then an automatic decision as if no
   * button were pressed.
   */
  CountDownTimer countDownTimer = new CountDownTimer(5000,1000) {
      @Override
      public void onTick(long millisUntilFinished) {
          TextView textView = (TextView) WaitingCarFragment.this.dialog.findViewById(R.id.dialog_conteant_time);
          // Whole seconds left come from integer division, so 3999 ms reads as (3s).
          textView.setText("(" +millisUntilFinished/1000 +"s)");
      }

      @Override
      public void onFinish() {
          // The status reply updates orderStatus only when its callback runs; the branch below
          // reads the value stored at this moment.
          checkOrderStatus(true);
          if (WaitingCarFragment.this.dialog != null && WaitingCarFragment.this.dialog.isShowing()) {
              WaitingCarFragment.this.dialog.dismiss();
          }
          // Status 0 cancels and closes, status 1 offers the transfer, and any other value leaves
          // only the dialog dismissed.
          if (orderStatus == 0) {
              cancelOrderRequest();
              getActivity().finish();
          }else if (orderStatus == 1){
              showTransferDialog();
          }

      }
  };

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The ticker is only flagged to stop, not cleared; its thread exits on its next check.
        if (ticker != null) {
            ticker.stop();
        }
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        if (mapView3 != null) {
            mapView3.onDestroy();
        }
    }

    /**
     * Public so outside code can build a message with this what and the confirmed orderId as obj,
     * and pass it to enqueueMessage.
     */
    public static final int WHAT_ORDER_CONFIRMED = 48;
    private static final int WHAT_COUNTDOWN_TICK = 32;
    private static final int WHAT_COUNTDOWN_START = 80;

    /**
     * Created with the default constructor, so it uses the looper of the thread that builds the
     * fragment; tick, confirmation and timer-start messages are all handled there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_COUNTDOWN_TICK:
                    onCountdownTick((Integer) msg.obj);
                    break;
                case WHAT_ORDER_CONFIRMED:
                    String orderId = (String) msg.obj;  // 获取已确认的orderId
                    // Messages carrying a different order ID are ignored, and so are all messages
                    // when this fragment has no orderId.
                    if (TextUtils.isEmpty(WaitingCarFragment.this.orderId)
                            || !WaitingCarFragment.this.orderId.equals(orderId)) {

                    } else {
                        if (businessType == 0) {
                            Analytics.onEvent(RequestPrefixes.orderChuzu+"出租司机已接单弹框");
                            SingleCarDetailsActivity.start(getActivity(), orderId);
                        }else if (businessType == 1){
                            Analytics.onEvent(RequestPrefixes.orderZhuanche+"专车司机已接单弹框");
                            ChoicesRouteActivity.start(getActivity(), orderId);
                        }
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                    break;
                case WHAT_COUNTDOWN_START:
                    if (dialog.isShowing()){
                        countDownTimer.start();
                    }else {
                        countDownTimer.cancel();
                    }
            }
        }
    };
    public void enqueueMessage(Message message) {
        // Messages are dropped once the activity is gone or finishing, so a late confirmation
        // cannot start another screen.
        if (getActivity() == null || getActivity().isFinishing())
            return;

        if (handler != null) {
            handler.sendMessage(message);
        }
    }

}
