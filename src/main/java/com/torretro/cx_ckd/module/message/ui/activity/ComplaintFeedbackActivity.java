/*
 * Hosts two complaint lists in one container, built from ComplaintListFragment and
 * ProcessedComplaintFragment, and switches between them with tab buttons. On creation it removes
 * any instance of either class that the fragment manager still holds under its class-name tag,
 * then selects the default tab. Each switch runs in one transaction: it restyles both tab labels
 * and panels, hides the other fragment, then adds the chosen fragment the first time or shows the
 * existing one. Both fragments are created lazily and kept afterwards, so switching back keeps
 * their state.
 */
package com.torretro.cx_ckd.module.message.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.databinding.ComplaintFeedbackBinding;
import com.torretro.cx_ckd.module.message.ui.complaint.ComplaintListFragment;
import com.torretro.cx_ckd.module.message.ui.complaint.ProcessedComplaintFragment;

public class ComplaintFeedbackActivity extends BaseToolbarActivity implements OnViewClickListener {

    protected ComplaintFeedbackBinding binding;
    private Fragment currentFragment;
    private ComplaintListFragment handlingFragment;
    private ProcessedComplaintFragment finishedFragment;
    private FragmentManager fragmentManager;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ComplaintFeedbackActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_complaint_feedback);
        binding.setClick(this);
        setHeaderTitle(getString(R.string.message_complaint_detail));
        initialize();
    }

    private void initialize() {
        initFragmentManager();
        selectDefaultTab();
    }

    private void selectDefaultTab() {
        switchTab(binding.finishedLabel);
    }

    /**
     * After recreation the fields below start out null while the fragment manager can still hold
     * restored fragments. Removing those by tag stops a second copy from being added on top of
     * them.
     */
    private void initFragmentManager() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction stale = fragmentManager.beginTransaction();
        // These tags match the ones addFragment uses, which is the fully qualified class name.
        for (Class<?> c : new Class<?>[] { ComplaintListFragment.class, ProcessedComplaintFragment.class }) {
            Fragment old = fragmentManager.findFragmentByTag(c.getName());
            if (old != null) stale.remove(old);
        }
        stale.commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_handing:
                switchTab(view);
                break;
            case R.id.btn_finished:
                switchTab(view);
                break;
            default:
                break;
        }
    }

    /**
     * Both branches follow the same order: restyle the tabs, hide the other fragment (skipped
     * while it is still null), then add or show the target. An unknown view id commits an empty
     * transaction.
     */
    private void switchTab(View view) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (view.getId()) {
            case R.id.btn_handing:
                binding.finishedLabel.setTextColor(getResources().getColor(R.color.white));
                binding.finishedPanel.setBackgroundResource(R.drawable.bg_button_selected_left);
                binding.handingLabel.setTextColor(getResources().getColor(R.color.hint_font_color));
                binding.handingPanel.setBackground(null);
                hideFragment(finishedFragment, fragmentTransaction);
                // The first visit creates the fragment and adds it under its class-name tag; later
                // visits only show it.
                if (handlingFragment == null) {
                    handlingFragment = ComplaintListFragment.newInstance();
                    addFragment(handlingFragment, fragmentTransaction);
                } else {
                    showFragment(handlingFragment, fragmentTransaction);
                }

                break;
            case R.id.btn_finished:
                binding.finishedLabel.setTextColor(getResources().getColor(R.color.hint_font_color));
                binding.finishedPanel.setBackground(null);
                binding.handingLabel.setTextColor(getResources().getColor(R.color.white));
                binding.handingPanel.setBackgroundResource(R.drawable.bg_button_selected_right);
                hideFragment(handlingFragment, fragmentTransaction);
                if (finishedFragment == null) {
                    finishedFragment = ProcessedComplaintFragment.initData();
                    addFragment(finishedFragment, fragmentTransaction);
                } else {
                    showFragment(finishedFragment, fragmentTransaction);
                }
                break;
            default:
                break;
        }
        fragmentTransaction.commit();
    }

    /**
     * Returns false and changes nothing when either argument is null. Otherwise it records the
     * fragment as current and adds it under its class-name tag, which initFragmentManager looks
     * up.
     */
    private boolean addFragment(Fragment fragment, FragmentTransaction ft) {
        if (ft == null || fragment == null) {
            return false;
        }
        currentFragment = fragment;
        ft.add(R.id.fragment_container, fragment, fragment.getClass().getName());
        return true;
    }

    private void showFragment(Fragment fragment, FragmentTransaction ft) {
        if (ft != null && fragment != null) {
            currentFragment = fragment;
            ft.show(currentFragment);
        }
    }

    /**
     * Null fragments are skipped, so hiding a tab that was never opened does nothing.
     */
    private void hideFragment(Fragment fragment, FragmentTransaction ft) {
        if (ft != null && fragment != null) {
            ft.hide(fragment);
        }
    }


}
