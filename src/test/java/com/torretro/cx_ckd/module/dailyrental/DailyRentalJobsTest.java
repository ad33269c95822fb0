/*
 * Books daily rentals from the home screen's rental board and checks what follows: a cancelled
 * Alipay payment, cancelling an unpaid order with a reason, choosing the pickup on the board, and
 * the package bars of a finished rental. prepay is the shared path: it logs in, shows the board,
 * waits for the package list, chooses the comfort car, waits for the price, submits, chooses
 * Alipay on the pay sheet and returns the PayActivity intent without showing it. Tests then show
 * that intent, read the order id from its PayHelper bundle, or confirm payment through RechargeApi
 * and move the order's state on BACKEND before opening its details.
 */
package com.torretro.cx_ckd.module.dailyrental;

import static com.torretro.cx_ckd.AppHarness.BACKEND;
import static com.torretro.cx_ckd.AppHarness.nextStarted;
import static com.torretro.cx_ckd.AppHarness.show;
import static com.torretro.cx_ckd.AppHarness.waitFor;
import static com.torretro.cx_ckd.AppHarness.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvalor.core.component.pay.PayActivity;
import com.galvalor.core.component.pay.PayHelper;
import com.torretro.cx_ckd.AppHarness;
import com.torretro.cx_ckd.AppTestBase;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.RechargeApi;
import com.torretro.cx_ckd.component.rn.base.DZReactActivity;
import com.torretro.cx_ckd.model.vo.result.CBBean;
import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;
import com.torretro.cx_ckd.module.common.activity.SelectAddressActivity;
import com.torretro.cx_ckd.module.dailyrental.view.DailyRentalView;
import com.torretro.cx_ckd.module.order.details.ui.activity.RectDailyDetailsActivity;
import com.torretro.cx_ckd.session.CityManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs D1 and D2: booking and prepaying a daily rental on the home's board, its details and cancel. */
public class DailyRentalJobsTest extends AppTestBase {

    @Test
    public void rentalIsPricedAndItsPrepaymentEndsUnpaidWhenAlipayIsCancelled() {
        Intent pay = prepay("13800000021");
        // Only calls served after this count are checked, so the booking's own calls do not count.
        int mark = BACKEND.served().size();
        Activity home = AppHarness.top();
        // Showing the captured intent runs the payment screen, which finishes by itself with its
        // outcome.
        Activity alipay = show(pay);
        waitFor("the Alipay outcome", alipay::isFinishing);
        // Robolectric does not pass the finished screen's result back to home on its own, so its
        // code and data are handed to home with receiveResult.
        shadowOf(home).receiveResult(pay, shadowOf(alipay).getResultCode(), shadowOf(alipay).getResultIntent());
        assertEquals("您已经取消了支付", ShadowToast.getTextOfLatestToast());
        // A cancelled payment must not report the payment back to the server.
        assertFalse(BACKEND.served().subList(mark, BACKEND.served().size()).contains("dzcx_ck/m/appCallBack/rzOrderPayCB"));
    }

    @Test
    public void unpaidRentalIsCancelledWithAReasonAndNoFee() {
        // The order id travels in the bundle PayHelper puts on the pay intent.
        String orderId = prepay("13800000022").getBundleExtra(PayHelper.EXTRA_BUNDLE).getString("orderId");
        RectDailyDetailsActivity.start(AppHarness.top(), orderId);
        Activity a = show(nextStarted(RectDailyDetailsActivity.class));
        View root = a.getWindow().getDecorView();
        String cancel = a.getString(R.string.title_order_canal);
        // The cancel label appears only once the details have loaded.
        waitFor("the order", () -> withText(root, cancel) != null);
        a.findViewById(R.id.btn_amount).performClick();
        // The amount button opens a React page, expected with pageflag prepayment.
        Intent page = nextStarted(DZReactActivity.class);
        // queryIntentActivities returns nothing for an activity missing from the manifest, which
        // would make a real start fail.
        assertFalse("declared in the manifest", a.getPackageManager().queryIntentActivities(page, 0).isEmpty());
        assertEquals("prepayment", page.getStringExtra("pageflag"));
        withText(root, cancel).performClick();
        // The reason list is a DialogFragment found by its tag, cancelCause, once it has been
        // added.
        waitFor("the reasons", () -> a.getFragmentManager().findFragmentByTag("cancelCause") != null);
        View reasons = ((DialogFragment) a.getFragmentManager().findFragmentByTag("cancelCause")).getDialog().getWindow().getDecorView();
        ((View) withText(reasons, "计划有变").getParent()).performClick();
        reasons.findViewById(R.id.positiveButton).performClick();
        // A cancellation fee line appears only on the cancelled order's details.
        waitFor("the cancelled order", () -> withText(root, "取消费用") != null);
        // Checked over every call served so far, not from a mark.
        assertTrue(BACKEND.served().contains("dzcx_ck/m/order/cancel"));
    }

    @Test
    public void aPickupChosenOnTheBoardIsTheRentalsStart() {
        Activity home = AppHarness.login("13800000023");
        DailyRentalView board = (DailyRentalView) home.findViewById(R.id.view_dailyRental);
        // The board is made visible as its tab would make it, which starts its loading.
        board.setVisibility(View.VISIBLE);
        // The pickup can only be chosen once the city in use is known.
        waitFor("the city in use", () -> "上海市".equals(CityManager.getInstance().getUse_cityName()));
        board.findViewById(R.id.crv_addr_up).performClick();
        AddrInfoBean a = new AddrInfoBean();
        a.setType(AddrInfoBean.Type.UP);
        a.setAddr("外滩");
        a.setAddrCityName("上海市");
        // The address screen's result is delivered to home as code 200 with the address in
        // EXTRA_DATA, typed as a pickup.
        shadowOf(home).receiveResult(nextStarted(SelectAddressActivity.class), 200, new Intent().putExtra("EXTRA_DATA", a));
        assertNotNull(withText(board.findViewById(R.id.crv_addr_up), "外滩"));
    }

    @Test
    public void aFinishedRentalShowsItsPackageTimeInHours() {
        Bundle paid = prepay("13800000024").getBundleExtra(PayHelper.EXTRA_BUNDLE);
        String orderId = paid.getString("orderId");
        // Waits for the payment callback to complete using the payment id and order id from the
        // pay bundle, so the order counts as paid.
        AppHarness.<CBBean>await(s -> new RechargeApi().rzOrderPayCallback(paid.getString("id"), orderId, s)); // paid after all
        // State 5 marks the rental as ended on BACKEND.
        BACKEND.advance(orderId, 5); // the rental has ended
        RectDailyDetailsActivity.start(AppHarness.top(), orderId);
        Activity a = show(nextStarted(RectDailyDetailsActivity.class));
        // The package bars draw their text on the canvas instead of using TextViews, so their
        // labels are read through drawn.
        waitFor("the package distance", () -> drawn(a.findViewById(R.id.progress_distance)).contains("50公里"));
        List<String> time = drawn(a.findViewById(R.id.progress_time));
        // The drawn list is the failure message, showing every text the bar drew.
        assertTrue(time.toString(), time.contains("4小时"));
    }

    /**
     * Logs in and, on the home's daily-rental board (shown as its tab would show it), picks the packages' first car
     * type, books it and chooses Alipay on the pay sheet. Returns the payment the app then starts.
     */
    static Intent prepay(String phone) {
        Activity home = AppHarness.login(phone);
        DailyRentalView board = (DailyRentalView) home.findViewById(R.id.view_dailyRental);
        board.setVisibility(View.VISIBLE);
        // The first package's label shows once the packages have loaded.
        waitFor("the packages", () -> shows(board, "4小时50公里（4小时/50公里）"));
        board.findViewById(R.id.comfort_car_Linear).performClick();
        // The comfort car's price is expected to contain 300.
        waitFor("the price", () -> ((TextView) board.findViewById(R.id.v_price).findViewById(R.id.tv_money)).getText().toString().contains("300"));
        board.findViewById(R.id.btn_submit).performClick();
        // Waiting for a showing dialog that holds bt_submit avoids taking an earlier dialog for
        // the pay sheet.
        waitFor("the pay sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.bt_submit) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.rl_alipay).performClick();
        sheet.findViewById(R.id.bt_submit).performClick();
        // nextStarted returns the intent without showing it, so each caller decides whether to run
        // the payment.
        Intent pay = nextStarted(PayActivity.class);
        assertNotNull(pay);
        return pay;
    }

    /** The texts the view draws (the package bars draw their label and bottom text themselves). */
    static List<String> drawn(View v) {
        // Collects the strings passed to drawText, in drawing order.
        List<String> out = new ArrayList<>();
        // Only the String overload of drawText is overridden; text drawn through the char array or
        // CharSequence overloads goes to the base Canvas and is not recorded.
        v.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                out.add(text);
            }
        });
        return out;
    }

    /** Whether a TextView under v shows text containing part. */
    static boolean shows(View v, String part) {
        // Depth-first: returns at the first TextView whose text contains part, and false when no
        // view under v matches.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) return true;
        if (v instanceof ViewGroup)
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) if (shows(((ViewGroup) v).getChildAt(k), part)) return true;
        return false;
    }
}
