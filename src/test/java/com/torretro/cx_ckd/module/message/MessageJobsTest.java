/*
 * Tests the message centre and the complaint screens, reached through home and the user centre as
 * a new user would reach them. Screen contents are read through AppHarness helpers (texts, find,
 * show, nextStarted). Server effects are checked by counting the paths BACKEND has served, or by
 * calling the app's own API classes through await. Complaints are created directly on BACKEND with
 * complaint and pastTrip, and some detail answers are overridden once with answerOnce to cover an
 * empty driver name and a missing data field.
 */
package com.torretro.cx_ckd.module.message;

import static com.torretro.cx_ckd.AppHarness.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torretro.cx_ckd.AppTestBase;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.MessageApi;
import com.torretro.cx_ckd.model.vo.result.SelectMessageListResultBean;
import com.torretro.cx_ckd.module.message.ui.activity.ComplaintDetailAvtivity;
import com.torretro.cx_ckd.module.message.ui.activity.ComplaintFeedbackActivity;
import com.torretro.cx_ckd.module.message.ui.activity.MessageCenterActivity;
import com.torretro.cx_ckd.module.message.ui.activity.SysMessageDetailsActivity;
import com.torretro.cx_ckd.module.user.ui.activity.UserCenterActivity;

import org.junit.Test;

import java.util.Collections;

/** Messages and complaints (jobs MS1, MS2), reached from the user centre as a new user would. */
public class MessageJobsTest extends AppTestBase {

    /** Logs in and opens the message centre: home's toolbar, then the user centre's message entry. */
    public static Activity messageCentre(String phone) {
        // btn_Left on home's toolbar opens the user centre; show turns each started intent into a
        // shown activity before its views are used.
        login(phone).findViewById(R.id.btn_Left).performClick();
        show(nextStarted(UserCenterActivity.class)).findViewById(R.id.btn_message).performClick();
        return show(nextStarted(MessageCenterActivity.class));
    }

    /** The first shown list on the screen, once it has this many rows. */
    static RecyclerView rows(Activity a, int n) {
        // getChildCount counts attached row views and is compared to an exact n; find returns the
        // first RecyclerView in the view tree and is looked up again on each poll and after the
        // wait.
        waitFor(n + " rows", () -> find(a.getWindow().getDecorView(), RecyclerView.class).getChildCount() == n);
        return find(a.getWindow().getDecorView(), RecyclerView.class);
    }

    @Test
    public void ms1MessageCentreListsOpensAndMarksRead() {
        Activity centre = messageCentre("13800160001");
        View row = rows(centre, 1).getChildAt(0);
        // A new user's welcome message starts unread, which the dot on its row shows.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_message_dot).getVisibility());
        // The read-mark path is counted before the click, so the later wait detects a new call
        // even if that path was already served.
        int marks = Collections.frequency(BACKEND.served(), "dzcx_ck/m/message/line");
        row.performClick();
        assertTrue(texts(show(nextStarted(SysMessageDetailsActivity.class))).contains("欢迎使用"));
        waitFor("the read mark sent", () -> Collections.frequency(BACKEND.served(), "dzcx_ck/m/message/line") > marks);
        // The list is read again through the app's own MessageApi to confirm that the read mark
        // was stored on the server, not only shown on screen.
        SelectMessageListResultBean held = await(s -> new MessageApi().getMessageList(1, s));
        assertTrue(held.getData().get(0).isWhetherRead());
    }

    @Test
    public void ms2ComplaintsListOpenAndProcessedAndOpenTheOneTapped() {
        String phone = "13800160002";
        Activity centre = messageCentre(phone);
        // Two complaints are made on separate past trips; the one passed true is the answered one
        // and its id is kept, while the other stays open and is the only one in the first tab.
        int answered = BACKEND.complaint(phone, BACKEND.pastTrip(phone), "司机绕路", null, true);
        BACKEND.complaint(phone, BACKEND.pastTrip(phone), "车内有异味", null, false);
        centre.findViewById(R.id.btn_complaint_feedback).performClick();
        Activity a = show(nextStarted(ComplaintFeedbackActivity.class));
        assertTrue(texts(rows(a, 1)).contains("车内有异味"));
        // Switching to the finished tab must replace the list, so it again has exactly one row,
        // now the answered complaint.
        a.findViewById(R.id.btn_finished).performClick();
        rows(a, 1).getChildAt(0).performClick();
        Intent detail = nextStarted(ComplaintDetailAvtivity.class);
        // The tapped row must pass its own complaint's id under complaint_id; the 0 default would
        // fail the match.
        assertEquals(answered, detail.getIntExtra("complaint_id", 0));
        Activity d = show(detail);
        waitFor("the complaint's answer", () -> texts(d).contains("司机绕路")
                && ((TextView) d.findViewById(R.id.tv_hand_detail)).getText().toString().equals("您的投诉已处理，感谢您的反馈"));
    }

    @Test
    public void ms2ComplaintDetailShowsWhenTheDriverHasNoName() {
        String phone = "13800160007";
        Activity home = login(phone);
        int id = BACKEND.complaint(phone, BACKEND.pastTrip(phone), "司机绕路", null, true);
        // Overrides the detail answer once with an empty carName, to check that the description
        // and the answer still fill in without a driver name.
        BACKEND.answerOnce("dzcx_ck/m/complaint/detail", "{\"success\":\"0\",\"msg\":\"操作成功\",\"data\":{\"id\":" + id
                + ",\"carName\":\"\",\"complaintDescription\":\"司机绕路\",\"processDescription\":\"您的投诉已处理，感谢您的反馈\"}}");
        // Opens the detail screen directly with an intent, skipping the lists, because only the
        // detail answer matters here.
        Activity d = show(new Intent(home, ComplaintDetailAvtivity.class).putExtra("complaint_id", id));
        waitFor("the complaint's answer", () -> texts(d).contains("司机绕路")
                && ((TextView) d.findViewById(R.id.tv_hand_detail)).getText().toString().equals("您的投诉已处理，感谢您的反馈"));
    }

    /** A successful answer that carries no complaint: the screen shows the server's message. */
    @Test
    public void ms2ComplaintDetailAnsweredWithoutDataShowsTheMessage() {
        Activity home = login("13800160031");
        // success 0 with no data field: the screen must show msg as a toast instead of failing on
        // the absent data.
        BACKEND.answerOnce("dzcx_ck/m/complaint/detail", "{\"success\":\"0\",\"msg\":\"查询成功\"}");
        show(new Intent(home, ComplaintDetailAvtivity.class).putExtra("complaint_id", 1));
        waitToast("查询成功");
    }

    /** No complaint yet: the list shows none; one made meanwhile shows once the user pulls the list down. */
    @Test
    public void ms2ComplaintsListEmptyThenPulledDownShowsTheNewOne() {
        String phone = "13800160022";
        messageCentre(phone).findViewById(R.id.btn_complaint_feedback).performClick();
        Activity a = show(nextStarted(ComplaintFeedbackActivity.class));
        // msg_noresult is the empty view; it must show before the complaint is added, so that the
        // later refresh is what brings in the row.
        waitFor("the empty list", () -> a.findViewById(R.id.msg_noresult).getVisibility() == View.VISIBLE);
        BACKEND.complaint(phone, BACKEND.pastTrip(phone), "车内有异味", null, false);
        SmartRefreshLayout list = find(a.getWindow().getDecorView(), SmartRefreshLayout.class);
        // A hand-built pull: down at y 50, a move to y 600 at 50 ms, and up at 600 at 100 ms, a
        // 550-pixel drag downward that SmartRefreshLayout must take as pull-to-refresh; all three
        // events share downTime t.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 600, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 600, 0));
        waitFor("the new complaint", () -> texts(a).contains("车内有异味"));
        // Once a row is there, the empty view must be hidden, not left over the list.
        assertEquals(View.GONE, a.findViewById(R.id.msg_noresult).getVisibility());
    }
}
