/*
 * Robolectric tests that drive the wallet screens from a logged-in home activity and check what
 * the backend answers put on screen. Each test logs in with its own phone number and opens one
 * wallet screen through open. It then taps views and waits on on-screen text, toasts or finishing
 * activities. BACKEND is read for the request paths it has served, and answerOnce primes it with
 * one canned reply.
 */
package com.torretro.cx_ckd.module.wallet;

import static com.torretro.cx_ckd.AppHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galvalor.core.component.pay.PayActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torretro.cx_ckd.AppTestBase;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.module.order.ui.activity.Favorable_exchangeActivity;
import com.torretro.cx_ckd.module.wallet.ui.activity.MyExcellentCost_new_detailsActivity;
import com.torretro.cx_ckd.module.wallet.ui.activity.MyRemainActivity;
import com.torretro.cx_ckd.module.wallet.ui.activity.MyVirtualActivity;
import com.torretro.cx_ckd.module.wallet.ui.activity.NewVoucherActivity;
import com.torretro.cx_ckd.module.wallet.ui.activity.RechargeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs W1–W3 and W5, each opened as the user centre opens it. */
public class WalletJobsTest extends AppTestBase {

    /**
     * Starts the screen from the home activity that login returns and hands back that started
     * screen once it is shown, so each test begins where the user centre would leave it.
     */
    private static Activity open(String phone, Class<? extends Activity> screen) {
        Activity home = login(phone);
        home.startActivity(new Intent(home, screen));
        return show(nextStarted(screen));
    }

    @Test
    public void rechargeEndsUnpaidAndEmptyAmountIsRefused() {
        Activity recharge = open("13800142001", RechargeActivity.class);
        // Requests made while logging in and opening the screen are already counted here, so the
        // slice taken later holds only the calls caused by the two recharge attempts.
        int served = BACKEND.served().size();
        type(recharge, R.id.et_sum, "88");
        recharge.findViewById(R.id.btn_recharge).performClick();
        Activity pay = show(nextStarted(PayActivity.class));
        waitFor("the cashier's answer", pay::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
        // Goes back to the recharge screen so the second attempt, with an empty amount, is made
        // from the same activity.
        backWithResult();
        type(recharge, R.id.et_sum, "");
        recharge.findViewById(R.id.btn_recharge).performClick();
        assertNull(nextStarted(PayActivity.class));
        List<String> calls = BACKEND.served().subList(served, BACKEND.served().size());
        // Exactly one recharge request means the "88" attempt reached the backend and the empty
        // attempt did not. No reChargeCB call means the cancelled payment was never reported as
        // paid.
        assertEquals(1, calls.stream().filter(p -> p.endsWith("bag/reChargeAndroid")).count());
        assertFalse(calls.stream().anyMatch(p -> p.endsWith("reChargeCB")));
    }

    @Test
    public void balanceHistoryListsRecords() {
        Activity recharge = open("13800142002", RechargeActivity.class);
        recharge.findViewById(R.id.btn_Right).performClick();
        Activity history = show(nextStarted(MyRemainActivity.class));
        waitFor("the balance records", () -> texts(history).contains("+100.00元"));
    }

    @Test
    public void couponsByTabWithDetailAndRedeem() {
        Activity coupons = open("13800142003", NewVoucherActivity.class);
        waitFor("the available coupons", () -> texts(coupons).containsAll(List.of("新人立减券", "专车优惠券")));
        coupons.findViewById(R.id.rl_used).performClick();
        // Both checks are needed: the placeholder alone would also pass if the used tab still
        // listed the available coupon.
        waitFor("no used coupons", () -> texts(coupons).contains("暂无可用优惠券") && !texts(coupons).contains("专车优惠券"));
        // Switches back to the usable tab first, so the description tapped next belongs to an
        // available coupon.
        coupons.findViewById(R.id.rl_usable).performClick();
        coupons.findViewById(R.id.ly_voucherDescription).performClick();
        Activity detail = show(nextStarted(MyExcellentCost_new_detailsActivity.class));
        waitFor("the coupon detail", () -> texts(detail).contains("新人立减券"));
        detail.finish();
        // back() is expected to return the coupon list again, whose right-hand button opens the
        // redeem screen.
        back().findViewById(R.id.btn_Right).performClick();
        Activity redeem = show(nextStarted(Favorable_exchangeActivity.class));
        redeem(redeem, "NOPE99");
        waitToast("兑换码无效");
        // An invalid code must leave the redeem screen open. A valid code closes it with the
        // success toast.
        assertFalse(redeem.isFinishing());
        redeem(redeem, "welcome5");
        waitFor("the redeemed coupon", redeem::isFinishing);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
    }

    /** Types the code and taps the button under it. */
    private static void redeem(Activity screen, String code) {
        // This relies on the layout: the redeem button is the second child of the code field's
        // parent. Reordering that layout would make the helper tap the wrong view.
        EditText edit = find(screen.getWindow().getDecorView(), EditText.class);
        edit.setText(code);
        ((ViewGroup) edit.getParent()).getChildAt(1).performClick();
    }

    @Test
    public void coinHistoryListsCoins() {
        Activity coins = open("13800142004", MyVirtualActivity.class);
        // One record is expected to show its amount, its name and its signed change.
        waitFor("the coin records", () -> texts(coins).containsAll(List.of("20.00", "新用户礼包", "+20.00个")));
    }

    @Test
    public void coinPullEndsWhenThePageHasNoRecords() {
        Activity coins = open("13800142005", MyVirtualActivity.class);
        waitFor("the coin records", () -> texts(coins).contains("新用户礼包"));
        PullToRefreshListView list = coins.findViewById(R.id.mv_lv);
        // The primed reply reports success but carries no records, so the pull meets an empty
        // page.
        BACKEND.answerOnce("dzcx_ck/m/bag/selectVirtualCurrenvy", "{\"success\":\"0\",\"msg\":\"操作成功\"}");
        pull(list, true);
        // Confirms the pull really started. Without this, the wait below would also pass if no
        // refresh had ever begun.
        assertTrue(list.isRefreshing());
        waitFor("the pull to end", () -> !list.isRefreshing());
    }
}
