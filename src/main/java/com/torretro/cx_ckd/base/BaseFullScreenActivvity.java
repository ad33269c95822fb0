/*
 * Base activity that, right after creation, draws content under a transparent status bar, switches
 * the status bar to dark icons and lets the window extend past the screen edges. setStatusBarAlpha
 * lays the layout under the status bar and tints that area with a black strip of the given alpha.
 * setStatusBarLightMode toggles a single system-UI flag. setFullScreenFlags, which onCreate does
 * not call, hides the navigation bar.
 */
package com.torretro.cx_ckd.base;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class BaseFullScreenActivvity extends BaseAppCompatActivity{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setStatusBarLightMode. On Lollipop and later it replaces all system-UI
        // flags, which would wipe a light-status flag set earlier, while setStatusBarLightMode
        // adds its flag to the existing ones.
        setStatusBarAlpha(0);
        setStatusBarLightMode(true);
        setNavBarVisibility(false);
    }



    protected void setStatusBarAlpha(int alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A view tagged TAG_COLOR in the decor is hidden, and the tint is carried by the
            // TAG_ALPHA view instead.
            View colorView = getWindow().getDecorView().findViewWithTag("TAG_COLOR");
            if (colorView != null) colorView.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            // The tint view is found by its tag, so repeated calls recolor one view instead of
            // adding another.
            ViewGroup parent = (ViewGroup) findViewById(android.R.id.content);
            View alphaView = parent.findViewWithTag("TAG_ALPHA");
            if (alphaView != null) {
                if (alphaView.getVisibility() == View.GONE) alphaView.setVisibility(View.VISIBLE);
                // Alpha runs from 0 to 255 over black: 0 gives a fully clear strip, 128 a
                // half-dark one and 255 opaque black.
                alphaView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
            } else {
                View stutesView = new View(this);
                Resources resources = Resources.getSystem();
                // The strip's height is the platform's status_bar_height dimension, looked up by
                // name in the system resources.
                int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(resourceId));
                stutesView.setLayoutParams(layoutParams);
                stutesView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
                stutesView.setTag("TAG_ALPHA");
                parent.addView(stutesView);
            }
        }
    }

    protected void setStatusBarLightMode(boolean isLightMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                // Read-modify-write keeps the other system-UI flags intact; a light status bar
                // shows dark icons.
                int vis = decorView.getSystemUiVisibility();
                if (isLightMode) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(vis);
            }
        }
    }
    protected void setFullScreenFlags() {
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        final View decorView = getWindow().getDecorView();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Sets rather than adds, so this clears flags set earlier, such as LAYOUT_FULLSCREEN or
        // LIGHT_STATUS_BAR.
        decorView.setSystemUiVisibility(uiOptions);
    }

    public void setNavBarVisibility(boolean visible) {
        if (visible) {
            // Showing the bar only removes FLAG_LAYOUT_NO_LIMITS; system-UI flags are left as they
            // are.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            View decorView = getWindow().getDecorView();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                int uiOptions = decorView.getSystemUiVisibility();
                // Drops only IMMERSIVE_STICKY and keeps whatever else is set.
                uiOptions &= ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                decorView.setSystemUiVisibility(uiOptions);
            }
        }
    }

}
