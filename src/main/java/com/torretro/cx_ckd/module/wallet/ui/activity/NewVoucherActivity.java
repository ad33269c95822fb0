/*
 * Shows vouchers in three tabs (usable, used, overdue) inside the toolbar header. Each tab is
 * backed by its own fragment in the fl container, and the right toolbar button opens the exchange
 * screen. Tapping a tab calls switchFragment, which hides the visible fragment and adds or shows
 * the chosen one, and then updateTabs recolors the labels and indicators. initHeaderView must run
 * before initViews, because every tab view is looked up inside the inflated header.
 */
package com.torretro.cx_ckd.module.wallet.ui.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.module.order.ui.activity.Favorable_exchangeActivity;
import com.torretro.cx_ckd.util.ColorUtil;

public class NewVoucherActivity extends BaseToolbarActivity implements View.OnClickListener {

    /**
     * Custom center layout of the toolbar that holds the three tab rows, their labels and their
     * indicators.
     */
    View header;
    // 可用
    private RelativeLayout usableLayout;
    // 已用
    private RelativeLayout usedLayout;
    // 逾期
    private RelativeLayout overdueLayout;
    private AvailableVouchersFragment usableFragment;
    private UsedVouchersFragment usedFragment;
    private ExpiredVouchersFragment overdueFragment;
    /**
     * Fragment currently shown; it is null until the first switchFragment, and after that it is
     * the one hidden on the next switch.
     */
    private Fragment currentFragment;

    private TextView usableText, usedText, overdueText;
    private View usableIndicator, usedIndicator, overdueIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_voucher);
        setHeaderTitle("");
        initHeaderView();
        setExchangeHeader();
        initViews();
        setClickListeners();
    }

    private void setExchangeHeader() {
        setHeaderRight(getString(R.string.exchange));
    }

    private void initHeaderView() {
        header = inflateCenterLayout(R.layout.view_voucher_header);
    }

    private void initViews() {
        usableLayout = (RelativeLayout) header.findViewById(R.id.rl_usable);
        usedLayout = (RelativeLayout) header.findViewById(R.id.rl_used);
        overdueLayout = (RelativeLayout) header.findViewById(R.id.rl_overdue);

        usableText = (TextView) header.findViewById(R.id.tv_usable);
        usedText = (TextView) header.findViewById(R.id.tv_used);
        overdueText = (TextView) header.findViewById(R.id.tv_overdue);

        usableIndicator = header.findViewById(R.id.v_usable);
        usedIndicator = header.findViewById(R.id.v_used);
        overdueIndicator = header.findViewById(R.id.v_overdue);

        // Fragments that the fragment manager restores after the activity is recreated would still
        // be attached under these class-name tags; removing them first keeps them from stacking
        // beneath the fresh instances created below.
        FragmentTransaction stale = getFragmentManager().beginTransaction();
        for (Class<?> c : new Class<?>[] { AvailableVouchersFragment.class, UsedVouchersFragment.class,
                ExpiredVouchersFragment.class }) {
            Fragment old = getFragmentManager().findFragmentByTag(c.getName());
            if (old != null) stale.remove(old);
        }
        // Committed before switchFragment's transaction, so the removals run ahead of the add of
        // the new usable fragment.
        stale.commit();
        usableFragment = new AvailableVouchersFragment();
        usedFragment = new UsedVouchersFragment();
        overdueFragment = new ExpiredVouchersFragment();

        // The usable tab is the default: its fragment is added and tab 1 is highlighted.
        switchFragment(usableFragment);
        updateTabs(1);
    }

    private void setClickListeners() {
        usableLayout.setOnClickListener(this);
        usedLayout.setOnClickListener(this);
        overdueLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_usable:
                switchFragment(usableFragment);
                updateTabs(1);
                break;

            case R.id.rl_used:
                switchFragment(usedFragment);
                updateTabs(2);
                break;

            case R.id.rl_overdue:
                switchFragment(overdueFragment);
                updateTabs(3);
                break;
        }
    }

    private void switchFragment(Fragment fragment) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Hiding rather than removing keeps each tab's fragment and its state alive between
        // switches; the check skips hiding when the same tab is tapped again.
        if (currentFragment != null && currentFragment != fragment)
            ft.hide(currentFragment);

        if (!fragment.isAdded()) {
            // The class-name tag is the one initViews searches for when clearing stale fragments.
            ft.add(R.id.fl, fragment, fragment.getClass().getName());
        } else {
            ft.show(fragment);
        }
        // Lets the switch go through even after the activity state has been saved, accepting that
        // this change may be lost on restore.
        ft.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        Intent intent = new Intent();
        intent.setClass(this, Favorable_exchangeActivity.class);
        startActivity(intent);
    }

    /**
     * position is 1 for usable, 2 for used and 3 for overdue. For example, 2 gives the used label
     * and its indicator the selected color, gives the other labels the unselected color and makes
     * their indicators transparent.
     */
    private void updateTabs(int position) {
        int ColorB = ColorUtil.getColor(R.color.title_tab_text_select);
        int ColorD = ColorUtil.getColor(R.color.title_tab_text_unselect);
        int ColorT = ColorUtil.getColor(R.color.transparent);

        usableText.setTextColor(position == 1 ? ColorB : ColorD);
        usedText.setTextColor(position == 2 ? ColorB : ColorD);
        overdueText.setTextColor(position == 3 ? ColorB : ColorD);

        usableIndicator.setBackgroundColor(position == 1 ? ColorB : ColorT);
        usedIndicator.setBackgroundColor(position == 2 ? ColorB : ColorT);
        overdueIndicator.setBackgroundColor(position == 3 ? ColorB : ColorT);
    }
}
