/*
 * Sends the broadcasts JPush delivers and checks what the app does with them. A notification
 * reloads an open trip or shows the offline notice, a message is relayed and raises the badge, and
 * an opened notification starts the screen its type names once a user is logged in. Most tests log
 * a new phone in first and count the backend's served paths to tell a reload from the first load.
 */
package com.torretro.cx_ckd.component.jpush;

import static com.torretro.cx_ckd.AppHarness.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.torretro.cx_ckd.AppTestBase;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.model.prefs.AppDataStore;
import com.torretro.cx_ckd.module.message.ui.activity.MessageCenterActivity;
import com.torretro.cx_ckd.module.order.ui.activity.SingleCarDetailsActivity;
import com.torretro.cx_ckd.module.wallet.ui.activity.NewVoucherActivity;
import com.torretro.cx_ckd.session.OffLineHelper;
import com.torretro.cx_ckd.widget.PopUpActivity.CommonDialogActivity;
import com.torretro.cx_ckd.widget.PopUpActivity.OffLineActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Push (jobs PU1, PU2, PU3): the broadcasts JPush sends, received by the app's DZCXPushReceiver. */
public class PushJobsTest extends AppTestBase {
    /**
     * Path the backend records for each order-detail request; counting it tells a reload from the
     * first load.
     */
    static final String DETAIL = "dzcx_ck/m/v1/order/detail";
    /**
     * Action the relayed message is expected on, with the extras under "extras".
     */
    static final String RELAYED = "com.torretro.cx_ckd.component.jpush.MESSAGE_RECEIVED_ACTION";

    /**
     * The badge count is kept as a string, parsed here to compare before and after.
     */
    static int badge() {
        return Integer.parseInt(AppDataStore.getBadgeCount());
    }

    @Test
    public void pu1NotificationRefreshesTheTripAndShowsTheOfflineScreen() throws Exception {
        String phone = "13800180011";
        login(phone);
        String id = BACKEND.trip(phone);
        int loads = Collections.frequency(BACKEND.served(), DETAIL);
        SingleCarDetailsActivity.start(app(), id);
        Activity trip = show(nextStarted(1000));
        waitFor("the trip loaded", () -> Collections.frequency(BACKEND.served(), DETAIL) > loads && texts(trip).contains("等待接驾"));
        // Runs the looper 300 ms more so the first load's answer is shown before the driver's
        // absence is checked.
        nextStarted(300);  // lets the first answer land
        assertFalse(texts(trip).stream().anyMatch(t -> t.endsWith("师傅")));
        // Moves the trip to its next state on the backend so the reload after the push can show a
        // driver.
        BACKEND.advance(id, 1);
        push("NOTIFICATION_RECEIVED", "toSend", id);
        waitFor("the trip reloaded with its driver", () -> Collections.frequency(BACKEND.served(), DETAIL) > loads + 1
                && texts(trip).stream().anyMatch(t -> t.endsWith("师傅")));

        // The offline screen opens once per helper instance, so clearing the static field lets
        // this test see it even after another test used it.
        Field once = OffLineHelper.class.getDeclaredField("instance");  // shown once a process: this one is new
        once.setAccessible(true);
        once.set(null, null);
        push("NOTIFICATION_RECEIVED", "{\"type\":\"offline_notice\",\"message\":\"您的账号已在其他设备登录\"}");
        Activity offline = show(nextStarted(OffLineActivity.class));
        waitFor("the notice", () -> dialogs(offline).size() == 1 && texts(dialogs(offline).get(0).getWindow().getDecorView()).contains("您的账号已在其他设备登录"));
    }

    @Test
    public void pu1OrderNeedPayOffersToPayTheFinishedTrip() {
        String phone = "13800180014";
        login(phone);
        String id = BACKEND.pastTrip(phone);
        push("NOTIFICATION_RECEIVED", "orderNeedPay", id);  // no trip screen on top: the app's own prompt
        Activity prompt = show(nextStarted(CommonDialogActivity.class));
        tap(prompt.getWindow().getDecorView(), prompt.getString(R.string.dialog_button_topay));
        // The pay button opens the trip's detail screen for the same order.
        assertEquals(id, nextStarted(SingleCarDetailsActivity.class).getStringExtra("orderId"));
    }

    @Test
    public void pu2MessageRaisesTheBadgeAndIsRelayed() {
        login("13800180012");
        // With every screen closed, the message reaches only the receiver.
        closeAll();
        List<String> relayed = new ArrayList<>();
        app().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                relayed.add(intent.getStringExtra("extras"));
            }
        }, new IntentFilter(RELAYED));
        int before = badge();
        push("MESSAGE_RECEIVED", "{\"type\":\"1\"}");
        waitFor("the relayed message", () -> relayed.size() == 1);
        assertEquals("{\"type\":\"1\"}", relayed.get(0));
        assertEquals(before + 1, badge());
    }

    @Test
    public void pu3OpenedNotificationOpensTheScreenOfItsType() {
        push("NOTIFICATION_OPENED", "{\"dataType\":\"message\"}");
        // Before any login an opened notification starts nothing.
        assertNull(nextStarted(500));
        login("13800180013");
        push("NOTIFICATION_OPENED", "{\"type\":\"1\"}");
        assertNotNull(nextStarted(NewVoucherActivity.class));
        push("NOTIFICATION_OPENED", "{\"dataType\":\"message\"}");
        Activity centre = show(nextStarted(MessageCenterActivity.class));
        waitFor("the messages", () -> texts(centre).contains("欢迎使用"));
    }

    @Test
    public void promptWithoutANegativeListenerClosesOnItsNegativeButton() {
        // A null negative listener is the case under test: the button must still close the prompt.
        new CommonDialogActivity.Builder(app()).setContent("余额不足")
                .setPositiveButton("去充值", () -> { }).setNegativeButton("取消", null).create();
        Activity prompt = show(nextStarted(CommonDialogActivity.class));
        tap(prompt.getWindow().getDecorView(), "取消");
        assertTrue(prompt.isFinishing());
    }
}
