/*
 * Drives three screens through AppHarness on top of AppTestBase: the user agreement opened from
 * the login screen, the full-size viewer opened from a complaint's picture, and two React Native
 * pages. The web test compares the loaded URL with BACKEND's base URL. The image test writes a
 * small PNG to the cache folder, registers a complaint on BACKEND that carries its path, and taps
 * through to the viewer. The React test reads the root view's module name and props, then calls
 * two native modules straight through the shared React instance.
 */
package com.torretro.cx_ckd.module.common;

import static com.torretro.cx_ckd.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.facebook.react.ReactRootView;
import com.torretro.cx_ckd.AppTestBase;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.rn.RNRouter;
import com.torretro.cx_ckd.component.rn.base.ReactHostHolder;
import com.torretro.cx_ckd.component.rn.module.common.NavigationRNMoudle;
import com.torretro.cx_ckd.component.rn.module.company.ContactusReactActivity;
import com.torretro.cx_ckd.component.rn.module.company.ContactusReactNetMoudle;
import com.torretro.cx_ckd.module.common.activity.CityPickerActivity;
import com.torretro.cx_ckd.module.common.activity.ViewOriginalImageActivity;
import com.torretro.cx_ckd.module.common.activity.WebActivity;
import com.torretro.cx_ckd.module.message.ui.activity.ComplaintDetailAvtivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

/** Web page, image viewer and React Native pages (jobs WB1, WB2, WB3). */
public class WebJobsTest extends AppTestBase {

    /**
     * Takes the first child of the activity's content frame as the React root; the cast throws if
     * that child is any other view.
     */
    static ReactRootView reactRoot(Activity a) {
        return (ReactRootView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void wb1AgreementPageFromTheLoginScreen() {
        // startApp gets a callback that does nothing; the screen it returns holds the link to the
        // user rules.
        startApp(a -> { }).findViewById(R.id.sms_user_rules).performClick();
        Activity web = show(nextStarted(WebActivity.class));
        assertTrue(texts(web).contains("用户协议"));
        // The agreement page is fetched from the same base URL as the API, under
        // page/register.html.
        assertEquals(BACKEND.baseUrl() + "page/register.html", shadowOf((WebView) web.findViewById(R.id.wv_content)).getLastLoadedUrl());
    }

    @Test
    public void wb2ImageViewerShowsAComplaintPictureAndClosesOnTap() throws Exception {
        String phone = "13800180002";
        login(phone);
        // The picture file goes in the app's cache folder, so its path is one the app can read
        // back.
        File picture = new File(app().getCacheDir(), "complaint.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8 by 8 bitmap is enough for the loader; PNG is lossless, so the quality value 100
            // has no effect.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The complaint is made on a past trip of this rider, with a reason text, the picture's
        // path and false as the last argument.
        ComplaintDetailAvtivity.start(top(), BACKEND.complaint(phone, BACKEND.pastTrip(phone), "座椅脏", picture.getPath(), false));
        Activity detail = show(nextStarted(ComplaintDetailAvtivity.class));
        RecyclerView images = detail.findViewById(R.id.complaint_images);
        // The picture row is bound asynchronously, so the test waits for exactly one child before
        // clicking it.
        waitFor("the picture", () -> images.getChildCount() == 1);
        images.getChildAt(0).performClick();
        Activity viewer = show(nextStarted(ViewOriginalImageActivity.class));
        ImageView photo = viewer.findViewById(R.id.photo_view);
        // The loader fades the image in with a TransitionDrawable; its second layer being a
        // BitmapDrawable shows the picture has finished loading.
        waitFor("the picture shown", () -> photo.getDrawable() instanceof TransitionDrawable
                && ((TransitionDrawable) photo.getDrawable()).getDrawable(1) instanceof BitmapDrawable);
        // A down and an up at the same point 50 ms apart form a single tap on the photo.
        long t = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        // A tap on the photo finishes the viewer activity.
        waitFor("the viewer closed", viewer::isFinishing);
    }

    @Test
    public void wb3ReactPagesOpenWithTheirComponentAndPropsPickACityAndGiveTheCompany() {
        Activity home = login("13800180003");
        Bundle props = new Bundle();
        props.putString("bookDate", "2026-12-20 10:00");
        // Opens the price-estimate page with a book date prop; the last argument is false.
        RNRouter.open(home, RNRouter.RNPage.price_estimate, props, false);
        Activity price = show(nextStarted(1000));
        // Both pages run the same JS module, DzcxUser, and differ only by the pageflag prop the
        // router adds.
        assertEquals("DzcxUser", reactRoot(price).getJSModuleName());
        assertEquals("price_estimate", reactRoot(price).getAppProperties().getString("pageflag"));
        // Props passed to the router reach the root view unchanged next to pageflag.
        assertEquals("2026-12-20 10:00", reactRoot(price).getAppProperties().getString("bookDate"));
        // Calls the navigation module directly on the current React context, as JS would, and
        // expects it to start the city picker.
        ReactHostHolder.get().getReactInstanceManager().getCurrentReactContext().getNativeModule(NavigationRNMoudle.class).openCitySelect();
        assertNotNull(nextStarted(CityPickerActivity.class));

        // The contact page is started straight from an intent; its extra_rooter value comes back
        // as the pageflag prop.
        Activity contact = show(new Intent(app(), ContactusReactActivity.class).putExtra("extra_rooter", "contactus"));
        assertEquals("DzcxUser", reactRoot(contact).getJSModuleName());
        assertEquals("contactus", reactRoot(contact).getAppProperties().getString("pageflag"));
        // getConstants is the map the native module hands to JS at load time, here holding the
        // company's details.
        Map<String, Object> company = ReactHostHolder.get().getReactInstanceManager().getCurrentReactContext()
                .getNativeModule(ContactusReactNetMoudle.class).getConstants();
        assertEquals("示例出行科技有限公司", company.get("companyname"));
        // invoiceexplain is a list; two entries are expected.
        assertEquals(2, ((List<?>) company.get("invoiceexplain")).size());
    }
}
