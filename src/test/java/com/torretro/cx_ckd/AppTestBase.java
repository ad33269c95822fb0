package com.torretro.cx_ckd;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A test class of the app's jobs: each test starts with {@link AppHarness#setUp()} and ends with every screen closed. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void setUp() {
        AppHarness.setUp();
    }

    @After
    public void tearDown() {
        AppHarness.closeAll();
    }
}
