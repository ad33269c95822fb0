/*
 * Drives the app's pay screen on the Alipay channel with PayTask's answer set beforehand. It
 * checks how each cashier status maps to a pay result, and that a paid answer completes a trip's
 * payment sheet. The status lives in a static field, so each test sets it before the pay screen
 * starts and the after-hook puts it back.
 */
package com.alipay.sdk.app;

import static com.torretro.cx_ckd.AppHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galvalor.core.component.pay.PayActivity;
import com.galvalor.core.component.pay.PayHelper;
import com.torretro.cx_ckd.AppTestBase;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.module.pay.PaymentJobsTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The Alipay cashier's answers as the pay host hands them back; only here does the stand-in answer paid. */
public class AlipayPaymentTest extends AppTestBase {

    @After
    public void unpaid() {
        // Puts back the cancelled answer, since the field is static and a leftover 9000 would make
        // later tests in the JVM pay.
        PayTask.resultStatus = "6001";
    }

    @Test
    public void cashierAnswersBecomePayResults() {
        // Each row is cashier status, expected RESULT_CODE extra, expected activity result code;
        // e.g. 9000 gives extra 1 with RESULT_OK (-1), while only 6001 gives 0 with
        // RESULT_CANCELED (0).
        String[][] cases = {{"9000", "1", "-1"}, {"8000", "-3", "-1"}, {"4000", "-1", "-1"}, {"6002", "-1", "-1"}, {"6001", "0", "0"}, {"5000", "-4", "-1"}};
        for (String[] c : cases) {
            PayTask.resultStatus = c[0];
            Activity pay = Robolectric.buildActivity(PayActivity.class, new Intent(app(), PayActivity.class)
                    .putExtra(PayHelper.EXTRA_CHANNEL, "alipay").putExtra(PayHelper.EXTRA_DATA, "out_trade_no=1")).setup().get();
            waitFor("the cashier's answer", pay::isFinishing);
            // No row expects the default 9, so a missing extra fails; the status is the assertion
            // message and names the failing row.
            assertEquals(c[0], Integer.parseInt(c[1]), shadowOf(pay).getResultIntent().getIntExtra(PayHelper.RESULT_CODE, 9));
            assertEquals(c[0], Integer.parseInt(c[2]), shadowOf(pay).getResultCode());
        }
    }

    @Test
    public void paidAlipayCompletesTheTripPayment() {
        PayTask.resultStatus = "9000";
        View sheet = PaymentJobsTest.paySheet("13800143001");
        CharSequence amount = ((TextView) sheet.findViewById(R.id.Et_Tailored_paymoney)).getText();
        sheet.findViewById(R.id.tailore_iv_pay_alipay).performClick();
        sheet.findViewById(R.id.order_unsure).performClick();
        Activity pay = show(nextStarted(PayActivity.class));
        waitFor("the cashier's answer", pay::isFinishing);
        backWithResult();
        waitFor("the paid sheet", () -> PaymentJobsTest.shown(R.id.tv_success_pay_money) != null);
        assertTrue(texts(PaymentJobsTest.shown(R.id.tv_success_pay_money)).contains("成功支付 " + amount + " 元"));
    }
}
