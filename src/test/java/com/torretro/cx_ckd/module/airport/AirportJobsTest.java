package com.torretro.cx_ckd.module.airport;

import static com.torretro.cx_ckd.AppHarness.BACKEND;
import static com.torretro.cx_ckd.AppHarness.dialogs;
import static com.torretro.cx_ckd.AppHarness.find;
import static com.torretro.cx_ckd.AppHarness.nextStarted;
import static com.torretro.cx_ckd.AppHarness.push;
import static com.torretro.cx_ckd.AppHarness.show;
import static com.torretro.cx_ckd.AppHarness.type;
import static com.torretro.cx_ckd.AppHarness.waitFor;
import static com.torretro.cx_ckd.AppHarness.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview2.lib.PickerPanel;
import com.torretro.cx_ckd.AppHarness;
import com.torretro.cx_ckd.AppTestBase;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.model.database.UserDbHelper;
import com.torretro.cx_ckd.model.constants.cenum.AIR_SERVICE_TYPE;
import com.torretro.cx_ckd.model.vo.db.FlightInfo;
import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;
import com.torretro.cx_ckd.module.airport.ui.activity.AirPickupActivity;
import com.torretro.cx_ckd.module.airport.ui.activity.NewAirprotinformationActivity;
import com.torretro.cx_ckd.module.airport.ui.widget.CallBaBaBar;
import com.torretro.cx_ckd.module.common.activity.SelectAddressActivity;
import com.torretro.cx_ckd.module.common.activity.SelectStartCityActivity;
import com.torretro.cx_ckd.module.order.details.ui.activity.AirPickDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalTime;

/** Jobs A1-A3: flight lookup, booking an airport pick-up, its details and add-on services. */
public class AirportJobsTest extends AppTestBase {
    /** A flight the stand-in lands in Shanghai, a serviced city. */
    static final String FLIGHT = "CA1502";

    @Test
    public void flightLookupOpensThePickupFormWithTheFlightTimes() {
        NewAirprotinformationActivity a = flightScreen("13800000011");
        // A flight landing at a terminal that AMap's place search does not know opens no form.
        BACKEND.answerOnce("dzcx_ck/m/flight/getFlightInfo", "{\"success\":\"0\",\"flightState\":\"计划\",\"flightArr\":\"上海市\","
                + "\"flightArrAirport\":\"上海浦东国际机场\",\"flightTerminal\":\"T9\"}");
        search(a, 0);
        assertNull(nextStarted(AirPickupActivity.class));
        search(a, 1); // tomorrow's flight, which lands after now at any hour, so the pick-up is booked and not immediate
        Activity form = show(nextStarted(AirPickupActivity.class));
        assertEquals(FLIGHT, text(form, R.id.tv_flight_number));
        form.findViewById(R.id.tv_airport_information).performClick();
        waitFor("the flight dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_flight_name) != null);
        View flight = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(FLIGHT, text(flight, R.id.tv_flight_name));
        // An inland pick-up is booked half an hour after the flight lands.
        LocalTime landing = LocalTime.parse(text(flight, R.id.tv_flight_end_time));
        assertEquals(landing.plusMinutes(30).toString(), text(form, R.id.tv_flight_time).substring(11, 16));
    }

    @Test
    public void flightHistoryOfTheFormerDatabaseVersionShowsAfterTheUpdate() {
        // The database as the app's former version (schema 2) left it, with a flight looked up then.
        SQLiteDatabase db = new UserDbHelper(AppHarness.app(), "dzcx_user.db", null, 2).getWritableDatabase();
        db.execSQL("insert into t_flight(flightNum, createTime) values('MU5101', '1')");
        db.close();
        ListView history = flightScreen("13800000014").findViewById(R.id.lv_flight);
        assertEquals("MU5101", ((FlightInfo) history.getAdapter().getItem(0)).getFlightNum());
    }

    @Test
    public void pickupWithTheFlightCreatesAnAirportOrder() {
        int mark = BACKEND.served().size();
        Activity details = book("13800000012");
        assertNotNull(withText(details.getWindow().getDecorView(), "接机"));
        assertTrue(servedSince(mark, "dzcx_ck/m/v1/order/newOrder"));
    }

    @Test
    public void detailsBuyAnAddOnServiceOnlyWithAValidIdCard() {
        Activity details = book("13800000013");
        String orderId = details.getIntent().getStringExtra("orderId");
        BACKEND.advance(orderId, 1); // a driver takes the order: services can be bought
        AirPickDetailsActivity.start(details, orderId, "");
        Activity a = show(nextStarted(AirPickDetailsActivity.class));
        waitFor("the buy label", () -> a.getString(R.string.buy_accessorial_service).equals(text(a, R.id.tv_service_operation)));
        a.findViewById(R.id.tv_service_operation).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        View root = sheet.getWindow().getDecorView();
        waitFor("the services", () -> find(root, CheckBox.class) != null);
        find(root, CheckBox.class).performClick();
        ((TextView) root.findViewById(R.id.ed_name_indentity)).setText("张三");
        ((TextView) root.findViewById(R.id.ed_cet_indentity)).setText("110105194912310021");
        int mark = BACKEND.served().size();
        root.findViewById(R.id.btn_recharge).performClick();
        assertTrue(sheet.isShowing());
        ((TextView) root.findViewById(R.id.ed_cet_indentity)).setText("11010519491231002X");
        root.findViewById(R.id.btn_recharge).performClick();
        waitFor("the service order", () -> a.getString(R.string.order_being_processed).equals(text(a, R.id.tv_service_type)));
        assertFalse(sheet.isShowing());
        assertEquals(1, BACKEND.served().subList(mark, BACKEND.served().size()).stream().filter("dzcx_ck/m/flight/service/createOrder"::equals).count());
        int reload = BACKEND.served().size();
        ShadowToast.reset();
        push("NOTIFICATION_RECEIVED", "ok", orderId);  // the order's push: the details reload with no error
        waitFor("the reload", () -> servedSince(reload, "dzcx_ck/m/v1/order/detail"));
        nextStarted(300);  // lets the answer land
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void terminalsFollowTheCityPickedOnTheTerminalScreen() {
        Activity home = AppHarness.login("13800041021");
        SelectAddressActivity.start(home, 7, AddrInfoBean.Type.TERMINAL.value, "上海市");
        Activity terminals = show(nextStarted(SelectAddressActivity.class));
        waitFor("Shanghai's terminals", () -> AppHarness.texts(terminals).contains("浦东T1航站楼"));
        terminals.findViewById(R.id.show_city_list).performClick();
        Intent asked = nextStarted(SelectStartCityActivity.class);
        Activity cities = show(asked);
        waitFor("the open cities", () -> withText(cities.getWindow().getDecorView(), "北京市") != null);
        AppHarness.tap(cities.getWindow().getDecorView(), "北京市");
        AppHarness.back(asked);
        waitFor("Beijing's terminals", () -> AppHarness.texts(terminals).contains("首都T3航站楼"));
        assertFalse(AppHarness.texts(terminals).contains("浦东T1航站楼"));
    }

    @Test
    public void detailsOfAnOrderUnderWayReloadAfterAMinute() {
        Activity details = book("13800000015");
        String orderId = details.getIntent().getStringExtra("orderId");
        BACKEND.advance(orderId, 1); // a driver takes the order: it is under way
        push("NOTIFICATION_RECEIVED", "ok", orderId);
        waitFor("the details", () -> details.getString(R.string.buy_accessorial_service).equals(text(details, R.id.tv_service_operation)));
        int mark = BACKEND.served().size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitFor("the reload", () -> servedSince(mark, "dzcx_ck/m/v1/order/detail"));
    }

    /** Looks {@link #FLIGHT} up for today and returns the pick-up form it opens, with the terminal AMap's place search finds. */
    static Activity lookUp(String phone) {
        search(flightScreen(phone), 0);
        return show(nextStarted(AirPickupActivity.class));
    }

    /** Logs in, opens the flight screen as the home's air board does, refuses an empty number, then types {@link #FLIGHT}. */
    static NewAirprotinformationActivity flightScreen(String phone) {
        Activity home = AppHarness.login(phone);
        NewAirprotinformationActivity.start(home, AIR_SERVICE_TYPE.PICK_UP, "");
        NewAirprotinformationActivity a = (NewAirprotinformationActivity) show(nextStarted(NewAirprotinformationActivity.class));
        Dialog before = ShadowDialog.getLatestDialog();
        a.findViewById(R.id.ll_departure_time).performClick();
        assertEquals("请先输入航班号", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());
        type(a, R.id.et_flight_number, FLIGHT);
        return a;
    }

    /**
     * Picks today, or a day that many days later, on the flight screen (its picker stays open after a lookup that opens
     * nothing) and waits for the flight lookup.
     */
    static void search(Activity a, int day) {
        a.findViewById(R.id.ll_departure_time).performClick();
        int mark = BACKEND.served().size();
        View picker = dialogs(a).stream().map(d -> d.getWindow().getDecorView()).filter(v -> withText(v, "确定") != null).findFirst().get();
        find(picker, PickerPanel.class).select(day);
        withText(picker, "确定").performClick();
        waitFor("the flight lookup", () -> servedSince(mark, "dzcx_ck/m/flight/getFlightInfo"));
    }

    /** A1, then on the pick-up form: a destination from the address picker, the estimate, and the call. Returns the details. */
    static Activity book(String phone) {
        Activity form = lookUp(phone);
        form.findViewById(R.id.rl_addr_end).performClick();
        AddrInfoBean end = new AddrInfoBean();
        end.setAddr("人民广场");
        end.setAddrDetail("人民大道200号");
        end.setAddrLat("31.2304");
        end.setAddrLot("121.4737");
        end.setAddrCityId(310);
        end.setAddrCityName("上海市");
        end.setType(AddrInfoBean.Type.DROP);
        shadowOf(form).receiveResult(nextStarted(SelectAddressActivity.class), 200, new Intent().putExtra("EXTRA_DATA", end));
        CallBaBaBar bar = find(form.getWindow().getDecorView(), CallBaBaBar.class);
        waitFor("the estimate", () -> bar.getSelectPriceDataBean() != null);
        form.findViewById(R.id.tv_callnow).performClick();
        Activity details = show(nextStarted(AirPickDetailsActivity.class));
        waitFor("the order details", () -> FLIGHT.equals(text(details, R.id.tv_info_server)));
        return details;
    }

    /** Whether the stand-in served this path after the first {@code mark} calls. */
    static boolean servedSince(int mark, String path) {
        return BACKEND.served().subList(mark, BACKEND.served().size()).contains(path);
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
