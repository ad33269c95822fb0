/*
 * Walks the invoice screens end to end against the test backend. Each test starts from a logged-in
 * user with paid trips or saved titles, created through `BACKEND` or the app's own
 * `BagInvoiceApi`. The small helpers open screens by tapping a view and showing the next started
 * intent, read texts from the latest dialog, and count list rows without header or footer views.
 * Server-side state is checked either through the lists the screens show or by reading it back
 * through the same API.
 */
package com.torretro.cx_ckd.module.invoice;

import static com.torretro.cx_ckd.AppHarness.BACKEND;
import static com.torretro.cx_ckd.AppHarness.app;
import static com.torretro.cx_ckd.AppHarness.await;
import static com.torretro.cx_ckd.AppHarness.back;
import static com.torretro.cx_ckd.AppHarness.find;
import static com.torretro.cx_ckd.AppHarness.login;
import static com.torretro.cx_ckd.AppHarness.nextStarted;
import static com.torretro.cx_ckd.AppHarness.show;
import static com.torretro.cx_ckd.AppHarness.texts;
import static com.torretro.cx_ckd.AppHarness.type;
import static com.torretro.cx_ckd.AppHarness.waitFor;
import static com.torretro.cx_ckd.AppHarness.waitToast;
import static com.torretro.cx_ckd.AppHarness.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torretro.cx_ckd.AppHarness;
import com.torretro.cx_ckd.AppTestBase;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.BagInvoiceApi;
import com.torretro.cx_ckd.model.vo.requestbody.InvoiceNewRequestBody;
import com.torretro.cx_ckd.model.vo.requestbody.InvoiceSetRequesBody;
import com.torretro.cx_ckd.model.vo.result.InvoiceInfoShowResultBean;
import com.torretro.cx_ckd.module.invoice.ui.activity.MyIncoicePostActivity;
import com.torretro.cx_ckd.module.invoice.ui.activity.MyInvoiceActivity;
import com.torretro.cx_ckd.module.invoice.ui.activity.MyInvoiceByMoneytwoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Invoices (I1-I5): a user with paid trips, from the invoice hub the user centre opens. */
public class InvoiceJobsTest extends AppTestBase {

    /** Logs the user in and opens the invoice hub (user centre, "发票"). */
    private static Activity hub(String phone) {
        // Login must come first, because the invoice screens call the backend as this user.
        login(phone);
        return show(new Intent(app(), MyInvoiceActivity.class));
    }

    /** Taps the view and shows the screen it opens. */
    private static Activity open(Activity from, int id) {
        from.findViewById(id).performClick();
        // Waits up to 3000 ms for the tap to start an activity. On failure, the message lists the
        // texts of the screen tapped from.
        Intent next = nextStarted(3000);
        if (next == null) throw new AssertionError("nothing opened from " + texts(from));
        return show(next);
    }

    private static List<String> dialog() {
        // Idling the main looper first lets a dialog posted by the tap actually show before its
        // texts are read. `getLatestDialog` is still dereferenced without a check, so this expects
        // some dialog to exist.
        shadowOf(Looper.getMainLooper()).idle();
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Waits for a dialog showing this text and taps it. */
    private static void tapInDialog(String text) {
        waitFor("a dialog showing " + text, () -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        // Looks the text up again after the wait, in the dialog that is latest at that moment.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
    }

    private static int rows(ListView list) {
        // Header and footer views count in `getCount`, so a pull-to-refresh list with one header
        // and one data row gives 2 - 1 - 0 = 1.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static void tap(Activity a, String text) {
        // Clicks the first view showing exactly this text in the activity's window.
        withText(a.getWindow().getDecorView(), text).performClick();
    }

    @Test
    public void hubExplainsAndInvoicesByAmountUpToTheInvoiceableSum() {
        BACKEND.pastTrip("13815000001");
        Activity hub = hub("13815000001");
        // The right button opens the explanation page, and the URL it passes must be the backend's
        // base URL plus the page path.
        hub.findViewById(R.id.btn_Right).performClick();
        assertEquals(BACKEND.baseUrl() + "page/invoice.html", nextStarted(1000).getStringExtra("EXTRA_URL"));
        Activity byMoney = open(hub, R.id.invoice_by_money);
        // The field is only filled after the invoiceable sum has loaded, because the limit check
        // below compares against it.
        waitFor("the invoiceable sum", () -> texts(byMoney).stream().anyMatch(t -> t.startsWith("可开票金额")));
        EditText amount = find(byMoney.getWindow().getDecorView(), EditText.class);
        // 100000 is taken to be above any sum this user's past trip can make invoiceable, so the
        // refusal dialog is expected.
        amount.setText("100000");
        tap(byMoney, "下一步");
        assertTrue(dialog().contains("开票金额不能超过可开票金额"));
        amount.setText("10");
        tap(byMoney, "下一步");
        // With an allowed amount, "下一步" opens the invoice form directly.
        Activity form = show(nextStarted(1000));
        ((RadioButton) form.findViewById(R.id.rb_personal)).setChecked(true);
        ((RadioButton) form.findViewById(R.id.rb_electron)).setChecked(true);
        type(form, R.id.et_company_name, "张三");
        type(form, R.id.et_contact_name, "张三");
        type(form, R.id.et_contact_phone, "13815000001");
        type(form, R.id.et_receiver_email, "zhang@example.com");
        form.findViewById(R.id.btn_next).performClick();
        // Submitting the form first shows a confirmation dialog, and the invoice is only created
        // once its submit button is pressed.
        waitFor("the invoice to confirm", () -> ShadowDialog.getLatestDialog().findViewById(R.id.bt_submit) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_submit).performClick();
        waitToast("恭喜你，开票成功！");
        // The records screen is opened from the hub, so the hub must still be alive behind the
        // form.
        ListView list = ((PullToRefreshListView) open(hub, R.id.invoice_record).findViewById(R.id.il_lv)).getRefreshableView();
        waitFor("the invoice of 10 in the records", () -> rows(list) == 1
                && ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.kp_money)).getText().toString().equals("10.00元"));
    }

    @Test
    public void byTripRefusesNoTripThenTakesTheChosenOne() {
        BACKEND.pastTrip("13815000002");
        // The second trip created is the one expected as the first row below.
        String newest = BACKEND.pastTrip("13815000002");
        Activity byTrip = open(hub("13815000002"), R.id.invoice_by_journey);
        ListView list = ((PullToRefreshListView) byTrip.findViewById(R.id.ibjn_lv)).getRefreshableView();
        waitFor("the two paid trips", () -> rows(list) == 2);

        byTrip.findViewById(R.id.btn_invoice).performClick();
        // Invoicing with no trip selected is refused with a dialog and opens nothing.
        assertTrue(dialog().contains("请选择行程进行开票"));

        // Clicking position 1 selects the first data row. The check below expects that row to be
        // the newest trip.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        byTrip.findViewById(R.id.btn_invoice).performClick();
        Intent next = nextStarted(1000);
        assertEquals(MyInvoiceByMoneytwoActivity.class.getName(), next.getComponent().getClassName());
        // Only the chosen trip's id is passed on, and the sum passed with it must be positive.
        assertEquals(Arrays.asList(newest), next.getStringArrayListExtra("bymoenytwo"));
        assertTrue(next.getDoubleExtra("Invoicesun", 0) > 0);
    }

    @Test
    public void submitsACompanyInvoiceAfterRefusingNoTaxNumberAndALongTitle() {
        String trip = BACKEND.pastTrip("13815000003");
        Activity hub = hub("13815000003");
        // Opens the chosen-trip screen directly with a sum of 30.0 and this user's trip, in the
        // form the trip list would pass.
        Activity chosen = show(new Intent(app(), MyInvoiceByMoneytwoActivity.class).putExtra("Invoicesun", 30.0)
                .putStringArrayListExtra("bymoenytwo", new ArrayList<>(Arrays.asList(trip))));
        tap(chosen, "下一步");
        Activity form = show(nextStarted(1000));
        // A company title is the default on this form, so the tax number becomes required.
        waitFor("the default title type", () -> ((RadioButton) form.findViewById(R.id.rb_company)).isChecked());
        type(form, R.id.et_company_name, "上海某某信息科技有限公司浦东第一分公司");
        type(form, R.id.et_contact_name, "张三");
        type(form, R.id.et_contact_phone, "13815000003");
        form.findViewById(R.id.et_area).performClick();
        // Confirming the area picker without changing it must fill in an area beginning with
        // "上海市".
        tapInDialog("确定");
        assertTrue(((TextView) form.findViewById(R.id.et_area)).getText().toString().startsWith("上海市"));
        type(form, R.id.et_address, "人民大道200号");
        type(form, R.id.et_zip_code, "200001");
        form.findViewById(R.id.btn_next).performClick();
        // First refusal: the tax number is missing.
        assertTrue(dialog().contains("请输入税号"));
        type(form, R.id.et_company_tax_no, "91310000MA1FL00001");
        form.findViewById(R.id.btn_next).performClick();
        // Second refusal: the title is 19 characters (12 + 7), over the 15 allowed.
        assertTrue(dialog().contains("发票抬头长度应该小于等于15的中文或英文"));

        // 12 characters, within the limit.
        type(form, R.id.et_company_name, "上海某某信息科技有限公司");
        form.findViewById(R.id.btn_next).performClick();
        waitFor("the invoice to confirm", () -> ShadowDialog.getLatestDialog().findViewById(R.id.bt_submit) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_submit).performClick();
        waitToast("恭喜你，开票成功！");
        // A successful submit closes the form and the chosen-trip screen, and returns to the hub.
        assertTrue(form.isFinishing() && chosen.isFinishing() && !hub.isFinishing());
    }

    @Test
    public void recordsListTheInvoiceAndOpenItsTrips() {
        String trip = BACKEND.pastTrip("13815000004");
        Activity hub = hub("13815000004");
        InvoiceNewRequestBody invoice = new InvoiceNewRequestBody();
        invoice.setCompanyName("上海某某信息科技");
        // The order ids go as a comma-terminated string, here with a single trip.
        invoice.setOrderIds(trip + ",");
        invoice.setInvoiceNum(1);
        // The invoice is created through the app's API rather than the screens, so that only the
        // record views are under test.
        await(s -> new BagInvoiceApi().createInvoice(invoice, s));

        Activity records = open(hub, R.id.invoice_record);
        ListView list = ((PullToRefreshListView) records.findViewById(R.id.il_lv)).getRefreshableView();
        waitFor("the invoice", () -> rows(list) == 1);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        Activity details = show(nextStarted(1000));
        waitFor("its details", () -> ((TextView) details.findViewById(R.id.ii_tv_taitou)).getText().toString().equals("上海某某信息科技"));
        // The details screen's right button opens the trips that the invoice covers.
        Activity trips = open(details, R.id.btn_Right);
        ListView tripList = ((PullToRefreshListView) trips.findViewById(R.id.ibja_lv)).getRefreshableView();
        waitFor("its trip", () -> rows(tripList) == 1);
    }

    @Test
    public void anEmptyTitleIsRefusedOthersAreSavedEditedAndDeleted() {
        Activity titles = open(hub("13815000005"), R.id.invoice_setting);
        Activity add = open(titles, R.id.btn_Right);
        add.findViewById(R.id.btn_Right).performClick();
        // The empty title is sent and refused by the server. The screen must stay open.
        waitFor("the server's refusal of an empty title", () -> ShadowDialog.getLatestDialog() != null && dialog().contains("发票抬头不能为空"));
        assertFalse(add.isFinishing());
        ((RadioButton) add.findViewById(R.id.rb_company)).setChecked(true);
        ((RadioButton) add.findViewById(R.id.rb_electron)).setChecked(true);
        type(add, R.id.et_company_name, "上海某某信息科技");
        type(add, R.id.et_company_tax_no, "91310000MA1FL00001");
        type(add, R.id.et_receiver_email, "zhang@example.com");
        add.findViewById(R.id.btn_Right).performClick();
        waitFor("the title to be saved", add::isFinishing);

        // `back` returns to the titles screen. The list view found there is kept and checked again
        // after later returns.
        ListView list = (ListView) back().findViewById(R.id.list);
        waitFor("the saved title", () -> rows(list) == 1);
        // Each row has two tap targets: `holder2` opens the edit screen and `holder` deletes the
        // title.
        list.getAdapter().getView(0, null, list).findViewById(R.id.holder2).performClick();
        Activity edit = show(nextStarted(1000));
        type(edit, R.id.et_company_name, "北京某某网络科技");
        edit.findViewById(R.id.btn_Right).performClick();
        waitFor("the title to be changed", edit::isFinishing);

        back();
        waitFor("the changed title", () -> ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.is_tv_taitou))
                .getText().toString().equals("北京某某网络科技"));
        list.getAdapter().getView(0, null, list).findViewById(R.id.holder).performClick();
        // The row leaves the list at once, while the server-side delete is only awaited
        // afterwards.
        assertEquals(0, rows(list));
        waitFor("the title to be deleted on the server", () -> savedTitles() == 0);
    }

    @Test
    public void aTitleDeletedElsewhereLeavesTheListOnReturn() {
        Activity hub = hub("13815000007");
        saveTitle("上海某某信息科技");
        Activity titles = open(hub, R.id.invoice_setting);
        ListView list = (ListView) titles.findViewById(R.id.list);
        waitFor("the saved title", () -> rows(list) == 1);
        // Reads the id of the title just saved and deletes it through the API, outside the screen
        // that shows it.
        int id = AppHarness.<InvoiceInfoShowResultBean>await(s -> new BagInvoiceApi().getInvoiceInfo(s)).getList().get(0).getId();
        await(s -> new BagInvoiceApi().deleteInvoiceInfo(String.valueOf(id), s));
        // Opening and finishing the add screen makes the titles screen come back to the front,
        // which is when it must reload and drop the deleted title.
        open(titles, R.id.btn_Right).finish();
        back();
        waitFor("the title gone from the list", () -> rows(list) == 0);
    }

    @Test
    public void aPresetChosenOnTheFormFillsIt() {
        login("13815000006");
        saveTitle("上海某某信息科技");
        saveTitle("北京某某网络科技");
        Activity form = show(new Intent(app(), MyIncoicePostActivity.class));
        TextView title = (TextView) form.findViewById(R.id.et_company_name);
        // The form fills itself with the first saved title as soon as it loads.
        waitFor("the first preset filled in", () -> title.getText().toString().equals("上海某某信息科技"));
        form.findViewById(R.id.btn_Right).performClick();
        Intent asked = nextStarted(1000);
        Activity presets = show(asked);
        ListView list = (ListView) presets.findViewById(R.id.misl_lv);
        waitFor("the two presets", () -> rows(list) == 2);
        list.getAdapter().getView(1, null, list).findViewById(R.id.RelativeLayout1).performClick();
        // The presets screen's result is handed back to the form by hand, using the intent the
        // form started, so the form's result handling runs.
        shadowOf(form).receiveResult(asked, shadowOf(presets).getResultCode(), shadowOf(presets).getResultIntent());
        assertEquals("北京某某网络科技", title.getText().toString());
    }

    private static void saveTitle(String name) {
        InvoiceSetRequesBody t = new InvoiceSetRequesBody();
        // Saves the title with the company type "企业".
        t.setCompanyType("企业");
        t.setCompanyName(name);
        await(s -> new BagInvoiceApi().setInvoice(t, s));
    }

    /** The user's titles as the server now has them, read through the app's API. */
    private static int savedTitles() {
        // Counts the titles in the list that the server returns for the logged-in user.
        return AppHarness.<InvoiceInfoShowResultBean>await(s -> new BagInvoiceApi().getInvoiceInfo(s)).getList().size();
    }
}
