/*
 * Follows orders made on BACKEND through the app's trip screens: the live trip page, the details
 * of an ended trip, cancelling, rating, complaining, tipping and the trip list. BACKEND.trip
 * creates an order and advance moves it on by stages, while push delivers the notifications that
 * tell the app the order changed. Helpers open pages directly through the activities' start
 * methods and then wait for text on screen. The order helper reads the stored order back through
 * OrderApi, so each test checks the server's state as well as the screen. Each test uses its own
 * phone, so per-user counts such as daily cancels do not carry over between tests.
 */
package com.torretro.cx_ckd.module.order;

import static com.torretro.cx_ckd.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.galvalor.core.component.pay.PayActivity;
import com.torretro.cx_ckd.AppHarness;
import com.torretro.cx_ckd.AppTestBase;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.FlightApi;
import com.torretro.cx_ckd.api.OrderApi;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.model.vo.item.OrderDetailRequestBean;
import com.torretro.cx_ckd.model.vo.result.NewServiceOrderResultBean;
import com.torretro.cx_ckd.module.order.details.ui.activity.NormalDetailsActivity;
import com.torretro.cx_ckd.module.order.ui.activity.CancelReasonActivity;
import com.torretro.cx_ckd.module.order.ui.activity.CommentDriverActivity;
import com.torretro.cx_ckd.module.order.ui.activity.NewComplaintActivity;
import com.torretro.cx_ckd.module.order.ui.activity.SingleCarDetailsActivity;
import com.torretro.cx_ckd.module.record.ui.activity.NowCarRecordActivity2;
import com.torretro.cx_ckd.util.ColorUtil;
import com.torretro.cx_ckd.widget.PopUpActivity.RetainServicePopUpActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** Trips (jobs T1-T9): an order made on the backend stand-in, followed through the app's trip screens. */
public class TripJobsTest extends AppTestBase {

    /** The next intent with this action the app starts (passing over the home's ad). */
    static Intent started(String action) {
        // Skips other started intents until one with this action appears; each nextStarted waits
        // up to 2000 ms, and null means nothing more was started, which ends the loop and fails
        // the assert.
        Intent i;
        do i = nextStarted(2000); while (i != null && !action.equals(i.getAction()));
        assertNotNull("nothing started for " + action, i);
        return i;
    }

    /** The car's marker on the trip map (titled with the distance left); null before the first fix. */
    static Marker car(Activity a) {
        MapView map = find(a.getWindow().getDecorView(), MapView.class);
        // The car is told apart from other markers by its title prefix 距; orElse(null) covers the
        // time before the first position is placed.
        return map.getMap().getMapScreenMarkers().stream().filter(m -> m.getTitle() != null && m.getTitle().startsWith("距"))
                .findFirst().orElse(null);
    }

    /** Logs in and opens the trip page of a new order moved on by this many stages, once the driver card shows. */
    public static Activity trip(String phone, int stages) {
        login(phone);
        String id = BACKEND.trip(phone);
        // The stage count sets where the trip starts: in this file, 1 gives a trip waiting for
        // pickup and a further 2 gives a trip under way, as t1 shows.
        BACKEND.advance(id, stages);
        return tripPage(id);
    }

    /** Opens the trip page of this order, once the driver card shows. */
    static Activity tripPage(String id) {
        // Started from the application context; waiting for the 舒适型 text is how the helper knows
        // the driver card has loaded.
        SingleCarDetailsActivity.start(app(), id);
        Activity a = show(nextStarted(SingleCarDetailsActivity.class));
        shows(a, "舒适型");
        return a;
    }

    /** Logs in and opens the details of an ended, paid trip (as T9's list does). */
    static Activity pastTrip(String phone) {
        login(phone);
        // top() supplies the current activity as the context; BACKEND.pastTrip returns the id of
        // an ended, paid order.
        NormalDetailsActivity.start(top(), BACKEND.pastTrip(phone));
        Activity a = show(nextStarted(NormalDetailsActivity.class));
        shows(a, "专车");
        return a;
    }

    /** Scrolls the screen to its end, as the user does to see the lower part. */
    static void scrollDown(Activity a) {
        ScrollView scroll = find(a.getWindow().getDecorView(), ScrollView.class);
        // Scrolling by the child's full height reaches the end, because ScrollView clamps any
        // offset past its range.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
    }

    /** Waits until the screen shows all these texts (or fails, naming what it shows). */
    static void shows(Activity a, String... want) {
        try {
            waitFor(Arrays.toString(want), () -> texts(a).containsAll(Arrays.asList(want)));
        } catch (AssertionError e) {
            // Rethrown with the texts on screen, so a failure shows what appeared instead.
            throw new AssertionError(e.getMessage() + ", showing " + texts(a));
        }
    }

    /** The showing dialog, once one shows this text. */
    static Dialog dialogWith(String text) {
        // Matches a substring in any text, unlike LoginJobsTest.waitDialog, which needs an exact
        // text; it also requires the dialog to be still showing, so a dismissed one is not taken.
        waitFor("a dialog with " + text, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text)));
        return ShadowDialog.getLatestDialog();
    }

    /** The order as the app reads it from the stand-in now. */
    static OrderDetailRequestBean order(String id) {
        // The explicit type argument tells await what the callback delivers, and getData unwraps
        // the BaseRespose envelope.
        return AppHarness.<BaseRespose<OrderDetailRequestBean>>await(s -> new OrderApi().getOrderDetail(id, s)).getData();
    }

    public static String orderId(Activity a) {
        // The trip and detail pages carry the order id in their orderId extra, and the tests reuse
        // it for BACKEND and order calls.
        return a.getIntent().getStringExtra("orderId");
    }

    @Test
    public void t1TripInProgressFollowsTheDriver() {
        Activity a = trip("13800130001", 1);
        // The driver is shown as the first character of the stored name followed by 师傅, with the
        // plate as stored; both are read from the order, so the test needs no fixed names.
        shows(a, "等待接驾", order(orderId(a)).getCarUserName().charAt(0) + "师傅", order(orderId(a)).getCarNumber());
        waitFor("the car coming to the rider", () -> car(a) != null && car(a).getTitle().startsWith("距您"));
        // The latitude before the stage change; after the push, the car must have moved by more
        // than 1e-4 degrees.
        double coming = car(a).getPosition().latitude;
        BACKEND.advance(orderId(a), 2);
        // Advancing on BACKEND is paired with the pickpi push, which tells the page about the new
        // stage so that the car heads for the destination.
        push("NOTIFICATION_RECEIVED", "pickpi", orderId(a));
        waitFor("the car heading to the end", () -> car(a).getTitle().startsWith("距终点"));
        shows(a, "行程中", "您已上车，请系好安全带");
        assertNotEquals(coming, car(a).getPosition().latitude, 1e-4);
        // The customer-service button places a call, which needs CALL_PHONE granted; the intent is
        // checked only for a tel: URI of digits and dashes.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        a.findViewById(R.id.btn_custom_service).performClick();
        Intent call = started(Intent.ACTION_CALL);
        assertTrue(call.getDataString(), call.getDataString().matches("tel:[\\d-]+"));
        // An orderFinish push must move the rider on to rating the driver.
        push("NOTIFICATION_RECEIVED", "orderFinish", orderId(a));
        assertNotNull(nextStarted(CommentDriverActivity.class));
    }

    @Test
    public void t2ShareTripGoesToTheShareSdkAndBySms() {
        Activity a = trip("13800130002", 1);
        a.findViewById(R.id.btn_share_course).performClick();
        Dialog share = dialogWith("取消");
        waitFor("the trip to share", () -> BACKEND.served().contains("dzcx_ck/m/securityCenter/travelSharing"));
        // QQ does nothing until the app has the stand-in's answer in hand, so tap it again as a user would
        waitFor("the QQ share to end cancelled", () -> {
            share.findViewById(R.id.ly_shared_qq).performClick();
            return "分享已取消".equals(ShadowToast.getTextOfLatestToast());
        });
        // Sharing by SMS starts an ACTION_SENDTO intent whose sms_body must contain the trip's
        // place name.
        share.findViewById(R.id.ly_shared_message).performClick();
        Intent sms = started(Intent.ACTION_SENDTO);
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains("虹桥火车站"));
    }

    /** The trip's details failed to load: tapping share does nothing (and the screen stays). */
    @Test
    public void t2ShareBeforeTheTripHasLoadedDoesNothing() {
        String phone = "13800130012";
        login(phone);
        String id = BACKEND.trip(phone);
        // Served detail calls are counted first, so the wait below sees the failed one even if the
        // path was served before.
        int loads = Collections.frequency(BACKEND.served(), "dzcx_ck/m/v1/order/detail");
        // success 1 fails the next detail load once, leaving the page with no trip data.
        BACKEND.answerOnce("dzcx_ck/m/v1/order/detail", "{\"success\":\"1\",\"msg\":\"网络繁忙\"}");
        SingleCarDetailsActivity.start(app(), id);
        Activity a = show(nextStarted(SingleCarDetailsActivity.class));
        waitFor("the trip's load to fail", () -> Collections.frequency(BACKEND.served(), "dzcx_ck/m/v1/order/detail") > loads);
        a.findViewById(R.id.btn_share_course).performClick();
        // With no data, tapping share must neither close the page nor call the sharing path.
        assertFalse(a.isFinishing());
        assertFalse(BACKEND.served().contains("dzcx_ck/m/securityCenter/travelSharing"));
    }

    @Test
    public void t3FinishedOrderDetails() {
        Activity a = pastTrip("13800130003");
        // The fare shown is the total price with two decimals followed by 元; %.2f rounds, so 35.5
        // shows as 35.50元.
        String fare = String.format("%.2f元", order(orderId(a)).getTotalPrice());
        shows(a, "人民广场", "虹桥火车站", "投诉");
        scrollDown(a);
        shows(a, fare, "评价");
        // Opening the details must also request the virtualNum path, checked through what BACKEND
        // served.
        assertTrue(BACKEND.served().contains("dzcx_ck/m/securityCenter/virtualNum"));
    }

    /** The user leaves the details before the slow server answers: the late answer is dropped, with no error shown. */
    @Test
    public void t3DetailsLeftBeforeTheyLoad() {
        String phone = "13800130013";
        login(phone);
        String id = BACKEND.pastTrip(phone);
        // Clears earlier toasts so that the last assert sees only toasts from this
        // leave-and-return.
        ShadowToast.reset();
        synchronized (BACKEND) { // the stand-in answers no call meanwhile
            NormalDetailsActivity.start(top(), id);
            // finish and back run inside the lock, so the screen is gone before its detail request
            // can be answered.
            show(nextStarted(NormalDetailsActivity.class)).finish();
            back();
        }
        order(id); // answered after the one to the left screen, which has landed by then
        // No toast at all means the late answer raised no error on any screen.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void t4CancelOrderWithReasons() {
        Activity a = trip("13800130004", 1);
        // On the trip page, btn_Right starts cancelling, and the confirm dialog states the cancels
        // left, 3 for a new user.
        a.findViewById(R.id.btn_Right).performClick();
        dialogWith("还可取消3次").findViewById(R.id.positiveButton).performClick();
        Activity reasons = show(nextStarted(CancelReasonActivity.class));
        withText(reasons.getWindow().getDecorView(), "计划有变").performClick();
        // Confirms with the button text taken from the app's string resource rather than a fixed
        // text.
        withText(reasons.getWindow().getDecorView(), reasons.getString(R.string.dialog_button_cancle2)).performClick();
        waitFor("the cancel", reasons::isFinishing);
        // 3 is the status the stored order reads back after this cancel, checked together with the
        // success toast.
        assertEquals(3, order(orderId(a)).getStatus());
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void t4CancelRefusedPastTheDailyCount() {
        String phone = "13800130014";
        login(phone);
        // Three cancels through OrderApi use up the 3 that t4CancelOrderWithReasons shows as left,
        // so the cancel on the fourth order is refused.
        for (int k = 0; k < 3; k++) {
            String id = BACKEND.trip(phone);
            BACKEND.advance(id, 1);
            await(s -> new OrderApi().cancelOrders(Collections.singletonList(id), 0, "计划有变", 0, s));
        }
        String id = BACKEND.trip(phone);
        BACKEND.advance(id, 1);
        Activity a = tripPage(id);
        a.findViewById(R.id.btn_Right).performClick();
        dialogWith("上限").findViewById(R.id.positiveButton).performClick();
        // The refusal dialog's button must not open the reasons screen, and the order keeps status
        // 1.
        assertNull(nextStarted(CancelReasonActivity.class));
        assertEquals(1, order(id).getStatus());
    }

    @Test
    public void t4CancelWithABookedServiceAsksToKeepIt() {
        String phone = "13800130024";
        login(phone);
        String id = BACKEND.trip(phone);
        BACKEND.advance(id, 1);
        // Books an extra service on the order through FlightApi, so that cancelling first offers
        // to keep it through RetainServicePopUpActivity.
        AppHarness.<NewServiceOrderResultBean>await(s -> new FlightApi().createServiceOrder(Collections.singletonList("1"), id, "张三", "11010519491231002X", s));
        Activity a = tripPage(id);
        a.findViewById(R.id.btn_Right).performClick();
        Activity keep = show(nextStarted(RetainServicePopUpActivity.class));
        // Declining to keep the service must open the reasons screen with serviceOrderType 1.
        keep.findViewById(R.id.give_up_retain).performClick();
        Intent asked = nextStarted(CancelReasonActivity.class);
        assertEquals(1, asked.getIntExtra("serviceOrderType", 0));
        Activity reasons = show(asked);
        withText(reasons.getWindow().getDecorView(), reasons.getString(R.string.dialog_button_cancle2)).performClick();
        waitFor("the cancel", reasons::isFinishing);
        // The reasons screen's result is handed to the pop-up through receiveResult, and on it the
        // pop-up must close.
        shadowOf(keep).receiveResult(asked, shadowOf(reasons).getResultCode(), null);
        assertTrue(keep.isFinishing());
        assertEquals(3, order(id).getStatus());
    }

    @Test
    public void t5RateTheDriver() {
        Activity details = pastTrip("13800130005");
        details.findViewById(R.id.btn_evaluate).performClick();
        Activity a = show(nextStarted(CommentDriverActivity.class));
        ((RatingBar) a.findViewById(R.id.rb_comment_star)).setRating(4);
        waitFor("the labels of four stars", () -> withText(a.getWindow().getDecorView(), "车内整洁") != null);
        withText(a.getWindow().getDecorView(), "车内整洁").performClick();
        type(a, R.id.ed_comment_suggest, "很好");
        a.findViewById(R.id.rl_commit).performClick();
        waitFor("the grade", a::isFinishing);
        scrollDown(details);
        shows(details, "车内整洁", "很好");
        // Once the driver is rated, the exact text of the rate button must be gone from the
        // details.
        assertFalse(texts(details).contains("评价"));
        // The grade is cast to int so that the compare is with the 4 stars given.
        assertEquals(4, (int) order(orderId(details)).getCarUserGrade());
    }

    @Test
    public void t6ComplainRefusesEmptyThenSendsText() {
        Activity details = pastTrip("13800130006");
        // On ended-trip details, btn_Right opens a new complaint.
        details.findViewById(R.id.btn_Right).performClick();
        Activity a = show(nextStarted(NewComplaintActivity.class));
        waitFor("the labels", () -> withText(a.getWindow().getDecorView(), "绕路") != null);
        withText(a.getWindow().getDecorView(), "提交").performClick();
        // Submitting with nothing chosen or typed must be refused on the device, before any
        // complaint call reaches BACKEND.
        dialogWith("请选择或填写投诉内容");
        assertFalse(BACKEND.served().contains("dzcx_ck/m/order/complaint"));
        withText(a.getWindow().getDecorView(), "绕路").performClick();
        type(a, R.id.et_complain_content, "多走了五公里");
        withText(a.getWindow().getDecorView(), "提交").performClick();
        waitFor("the complaint", a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // After one complaint, the order may not be complained about again.
        assertFalse(order(orderId(details)).getComplaintAble());
    }

    @Test
    public void t7TipUnpaidByAlipayThenByCoins() {
        // Three stages put the trip where the sd_reward tip control is offered.
        Activity a = trip("13800130007", 3);
        a.findViewById(R.id.sd_reward).performClick();
        Dialog tip = dialogWith("支付宝");
        tip.findViewById(R.id.ll_sure_rward).performClick();
        Intent pay = nextStarted(PayActivity.class);
        Activity p = show(pay);
        waitFor("Alipay to answer", p::isFinishing);
        // The pay host's result is handed back by hand; a cancelled payment shows the unpaid toast
        // and stores no tip.
        shadowOf(a).receiveResult(pay, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        assertEquals("您已经取消了支付", ShadowToast.getTextOfLatestToast());
        assertNull(order(orderId(a)).getTips());
        a.findViewById(R.id.sd_reward).performClick();
        Dialog coins = dialogWith("支付宝");
        TextView balance = coins.findViewById(R.id.tv_appointment_number);
        // A new user holds 20 coins here, shown with two decimals and 个.
        waitFor("the coin balance", () -> "20.00个".equals(balance.getText().toString()));
        // iv_appointment_number switches the tip to coins; the 5.0元 dialog confirms it, and the
        // stored tip reads 5.0.
        coins.findViewById(R.id.iv_appointment_number).performClick();
        coins.findViewById(R.id.ll_sure_rward).performClick();
        dialogWith("5.0元");
        assertEquals("5.0", order(orderId(a)).getTips());
    }

    @Test
    public void t8RewardPoints() {
        Activity a = pastTrip("13800130008");
        a.findViewById(R.id.iv_reward).performClick();
        Dialog reward = dialogWith("20积分");
        // The presets must include both 20 and 50 points; on failure, the message prints the
        // dialog's texts.
        assertTrue(texts(reward.getWindow().getDecorView()).toString(), texts(reward.getWindow().getDecorView()).contains("50积分"));
        // The confirm button stays disabled until the dialog has chosen its first preset.
        waitFor("the first preset to be chosen", () -> reward.findViewById(R.id.ll_sure_rward).isEnabled());
        reward.findViewById(R.id.btn_integral_two).performClick();
        reward.findViewById(R.id.ll_sure_rward).performClick();
        dialogWith("20积分");
        // Point tips are stored with their unit, as 20积分, unlike the coin tip, which is stored as
        // 5.0.
        assertEquals("20积分", order(orderId(a)).getTips());
    }

    @Test
    public void t8RewardPointsOtherAmountFollowsTheField() {
        Activity a = pastTrip("13800130018");
        a.findViewById(R.id.iv_reward).performClick();
        Dialog reward = dialogWith("20积分");
        waitFor("the first preset to be chosen", () -> reward.findViewById(R.id.ll_sure_rward).isEnabled());
        reward.findViewById(R.id.btn_integral_other).performClick();
        EditText other = reward.findViewById(R.id.et_other_integral);
        // Each setText drives the field's check: 30 enables confirm, empty disables it, and
        // 99999999999 exceeds 2147483647, the int maximum, so it also disables it.
        other.setText("30");
        assertTrue(reward.findViewById(R.id.ll_sure_rward).isEnabled());
        other.setText("");
        assertFalse("an emptied field rewards nothing", reward.findViewById(R.id.ll_sure_rward).isEnabled());
        other.setText("99999999999");
        assertFalse("a number past int's range rewards nothing", reward.findViewById(R.id.ll_sure_rward).isEnabled());
    }

    @Test
    public void t9MyTripsListsUnderStatusAndOpensDetails() {
        String phone = "13800130009";
        login(phone);
        String id = BACKEND.pastTrip(phone);
        // Opening an orderNeedPay notification must lead to the trip list, showing the ended trip.
        push("NOTIFICATION_OPENED", "orderNeedPay", id);
        Activity a = show(nextStarted(NowCarRecordActivity2.class));
        // The list shows ¥ plus the price's plain toString, not the two-decimal form used on the
        // details page.
        shows(a, "已完成", "¥" + order(id).getTotalPrice(), "虹桥火车站");
        // The finished tab, tv_finished, must be marked as current by its orange text.
        assertEquals(ColorUtil.getColor(R.color.orange), ((TextView) a.findViewById(R.id.tv_finished)).getCurrentTextColor());
        // Tapping the first row's card must open the details for the same order id.
        find(a.getWindow().getDecorView(), RecyclerView.class).getChildAt(0).findViewById(R.id.cartype_bg).performClick();
        assertEquals(id, nextStarted(NormalDetailsActivity.class).getStringExtra("orderId"));
    }

    @Test
    public void t9MyTripsShowsOneListAfterTheScreenIsRecreated() {
        String phone = "13800130010";
        login(phone);
        BACKEND.pastTrip(phone);
        Activity a = show(new Intent(app(), NowCarRecordActivity2.class));
        shows(a, "虹桥火车站");
        a.recreate(); // as on turning the device
        // recreate builds a new instance, so the test waits until top() is no longer a and then
        // works with the new one.
        waitFor("the screen to be made again", () -> top() != a);
        Activity b = top();
        shows(b, "虹桥火车站");
        // Exactly one child in fl means recreating the screen did not add a second list beside the
        // restored one.
        assertEquals(1, ((ViewGroup) b.findViewById(R.id.fl)).getChildCount());
    }
}
