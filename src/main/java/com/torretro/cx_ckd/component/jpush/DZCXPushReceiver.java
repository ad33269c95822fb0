/*
 * Turns push payloads into in-app effects. It parses the payload's JSON "type" and posts order
 * events on EventBus. For some types it also shows dialogs, shows the offline prompt or triggers a
 * patch query. Messages and opened notifications are handled only for a logged-in user: a message
 * raises the app badge and is rebroadcast, and an opened notification lowers the badge and opens a
 * matching screen. The two dialog listener classes in this package supply the pay prompt's
 * buttons.
 */
package com.torretro.cx_ckd.component.jpush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.galvalor.core.component.log.DLog;
import com.galvalor.core.component.push.jpush.JPushReceiver;
import com.uranus.core.hotfix.FixConfigBean;
import com.uranus.core.hotfix.HotFix;
import com.torretro.cx_ckd.DApplication;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.session.OffLineHelper;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.component.dialog.DialogHelper;
import com.torretro.cx_ckd.component.event.OrderIdBox;
import com.torretro.cx_ckd.component.event.OrderIdCarrier;
import com.torretro.cx_ckd.component.event.OrderIdHolder;
import com.torretro.cx_ckd.component.event.OrderIdLabel;
import com.torretro.cx_ckd.component.event.OrderIdRecord;
import com.torretro.cx_ckd.component.event.OrderIdTag;
import com.torretro.cx_ckd.component.event.OrderIdValue;
import com.torretro.cx_ckd.component.event.OrderIdWrapper;
import com.torretro.cx_ckd.component.event.OrderPickEvent;
import com.torretro.cx_ckd.component.event.OrderSendEvent;
import com.torretro.cx_ckd.module.message.ui.activity.MessageCenterActivity;
import com.torretro.cx_ckd.module.order.ui.activity.SingleCarDetailsActivity;
import com.torretro.cx_ckd.module.record.ui.activity.NowCarRecordActivity2;
import com.torretro.cx_ckd.module.wallet.ui.activity.NewVoucherActivity;
import com.torretro.cx_ckd.util.ActivityStackUtils;
import com.torretro.cx_ckd.util.BadgeHelper;
import com.torretro.cx_ckd.util.ThrowableUtils;
import com.torretro.cx_ckd.widget.PopUpActivity.CommonDialogActivity;

import org.greenrobot.eventbus.EventBus;

public class DZCXPushReceiver extends JPushReceiver {

    /**
     * Registration IDs are ignored here; nothing is stored or sent.
     */
    @Override
    public void onRegistered(Context context, String registrationId) {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Delegates to JPushReceiver, which presumably dispatches to the callbacks below.
        super.onReceive(context, intent);
    }

    @Override
    public void onNotificationReceived(Context context, String extras) {
        // An empty payload or a null context skips all handling, so no event or dialog is
        // produced.
        if (!TextUtils.isEmpty(extras) && context != null) {
            try {
                // The "type", "data" and "orderId" fields are read up front; a missing field
                // yields null, and a null type skips the switch entirely.
                JSONObject jsonObject = JSON.parseObject(extras);

                String type = JSON.parseObject(extras).getString("type");
                String data = JSON.parseObject(extras).getString("data");
                String orderId = JSON.parseObject(extras).getString("orderId");

                if (jsonObject != null || jsonObject.size() > 0) {
                    if (!TextUtils.isEmpty(type)) {
                        // Each order type maps to its own event class, so subscribers pick updates
                        // by event type rather than by string. The orderId may be null if the
                        // payload lacks it.
                        switch (type) {
                            case "orderFinish":
                                EventBus.getDefault().post(new OrderIdHolder(orderId));
                                break;
                            case "ok":
                                EventBus.getDefault().post(new OrderIdWrapper(orderId));
                                break;
                            case "orderNeedPay":
                                // If the details screen is already on top it receives a plain
                                // event. Otherwise the user is prompted to pay, and the positive
                                // button opens that screen for this order.
                                if (ActivityStackUtils.isTopActivity(context, SingleCarDetailsActivity.class)) {
                                    EventBus.getDefault().post(new OrderIdTag(orderId));
                                } else {
                                    new CommonDialogActivity.Builder(context)
                                            .setImgTitle(R.drawable.go_pay_pic)
                                            .setContent(context.getString(R.string.dialog_message_topay))
                                            .setPositiveButton(context.getString(R.string.dialog_button_topay),
                                                    OrderPayDialogListener.create(context, orderId))
                                            .setNegativeButton(context.getString(R.string.dialog_button_wait),
                                                    EmptyDialogListener.getInstance())
                                            .create();
                                    // Sticky posting keeps the last OrderIdTag in EventBus, so a
                                    // subscriber that registers later, such as a details screen
                                    // opened from the prompt, still receives it.
                                    EventBus.getDefault().postSticky(new OrderIdTag(orderId));
                                }
                                break;
                            case "orderNeedPay2Cz":
                                EventBus.getDefault().post(new OrderIdRecord(orderId));
                                break;
                            case "ordedPayed":
                                EventBus.getDefault().post(new OrderIdBox(orderId));
                                break;
                            case "pickpi":
                                EventBus.getDefault().post(new OrderPickEvent());
                                break;

                            case "toSend":
                                EventBus.getDefault().post(new OrderSendEvent());
                                break;
                            case "pickPassenger":
                                EventBus.getDefault().post(new OrderIdValue(orderId));
                                break;
                            case "orderCancel":
                                EventBus.getDefault().post(new OrderIdCarrier(orderId));
                                break;

                            case "serviceOrder_createOrder_success":
                                EventBus.getDefault().post(new OrderIdLabel(orderId));
                                break;
                            // These three cases fall through to one shared post. Cancellation,
                            // ID-card failure and creation failure therefore emit the same
                            // OrderIdLabel event as a successful creation.
                            case "serviceOrder_cancelOrder_success":
                                // 订单取消
                            case "serviceOrder_createOrder_verify_idcard_error":
                                // 身份证验证错误
                            case "serviceOrder_createOrder_fail":
                                EventBus.getDefault().post(new OrderIdLabel(orderId));
                                break;

                            case "offline_notice":
                                String message = JSON.parseObject(extras).getString("message");
                                OffLineHelper ICHelper = OffLineHelper.getInstans();
                                // The offline helper is given the application context, not the
                                // receiver's context, along with the payload's "message" text
                                // before it shows its dialog.
                                OffLineHelper.setMcontext(DApplication.getApplicationContext());
                                OffLineHelper.setMessage(message);
                                ICHelper.showOffLineDialog();
                                break;

                            case "notifyPatch":
                                // The force-restart flag is updated only when "data" parses as a
                                // FixConfigBean. A parse failure is logged and the previous flag
                                // value stays.
                                if (!TextUtils.isEmpty(data)) {
                                    try {
                                        FixConfigBean fixConfigBean = new Gson().fromJson(data, FixConfigBean.class);
                                        HotFix.setIsForceRestart(fixConfigBean.isForce());
                                    } catch (Exception e) {
                                        DLog.debug(ThrowableUtils.getMessageOrEmpty(e));
                                    }
                                }
                                // The patch query runs for every notifyPatch push, even with empty
                                // or unparseable data.
                                HotFix.queryNewPatch();
                                break;
                        }
                        // This check sits outside the switch and depends on login state. The
                        // grab-success dialog appears only for a logged-in user; the type has no
                        // switch case, so no event is posted for it.
                        if (UserManager.getInstance().isLoggedIn()) {
                            if ("serviceOrder_grabOrder_success".equals(type)) {
                                DialogHelper.showServiceReceiving(context, orderId);
                            }
                        }

                        // The ID-card error has already posted OrderIdLabel in the switch. A
                        // logged-in user also gets the identity-verify dialog on top of that
                        // event.
                        if (UserManager.getInstance().isLoggedIn()) {
                            if ("serviceOrder_createOrder_verify_idcard_error".equals(type)) {
                                DialogHelper.showIdentityVerify(context, orderId);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // A malformed payload ends here without any event or dialog.
                DLog.info();
            }
        }
    }

    @Override
    public void onMessageReceived(Context context, String extras) {
        // An empty payload is ignored without logging.
        if (!TextUtils.isEmpty(extras)) {
            Log.d("push_notification", "");
            Log.d("push_notification", "------------" + extras + "------------");
            JSONObject jsonObject = JSONObject.parseObject(extras);
            if (UserManager.getInstance().isLoggedIn()) {
                // Compared with the string "1", so it matches only when "type" arrives as a JSON
                // string. Without a "type" field, the "dataType" value "message" counts instead.
                if (jsonObject.get("type") != null) {
                    if (jsonObject.get("type").equals("1")) {
                        BadgeHelper.increaseBadge(context.getApplicationContext());
                    }
                } else {
                    if (jsonObject.get("dataType") != null) {
                        if (jsonObject.get("dataType").equals("message")) {
                            BadgeHelper.increaseBadge(context.getApplicationContext());
                        }
                    }
                }
                // The three order types each add one badge. Because the types differ, any one
                // message raises the badge at most once across both blocks.
                if (jsonObject.get("type") != null) {
                    if (jsonObject.get("type").equals("pickPassenger")) {
                        BadgeHelper.increaseBadge(context.getApplicationContext());
                    }
                    if (jsonObject.get("type").equals("pickpi")) {
                        BadgeHelper.increaseBadge(context.getApplicationContext());
                    }
                    if (jsonObject.get("type").equals("orderNeedPay")) {
                        BadgeHelper.increaseBadge(context.getApplicationContext());
                    }
                }
                // Other components receive the raw payload under "extras" through this broadcast
                // action. It is sent only for a logged-in user, whatever the type.
                final Intent intent = new Intent("com.torretro.cx_ckd.component.jpush.MESSAGE_RECEIVED_ACTION");
                intent.putExtra("extras", extras);
                context.sendBroadcast(intent);
            }

        }
    }


    @Override
    public void onNotificationOpened(Context context, String extras) {
        // Mirrors onMessageReceived: each branch that raised the badge there lowers it here and
        // opens a screen.
        if (!TextUtils.isEmpty(extras)) {
            Log.d("push_notification", "");
            JSONObject jsonObject = JSONObject.parseObject(extras);
            if (UserManager.getInstance().isLoggedIn()) {
                // NEW_TASK is needed because the context is a receiver context, not an Activity.
                // CLEAR_TOP removes screens above an existing instance of the target.
                if (jsonObject.get("type") != null) {
                    if (jsonObject.get("type").equals("1")) {
                        BadgeHelper.decreaseBadge(context.getApplicationContext());
                        Intent i = new Intent(context, NewVoucherActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(i);
                    }
                } else {
                    // Used only when "type" is absent, so a payload carrying both fields opens
                    // only the type-based screen.
                    if (jsonObject.get("dataType") != null) {
                        if (jsonObject.get("dataType").equals("message")) {
                            BadgeHelper.decreaseBadge(context.getApplicationContext());
                            Intent i = new Intent(context, MessageCenterActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(i);
                        }
                    }
                }

                // All three order types open the same record screen, which receives the full raw
                // payload under "extras" to work out the order itself.
                if (jsonObject.get("type") != null) {
                    if (jsonObject.get("type").equals("pickPassenger")) {
                        BadgeHelper.decreaseBadge(context.getApplicationContext());
                        Intent intent = new Intent(context, NowCarRecordActivity2.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("extras", extras);
                        context.startActivity(intent);
                    }
                    if (jsonObject.get("type").equals("pickpi")) {
                        BadgeHelper.decreaseBadge(context.getApplicationContext());
                        Intent intent = new Intent(context, NowCarRecordActivity2.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("extras", extras);
                        context.startActivity(intent);
                    }
                    if (jsonObject.get("type").equals("orderNeedPay")) {
                        BadgeHelper.decreaseBadge(context.getApplicationContext());
                        Intent intent = new Intent(context, NowCarRecordActivity2.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("extras", extras);
                        context.startActivity(intent);
                    }
                }
            }
        }
    }


    /**
     * Raw intents outside the typed callbacks are ignored.
     */
    @Override
    public void onIntentReceived(Context context, Intent intent) {

    }
}
