/*
 * Turns the ad pictures passed in the intent into a paged dialog over a dimmed backdrop, with a
 * close mark at the bottom. Only pictures flagged for Android become pages. If none qualify, the
 * activity finishes before any stamp is written or any view is set. Tapping a page passes its
 * picture to openLink, which opens the link either in the app's web page or outside the app, then
 * closes the dialog.
 */
package com.torretro.cx_ckd.module.home.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvalor.core.component.image.ImageLoader;
import com.torretro.cx_ckd.model.prefs.LocationCache;
import com.torretro.cx_ckd.model.vo.item.CustomerImagesBean;
import com.torretro.cx_ckd.util.ProtocolNavigator;
import com.torretro.cx_ckd.widget.ViewListPagerAdapter;
import com.torretro.cx_ckd.widget.progress.DensityUtils;
import com.torretro.cx_ckd.widget.viewpager.DViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's ad pictures in a dialog, shown at most once a day. Tapping a picture opens its
 * link, inside the app or in the browser as the picture says.
 */
public class CustomerAdDailogActivity extends Activity {
    /**
     * The same key is used by start to write the list and by onCreate to read it back.
     */
    private static final String EXTRA_IMAGES = "images";

    public static void start(Context context, ArrayList<CustomerImagesBean> images) {
        Intent intent = new Intent(context, CustomerAdDailogActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_IMAGES, images);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<View> pages = new ArrayList<View>();
        // Null when the activity is started without the extra; then no pages are built.
        ArrayList<CustomerImagesBean> images = getIntent().getParcelableArrayListExtra(EXTRA_IMAGES);
        if (images != null) {
            for (final CustomerImagesBean image : images) {
                // Pictures not flagged for Android are dropped, so there can be fewer pages than
                // pictures. Three pictures with one unflagged give two pages.
                if (image.isSupportAndroid()) {
                    ImageView page = new ImageView(this);
                    page.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    ImageLoader.load(page, image.getImg1());
                    // Each loop pass captures its own final image, so every page opens its own
                    // link.
                    page.setOnClickListener(v -> openLink(image));
                    pages.add(page);
                }
            }
        }
        // Returning here, before LocationCache.saveTodayStamp, leaves the stamp untouched when
        // there is nothing to show.
        if (pages.isEmpty()) {
            finish();
            return;
        }
        LocationCache.saveTodayStamp();

        int margin = (int) DensityUtils.dpToPx(getResources(), 40);
        FrameLayout root = new FrameLayout(this);
        // 0x99000000 is black at 153 of 255 alpha, about 60%, dimming the screen behind the
        // pictures.
        root.setBackgroundColor(0x99000000);
        DViewPager pager = new DViewPager(this);
        pager.setAdapter(new ViewListPagerAdapter(pages, false));
        FrameLayout.LayoutParams pagerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // With margin = 40 dp, the pager is inset 40 dp at the sides and 120 dp at the top and
        // bottom.
        pagerParams.setMargins(margin, margin * 3, margin, margin * 3);
        root.addView(pager, pagerParams);
        TextView close = new TextView(this);
        close.setText("✕");
        close.setTextSize(24);
        close.setTextColor(Color.WHITE);
        close.setOnClickListener(v -> finish());
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        closeParams.bottomMargin = margin;
        root.addView(close, closeParams);
        setContentView(root);
    }

    private void openLink(CustomerImagesBean image) {
        // TextUtils.isEmpty treats null as empty. A picture with no link does nothing when tapped,
        // and the dialog stays open.
        if (!TextUtils.isEmpty(image.getLinkUrl())) {
            if (image.isOpenWithInnerWeb()) {
                ProtocolNavigator.openWebPage(this, image.getLinkUrl(), image.getTitle());
            } else {
                ProtocolNavigator.openExternalUrl(this, image.getLinkUrl());
            }
            // The dialog closes only after one of the two opens has been called.
            finish();
        }
    }
}
