/*
 * Exercises calling a car from the home screen against BACKEND: pickup and drop by keyword, a
 * pickup city without service, creating orders and the waiting screen, riding for someone else,
 * the emergency-contact gate, a driver accepting, route choice, the fare breakdown, a refused
 * second call, and drops picked under an unusual city list. home sets the device location through
 * AMapLocationClient.LOCATION_PROPERTY, clears the city left by an earlier test, logs in and waits
 * until the pickup is resolved. panel then picks DEST and returns the dialog holding the estimate
 * and the call button. pick drives the address search screen, and accept moves an order to taken
 * and pushes its notice.
 */
package com.torretro.cx_ckd.module.home;

import static com.torretro.cx_ckd.AppHarness.BACKEND;
import static com.torretro.cx_ckd.AppHarness.back;
import static com.torretro.cx_ckd.AppHarness.nextStarted;
import static com.torretro.cx_ckd.AppHarness.push;
import static com.torretro.cx_ckd.AppHarness.show;
import static com.torretro.cx_ckd.AppHarness.tap;
import static com.torretro.cx_ckd.AppHarness.texts;
import static com.torretro.cx_ckd.AppHarness.type;
import static com.torretro.cx_ckd.AppHarness.waitFor;
import static com.torretro.cx_ckd.AppHarness.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonObject;
import com.torretro.cx_ckd.AppHarness;
import com.torretro.cx_ckd.AppTestBase;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;
import com.torretro.cx_ckd.module.common.activity.SelectAddressActivity;
import com.torretro.cx_ckd.module.common.activity.SelectStartCityActivity;
import com.torretro.cx_ckd.module.home.ui.activity.NewTailoredConsumeDetailActivity;
import com.torretro.cx_ckd.module.order.ui.activity.ChoicesRouteActivity;
import com.torretro.cx_ckd.module.order.ui.activity.SingleCarActivity;
import com.torretro.cx_ckd.module.order.ui.activity.SingleCarDetailsActivity;
import com.torretro.cx_ckd.module.order.ui.activity.SubstituteCallerActivity;
import com.torretro.cx_ckd.module.security.ui.activity.EmergencyContactActivity;
import com.torretro.cx_ckd.module.security.ui.activity.NoAddContactActivity;
import com.torretro.cx_ckd.module.wallet.ui.activity.MyFutureExcellentCosttActivty;
import com.torretro.cx_ckd.session.CityManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Jobs H5-H12: addresses, cities, the estimate and the call, riders, the contact gate, the wait, the route, the fare. */
public class CallCarJobsTest extends AppTestBase {
    /** The stand-in names keyword results after the keyword; the first rows shown are these. */
    static final String DEST = "人民广场(东门)", START = "南京路(东门)";

    @Test
    public void addressesPickedByKeywordFillTheCallPanel() {
        // AppHarness.LOCATION resolves to Shanghai, the city the wait checks.
        Activity home = home("13800000201", AppHarness.LOCATION, "上海市");
        View panel = panel(home);
        // Estimate calls are counted before the pickup changes, so the new one can be told apart.
        long estimates = estimates();
        panel.findViewById(R.id.crv_addr_up).performClick();
        pick(home, "南京路", START);
        // Exactly one more estimate: changing the pickup requests a single new price.
        waitFor("a new estimate", () -> estimates() == estimates + 1);
        // The panel lists the pickup first and the destination second.
        assertEquals(Arrays.asList(START, DEST), texts(panel).subList(0, 2));
    }

    @Test
    public void aPickupCityNotOpenIsRefusedAndAnOpenOneOffered() {
        // The location string is latitude, longitude, province, city and street; Guangzhou is not
        // among the open cities.
        Activity home = home("13800000202", "23.1291,113.2644,广东省,广州市,天河路1号", "广州市");
        // With the pickup in a closed city, the drop field shows a toast and opens no address
        // screen.
        home.findViewById(R.id.crv_addr_drop).performClick();
        assertEquals("该区域暂未开通服务", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(SelectAddressActivity.class));
        // The pickup field opens the city chooser instead.
        home.findViewById(R.id.crv_addr_up).performClick();
        Intent asked = nextStarted(SelectStartCityActivity.class);
        Activity cities = show(asked);
        waitFor("the open cities", () -> texts(cities).contains("上海市"));
        assertFalse(texts(cities).contains("广州市"));
        tap(cities.getWindow().getDecorView(), "上海市");
        // The address search is opened from the city chooser, so pick is given that screen.
        pick(cities, "人民广场", DEST);
        back(asked);
        waitFor("the pickup", () -> texts(home).contains(DEST));
        // Choosing a pickup in Shanghai switches the city in use.
        assertEquals("上海市", CityManager.getInstance().getUse_cityName());
    }

    @Test
    public void callingASpecialCarCreatesTheOrderAndOpensTheWaitingScreen() {
        Activity home = home("13800000203", AppHarness.LOCATION, "上海市");
        // A non-null second argument lets the call pass the contact gate; with null the call goes
        // to NoAddContactActivity, as the gate test shows.
        BACKEND.verified("13800000203", "13900000203");
        View panel = panel(home);
        // The pickup is the panel's first text.
        String start = texts(panel).get(0);
        panel.findViewById(R.id.bt_submit).performClick();
        Activity waiting = show(nextStarted(SingleCarActivity.class));
        JsonObject order = BACKEND.orderDetail(waiting.getIntent().getStringExtra("orderId"));
        assertEquals(start, order.getAsJsonObject("startAddr").get("addr").getAsString());
        assertEquals(DEST, order.getAsJsonObject("endAddr").get("addr").getAsString());
        // With no other choice made, the order is a special car, carType "0".
        assertEquals("0", order.get("carType").getAsString());
        waitFor("the countdown", () -> texts(waiting).stream().anyMatch(t -> t.startsWith("正在为您派单")));
        // No driver yet: the rider can still cancel.
        tap(waiting.getWindow().getDecorView(), "取消订单");
        // Cancelling first asks for the order's state; the confirm dialog follows its answer.
        waitFor("the order's state", () -> BACKEND.served().contains("dzcx_ck/m/order/getOrderStatus"));
        // Gives the state answer up to 1000 ms to arrive and show the dialog.
        nextStarted(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor("the waiting screen to close", waiting::isFinishing);
        // Status 3 is a cancelled order on BACKEND.
        assertEquals(3, BACKEND.orderDetail(order.get("orderId").getAsString()).get("status").getAsInt());
    }

    @Test
    public void withNoDriverTryingTheOtherCarTypeCancelsTheOrder() {
        Activity home = home("13800000210", AppHarness.LOCATION, "上海市");
        BACKEND.verified("13800000210", "13900000210");
        panel(home).findViewById(R.id.bt_submit).performClick();
        Intent asked = nextStarted(SingleCarActivity.class);
        // A short wait left makes the no-driver dialog come within seconds instead of after the
        // full dispatch time.
        asked.putExtra("max_time", 6); // the seconds left to wait, as home passes them for an order still dispatching
        Activity waiting = show(asked);
        waitFor("the no-driver dialog", () -> ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("暂无司机接单，订单将自动取消"));
        // Taking the other car type closes the waiting screen at once; the cancellation reaches
        // BACKEND afterwards, hence the wait that follows.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick(); // 试试出租车
        assertTrue(waiting.isFinishing());
        String orderId = asked.getStringExtra("orderId");
        waitFor("the order to be cancelled", () -> BACKEND.orderDetail(orderId).get("status").getAsInt() == 3);
    }

    @Test
    public void aRiderForSomeoneElseIsSentAndAMalformedPhoneRefused() {
        Activity home = home("13800000204", AppHarness.LOCATION, "上海市");
        BACKEND.verified("13800000204", "13900000204");
        View panel = panel(home);
        panel.findViewById(R.id.crv_contact).performClick();
        Intent asked = nextStarted(SubstituteCallerActivity.class);
        Activity rider = show(asked);
        type(rider, R.id.et_name, "张三");
        // Seven digits is not a valid phone number, so saving is refused with a dialog and the
        // rider screen stays open.
        type(rider, R.id.et_phone, "1390000");
        rider.findViewById(R.id.btn_Right).performClick();
        waitFor("the refusal", () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("手机号格式有误"));
        assertFalse(rider.isFinishing());
        type(rider, R.id.et_phone, "13900000002");
        rider.findViewById(R.id.btn_Right).performClick();
        // back returns from the rider screen to home, where the panel keeps the rider.
        back(asked);
        panel.findViewById(R.id.bt_submit).performClick();
        Activity waiting = show(nextStarted(SingleCarActivity.class));
        JsonObject order = BACKEND.orderDetail(waiting.getIntent().getStringExtra("orderId"));
        assertEquals("张三", order.get("ridemanName").getAsString());
        assertEquals("13900000002", order.get("ridemanPhone").getAsString());
        // forPeopleCallCar 1 marks an order placed for another person.
        assertEquals(1, order.get("forPeopleCallCar").getAsInt());
    }

    @Test
    public void withoutAnEmergencyContactTheGateOffersOneOrGoesOn() {
        Activity home = home("13800000205", AppHarness.LOCATION, "上海市");
        // No emergency contact, so the call stops at the gate screen.
        BACKEND.verified("13800000205", null);
        panel(home).findViewById(R.id.bt_submit).performClick();
        Activity gate = show(nextStarted(NoAddContactActivity.class));
        gate.findViewById(R.id.btn_add_emgy_contact).performClick();
        // The contact screen is closed without adding anyone; back then resumes the gate.
        show(nextStarted(EmergencyContactActivity.class)).finish();
        back().findViewById(R.id.btn_go_on).performClick();
        // Going on still starts the waiting screen, with the destination in its stopaddress extra.
        assertEquals(DEST, nextStarted(SingleCarActivity.class).getStringExtra("stopaddress"));
    }

    @Test
    public void aTaxiDriverAcceptingOpensTheTripWithTheDriver() {
        Activity home = home("13800000206", AppHarness.LOCATION, "上海市");
        BACKEND.verified("13800000206", "13900000206");
        // The taxi tab is chosen before calling.
        tap(home.getWindow().getDecorView(), "出租车");
        panel(home).findViewById(R.id.bt_submit).performClick();
        // Once a driver accepts, a taxi opens the trip screen directly.
        String orderId = accept(show(nextStarted(SingleCarActivity.class)));
        Activity trip = show(nextStarted(SingleCarDetailsActivity.class));
        // The driver's name is whatever BACKEND assigned on acceptance.
        String driver = BACKEND.orderDetail(orderId).get("carUserName").getAsString();
        waitFor("the driver", () -> texts(trip).contains(driver));
    }

    @Test
    public void aChosenRouteIsSentAndTheTripOpens() {
        Activity home = home("13800000207", AppHarness.LOCATION, "上海市");
        BACKEND.verified("13800000207", "13900000207");
        panel(home).findViewById(R.id.bt_submit).performClick();
        String orderId = accept(show(nextStarted(SingleCarActivity.class)));
        // A special car opens the route choice after acceptance, unlike the taxi.
        Activity routes = show(nextStarted(ChoicesRouteActivity.class));
        waitFor("the route", () -> texts(routes).contains("推荐"));
        // The route list ends with the destination.
        assertEquals(DEST, texts(routes).get(texts(routes).size() - 1));
        tap(routes.getWindow().getDecorView(), "确认路线");
        assertEquals(orderId, nextStarted(SingleCarDetailsActivity.class).getStringExtra("orderId"));
        // Confirming sends the chosen route, and the order then holds two route entries.
        assertEquals(2, BACKEND.orderDetail(orderId).getAsJsonArray("routeList").size());
    }

    @Test
    public void theFareBreakdownShowsTheEstimatesParts() {
        View panel = panel(home("13800000208", AppHarness.LOCATION, "上海市"));
        // The panel's estimate starts with 预估; the fare screen is expected to show the same amount
        // starting with 约.
        String estimate = texts(panel).stream().filter(t -> t.startsWith("预估")).findFirst().get();
        panel.findViewById(R.id.rl_content).performClick();
        Activity fare = show(nextStarted(NewTailoredConsumeDetailActivity.class));
        // The comfort tariff of the stand-in: 15 to start, 2.8 a km, 0.6 a minute.
        assertTrue(texts(fare).containsAll(Arrays.asList(estimate.replace("预估", "约"), "15.0元", "预计2.0公里", "4分钟", "5.8元", "2.5元")));
        tap(fare.getWindow().getDecorView(), fare.getString(R.string.title_voucher));
        Activity coupons = show(nextStarted(MyFutureExcellentCosttActivty.class));
        // The voucher link opens the coupons that fit this estimate's car type.
        waitFor("the coupons for the estimate", () -> texts(coupons).contains("专车优惠券"));
    }

    @Test
    public void aSecondCallWhileOneIsDispatchingIsRefusedWithTheServersReason() {
        View panel = panel(home("13800000209", AppHarness.LOCATION, "上海市"));
        BACKEND.verified("13800000209", "13900000209");
        // trip gives this rider an order already in progress, so the server refuses the new call
        // with its own reason.
        BACKEND.trip("13800000209");
        panel.findViewById(R.id.bt_submit).performClick();
        waitFor("the refusal", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您有进行中的订单，请完成后再下单"));
        // A refused call starts no waiting screen.
        assertNull(nextStarted(SingleCarActivity.class));
    }

    @Test
    public void aDropInThePickupCityIsTakenWhenTheCityListLacksThatCity() {
        Activity home = home("13800041022", AppHarness.LOCATION, "上海市");
        home.findViewById(R.id.crv_addr_drop).performClick();
        Activity search = show(nextStarted(SelectAddressActivity.class));
        type(search, R.id.et_address, "人民广场");
        waitFor("the search results", () -> withText(search.getWindow().getDecorView(), DEST) != null);
        // Only the next city list is replaced with one holding Beijing alone, so the tap must
        // still accept a drop in the pickup's city, Shanghai.
        BACKEND.answerOnce("dzcx_ck/nm/sys/getCitys", "{\"success\":\"0\",\"area\":[{\"id\":110,\"area\":\"北京市\",\"serviceOpen\":1,\"crossCityOpen\":1}]}");
        tap(search.getWindow().getDecorView(), DEST);
        // The address screen closing shows the drop was taken.
        waitFor("the address screen to close", search::isFinishing);
    }

    @Test
    public void aNearbyDropKeepsItsCoordinates() {
        Activity home = home("13800041023", AppHarness.LOCATION, "上海市");
        home.findViewById(R.id.crv_addr_drop).performClick();
        Activity search = show(nextStarted(SelectAddressActivity.class));
        ListView places = search.findViewById(R.id.lv_address);
        // Nearby places fill the list before any keyword is typed.
        waitFor("the nearby places", () -> places.getChildCount() > 0);
        places.getChildAt(0).performClick();
        waitFor("the address screen to close", search::isFinishing);
        // The drop comes back in the address screen's result under EXTRA_DATA.
        AddrInfoBean drop = shadowOf(search).getResultIntent().getParcelableExtra("EXTRA_DATA");
        // Coordinates are compared as numbers within 0.01 degrees, not as strings.
        assertEquals(31.2304, Double.parseDouble(drop.getAddrLat()), 0.01);
        assertEquals(121.4737, Double.parseDouble(drop.getAddrLot()), 0.01);
    }

    /** Logs in with the device at {@code location}; returns home once the pickup there is shown. */
    static Activity home(String phone, String location, String city) {
        // Set before login so the app's first location fix reads this place.
        System.setProperty(AMapLocationClient.LOCATION_PROPERTY, location);
        // CityManager is a singleton kept across tests in one process; clearing it makes the wait
        // below see this login's city.
        CityManager.getInstance().setUse_cityName(null); // the city in use an earlier test left in the process
        Activity home = AppHarness.login(phone);
        // The city alone is not enough; the pickup text must also have replaced the 正在查询…
        // placeholder.
        waitFor("the pickup", () -> city.equals(CityManager.getInstance().getUse_cityName()) && !texts(home).contains("正在查询…"));
        return home;
    }

    /** Picks the destination by keyword from home; returns the call panel once it shows the estimate. */
    static View panel(Activity home) {
        // Opens the address screen that pick then takes over.
        home.findViewById(R.id.crv_addr_drop).performClick();
        pick(home, "人民广场", DEST);
        // The call panel is the latest dialog; the pattern needs 预估 or 约 followed by a space, the
        // form an estimate takes.
        waitFor("the estimate", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).stream().anyMatch(t -> t.matches("(预估|约) .*")));
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static long estimates() {
        // Counts every estimate call served so far, so callers compare two counts instead of
        // reading one.
        return BACKEND.served().stream().filter("dzcx_ck/m/estimatePrice/getPrice"::equals).count();
    }

    /** On the address screen {@code from} opened: searches the keyword and taps the result; back on {@code from}. */
    static void pick(Activity from, String keyword, String result) {
        // The address screen must already have been started by a click on from before pick runs.
        Intent asked = nextStarted(SelectAddressActivity.class);
        Activity search = show(asked);
        type(search, R.id.et_address, keyword);
        waitFor("the search results", () -> withText(search.getWindow().getDecorView(), result) != null);
        tap(search.getWindow().getDecorView(), result);
        // Tapping a result finishes the search screen with it.
        waitFor("the address screen to close", search::isFinishing);
        // back hands the search screen's result to the screen that opened it.
        back(asked);
    }

    /** The stand-in's dispatch takes the order, and JPush brings its notice to the waiting screen; returns the order. */
    static String accept(Activity waiting) {
        String orderId = waiting.getIntent().getStringExtra("orderId");
        // State 1 is a driver taking the order on BACKEND.
        BACKEND.advance(orderId, 1);
        // The push tells the waiting screen to reload, so it sees the accepted order.
        push("NOTIFICATION_RECEIVED", "ok", orderId);
        return orderId;
    }
}
