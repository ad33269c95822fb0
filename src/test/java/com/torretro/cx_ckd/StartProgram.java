package com.torretro.cx_ckd;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (not part of the test run): starts the app from the launcher against the backend stand-in and
 * prints each screen it opens with the text shown on it. With -Dstart.login=PHONE it first logs that phone in
 * through the app's SMS login and then starts the app again.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void start() {
        AppHarness.setUp();
        System.out.println("backend stand-in at " + AppHarness.BACKEND.baseUrl());
        String phone = System.getProperty("start.login");
        if (phone != null && !phone.isEmpty()) {
            AppHarness.login(phone);
            AppHarness.closeAll();
            System.out.println("logged in as " + phone + " through SmsLoginActivity; starting again");
        }
        AppHarness.startApp(StartProgram::print);
        System.out.println("backend served: " + AppHarness.BACKEND.served());
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getName());
        for (String text : AppHarness.texts(screen)) System.out.println("   " + text);
        for (Dialog dialog : AppHarness.dialogs(screen))
            for (String text : AppHarness.texts(dialog.getWindow().getDecorView())) System.out.println("   [dialog] " + text);
    }
}
