/*
 * Checks a SecureConfig subclass round trip: a key reads null until put, is kept in SecurePrefs
 * without its plain value, reads back as written and reads null again once removed.
 */
package com.ralvovio.core.salt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SecureConfigTest {

    @Test
    public void settingIsStoredEncryptedThroughPlutoAndReadBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SecureConfig config = new SecureConfig() {
            @Override
            protected String getConfigName() {
                return "CONFIG_D";
            }
        };
        String host = "http://127.0.0.1:8080/";
        assertNull(config.get(context, "URL"));
        assertEquals(0, config.put(context, "URL", host));
        // No raw preference value equals the host, so the value is not kept as plain text.
        assertFalse(SecurePrefs.getPrefs(context).getAll().containsValue(host));
        assertEquals(host, config.get(context, "URL"));
        config.remove(context, "URL");
        assertNull(config.get(context, "URL"));
    }
}
