/*
 * Shows, hides and toggles the soft keyboard through the InputMethodManager of the view's context.
 * Hiding needs the window token of a view attached to a window. The Activity overload takes that
 * view from the current focus.
 */
package com.torretro.cx_ckd.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers.
 */
public class KeyboardUtils {

    private static InputMethodManager manager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void showSoftInput(View view) {
        // Focus comes first because the input method serves the focused view; without focus, the
        // show request may be ignored.
        view.requestFocus();
        manager(view.getContext()).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(View view) {
        // Flag 0 hides the keyboard however it was shown.
        manager(view.getContext()).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Hides the keyboard of the focused view; does nothing when no view has focus.
     */
    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            hideSoftInput(view);
        }
    }

    public static void toggleSoftInput(View view) {
        // Shows the keyboard when it is hidden; when it is shown, HIDE_NOT_ALWAYS hides it unless
        // it was forced open.
        manager(view.getContext()).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
