/*
 * Tests paying for a finished special-car ride from its detail screen: by balance, through the
 * Alipay host activity, through WeChat, and after choosing a coupon. paySheet is the common start:
 * it ends a new user's ride unpaid on BACKEND and waits for the pay sheet dialog, which later
 * steps find again through shown. External payments return through backWithResult, after which a
 * cancelled payment must show the UNPAID toast.
 */
package com.torretro.cx_ckd.module.pay;

import static com.torretro.cx_ckd.AppHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.galvalor.core.component.pay.PayActivity;
import com.galvalor.core.component.pay.PayHelper;
import com.torretro.cx_ckd.AppTestBase;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.module.order.ui.activity.SingleCarDetailsActivity;
import com.torretro.cx_ckd.module.wallet.ui.activity.MyExcellentCostActivty;
import com.torretro.cx_ckd.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

/** Jobs P1–P3 and W4: paying for a finished special-car ride from its detail screen. */
public class PaymentJobsTest extends AppTestBase {
    /**
     * The toast text expected when a payment ends unpaid; both external channels in these tests
     * end there.
     */
    static final String UNPAID = "您已经取消了支付";

    /** A new user's special-car ride ends unpaid; its detail screen opens the pay sheet with the best coupon (15) applied. */
    public static View paySheet(String phone) {
        Activity home = login(phone);
        String id = BACKEND.trip(phone);
        // Six stages take a new order to an ended ride awaiting payment.
        BACKEND.advance(id, 6);
        SingleCarDetailsActivity.start(home, id);
        show(nextStarted(SingleCarDetailsActivity.class));
        // The sheet is found by its confirm button, order_unsure; the wait also requires the
        // 15.00元 coupon, so the coupon choice has loaded.
        waitFor("the pay sheet with its coupon", () -> shown(R.id.order_unsure) != null && texts(shown(R.id.order_unsure)).contains("15.00元"));
        return shown(R.id.order_unsure);
    }

    /** The showing dialog holding this view. */
    public static View shown(int id) {
        // Walks every dialog Robolectric recorded, skips dismissed ones, and returns the decor
        // view of the first showing dialog that holds this id, or null.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(id) != null) return d.getWindow().getDecorView();
        return null;
    }

    @Test
    public void payFinishedTripByBalance() {
        View sheet = paySheet("13800141001");
        // A new user starts with a balance of 100.00.
        assertTrue(texts(sheet).contains("余额¥ 100.00"));
        // The amount to pay is read before paying so that it can be matched in the success text.
        String amount = ((TextView) sheet.findViewById(R.id.Et_Tailored_paymoney)).getText().toString();
        sheet.findViewById(R.id.tailore_iv_pay_remain).performClick();
        sheet.findViewById(R.id.order_unsure).performClick();
        waitFor("the paid sheet", () -> shown(R.id.tv_success_pay_money) != null);
        assertTrue(texts(shown(R.id.tv_success_pay_money)).contains("成功支付 " + amount + " 元"));
    }

    @Test
    public void alipayHostEndsUnpaid() {
        View sheet = paySheet("13800141002");
        sheet.findViewById(R.id.tailore_iv_pay_weixin).performClick();
        sheet.findViewById(R.id.tailore_iv_pay_alipay).performClick(); // Alipay takes WeChat's place: never both
        sheet.findViewById(R.id.order_unsure).performClick();
        Activity pay = show(nextStarted(PayActivity.class));
        // The pay host must be started with the alipay channel.
        assertEquals("alipay", pay.getIntent().getStringExtra(PayHelper.EXTRA_CHANNEL));
        // The cashier finishes on its own, and backWithResult then hands its result to the detail
        // screen.
        waitFor("the cashier's answer", pay::isFinishing);
        backWithResult();
        waitToast(UNPAID);
    }

    @Test
    public void wechatAnswerReachesTheApp() {
        // Registers a package named com.tencent.mm so that WeChat appears installed on the device.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        shadowOf(app().getPackageManager()).installPackage(wechat);
        View sheet = paySheet("13800141003");
        sheet.findViewById(R.id.tailore_iv_pay_weixin).performClick();
        sheet.findViewById(R.id.order_unsure).performClick();
        Activity entry = show(nextStarted(WXPayEntryActivity.class));
        // The request to WeChat is the next started intent; it must target WeChat's package and
        // carry a prepay id that starts with wx.
        Intent request = nextStarted(QUIET_MS);
        assertEquals(wechat.packageName, request.getPackage());
        assertTrue(request.getStringExtra("_wxapi_payreq_prepayid").startsWith("wx"));
        // WeChat answers: the payer cancelled
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(entry, new Intent(app(), WXPayEntryActivity.class)
                .putExtra("_wxapi_command_type", 5).putExtra("_wxapi_baseresp_errcode", -2));
        // On WeChat's answer, the entry screen must finish, after which the detail screen shows
        // the unpaid toast.
        assertTrue(entry.isFinishing());
        backWithResult();
        waitToast(UNPAID);
    }

    @Test
    public void couponPickerReturnsChosenCoupon() {
        View sheet = paySheet("13800141004");
        sheet.findViewById(R.id.rl_Tailored_ticket).performClick();
        Activity picker = show(nextStarted(MyExcellentCostActivty.class));
        RecyclerView list = picker.findViewById(R.id.ncr_lv);
        // Exactly two coupons are usable for this ride, and the second row is the one chosen.
        waitFor("both usable coupons", () -> list.getChildCount() == 2);
        list.getChildAt(1).findViewById(R.id.pay_time_tikect).performClick();
        find(picker.findViewById(R.id.toolbar), ImageButton.class).performClick(); // the up arrow
        backWithResult();
        // The chosen coupon is worth 10.00 and replaces the 15.00 one applied by default.
        assertTrue(texts(sheet).contains("¥ 10.00"));
        String amount = ((TextView) sheet.findViewById(R.id.Et_Tailored_paymoney)).getText().toString();
        // The amount left to pay is the fare less the 10 coupon: 45.00 less 10 gives 35.00, since
        // BigDecimal keeps the shown scale, so the texts must match digit for digit.
        assertEquals(new BigDecimal(amount).subtract(BigDecimal.TEN).toString(), ((TextView) sheet.findViewById(R.id.Tailored_tv_wait_pay)).getText().toString());
    }
}
