/*
 * Robolectric tests of the screens reached from the user centre: more settings, contact us, FAQ,
 * notices, message paging, the version update screen and the developer host switch. They reuse
 * userCentre, follow and waitText from UserCentreJobsTest. They steer the fake BACKEND through
 * answerOnce and through system properties that it reads. The tests that change process-wide
 * state, the backend properties and the cached server host, restore it in finally blocks so that
 * later tests start from the default backend.
 */
package com.torretro.cx_ckd.module.setting;

import static com.torretro.cx_ckd.module.user.UserCentreJobsTest.follow;
import static com.torretro.cx_ckd.module.user.UserCentreJobsTest.userCentre;
import static com.torretro.cx_ckd.module.user.UserCentreJobsTest.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torretro.cx_ckd.AppHarness;
import com.torretro.cx_ckd.AppTestBase;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.model.prefs.config.DataConfig;
import com.torretro.cx_ckd.module.common.activity.WebActivity;
import com.torretro.cx_ckd.module.login.ui.activity.SmsLoginActivity;
import com.torretro.cx_ckd.module.setting.ui.activity.ContactUsActivity;
import com.torretro.cx_ckd.module.setting.ui.activity.DaZhongNoticeActivity;
import com.torretro.cx_ckd.module.setting.ui.activity.DownLoadVersionActivity;
import com.torretro.cx_ckd.module.setting.ui.activity.FAQActivity;
import com.torretro.cx_ckd.module.setting.ui.activity.MessageCenterActivity;
import com.torretro.cx_ckd.module.user.ui.activity.SettingMoreActivity;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.util.DevMenuHelper;
import com.torretro.cx_ckd.util.ServerHostHolder;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import sj.hello_developer.data.bean.HostOption;
import sj.hello_developer.menu.DeveloperMenuBuilder;

public class SettingsJobsTest extends AppTestBase {

    static Activity more(String phone) {
        // The right toolbar icon of the user centre opens SettingMoreActivity.
        userCentre(phone).findViewById(R.id.iv_head_right).performClick();
        return follow(SettingMoreActivity.class);
    }

    /** Taps the list row showing this text. */
    static void tapRow(Activity a, String text) {
        // Climbs from the matched text view to the AdapterView's direct child, the list row, and
        // clicks that; a text outside any list fails the climb.
        View v = AppHarness.withText(a.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        v.performClick();
    }

    @Test
    public void moreSettingsShowVersionClearCacheAndOpenHelp() {
        Activity more = more("13900000201");
        more.findViewById(R.id.btn_version).performClick();
        // The version tap shows the version as a toast.
        assertEquals("1.0", ShadowToast.getTextOfLatestToast());
        more.findViewById(R.id.btn_clean_cache).performClick();
        AppHarness.waitToast("清除缓存成功");
        more.findViewById(R.id.btn_help).performClick();
        // Help opens WebActivity on the backend's page/use.html.
        assertEquals(AppHarness.BACKEND.baseUrl() + "page/use.html", AppHarness.nextStarted(WebActivity.class).getStringExtra("EXTRA_URL"));
    }

    @Test
    public void contactUsShowsTheCompanyAndDialsItsPhone() {
        more("13900000202").findViewById(R.id.btn_contact).performClick();
        Activity contact = follow(ContactUsActivity.class);
        // All four contact details must be among the shown texts.
        assertTrue(AppHarness.texts(contact).containsAll(Arrays.asList("示例出行科技有限公司", "上海市人民路1号", "400-000-0000", "service@example.com")));
        contact.findViewById(R.id.cu_tallphone).performClick();
        Intent dial = AppHarness.nextStarted(1000);
        // Action and data are joined into one string so a mismatch shows both.
        assertEquals(Intent.ACTION_DIAL + " tel:400-000-0000", dial.getAction() + " " + dial.getData());
    }

    @Test
    public void faqListsQuestionsAndExpandsAnAnswer() {
        userCentre("13900000203").findViewById(R.id.btn_faq).performClick();
        Activity faq = follow(FAQActivity.class);
        waitText(faq, "1.如何叫车？");
        // The answer only appears after its question's row is tapped.
        tapRow(faq, "1.如何叫车？");
        waitText(faq, "1.在首页选择起点和终点，确认价格后点击叫车。");
    }

    @Test
    public void noticeOpensItsPageAndIsMarkedRead() {
        userCentre("13900000204").findViewById(R.id.btn_notice).performClick();
        Activity notices = follow(DaZhongNoticeActivity.class);
        waitText(notices, "服务升级公告");
        tapRow(notices, "服务升级公告");
        // The notice's id travels in the page URL; afterwards the app reports the notice read
        // through notice/line.
        assertEquals(AppHarness.BACKEND.baseUrl() + "page/notice.html?id=1", AppHarness.nextStarted(WebActivity.class).getStringExtra("EXTRA_URL"));
        AppHarness.waitFor("read on the server", () -> AppHarness.BACKEND.served().contains("dzcx_ck/m/notice/line"));
    }

    @Test
    public void messagesPulledUpAfterAFailureShowTheNextPage() {
        // Ten trips plus the welcome make eleven messages, one more than the first page shows.
        for (int k = 0; k < 10; k++) AppHarness.BACKEND.pastTrip("13900000208"); // a message each, after the welcome
        AppHarness.login("13900000208");
        Activity centre = AppHarness.show(new Intent(AppHarness.app(), MessageCenterActivity.class));
        PullToRefreshListView refresh = centre.findViewById(R.id.msg_lv);
        ListView list = refresh.getRefreshableView();
        // Only data rows are counted, with header and footer views subtracted; the first page
        // shows ten of the eleven.
        AppHarness.waitFor("the first page", () -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 10);
        // Selects the last data row, then waits until the final position, the footer, is visible,
        // so that a pull up asks for more.
        list.setSelection(list.getCount() - list.getFooterViewsCount() - 1);
        AppHarness.waitFor("the end of the list", () -> list.getLastVisiblePosition() == list.getCount() - 1);
        // Only the next list request fails, with success 1.
        AppHarness.BACKEND.answerOnce("dzcx_ck/m/message/selectMessageList", "{\"success\":\"1\",\"msg\":\"网络繁忙\"}");
        // pull with false pulls up; refreshing starts at once and must stop after the failure.
        AppHarness.pull(refresh, false);
        assertTrue(refresh.isRefreshing());
        AppHarness.waitFor("the failed pull to end", () -> !refresh.isRefreshing());
        // A second pull up fetches the next page and brings the eleventh message, so the failed
        // pull did not skip that page.
        AppHarness.pull(refresh, false);
        AppHarness.waitFor("the second page", () -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 11);
    }

    /**
     * With a newer version on the server the app, started afresh, opens the update screen once, back kept; unless
     * forced, 稍后再说 lets it go on to login; a forced update answers every call and only downloads.
     */
    @Test
    public void newerVersionOpensTheUpdateScreenWhichWaitsUnlessForcedAndDownloads() {
        // The properties are read by the fake backend and cleared in finally so that other tests
        // see no update.
        System.setProperty("backend.newestVersion", "1.10");
        try {
            List<Activity> updates = new ArrayList<>();
            // later runs for each activity the app opens but acts only on the update screen: it
            // checks the title, checks that back keeps the screen, taps 稍后再说 and expects the
            // screen to finish.
            Consumer<Activity> later = a -> {
                if (!(a instanceof DownLoadVersionActivity)) return;
                updates.add(a);
                assertEquals("新版本1.10已发布", ((TextView) a.findViewById(R.id.tv_new)).getText().toString());
                View wait = keptOnBack(a);
                assertTrue(wait.isShown());
                wait.performClick();
                assertTrue(a.isFinishing());
            };
            Activity next = AppHarness.startApp(later); // the update screen opens before or after the guide
            // A finishing activity means the flow moved past it; back() returns to the one below,
            // and goOn carries on with later still watching.
            if (next.isFinishing()) next = AppHarness.goOn(AppHarness.back(), later);
            assertTrue(next instanceof SmsLoginActivity);
            // The update screen must have opened exactly once during the whole start.
            assertEquals(1, updates.size());
            // closeAll empties the stack, so launch starts again from scratch with the forced flag
            // set.
            AppHarness.closeAll();
            System.setProperty("backend.forceUpdate", "true");
            AppHarness.launch();
            // When the update is forced, back still keeps the screen and 稍后再说 is hidden.
            assertFalse(keptOnBack(follow(DownLoadVersionActivity.class)).isShown());
            AppHarness.top().findViewById(R.id.bt_nowDownLoad).performClick();
            AppHarness.waitToast("下载新版本失败"); // the package is fetched, and refused as not the app's signed build
            // The package for the newer version must have been requested from the backend.
            assertTrue(AppHarness.BACKEND.served().contains("files/cx_ckd-1.10.apk"));
        } finally {
            System.clearProperty("backend.newestVersion");
            System.clearProperty("backend.forceUpdate");
        }
    }

    /** The update screen stays on back; returns its 稍后再说 button. */
    static View keptOnBack(Activity update) {
        // Sends a back key-down directly to the activity, which must not finish.
        update.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(update.isFinishing());
        return update.findViewById(R.id.bt_waitDownLoad);
    }

    @Test
    public void developerHostSwitchIsUsedAfterRestart() throws Exception {
        Activity centre = userCentre("13900000207");
        DevMenuHelper.showDeveloperMenu(centre);
        // The menu is a dialog, and its 内测版本号 text shows that it is up.
        AppHarness.waitFor("the menu", () -> AppHarness.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("内测版本号"));
        // A release build's menu offers no hosts; a debug build's host buttons run this (the options it builds).
        HostOption dev = DevMenuHelper.buildHostBeans(new DeveloperMenuBuilder(centre))[1];
        // The second option is the one whose host and name the assertions below expect; its
        // listener raises the restart confirmation.
        dev.listener.onClick(null);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The cached host is a private static field; reflection lets the test clear it, as a new
        // process would start without it.
        Field cached = ServerHostHolder.class.getDeclaredField("cachedServerHost");
        cached.setAccessible(true);
        try {
            // Confirming ends in an IllegalStateException once the main looper runs, and its
            // message must be exactly dev restart.
            assertEquals("dev restart", assertThrows(IllegalStateException.class, () -> {
                confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }).getMessage());
            // The account has been cleared by the time of the restart.
            assertNull(UserManager.getInstance().getAccount());
            cached.set(null, null); // a new process reads the host again
            // With the cache cleared, both the host and its name are read from the stored choice.
            assertEquals("https://staging.service.example/", ServerHostHolder.getServerHost());
            assertEquals("HOST_DEV", ServerHostHolder.getServerName());
        } finally {
            // Puts the fake backend's URL back as the stored host and clears the cache again, so
            // later tests read it.
            DataConfig.getInstance().put(AppHarness.app(), DevMenuHelper.URL_KEY, AppHarness.BACKEND.baseUrl());
            cached.set(null, null);
        }
    }
}
