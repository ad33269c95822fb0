/*
 * Drives the real app from a cold start through the harness to check the application's start
 * event, splash routing and the home screen. The harness state is shared across the tests:
 * `BACKEND` records every served call and event name, `launch` or `startApp` start the app, and
 * `nextStarted` waits for the next started activity. Several tests read a baseline count first and
 * compare against it afterwards, so earlier tests in the run do not change their results.
 */
package com.torretro.cx_ckd.module.home.ui.activity;

import static com.torretro.cx_ckd.AppHarness.BACKEND;
import static com.torretro.cx_ckd.AppHarness.app;
import static com.torretro.cx_ckd.AppHarness.closeAll;
import static com.torretro.cx_ckd.AppHarness.launch;
import static com.torretro.cx_ckd.AppHarness.login;
import static com.torretro.cx_ckd.AppHarness.nextStarted;
import static com.torretro.cx_ckd.AppHarness.startApp;
import static com.torretro.cx_ckd.AppHarness.texts;
import static com.torretro.cx_ckd.AppHarness.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.torretro.cx_ckd.AppHarness;
import com.torretro.cx_ckd.AppTestBase;
import com.torretro.cx_ckd.DApplication;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.model.constants.cenum.SERVICE_HOME_TYPE;
import com.torretro.cx_ckd.model.vo.result.AboardPointResultBean;
import com.torretro.cx_ckd.module.order.ui.activity.SingleCarActivity;
import com.torretro.cx_ckd.session.CityManager;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** H1-H4: the application, splash routing and the home screen, from the app's start. */
public class StartJobsTest extends AppTestBase {
    private static final String EVENT = "dzcx_ck/nm/analytics/event";

    /** H1: startapp goes out on the first start and on coming back after more than 30 s away, not after 10 s. */
    @Test
    public void appStartSendsStartappOnFirstStartAndAfterLongAbsence() {
        // The application object that the harness starts must be the same context the app hands
        // out through `DApplication`, or the later counts would come from another instance.
        assertSame(app(), DApplication.getApplicationContext());
        // Baseline count of "startapp" events, so that the test only counts events from its own
        // launches.
        int events = Collections.frequency(BACKEND.eventNames(), "startapp");
        launch();
        assertNotNull(nextStarted(AppHarness.QUIET_MS));
        // Three starts happen in all: the first, one after 10 s away and one after 31 s away. Only
        // the first and the 31 s return should send "startapp", giving the expected +2.
        for (int awaySeconds : new int[]{10, 31}) {
            closeAll();
            // Advancing the main looper's clock stands for the time the user spends away before
            // coming back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(awaySeconds));
            launch();
            assertNotNull(nextStarted(AppHarness.QUIET_MS));
        }
        waitFor("the events", () -> Collections.frequency(BACKEND.eventNames(), "startapp") >= events + 2);
        // After the count reaches +2, one more quiet period lets any further "startapp" arrive
        // before the exact comparison below.
        nextStarted(AppHarness.QUIET_MS);
        assertEquals(events + 2, Collections.frequency(BACKEND.eventNames(), "startapp"));
    }

    /** H2: a new user goes splash, guide, login; the launch ad, loaded by one start, shows at the next. */
    @Test
    public void splashRoutesNewUserThroughGuideToLoginThenShowsTheLoadedAd() {
        // The `served` list only grows, so calls made from here on are cut out of it by this
        // starting index.
        int served = BACKEND.served().size();
        assertEquals(asList("SplashActivity", "GuideActivity", "SmsLoginActivity"), screens());
        List<String> calls = BACKEND.served().subList(served, BACKEND.served().size());
        // Within the first start: the ad is fetched once, the city list twice and the system data
        // once.
        assertEquals(asList(1, 2, 1), asList(Collections.frequency(calls, "dzcx_ck/nm/sys/getAd"),
                Collections.frequency(calls, "dzcx_ck/nm/sys/getCitys"), Collections.frequency(calls, "dzcx_ck/nm/sys/data")));
        assertTrue(calls.contains(EVENT));
        assertTrue(CityManager.getInstance().getDredgecity_list().size() > 0);
        closeAll();
        // The second start skips the guide.
        assertEquals(asList("SplashActivity", "SmsLoginActivity"), screens());
        closeAll();
        // The third start shows the ad that the previous start loaded.
        assertEquals(asList("SplashActivity", "AdActivity", "SmsLoginActivity"), screens());
    }

    /** H3: home shows both tabs, special car first, cars nearby, and picks up at the recommended point nearest the device. */
    @Test
    public void homePicksUpAtTheNearestRecommendedPointAndSnapsOnlyWithinItsRadius() {
        // Logging in ends on the main activity, whose content frame holds the home fragment.
        Activity home = login("13900000003");
        HomeFragment f = (HomeFragment) ((MainActivity) home).getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // More than one point is needed so that a second point exists to drag near later.
        waitFor("the pickup point", () -> f.tripBean.getStartAddr() != null && f.aboardPoints.size() > 1);
        // A copy, because the fragment's list is replaced when new points are asked for. The final
        // check needs the first set.
        List<AboardPointResultBean.DataBean> points = new ArrayList<>(f.aboardPoints);
        LatLng device = new LatLng(31.2304, 121.4737);
        // The expected pickup is the point with the least straight-line distance from the device
        // position, computed the same way the app's map library measures it.
        String nearest = Collections.min(points, Comparator.comparingDouble(p -> AMapUtils.calculateLineDistance(device, p.getLatlng()))).getName();
        assertEquals(nearest, f.tripBean.getStartAddr().getAddr());
        assertTrue(texts(home).containsAll(asList("出租车", "专车", nearest)));
        assertEquals(SERVICE_HOME_TYPE.TailoredTaxi.id, f.binding.homeTabView.getCurrent());
        // Nearby cars are told apart as titled markers whose object is not a recommended point.
        waitFor("cars nearby", () -> f.binding.mapView.getMap().getMapScreenMarkers().stream()
                .anyMatch(m -> m.getTitle() != null && !(m.getObject() instanceof AboardPointResultBean.DataBean)));
        // the user drags the map: 20 m from another point it snaps there; 2 km away it asks for new points
        AboardPointResultBean.DataBean other = points.get(points.size() - 1);
        // 0.00018° of latitude is about 20 m (one degree is about 111 km). That lies inside the
        // point's radius, so the pickup should snap to it.
        drag(f, new LatLng(other.getLatlng().latitude + 0.00018, other.getLatlng().longitude));
        waitFor("the snap", () -> other.getName().equals(f.tripBean.getStartAddr().getAddr()));
        // 0.018° of latitude is about 2 km, far from every known point. So the pickup must leave
        // the old set, and the first point of the newly fetched set is expected.
        drag(f, new LatLng(device.latitude + 0.018, device.longitude));
        waitFor("new points", () -> points.stream().noneMatch(p -> p.getName().equals(f.tripBean.getStartAddr().getAddr()))
                && f.aboardPoints.get(0).getName().equals(f.tripBean.getStartAddr().getAddr()));
    }

    /** H4: home reopens the trip still being dispatched, subscribes the push channel and shows the message dot. */
    @Test
    public void homeReopensTheDispatchingTripAndShowsTheMessageDot() {
        // Creates a trip for this user that is still being dispatched, and returns its order id.
        String orderId = BACKEND.trip("13900000004");
        int subscriptions = Collections.frequency(BACKEND.served(), "dzcx_ck/m/push/sub_channel_id");
        Activity home = login("13900000004");
        // Home should open the waiting screen for that trip right after login. A positive
        // `max_time` shows that the remaining dispatch time was passed along.
        Intent waiting = nextStarted(SingleCarActivity.class);
        assertEquals(orderId, waiting.getStringExtra("orderId"));
        assertTrue(waiting.getIntExtra("max_time", 0) > 0);
        waitFor("the message dot", () -> home.findViewById(R.id.iv_notifypoint_left).getVisibility() == View.VISIBLE);
        // Exactly one new push channel subscription is expected from this login.
        assertEquals(subscriptions + 1, Collections.frequency(BACKEND.served(), "dzcx_ck/m/push/sub_channel_id"));
    }

    /**
     * Starts the app once and records the simple class name of each activity in the order it
     * appears.
     */
    private static List<String> screens() {
        List<String> screens = new ArrayList<>();
        startApp(a -> screens.add(a.getClass().getSimpleName()));
        return screens;
    }

    /**
     * Moves the map camera straight to the point. The tests treat this as the user dragging the
     * map.
     */
    private static void drag(HomeFragment f, LatLng to) {
        f.binding.mapView.getMap().moveCamera(CameraUpdateFactory.newLatLng(to));
    }
}
