/*
 * Static entry points for the app's prompts: CommonDialog confirmations, a flight-information
 * dialog, tip and real-name dialogs, cause pickers shown as DialogFragments, and popup activities
 * for identity, retention and pickup notices. Callers pass a Context, which several paths cast to
 * Activity, plus small listener interfaces that button handlers call around dismissal. Cancelling
 * an order has two routes. checkCancelCount asks the server, and CancelCountCallback then picks
 * the dialog. showCancelConfirm confirms directly, then either opens the retention popup or
 * cancels through OrderApi. Some methods show their dialog at once; others return it unshown for
 * the caller to manage.
 */
package com.torretro.cx_ckd.component.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvalor.core.util.SuperPermissionUtils;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.OrderApi;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.dialog.action.BaseAction;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.model.vo.item.OrderDetailRequestBean;
import com.torretro.cx_ckd.model.vo.oldBean.FlightInformation;
import com.torretro.cx_ckd.module.home.ui.widget.ActionDialog;
import com.torretro.cx_ckd.module.invoice.ui.widget.MakeSureDialog;
import com.torretro.cx_ckd.module.wallet.ui.activity.RechargeActivity;
import com.torretro.cx_ckd.util.FlightInfoStateEnum;
import com.torretro.cx_ckd.util.ServerOrderEnum;
import com.torretro.cx_ckd.widget.PopUpActivity.CommonDialogActivity;
import com.torretro.cx_ckd.widget.PopUpActivity.IdentityCardVerifyActivity;
import com.torretro.cx_ckd.widget.PopUpActivity.RetainServicePopUpActivity;
import com.torretro.cx_ckd.widget.PopUpActivity.ServiceRecevingPopUpActiviyy;
import com.torretro.cx_ckd.widget.dailog.CommomDialogFragment;
import com.torretro.cx_ckd.widget.dailog.CommonDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DialogHelper {

    /**
     * Fired when the user affirms what a dialog asks, such as that payment or recharge is done or
     * that a deducted refund is accepted.
     */
    public interface ConfirmListener {

        void onConfirmed();
    }
    /**
     * Receives the causes confirmed in a cause-picker fragment, passed through unchanged as a raw
     * ArrayList.
     */
    public interface CancelCauseListener {

        void onCauseSelected(ArrayList causes);
    }

    public static void showGoSettingsDialog(Context context, String contentHint) {

        // The context is only held weakly and is dereferenced both while building and when the
        // settings button is pressed, so it must still be reachable at both times.
        final WeakReference<Context> contextWeakReference = new WeakReference<>(context);

        // The positive slot here is the cancel button, using the shared dismiss-only listener; the
        // negative slot opens permission settings and then dismisses.
        new CommonDialog.Builder(contextWeakReference.get())
                .setTitle(contextWeakReference.get().getString(R.string.dialog_title_normol))
                .setContent(contentHint)
                .setPositiveButton("取消", DismissButtonListener.getInstance())
                .setNegativeButton("去设置", (dialog, which) -> {
                    SuperPermissionUtils.openPermissionSettings(contextWeakReference.get());
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    /**
     * The positive slot ("未支付") only dismisses; the negative slot ("已支付") is the one that notifies
     * the listener.
     */
    public static void showPaidConfirm(Context context, final ConfirmListener listener) {

        new CommonDialog.Builder(context)
                .setTitle(context.getString(R.string.dialog_title_normol))
                .setContent("是否已支付")
                .setPositiveButton("未支付", new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(Dialog dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("已支付", new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(Dialog dialog, int which) {
                        // A null listener is allowed; the dialog is then just dismissed.
                        if (listener != null) {
                            listener.onConfirmed();
                        }
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Same button layout as showPaidConfirm, applied to recharging: only the negative slot reports
     * confirmation.
     */
    public static void showRechargeConfirm(Context context,final ConfirmListener listener ) {

        new CommonDialog.Builder(context).setTitle(context.getString(R.string.dialog_title_normol))
                                         .setContent("您是否已完成充值？")
                                         .setPositiveButton("未充值",new CommonDialog.OnButtonClickListener() {
                                             @Override
                                             public void onButtonClick(Dialog dialog, int which) {
                                                 dialog.dismiss();
                                             }
                                         })
                                         .setNegativeButton("已充值",new CommonDialog.OnButtonClickListener() {
                                             @Override
                                             public void onButtonClick(Dialog dialog, int which) {
                                                 if (listener != null) {
                                                     listener.onConfirmed();
                                                 }
                                                 dialog.dismiss();
                                             }
                                         })
                                         .create()
                                         .show();
    }

    /**
     * Builds, shows and returns a full-width flight-information dialog; touching outside does not
     * close it, while the close icon dismisses it.
     */
    public static AlertDialog showFlightInfoDialog(
            Activity context, FlightInformation information) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog flightInfoDialog = builder.create();
        flightInfoDialog.setCanceledOnTouchOutside(false);
        // Window features must be requested before content is added, so this comes before setView
        // and show.
        flightInfoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.activity_new_airport_information_popupwindow, null);
        flightInfoDialog.setView(view);
        // show() runs first so the window can be configured. setContentView below then replaces
        // the view given to setView with a fresh inflation of the same layout, and every
        // findViewById after it searches that window content.
        flightInfoDialog.show();
        // 此处设置位置窗体大小
        Window window = flightInfoDialog.getWindow();
        window.setContentView(R.layout.activity_new_airport_information_popupwindow);
        Display display = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        ImageView windowDetele = (ImageView) window
                .findViewById(R.id.window_detele);
        // Width is set to the display's full pixel width; height keeps its layout value.
        layoutParams.width = display.getWidth()*1;
        window.setAttributes(layoutParams);

        windowDetele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flightInfoDialog.dismiss();
            }
        });

        TextView tvFlightName = (TextView) window.findViewById(R.id.tv_flight_name);
        TextView tvStartDate = (TextView) window.findViewById(R.id.tv_flight_start_date);
        TextView tvStartTime = (TextView) window.findViewById(R.id.tv_flight_start_time);
        TextView tvStartAddress = (TextView) window.findViewById(R.id.tv_flight_start_address);
        TextView tvStartBuilding = (TextView) window.findViewById(R.id.tv_flight_start_building);
        TextView tvState = (TextView) window.findViewById(R.id.tv_flight_state);
        TextView tvEndDate = (TextView) window.findViewById(R.id.tv_flight_end_date);
        TextView tvEndTime = (TextView) window.findViewById(R.id.tv_flight_end_time);
        TextView tvEndAddress = (TextView) window.findViewById(R.id.tv_flight_end_address);
        TextView tvEndBuilding = (TextView) window.findViewById(R.id.tv_flight_end_building);
        TextView tvDep = (TextView)window.findViewById(R.id.tv_dep);
        TextView tvArr= (TextView)window.findViewById(R.id.tv_arr);

        tvFlightName.setText(information.getFlightNo());
        // Departure and arrival time strings need at least 16 characters. Characters 0 to 9 fill
        // the date view and 11 to 15 fill the time view, so character 10 is skipped. A shorter
        // string throws StringIndexOutOfBoundsException.
        tvStartDate.setText(information.getDeptime().substring(0, 10));
        tvStartTime.setText(information.getDeptime().substring(11, 16));
        // isFlightStateDep returns 0, 1 or any other value, which selects the plan_dep,
        // predict_dep or reality_dep label; the call is repeated when the first test fails.
        if (FlightInfoStateEnum.isFlightStateDep(information.getFlightState())==0){
            tvDep.setText(context.getString(R.string.plan_dep));
        }else if (FlightInfoStateEnum.isFlightStateDep(information.getFlightState())==1){
            tvDep.setText(context.getString(R.string.predict_dep));
        }else {
            tvDep.setText(context.getString(R.string.reality_dep));
        }

        // Same three-way label choice for arrival, using isFlightStateArr.
        if (FlightInfoStateEnum.isFlightStateArr(information.getFlightState())==0){
            tvArr.setText(context.getString(R.string.plan_arr));
        }else if (FlightInfoStateEnum.isFlightStateArr(information.getFlightState())==1){
            tvArr.setText(context.getString(R.string.predict_arr));
        }else {
            tvArr.setText(context.getString(R.string.reality_arr));
        }

        // Departure place shows whichever of getFlightDep and getFlightDepAirport is non-empty, or
        // both joined by a middle dot: "A" and "B" give "A·B". When both are empty, the view keeps
        // its layout text.
        if (TextUtils.isEmpty(information.getFlightDep()) && !TextUtils.isEmpty(information.getFlightDepAirport())) {
            tvStartAddress.setText(information.getFlightDepAirport());
        }else if (!TextUtils.isEmpty(information.getFlightDep()) && TextUtils.isEmpty(information.getFlightDepAirport())) {
            tvStartAddress.setText(information.getFlightDep());
        }else if(!TextUtils.isEmpty(information.getFlightDep())&& !TextUtils.isEmpty(information.getFlightDepAirport())){
            tvStartAddress.setText(information.getFlightDep()+
                    "·"+information.getFlightDepAirport());
        }

        // The terminal suffix is appended only to a non-empty terminal; otherwise the view stays
        // as inflated.
        if(!TextUtils.isEmpty(information.getFlightHTerminal())) {
            tvStartBuilding.setText(information.getFlightHTerminal() + "航站楼");
        }
        // The raw state string is shown unchanged, next to the labels derived from it above.
        tvState.setText(information.getFlightState());
        tvEndDate.setText(information.getArrtime().substring(0, 10));
        tvEndTime.setText(information.getArrtime().substring(11, 16));

        // Arrival place follows the departure rule: one non-empty part alone, both joined by "·",
        // and neither leaves the layout text.
        if (TextUtils.isEmpty(information.getFlightArr()) && !TextUtils.isEmpty(information.getFlightArrAirport())) {
            tvEndAddress.setText(information.getFlightArrAirport());
        }else if (!TextUtils.isEmpty(information.getFlightArr()) && TextUtils.isEmpty(information.getFlightArrAirport())) {
            tvEndAddress.setText(information.getFlightArr());
        }else if (!TextUtils.isEmpty(information.getFlightArr()) && !TextUtils.isEmpty(information.getFlightArrAirport())) {
            tvEndAddress.setText(information.getFlightArr() + "·" + information.getFlightArrAirport());
        }
        if(!TextUtils.isEmpty(information.getFlightTerminal())) {
            tvEndBuilding.setText(information.getFlightTerminal() + "航站楼");
        }

        return flightInfoDialog;

    }

    /**
     * Builds the low-balance reminder through CommonDialogActivity; its positive action starts
     * RechargeActivity from the given activity.
     */
    public static void showRechargeReminder(final Activity context, String remindMessage) {

        new CommonDialogActivity.Builder(context).setImgTitle(R.drawable.remaindeficiencypop)
                                                 .setContent(remindMessage).setPositiveButton(context.getString(R.string.to_recharge), new CommonDialogActivity.PositiveListener() {
            @Override
            public void onPositiveClick() {
                RechargeActivity.start(context);
            }
        }).setNegativeButton(context.getString(R.string.quxiao), new CommonDialogActivity.NegativeListener() {
            @Override
            public void onNegativeClick() {

            }
        }).create();
    }

    /**
     * Opens the ID-card verification popup activity for the given order.
     */
    public static void showIdentityVerify(Context context, String orderId){
        IdentityCardVerifyActivity.start(context,orderId);
    }

    /**
     * Both cancel routes in this package open this retention popup when the service order status
     * allows it.
     */
    public static void showRetainService(Activity activity, String orderId){
        //弹出留客服务提示
        RetainServicePopUpActivity.start(activity, orderId);
    }

    /**
     * Starts the pickup-waiting popup for the order; no Activity cast is made, so any Context is
     * passed straight through.
     */
    public static void showServiceReceiving(Context context,String orderId){
        //弹出等待接送提示
        ServiceRecevingPopUpActiviyy.start(context, orderId);
    }

    /**
     * Confirms cancelling without asking the server first; a null order shows nothing. On confirm,
     * the dialog closes, then the retention popup opens or the order is cancelled.
     */
    public static void showCancelConfirm(Context mContext, OrderDetailRequestBean mData) {
        if (mData != null) {

            new CommonDialog.Builder(mContext).setTitle(mContext.getString(R.string.dialog_title_cancle))
                                              .setContent(mContext.getString(R.string.dialog_message_cancle))
                                              .setPositiveButton(mContext.getString(R.string.dialog_button_cancle), (dialog, which) -> {
                                                  // cancelOrders takes a list, so the single order id
                                                  // is wrapped in a new one-element list.
                                                  List<String> orderIds = new ArrayList<>();
                                                  orderIds.add(mData.getOrderId());
                                                  // The dialog is dismissed before the request or
                                                  // popup starts, so neither outcome leaves it on
                                                  // screen.
                                                  dialog.dismiss();
                                                  if (mData == null) {
                                                      new OrderApi().cancelOrders(orderIds, 0, mContext.getString(R.string.cancel_normol_reason), 0,
                                                              new ApiSubscriber(mContext, true) {
                                                                  @Override
                                                                  public void onSuccess(Object response) {
                                                                      onCancelSuccess((BaseRespose) response);
                                                                  }

                                                                  public void onCancelSuccess(BaseRespose baseRespose) {
                                                                      ToastUtil.show(mContext.getString(R.string.cancel_success));
                                                                      ((Activity) mContext).finish();
                                                                  }
                                                              });
                                                  } else if (!"0".equals(mData.getServiceOrderId()) && mData.getServiceOrder() != null
                                                          && ServerOrderEnum.isShowRetainPop(mData.getServiceOrderStatus())) {
                                                      // A service order id other than "0", a non-null
                                                      // service order and a status accepted by
                                                      // isShowRetainPop together open the retention popup
                                                      // instead of cancelling. mContext must be an
                                                      // Activity here.
                                                      showRetainService((Activity) mContext, mData.getOrderId());
                                                  } else {
                                                      // On success a cancel-success toast appears and the
                                                      // screen is finished, which also requires mContext
                                                      // to be an Activity. Anything beyond onSuccess is
                                                      // left to ApiSubscriber.
                                                      new OrderApi().cancelOrders(orderIds, 0, mContext.getString(R.string.cancel_normol_reason), 0,
                                                              new ApiSubscriber(mContext, true) {
                                                                  @Override
                                                                  public void onSuccess(Object response) {
                                                                      onCancelSuccess((BaseRespose) response);
                                                                  }

                                                                  public void onCancelSuccess(BaseRespose baseRespose) {
                                                                      ToastUtil.show(mContext.getString(R.string.cancel_success));
                                                                      ((Activity) mContext).finish();
                                                                  }
                                                              });
                                                  }
                                              })
                                              .setNegativeButton(mContext.getString(R.string.dialog_button_momentcancle), (dialog, which) -> dialog.dismiss())
                                              .create()
                                              .show();
        }
    }

    /**
     * Starts the server-driven cancel route: CancelCountCallback decides from the reply which
     * dialog appears. Null order data sends no request.
     */
    public static void checkCancelCount(Context mContext, OrderDetailRequestBean mData) {
        if (mData != null) {
            new OrderApi().getCancelCount(new CancelCountCallback(mData, mContext));
        }

    }

    /**
     * One-button notice whose only button sits in the negative slot and just dismisses.
     */
    public static void showRefundNotice(Context context) {
        CommonDialog mNoticeDialog = new CommonDialog.Builder(context).setTitle(context.getString(R.string.dialog_title_refund))
                                                                      .setContent(context.getString(R.string.dialog_message_refund))
                                                                      .setNegativeButton(context.getString(R.string.dialog_button_know1), (dialog, which) -> dialog.dismiss())
                                                                      .create();
        mNoticeDialog.show();
    }

    /**
     * The message resource is a format pattern filled with money, then percent. For example, "5"
     * and "10" fill its first and second placeholders. listener must be non-null, because the
     * confirm button calls it unchecked before dismissing.
     */
    public static void showRefundDeduct(Context context, String money, String percent, ConfirmListener listener) {
        String message = String.format(context.getString(R.string.dialog_message_refun_deduct), money, percent);
        CommonDialog mMoneyNoticeDialog = new CommonDialog.Builder(context).setTitle(context.getString(R.string.dialog_title_refund))
                                                                           .setContent(message)
                                                                           .setPositiveButton(context.getString(R.string.dialog_button_cancle2), (dialog, which) -> {
                                                                               listener.onConfirmed();
                                                                               dialog.dismiss();
                                                                           })
                                                                           .setNegativeButton(context.getString(R.string.dialog_button_wait), (dialog, which) -> dialog.dismiss())
                                                                           .create();

        mMoneyNoticeDialog.show();
    }

    /** The rider's reasons for cancelling an order. */
    public static final String[] CANCEL_CAUSES = {"等待太久了", "价格高了点", "计划有变", "我有更好的出行方案", "我任性", "其他"};

    /**
     * Shows the cause picker as a DialogFragment tagged "cancelCause". The wait button dismisses;
     * confirming hands the selected causes to listener through CauseSelectListener, which then
     * dismisses.
     */
    public static void showCancelCauseDialog(Activity context, CancelCauseListener listener) {
        final CommomDialogFragment cancelDialog = new CommomDialogFragment.Builder(context).setTitle(context.getString(R.string.dialog_title_canclecause))
                                                                                           .setContentArray(CANCEL_CAUSES)
                                                                                           .setNegativeButton(context.getString(R.string.dialog_button_wait), dialog -> dialog.dismiss())
                                                                                           .setPositiveCauseButton(context.getString(R.string.dialog_button_cancle2), CauseSelectListener.create2(listener))
                                                                                           .create();

        cancelDialog.show(context.getFragmentManager(), "cancelCause");
    }

    /**
     * Variant with its own local cause list and no negative button, so confirming through
     * DriverCauseListener is its only button action; it reuses the "cancelCause" tag.
     */
    public static void showDriverCancelCauseDialog(Activity context, CancelCauseListener listener) {
        String[] causes = {"不喜欢这款车", "价格高了点", "不喜欢司机", "计划有变", "司机来晚了", "其他"};
        final CommomDialogFragment cancelDialog = new CommomDialogFragment.Builder(context).setTitle(context.getString(R.string.dialog_title_canclecause1))
                                                                                           .setContentArray(causes)
                                                                                           .setPositiveCauseButton(context.getString(R.string.dialog_button_finish), DriverCauseListener.create3(listener))
                                                                                           .create();

        cancelDialog.show(context.getFragmentManager(), "cancelCause");
    }

    /** Creates the real-name dialog; the caller manages showing and dismissing it. */
    public static Dialog showRealNameDialog(Activity activity, String content, BaseAction listener) {
        // The positive action is wrapped by RealNameClickListener, which runs listener when
        // non-null and then dismisses; the negative button only dismisses.
        return new ActionDialog.ActionDialogBuilder(activity).setContent(content)
                                                             .setNegativeButton("下次验证", new ActionDialog.ActionDialogListener() {
                                                                 @Override
                                                                 public void onButtonClick(Dialog dialog, int which) {
                                                                     dialog.dismiss();
                                                                 }
                                                             }).setPositiveButton("立即实名", RealNameClickListener.create(listener)).create();
    }

    /**
     * 创建一个只有一个按钮表示知道了(不会做其他操作的对话框)
     */
    public static Dialog showKnownDialog(Context context, String content) {
       // Returned unshown, unlike showTipDialog, so the caller decides when it appears.
       return new ActionDialog.ActionDialogBuilder(context).setContent(content)
                                                            .setPositiveButton("知道了", (dialog, which) -> dialog.dismiss())
                                                            .create();
    }


    /** Creates the real-name dialog; the caller manages showing and dismissing it. */
    public static Dialog showRealNameDialogNow(Activity activity, String content, BaseAction listener) {
        // Works like showRealNameDialog, but the positive action is inline: listener runs, if
        // non-null, before the dialog is dismissed.
        return new ActionDialog.ActionDialogBuilder(activity).setContent(content)
                                                             .setNegativeButton("下次验证", new ActionDialog.ActionDialogListener() {
                                                                 @Override
                                                                 public void onButtonClick(Dialog dialog, int which) {
                                                                     dialog.dismiss();
                                                                 }
                                                             }).setPositiveButton("立即实名", (dialog, which) -> {
                                                                 if (listener != null) {
                                                                     listener.run();
                                                                 }
                                                                 dialog.dismiss();
                                                             }).create();
    }

    public static void showTipDialog(Context context, String content) {
        // Built and shown at once; createTipDialog builds the same dialog but leaves showing to
        // the caller.
        Dialog mTipDialog = new MakeSureDialog.Builder(context).setTitle("友情提示")
                                                               .setContent(content)
                                                               .setPositiveButton("知道了", (dialog, which) -> dialog.dismiss())
                                                               .create();

        mTipDialog.show();
    }

    public static Dialog createTipDialog(Context context, String content) {
        // Same title, content and button as showTipDialog, returned unshown so the caller can keep
        // a handle to show or dismiss later.
        return new MakeSureDialog.Builder(context).setTitle("友情提示")
                                                  .setContent(content)
                                                  .setPositiveButton("知道了", (dialog, which) -> dialog.dismiss())
                                                  .create();

    }

}
