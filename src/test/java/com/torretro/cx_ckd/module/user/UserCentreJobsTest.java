/*
 * Robolectric tests of the user centre and its profile screens. The file also supplies the public
 * helpers follow, userCentre and waitText that SettingsJobsTest imports. follow takes the next
 * started intent of a class, shows it and lets the main looper run briefly; userCentre and profile
 * chain it from login. Camera, crop, city picker and address picker never run: the tests answer
 * their started intents with receiveResult, writing a picture to EXTRA_OUTPUT or putting a bitmap
 * in the data extra. Server effects are checked through BACKEND's list of served paths and through
 * the stored account.
 */
package com.torretro.cx_ckd.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torretro.cx_ckd.AppHarness;
import com.torretro.cx_ckd.AppTestBase;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;
import com.torretro.cx_ckd.model.vo.item.UserBean;
import com.torretro.cx_ckd.module.common.activity.CityPickerActivity;
import com.torretro.cx_ckd.module.setting.ui.activity.CommonAddressActivity;
import com.torretro.cx_ckd.module.setting.ui.activity.PreferencesTagActivity;
import com.torretro.cx_ckd.module.user.ui.activity.InviteActivity;
import com.torretro.cx_ckd.module.user.ui.activity.MyIntegralActivity_two;
import com.torretro.cx_ckd.module.user.ui.activity.SelectAddActivity;
import com.torretro.cx_ckd.module.user.ui.activity.UserAucherizedActivity;
import com.torretro.cx_ckd.module.user.ui.activity.UserCenterActivity;
import com.torretro.cx_ckd.module.user.ui.activity.UserProfileEditActivity;
import com.torretro.cx_ckd.session.UserManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class UserCentreJobsTest extends AppTestBase {

    /** Shows the next screen of this class the app opens, once it has drawn. */
    public static Activity follow(Class<? extends Activity> cls) {
        Intent i = AppHarness.nextStarted(cls);
        // Failing here with the class name gives a clearer message than a null intent reaching
        // show.
        if (i == null) throw new AssertionError("the app did not open " + cls.getSimpleName());
        Activity a = AppHarness.show(i);
        // Letting the main looper run for 100 ms lets the work the screen posted while opening
        // finish before callers read its views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return a;
    }

    /** A new user logs in and opens the user centre from home's toolbar. */
    public static Activity userCentre(String phone) {
        // btn_Left on home's toolbar opens the user centre.
        AppHarness.login(phone).findViewById(R.id.btn_Left).performClick();
        return follow(UserCenterActivity.class);
    }

    static Activity profile(String phone) {
        // rl_userprofile opens the profile edit screen.
        userCentre(phone).findViewById(R.id.rl_userprofile).performClick();
        return follow(UserProfileEditActivity.class);
    }

    public static void waitText(Activity a, String text) {
        // The text itself serves as the wait's label in failure messages.
        AppHarness.waitFor(text, () -> AppHarness.texts(a).contains(text));
    }

    /** What a camera or crop app does with EXTRA_OUTPUT: writes a picture there. */
    static void writePicture(Uri output) throws Exception {
        // Left open: closing a provider's stream under Robolectric needs java.io opened to it on Java 17.
        OutputStream out = AppHarness.app().getContentResolver().openOutputStream(output);
        // Writes a 40x40 bitmap as a JPEG at quality 90 through the content resolver, so the Uri
        // the app chose holds image data.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
    }

    @Test
    public void userCentreShowsWalletFiguresFromTheServer() {
        Activity centre = userCentre("13900000101");
        // The balance text shows that the server's wallet data has arrived, so the other figures
        // are checked only once.
        waitText(centre, "余额100.0");
        List<String> shown = AppHarness.texts(centre);
        // The message lists every shown text when a figure is missing.
        assertTrue(shown.toString(), shown.contains("20 个") && shown.contains("2张") && shown.contains("50.0"));
    }

    @Test
    public void profileSavesNicknameGenderCityAndAvatar() throws Exception {
        // The nickname is typed into the et_content view inside the btn_nickname row.
        Activity edit = profile("13900000102");
        ((EditText) edit.findViewById(R.id.btn_nickname).findViewById(R.id.et_content)).setText("小明");
        edit.findViewById(R.id.btn_gender).performClick();
        // Accepts the gender picker's preset choice.
        AppHarness.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        edit.findViewById(R.id.btn_city).performClick();
        // The city picker's answer carries only the city name, in _city; the saved city id is
        // checked against 330 below.
        shadowOf(edit).receiveResult(AppHarness.nextStarted(CityPickerActivity.class), Activity.RESULT_OK, new Intent().putExtra("_city", "杭州市"));
        // The camera permission is granted before the avatar tap so that the camera option can
        // start the camera.
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.CAMERA);
        edit.findViewById(R.id.btn_avatar).performClick();
        AppHarness.waitFor("the photo choice", () -> shadowOf(AppHarness.app()).getLatestPopupWindow() != null);
        // bt_paizhao in the popup is the camera option.
        shadowOf(AppHarness.app()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_paizhao).performClick();
        for (int k = 0; k < 2; k++) { // the camera, then the crop screen
            Intent app = AppHarness.nextStarted(1000);
            // The app reads the picture back from the EXTRA_OUTPUT it chose, so the file is
            // written before RESULT_OK is returned.
            writePicture(app.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
            shadowOf(edit).receiveResult(app, Activity.RESULT_OK, new Intent());
        }
        // Save is waited on because it enables only after the changes, including the picture work,
        // are taken in.
        AppHarness.waitFor("save enabled", () -> edit.findViewById(R.id.btn_Right).isEnabled());
        edit.findViewById(R.id.btn_Right).performClick();
        // The stored account changes when the server answers, so the new name is awaited.
        AppHarness.waitFor("saved", () -> "小明".equals(UserManager.getInstance().getAccount().getName()));
        UserBean saved = UserManager.getInstance().getAccount();
        assertEquals("女 杭州市 330", saved.getNickName() + " " + saved.getCity() + " " + saved.getCityId());
        // The avatar must point at a file the backend stored under files/.
        assertTrue(saved.getHeadPic(), saved.getHeadPic().startsWith(AppHarness.BACKEND.baseUrl() + "files/"));
    }

    @Test
    public void profileRefusesAnEmptyNickname() {
        Activity edit = profile("13900000109");
        // Only the gender is changed, so save enables while the nickname is still empty.
        edit.findViewById(R.id.btn_gender).performClick();
        AppHarness.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        AppHarness.waitFor("save enabled", () -> edit.findViewById(R.id.btn_Right).isEnabled());
        // The count of paths served so far lets the check below look only at requests made after
        // the tap.
        int before = AppHarness.BACKEND.served().size();
        edit.findViewById(R.id.btn_Right).performClick();
        AppHarness.waitFor("the tip", () -> AppHarness.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("昵称不能为空"));
        AppHarness.nextStarted(1000);
        List<String> served = AppHarness.BACKEND.served();
        // updateInfo must not have been requested after the tap.
        assertTrue(!served.subList(before, served.size()).contains("dzcx_ck/m/userinfo/updateInfo"));
    }

    @Test
    public void commonAddressesSetHomeAndOffice() {
        profile("13900000103").findViewById(R.id.btn_address).performClick();
        Activity addresses = follow(CommonAddressActivity.class);
        // The same flow runs for home and then for office, each with its own keyword.
        for (int row : new int[]{R.id.btn_home, R.id.btn_office}) {
            addresses.findViewById(row).performClick();
            Activity select = follow(SelectAddActivity.class);
            ListView list = select.findViewById(R.id.lv_address);
            // The picker first lists nearby places; the typed keyword then replaces them with
            // search results.
            AppHarness.waitFor("the places nearby", () -> list.getCount() > 0);
            String keyword = row == R.id.btn_home ? "人民广场" : "陆家嘴";
            ((EditText) select.findViewById(R.id.et_address)).setText(keyword);
            // Waits until the first result is the keyword itself, so the row built below is the
            // right one.
            AppHarness.waitFor("places found", () -> keyword.equals(((AddrInfoBean) list.getAdapter().getItem(0)).getAddr()));
            // getView builds the row for position 0, and clicking that row is what saves the
            // address.
            list.getAdapter().getView(0, null, list).performClick();
            AppHarness.waitFor("the address saved", select::isFinishing);
            // The picker finishes after saving, and backWithResult returns its result to the
            // address screen.
            AppHarness.backWithResult();
        }
        UserBean.CollectAddress saved = UserManager.getInstance().getAccount().getCollectAddress();
        assertEquals("人民广场", saved.getHomeName());
        assertEquals("陆家嘴", saved.getOfficeName());
        // The address screen shows the saved home name.
        assertTrue(AppHarness.texts(addresses).contains("人民广场"));
    }

    @Test
    public void preferencesSaveAndRefuseAnEmptyChoice() {
        Activity edit = profile("13900000104");
        edit.findViewById(R.id.btn_preference).performClick();
        Activity prefs = follow(PreferencesTagActivity.class);
        View submit = prefs.findViewById(R.id.btn_submit);
        assertTrue("nothing chosen yet, so no save", !submit.isEnabled());
        // Two tags are picked, and the saved label 1,3, below lists them with a comma after each.
        AppHarness.withText(prefs.getWindow().getDecorView(), "安静出行").performClick();
        AppHarness.withText(prefs.getWindow().getDecorView(), "不吸烟").performClick();
        assertTrue(submit.isEnabled());
        submit.performClick();
        AppHarness.waitFor("saved", prefs::isFinishing);
        AppHarness.backWithResult();
        // The preferences screen must finish with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(prefs).getResultCode());
        assertEquals("1,3,", UserManager.getInstance().getAccount().getPreferenceLabel());
    }

    @Test
    public void faceVerificationEndsNotVerified() {
        Activity edit = profile("13900000105");
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.CAMERA);
        View verify = edit.findViewById(R.id.btn_authentication);
        verify.performClick();
        // Until the check's token has come the app asks to try again later; the user does.
        AppHarness.waitFor("the check's result", () -> {
            // Resetting the toast before each retry keeps the same retry toast from being counted
            // twice; the wait ends only on 认证失败.
            String toast = ShadowToast.getTextOfLatestToast();
            if ("网络不好，请稍后再试".equals(toast)) {
                ShadowToast.reset();
                verify.performClick();
            }
            return "认证失败".equals(toast);
        });
        // The row's right-hand text then reads 未认证.
        assertEquals("未认证", ((TextView) verify.findViewById(R.id.tv_right)).getText().toString());
    }

    @Test
    public void pointsHistoryListsEntries() {
        userCentre("13900000107").findViewById(R.id.btn_integral).performClick();
        Activity points = follow(MyIntegralActivity_two.class);
        waitText(points, "+50积分");
        // The amount and the reason of the sign-up entry are shown as well.
        assertTrue(AppHarness.texts(points).toString(), AppHarness.texts(points).containsAll(Arrays.asList("50.0", "注册奖励")));
    }

    @Test
    public void pointsPullEndsWhenTheServerSendsNoEntries() {
        userCentre("13900000111").findViewById(R.id.btn_integral).performClick();
        Activity points = follow(MyIntegralActivity_two.class);
        waitText(points, "+50积分");
        // The next points reply has totals but no entry list, and the pull must still end.
        AppHarness.BACKEND.answerOnce("dzcx_ck/m/bag/integralList", "{\"success\":\"0\",\"msg\":\"操作成功\",\"sdata\":{\"pointsAvailable\":50,\"pointsSum\":50}}");
        PullToRefreshListView list = points.findViewById(R.id.mi_lv);
        // pull with true pulls down.
        AppHarness.pull(list, true);
        assertTrue(list.isRefreshing());
        AppHarness.waitFor("the pull to end", () -> !list.isRefreshing());
    }

    @Test
    public void inviteOpensThePageAndTheShareSheet() {
        userCentre("13900000108").findViewById(R.id.btn_invite).performClick();
        Activity invite = follow(InviteActivity.class);
        waitText(invite, "分享");
        AppHarness.withText(invite.getWindow().getDecorView(), "分享").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ShadowDialog.getLatestDialog().findViewById(R.id.ly_shared_qq).performClick();
        // Tapping ly_shared_qq is expected to end in the cancelled toast.
        AppHarness.waitToast("分享已取消");
    }

    /** A photo from the camera (its thumbnail in the "data" extra) for the picture tapped on the ID-card screen. */
    static void takePhoto(Activity auth, int picture) {
        // Counts the files/ paths served so far, so the wait below can detect the new upload.
        long shown = AppHarness.BACKEND.served().stream().filter(p -> p.startsWith("files/")).count();
        auth.findViewById(picture).performClick();
        AppHarness.waitFor("the photo choice", () -> shadowOf(AppHarness.app()).getLatestPopupWindow() != null);
        shadowOf(AppHarness.app()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_paizhao).performClick();
        Intent camera = AppHarness.nextStarted(1000);
        // The camera's answer carries only a bitmap in data, with no output file.
        shadowOf(auth).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
        // Once uploaded, the photo is shown from the server.
        AppHarness.waitFor("the upload", () -> AppHarness.BACKEND.served().stream().filter(p -> p.startsWith("files/")).count() > shown);
    }

    @Test
    public void idCardPhotosAreSentOnlyTogether() {
        Activity edit = profile("13900000106");
        // What the profile's verification row sends a verified user; the ID-card screen takes its state from the server.
        edit.startActivityForResult(new Intent(edit, UserAucherizedActivity.class), 98);
        Activity auth = follow(UserAucherizedActivity.class);
        // The stored photos are asked for twice (from the cached account, then from the refreshed one).
        AppHarness.waitFor("the stored photos", () -> Collections.frequency(AppHarness.BACKEND.served(), "dzcx_ck/nm/user/getAuth") == 2);
        // Half a second of looper time lets the loaded photos settle before new ones are taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        takePhoto(auth, R.id.imageview_content);
        auth.findViewById(R.id.bt_approveSubmit).performClick();
        // With only one photo, submit is refused with 请添加照片.
        assertEquals("请添加照片", ShadowToast.getTextOfLatestToast());
        takePhoto(auth, R.id.imageview_content2);
        auth.findViewById(R.id.bt_approveSubmit).performClick();
        AppHarness.waitFor("sent", auth::isFinishing);
        // The screen's result carries auth 100 back to the profile.
        assertEquals(100, shadowOf(auth).getResultIntent().getIntExtra("auth", 0));
        AppHarness.backWithResult();
    }

    @Test
    public void idCardPhotoReplacesTheAddPrompt() {
        Activity edit = profile("13900000110");
        // profile has already asked for getAuth, so the count is taken first; opening the screen
        // adds two more requests.
        int asked = Collections.frequency(AppHarness.BACKEND.served(), "dzcx_ck/nm/user/getAuth");
        edit.startActivityForResult(new Intent(edit, UserAucherizedActivity.class), 98);
        Activity auth = follow(UserAucherizedActivity.class);
        AppHarness.waitFor("the stored photos", () -> Collections.frequency(AppHarness.BACKEND.served(), "dzcx_ck/nm/user/getAuth") == asked + 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The first add prompt shows before any photo is taken.
        assertTrue(auth.findViewById(R.id.textview_add).isShown());
        takePhoto(auth, R.id.imageview_content);
        // Once its photo is in, the first prompt hides while the second stays.
        assertTrue(!auth.findViewById(R.id.textview_add).isShown());
        assertTrue(auth.findViewById(R.id.textview_add2).isShown());
    }
}
