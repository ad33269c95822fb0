/*
 * Builds one white page in code for each caption in PAGES, with the app name above the caption,
 * and adds the enter button only on the last page. The pages go into a pager. enter clears the
 * guide flag in AdConfig, then hands off through AdActivity.openNext, which picks home or SMS
 * login by login state and finishes this screen.
 */
package com.torretro.cx_ckd.module.home.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.base.BaseFullScreenActivvity;
import com.torretro.cx_ckd.model.prefs.config.AdConfig;
import com.torretro.cx_ckd.widget.ViewListPagerAdapter;
import com.torretro.cx_ckd.widget.viewpager.DViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * First-run guide: swipe through the pages, then enter the app. Once entered, the splash stops
 * showing the guide.
 */
public class GuideActivity extends BaseFullScreenActivvity {
    /**
     * The array length sets the page count. Adding a caption adds a page and moves the enter
     * button to the new last page.
     */
    private static final String[] PAGES = {"随时随地 一键叫车", "专车 出租车 接送机", "安全出行 全程守护"};

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, GuideActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setFullScreenFlags();
        super.onCreate(savedInstanceState);
        List<View> pages = new ArrayList<View>();
        for (int i = 0; i < PAGES.length; i++) {
            FrameLayout page = new FrameLayout(this);
            page.setBackgroundColor(Color.WHITE);
            LinearLayout content = new LinearLayout(this);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            TextView title = new TextView(this);
            title.setText(getString(R.string.app_name));
            title.setTextSize(28);
            title.setGravity(Gravity.CENTER);
            content.addView(title);
            TextView text = new TextView(this);
            text.setText(PAGES[i]);
            text.setTextSize(18);
            text.setGravity(Gravity.CENTER);
            content.addView(text);
            // With three captions only i == 2 gets the button, and back is blocked, so the user
            // must swipe to the last page to leave.
            if (i == PAGES.length - 1) {
                Button enter = new Button(this);
                enter.setText("立即体验");
                enter.setOnClickListener(v -> enter());
                content.addView(enter);
            }
            page.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            pages.add(page);
        }
        DViewPager pager = new DViewPager(this);
        pager.setAdapter(new ViewListPagerAdapter(pages, false));
        setContentView(pager);
    }

    private void enter() {
        // The flag is written before the hand-off because openNext finishes this activity right
        // after.
        AdConfig.getInstance().setIsShowGuide(false);
        AdActivity.openNext(this);
    }

    @Override
    public void onBackPressed() {
        // Back is blocked here as on the splash screen.
    }
}
