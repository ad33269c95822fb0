/*
 * Checks that the app's string resources load through R and how BaseRespose reads its success code
 * after Gson parsing.
 */
package com.torretro.cx_ckd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.torretro.cx_ckd.base.data.BaseRespose;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildTest {

    @Test
    public void appStringLoadsThroughR() {
        assertEquals("出行", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    @Test
    public void onlyTheExactCodeZeroIsSuccess() {
        Gson gson = new Gson();
        assertTrue(gson.fromJson("{\"success\":\"0\"}", BaseRespose.class).isSuccess());
        // "00" parses to status 0 yet is not success, so success depends on the exact text "0",
        // not on the parsed number.
        BaseRespose padded = gson.fromJson("{\"success\":\"00\",\"msg\":\"m\"}", BaseRespose.class);
        assertFalse(padded.isSuccess());
        assertEquals(0, padded.getIStatus());
        // With no success field the status is -1.
        assertEquals(-1, gson.fromJson("{}", BaseRespose.class).getIStatus());
    }
}
