/*
 * Robolectric tests that drive the mover board through the shared AppHarness. The static book
 * helper logs in and fills the time, the start address, one destination and its consignee. It then
 * submits and returns the order-details screen; each test builds on that screen or on the state it
 * leaves at home. pickAddress stands in for the address picker by answering its started intent
 * with a built address bean, so it must run after the tap that starts the picker. A separate test
 * points JsonPoster at a local socket that accepts the connection and never replies.
 */
package com.torretro.cx_ckd.module.remover;

import static com.torretro.cx_ckd.AppHarness.nextStarted;
import static com.torretro.cx_ckd.AppHarness.show;
import static com.torretro.cx_ckd.AppHarness.texts;
import static com.torretro.cx_ckd.AppHarness.waitFor;
import static com.torretro.cx_ckd.AppHarness.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.torretro.cx_ckd.AppHarness;
import com.torretro.cx_ckd.AppTestBase;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.net.request.JsonPoster;
import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;
import com.torretro.cx_ckd.module.common.activity.SelectAddressActivity;
import com.torretro.cx_ckd.module.remover.ui.activity.NewOrderDetailActivity;
import com.torretro.cx_ckd.module.remover.ui.activity.NewRemoveDetailActivity;
import com.torretro.cx_ckd.module.remover.ui.orderlist.AllOrdersFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/** Jobs M1 and M2: booking a moving order on the home's mover board, and the moving-order list. */
public class MovingJobsTest extends AppTestBase {

    @Test
    public void movingOrderNeedsAConsigneePhoneAndIsCreated() {
        // book leaves the order-details activity on top; its window is searched for the
        // destination label and the use-time line.
        Activity details = book("13800000031");
        assertNotNull(withText(details.getWindow().getDecorView(), "终点1：外滩"));
        // The pattern needs a four-digit year, then two-digit month, day, hour, minute and second
        // after the label, so a time shown only to the minute fails; the message prints every
        // shown text.
        assertTrue(texts(details).toString(), texts(details).stream().anyMatch(t -> t.matches("用车时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")));
    }

    @Test
    public void aDestinationRowCanStillBeDeletedAfterAnOrder() {
        book("13800000033");
        // book does not return the board's list, so it is looked up again on the home activity
        // that back() returns to.
        RecyclerView rows = (RecyclerView) AppHarness.back().findViewById(R.id.lv_shipping_address);
        // After a submit the form is expected to return to a single destination row, and the long
        // click below needs that row laid out.
        waitFor("the form reset", () -> rows.getChildCount() == 1);
        rows.getChildAt(0).performLongClick();
        // Only the prompt's title is checked; the dialog is left unanswered.
        waitFor("the delete prompt", () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("删除确认"));
    }

    /** A server that takes the list request and then sends nothing: the request gives up and returns. */
    @Test
    public void aStalledListRequestGivesUp() throws Exception {
        // Port 0 takes any free port and a backlog of 1 lets the connection be accepted without
        // the test ever reading from it, so the request connects and then waits;
        // try-with-resources closes the socket even when the assertion fails.
        try (ServerSocket stalled = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            String url = "http://" + stalled.getInetAddress().getHostAddress() + ":" + stalled.getLocalPort() + "/logistics/m/moving/orderList";
            // The post runs off the test thread, so a hang surfaces as a timeout from get instead
            // of blocking the test.
            Future<String> reply = Executors.newSingleThreadExecutor().submit(() -> new JsonPoster().post(url, new JSONObject()));
            // The empty string is what post is expected to return once it gives up; 30 seconds
            // bounds how long the test waits for that.
            assertEquals("", reply.get(30, TimeUnit.SECONDS));
        }
    }

    @Test
    public void moverListShowsTheOrderAndOpensIt() {
        book("13800000032");
        Activity host = show(new Intent(AppHarness.app(), Activity.class)); // the list has no host screen in the app
        // commitNow attaches the fragment synchronously, so its ListView exists for the lookup
        // below.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new AllOrdersFragment()).commitNow();
        ListView list = AppHarness.find(host.getWindow().getDecorView(), ListView.class);
        // The list fills asynchronously; waiting for the destination text also proves that the
        // order booked above is listed.
        waitFor("the orders", () -> withText(list, "外滩") != null);
        // The match is a text view inside the row; the loop climbs its parents to the rl_newRemove
        // container, and that container is the view clicked.
        View item = withText(list, "外滩");
        while (item.getId() != R.id.rl_newRemove) item = (View) item.getParent();
        item.performClick();
        assertNotNull(nextStarted(NewOrderDetailActivity.class));
    }

    /**
     * Logs in and fills the home's mover board (shown as its tab would show it): a time, the start from the address
     * picker, a destination whose consignee first gives no phone (refused) and then one. Returns the order details.
     */
    static Activity book(String phone) {
        Activity home = AppHarness.login(phone);
        // The board is a tab's content; making it visible by hand does what selecting the tab
        // would.
        View mover = home.findViewById(R.id.view_mover);
        mover.setVisibility(View.VISIBLE);
        RecyclerView rows = (RecyclerView) mover.findViewById(R.id.lv_shipping_address);
        // The destination adapter starts with exactly one row, and getChildAt(0) below relies on
        // that row being laid out.
        waitFor("the destination row", () -> rows.getChildCount() == 1);
        mover.findViewById(R.id.btn_select_time).performClick();
        // Accepts the time picker's preset choice.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // The start button and the destination row both contain a tv_address view, which is the
        // view pickAddress taps.
        pickAddress(home, mover.findViewById(R.id.btn_shipping_address), "人民广场");
        View row = rows.getChildAt(0);
        pickAddress(home, row, "外滩");
        row.findViewById(R.id.tv_contact).performClick();
        Activity form = show(nextStarted(NewRemoveDetailActivity.class));
        // The first EditText in the consignee form is the name field.
        EditText name = AppHarness.find(form.getWindow().getDecorView(), EditText.class);
        name.setText("李四");
        // Confirming with only a name must leave the form open, because a consignee without a
        // phone is refused.
        withText(form.getWindow().getDecorView(), form.getString(R.string.common_enter)).performClick();
        assertFalse(form.isFinishing());
        ((EditText) ((ViewGroup) name.getParent()).getChildAt(1)).setText("13912345678");
        // The phone field is the name field's next sibling; once it is filled, the confirm is
        // accepted.
        withText(form.getWindow().getDecorView(), form.getString(R.string.common_enter)).performClick();
        // Returning with the form's result hands the consignee to the row before the submit.
        AppHarness.backWithResult();
        mover.findViewById(R.id.btn_submit).performClick();
        return show(nextStarted(NewOrderDetailActivity.class));
    }

    /** Taps a row's address and answers as the address picker would. */
    static void pickAddress(Activity home, View row, String name) {
        // The tap starts SelectAddressActivity; nextStarted below takes that intent, so the tap
        // has to come first.
        row.findViewById(R.id.tv_address).performClick();
        AddrInfoBean a = new AddrInfoBean();
        a.setAddr(name);
        a.setAddrDetail("上海市" + name);
        // Every name gets the same coordinates and city; only the address labels differ.
        a.setAddrLat("31.2304");
        a.setAddrLot("121.4737");
        a.setAddrCityId(310);
        a.setAddrCityName("上海市");
        // receiveResult needs the very intent the tap started so that the result reaches the
        // waiting request, and EXTRA_DATA carries the bean.
        shadowOf(home).receiveResult(nextStarted(SelectAddressActivity.class), 200, new Intent().putExtra("EXTRA_DATA", a));
    }
}
