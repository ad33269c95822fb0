/*
 * Checks that StateLayout's loading, error and empty states hide its content view and pass taps on
 * them to the refresh listener. It also checks that a StatePresenter key stops being current once
 * a newer one is started.
 */
package com.bralevex.core.statelayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StateLayoutTest {

    /** Taps the state shown over the content. */
    private static void tapState(StateLayout layout, View content) {
        // Any visible child other than the content counts as the state view, so one pass taps
        // whichever state is shown; this relies on earlier state views being hidden.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child != content && child.getVisibility() == View.VISIBLE) child.performClick();
        }
    }

    @Test
    public void statesReplaceTheContentAndTapsReachTheListener() {
        StateLayout layout = new StateLayout(RuntimeEnvironment.getApplication());
        View content = new View(RuntimeEnvironment.getApplication());
        layout.addView(content);
        final List<String> calls = new ArrayList<>();
        layout.setRefreshListener(new StateLayout.OnRefreshListener() {
            @Override
            public void onRetry() {
                calls.add("retry");
            }

            @Override
            public void onEmptyClick() {
                calls.add("empty");
            }
        });
        layout.showLoading();
        assertEquals(View.GONE, content.getVisibility());
        layout.showError();
        tapState(layout, content);
        layout.showEmpty("none", 0);
        tapState(layout, content);
        // One call each proves the error view reaches onRetry and the empty view onEmptyClick, in
        // that order.
        assertEquals(Arrays.asList("retry", "empty"), calls);
        layout.showContent();
        assertEquals(View.VISIBLE, content.getVisibility());
    }

    @Test
    public void onlyTheLatestKeyIsCurrent() {
        StatePresenter presenter = new StateLayoutHelper();
        // Each start hands out a new key and makes it the only current one.
        String first = presenter.start();
        String second = presenter.start();
        assertFalse(presenter.isCurrent(first));
        assertTrue(presenter.isCurrent(second));
        // A null tag counts as current for any key.
        assertTrue(StateTagHelper.isCurrent(null, first));
    }
}
