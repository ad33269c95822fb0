/*
 * Robolectric tests of the security centre, built on static helpers that chain: securityCentre
 * logs in and opens the centre, and contacts opens the emergency-contact list for a result. save
 * fills the add/edit screen and returns to the list, handing back its RecyclerView. Contacts are
 * created either through the UI or directly through ContactApi. The fake BACKEND records alarms
 * per phone so the tests can read what was sent, and the alarm test reuses TripJobsTest.trip to
 * have an order under way.
 */
package com.torretro.cx_ckd.module.security;

import static com.torretro.cx_ckd.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torretro.cx_ckd.AppHarness;
import com.torretro.cx_ckd.AppTestBase;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.ContactApi;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.model.vo.item.ContactBean;
import com.torretro.cx_ckd.module.order.TripJobsTest;
import com.torretro.cx_ckd.module.security.ui.activity.AddEmergencyContactActivity;
import com.torretro.cx_ckd.module.security.ui.activity.EmergencyContactActivity;
import com.torretro.cx_ckd.module.security.ui.activity.PreBtnRptPolcActivity;
import com.torretro.cx_ckd.module.security.ui.activity.SecurityCenterActivity;
import com.torretro.cx_ckd.module.user.ui.widget.CommonJmpView;

import org.junit.Test;

import java.util.List;

/** The security centre (jobs S1, S2, S3): contact status, one-tap alarm, emergency contacts. */
public class SecurityJobsTest extends AppTestBase {

    /** Logs in and opens the security centre from home. */
    static Activity securityCentre(String phone) {
        // The home button starts the centre, and show brings it up from the captured intent.
        login(phone).findViewById(R.id.btn_security_center).performClick();
        return show(nextStarted(SecurityCenterActivity.class));
    }

    /** From the security centre, the emergency contacts screen (started for a result); returns the request. */
    static Intent contacts(Activity centre) {
        centre.findViewById(R.id.btn_emgy_contact).performClick();
        // The intent is returned so callers can later pass it to back(), which delivers the list's
        // result to the centre.
        Intent asked = nextStarted(EmergencyContactActivity.class);
        show(asked);
        return asked;
    }

    /** Fills the add/edit screen the list opens with {@code open}; saves when the phone is set; back to the list. */
    static RecyclerView save(View open, String name, String phone) {
        open.performClick();
        Intent asked = nextStarted(AddEmergencyContactActivity.class);
        Activity a = show(asked);
        type(a, R.id.et_name, name);
        type(a, R.id.et_phone, phone);
        View confirm = a.findViewById(R.id.btn_Right);
        // The confirm button is enabled exactly when a phone was typed; an empty phone checks that
        // the save is refused.
        assertEquals(!phone.isEmpty(), confirm.isEnabled());
        if (confirm.isEnabled()) {
            confirm.performClick();
            // Saving waits on the server, so the screen finishes asynchronously.
            waitFor("the contact saved", a::isFinishing);
        } else a.finish();
        // back(asked) returns to the list that started this screen, and the list's RecyclerView is
        // looked up afresh there.
        return back(asked).findViewById(R.id.rv_emgy_contact);
    }

    static View addRow(Activity list) {
        // The add row is the first CommonJmpView in the list screen's window.
        return find(list.getWindow().getDecorView(), CommonJmpView.class);
    }

    static TextView status(Activity centre) {
        // tv_des_status inside the contacts row shows whether any contact is set.
        return centre.findViewById(R.id.btn_emgy_contact).findViewById(R.id.tv_des_status);
    }

    @Test
    public void s1SecurityCentreShowsTheContactStatus() {
        Activity centre = securityCentre("13800160011");
        // A new user has no contact, so the status starts at 未设置.
        waitFor("not set", () -> "未设置".equals(status(centre).getText().toString()));
        Intent asked = contacts(centre);
        save(addRow(top()), "张三", "13900160011");
        // Going back from the list must land on the same centre instance, which then shows 已设置.
        assertSame(centre, back(asked));
        waitFor("set", () -> "已设置".equals(status(centre).getText().toString()));
    }

    /** Base data that came without its list: the centre opens and takes the focus. */
    @Test
    public void s1SecurityCentreTakesFocusWhenTheBaseDataHasNoList() {
        // answerOnce replaces only the next base-data reply with a success that has no list; the
        // centre still has to open.
        BACKEND.answerOnce("dzcx_ck/nm/sys/data", "{\"success\":\"0\",\"msg\":\"操作成功\"}");
        Activity centre = securityCentre("13800160014");
        // Focus is given by hand so that the centre's focus handling runs against the list-less
        // base data.
        centre.onWindowFocusChanged(true);
        waitFor("not set", () -> "未设置".equals(status(centre).getText().toString()));
    }

    @Test
    public void s2OneTapAlarmSendsPositionAndOrderAndNeedsAContactForSms() {
        String phone = "13800160012";
        Activity trip = TripJobsTest.trip(phone, 1);
        // The id of the trip's order must appear in the alarm that is sent.
        String id = TripJobsTest.orderId(trip);
        trip.findViewById(R.id.btn_security_center).performClick();
        Activity centre = show(nextStarted(SecurityCenterActivity.class));
        centre.findViewById(R.id.btn_call_police).performClick();
        Activity alarm = show(nextStarted(PreBtnRptPolcActivity.class));
        waitFor("the position", () -> texts(alarm).contains("人民大道200号"));
        // With no contact yet, the SMS alarm stays disabled.
        assertFalse(alarm.findViewById(R.id.btn_send_message_to_police).isEnabled());
        // CALL_PHONE is granted before the tap, and the started dial intent's data must be
        // tel:110.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        alarm.findViewById(R.id.btn_send_call_to_police).performClick();
        assertEquals("tel:110", nextStarted(1000).getDataString());
        waitToast("已通知平台安全专员，请保持电话畅通");
        List<String> sent = BACKEND.alarms(phone);
        // The first recorded alarm must carry both the order id and the shown position.
        assertTrue(sent.toString(), sent.get(0).contains("\"orderId\":\"" + id + "\"") && sent.get(0).contains("\"currentPosition\":\"人民大道200号\""));

        ContactBean c = new ContactBean();
        c.setConectName("李四");
        c.setConectPhone("13900160012");
        // The contact is added straight through the API, waiting for its callback, so the next
        // alarm screen loads it.
        AppHarness.<BaseRespose>await(s -> new ContactApi().addContact(c, s));
        alarm.finish();
        // back() returns to the centre, whose button opens a fresh alarm screen that reads the
        // contacts again.
        back().findViewById(R.id.btn_call_police).performClick();
        Activity again = show(nextStarted(PreBtnRptPolcActivity.class));
        waitFor("the contact", () -> texts(again).contains("李四"));
        // The contact's box starts checked, so the SMS alarm is addressed to it.
        assertTrue(find(again.getWindow().getDecorView(), CheckBox.class).isChecked());
        again.findViewById(R.id.btn_send_message_to_police).performClick();
        waitFor("the SMS alarm", () -> BACKEND.alarms(phone).size() == 2);
        // The second alarm must list the contact in urgentUserList.
        assertTrue(BACKEND.alarms(phone).get(1).contains("\"urgentUserList\":[{\"name\":\"李四\",\"phone\":\"13900160012\"}]"));
    }

    @Test
    public void s3EmergencyContactsAddEditDeleteAndNeedAPhone() {
        contacts(securityCentre("13800160013"));
        Activity list = top();
        save(addRow(list), "王五", "13900160013");
        RecyclerView rows = save(addRow(list), "赵六", "13900160014");
        waitFor("two contacts", () -> rows.getChildCount() == 2);
        // A contact without a phone is refused: save closes the screen without saving.
        save(addRow(list), "无号码", "");
        // Tapping an existing row opens the same screen to edit it; saving with a new phone
        // changes the first row.
        save(rows.getChildAt(0), "王五", "13900160015");
        waitFor("the edited phone", () -> texts(rows).contains("13900160015"));
        rows.getChildAt(1).performLongClick();
        waitFor("the delete question", () -> dialogs(list).size() == 1);
        // In this dialog the negativeButton is the one that deletes, as the single remaining row
        // below shows.
        dialogs(list).get(0).findViewById(R.id.negativeButton).performClick();
        waitFor("one contact left", () -> rows.getChildCount() == 1);
        // Only the edited contact remains, shown as its name followed by its phone.
        assertEquals("[王五, 13900160015]", texts(rows).toString());
    }
}
