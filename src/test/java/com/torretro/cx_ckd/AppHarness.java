package com.torretro.cx_ckd;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.prefs.config.DataConfig;
import com.torretro.cx_ckd.module.home.ui.activity.GuideActivity;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.util.DevMenuHelper;
import com.torretro.cx_ckd.util.ServerHostHolder;
import com.torretro.stub.backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Runs the app under Robolectric as a user on a device would, against the backend stand-in: the application from
 * the manifest, screens started from the launcher or by the intents the app sends, permissions granted at the
 * prompt, background (RxJava/OkHttp) work awaited. Call {@link #setUp()} first in every test that reaches the app.
 */
public final class AppHarness {
    /** The backend stand-in, one for the JVM: the app keeps the host it read first for the life of its process. */
    public static final BackendServer BACKEND = startBackend();
    /** Where the AMap location stand-in puts the device (lat,lng,province,city,address). */
    public static final String LOCATION = "31.2304,121.4737,上海市,上海市,人民大道200号";
    /** What the app asks the user for on the start path; the user grants them. */
    static final String[] GRANTED = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /** App time the screens are given to open another before one counts as staying (ms). */
    public static final long QUIET_MS = 4000;
    private static final long STEP_MS = 50, TIMEOUT_MS = 15000;
    private static final List<ActivityController<?>> stack = new ArrayList<>();

    private AppHarness() {
    }

    /** On any free port, and over TLS on port 12015, which the moving-order hosts name, when it is free. */
    private static BackendServer startBackend() {
        try {
            BackendServer backend = new BackendServer(0);
            try {
                backend.serveTls(12015);
            } catch (java.net.BindException e) {
                // another run has the port: the moving-order hosts are not reached
            }
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Points the app's host setting at the stand-in, sets the device location, mounts external storage, grants the
     * start path's permissions and drops the account an earlier test left in the process.
     */
    public static void setUp() {
        stack.clear();
        DataConfig.getInstance().put(app(), DevMenuHelper.URL_KEY, BACKEND.baseUrl());
        if (!BACKEND.baseUrl().equals(ServerHostHolder.getServerHost()))
            throw new IllegalStateException("the app read its host before AppHarness.setUp set it");
        System.setProperty(AMapLocationClient.LOCATION_PROPERTY, LOCATION);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app()).grantPermissions(GRANTED);
        UserManager.getInstance().clearAccount(app());
    }

    /** Runs the main looper, its clock moving STEP_MS a round, until the condition holds; fails after a timeout. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (!step(condition)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
        }
    }

    private static boolean step(BooleanSupplier condition) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
        if (condition.getAsBoolean()) return true;
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return false;
    }

    /** Makes a call through the app's API and waits for the stand-in's answer. */
    @SuppressWarnings("unchecked")
    public static <T> T await(Consumer<ApiSubscriber<T>> call) {
        Object[] out = new Object[1];
        call.accept(new ApiSubscriber<T>() {
            @Override
            public void onSuccess(T answer) {
                out[0] = answer;
            }
        });
        waitFor("the stand-in's answer", () -> out[0] != null);
        return (T) out[0];
    }

    /** Waits until the latest toast shows this text. */
    public static void waitToast(String text) {
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next activity the app starts, waiting up to {@code appMs} of app time; null if none. */
    public static Intent nextStarted(long appMs) {
        Intent[] next = new Intent[1];
        BooleanSupplier started = () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null;
        for (long t = 0; t < appMs && !step(started); t += STEP_MS) ;
        return next[0];
    }

    /** The next activity of this class the app starts, passing over others it starts meanwhile (the home's ad); null if none. */
    public static Intent nextStarted(Class<? extends Activity> cls) {
        for (Intent i; (i = nextStarted(QUIET_MS)) != null; )
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) return i;
        return null;
    }

    /** The top screen. */
    public static Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Shows the activity of the intent as Android would: the top one pauses, the new one is created and resumed,
     * then the old one stops (unless the new one is translucent) and those finished or cleared are destroyed.
     */
    public static Activity show(Intent intent) {
        ActivityController<?> top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (top != null) top.pause();
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        ActivityController<?> c = Robolectric.buildActivity(cls, intent).setup();
        TypedArray a = c.get().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        boolean translucent = a.getBoolean(0, false);
        a.recycle();
        boolean clear = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        for (Iterator<ActivityController<?>> it = stack.iterator(); it.hasNext(); ) {
            ActivityController<?> old = it.next();
            if (clear || old.get().isFinishing()) {
                old.close();
                it.remove();
            } else if (old == top && !translucent) old.stop();
        }
        stack.add(c);
        return c.get();
    }

    /** Back to the screen below once the top one has finished: the top is destroyed, the one below restarts; returns it. */
    public static Activity back() {
        ActivityController<?> done = stack.remove(stack.size() - 1);
        Activity below = stack.get(stack.size() - 1).restart().resume().get();
        done.close(); // after the one below has started, as Android does: the app does not seem to leave and come back
        return below;
    }

    /** As {@link #back()}, when the top screen was started for a result by the intent {@code asked}: the one below gets it. */
    public static Activity back(Intent asked) {
        Activity done = top(), below = back();
        shadowOf(below).receiveResult(asked, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        return below;
    }

    /** As {@link #back()} for a top screen started for a result: its result goes to the screen below first, as Android hands it. */
    public static Activity backWithResult() {
        Activity done = top();
        shadowOf(stack.get(stack.size() - 2).get()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        return back();
    }

    /** Destroys every screen, as when the user leaves the app and it ends. */
    public static void closeAll() {
        for (int k = stack.size() - 1; k >= 0; k--) stack.get(k).close();
        stack.clear();
        while (shadowOf(app()).getNextStartedActivity() != null) ;
    }

    /** Shows the launcher activity, as a tap on the app's icon does. */
    public static Activity launch() {
        return show(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /**
     * Starts the app from the launcher and follows the screens it opens, passing the first-run guide as a new user
     * would, until one stays. Each screen goes to {@code seen} as it is left (or when it stays); returns the last.
     */
    public static Activity startApp(Consumer<Activity> seen) {
        return goOn(launch(), seen);
    }

    /** As {@link #startApp}, from the screen a that is shown now. */
    public static Activity goOn(Activity a, Consumer<Activity> seen) {
        for (; ; ) {
            Intent next = nextStarted(QUIET_MS);
            seen.accept(a);
            if (next == null && a instanceof GuideActivity) {
                passGuide(a);
                next = nextStarted(QUIET_MS);
            }
            if (next == null) return a;
            a = show(next);
        }
    }

    /** Swipes to the guide's last page and taps its button. */
    private static void passGuide(Activity guide) {
        ViewPager pager = find(guide.getWindow().getDecorView(), ViewPager.class);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        waitFor("the guide's last page", () -> find(pager, Button.class) != null);
        find(pager, Button.class).performClick();
    }

    /** Starts the app as a new user and logs in on its SMS login screen with the code the stand-in sent; returns home. */
    public static Activity login(String phone) {
        Activity a = startApp(s -> { });
        type(a, R.id.sms_login_phone, phone);
        type(a, R.id.sms_login_code, ((TextView) a.findViewById(R.id.sms_login_code_pic)).getText());
        a.findViewById(R.id.sms_login_get_mesage).performClick();
        waitFor("the SMS code to be sent", () -> !a.findViewById(R.id.sms_login_get_mesage).isEnabled());
        type(a, R.id.sms_login_mesage, BACKEND.smsCode(phone));
        a.findViewById(R.id.sms_login).performClick();
        Intent home = nextStarted(TIMEOUT_MS);
        if (home == null) throw new AssertionError("login did not open a screen: " + texts(a));
        return show(home);
    }

    public static void type(Activity a, int id, CharSequence text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** A finger's pull on the list: down from its middle (or up), past the loading row, then let go. */
    public static void pull(PullToRefreshListView list, boolean down) {
        float x = list.getWidth() / 2f, y = list.getHeight() / 2f, d = down ? 1 : -1;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (float by : new float[]{20, 22, y})
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y + d * by, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y + d * y, 0));
    }

    /** Taps the text shown under root as a finger would: the nearest view holding it that takes clicks (a list row ...). */
    public static void tap(View root, String text) {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** What JPush broadcasts to the app for a push (action NOTIFICATION_RECEIVED, MESSAGE_RECEIVED or NOTIFICATION_OPENED). */
    public static void push(String action, String extras) {
        app().sendBroadcast(new Intent("cn.jpush.android.intent." + action).setPackage(app().getPackageName())
                .putExtra("cn.jpush.android.EXTRA", extras));
    }

    /** As {@link #push(String, String)} for an order event: extras {"type":type,"orderId":orderId}. */
    public static void push(String action, String type, String orderId) {
        push(action, "{\"type\":\"" + type + "\",\"orderId\":\"" + orderId + "\"}");
    }

    /** The text shown on the screen: the text (or hint when empty) of every TextView in sight, in view-tree order. */
    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The text shown under root (a dialog's window, a list row ...), as {@link #texts(Activity)}. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** The dialogs showing on this screen. */
    public static List<Dialog> dialogs(Activity a) {
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            if (d.isShowing() && c == a) out.add(d);
        }
        return out;
    }

    /** The first shown TextView (or Button) under root showing exactly this text; null if none. */
    public static TextView withText(View root, String text) {
        return (TextView) first(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText().length() > 0 ? ((TextView) v).getText() : ((TextView) v).getHint();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup)
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) collect(((ViewGroup) v).getChildAt(k), out);
    }

    /** The first shown view of this type under root. */
    public static <T extends View> T find(View root, Class<T> type) {
        return type.cast(first(root, type::isInstance));
    }

    private static View first(View root, Predicate<View> match) {
        if (!root.isShown()) return null;
        if (match.test(root)) return root;
        if (root instanceof ViewGroup)
            for (int k = 0; k < ((ViewGroup) root).getChildCount(); k++) {
                View found = first(((ViewGroup) root).getChildAt(k), match);
                if (found != null) return found;
            }
        return null;
    }
}
