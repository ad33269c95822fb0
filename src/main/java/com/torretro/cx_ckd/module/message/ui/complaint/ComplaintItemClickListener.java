package com.torretro.cx_ckd.module.message.ui.complaint;

import android.view.View;

import com.torretro.cx_ckd.module.message.ui.activity.ComplaintDetailAvtivity;
import com.torretro.cx_ckd.module.message.ui.adapter.ComplaintAdapter;

/**
 * Turns a complaint row click into opening the detail screen.
 */
final class ComplaintItemClickListener implements ComplaintAdapter.OnClickItemListener {
  private final ComplaintListFragment fragment;

  private ComplaintItemClickListener(final ComplaintListFragment fragment) {
    this.fragment = fragment;
  }

  public static ComplaintAdapter.OnClickItemListener create(final ComplaintListFragment fragment) {
    return new ComplaintItemClickListener(fragment);
  }

  @Override
  public void onItemClick(View view, int position) {
    // The adapter hands over the complaint's id (bean.getId()) here, not the row position.
    // getActivity() is null while the fragment is detached.
    ComplaintDetailAvtivity.start(fragment.getActivity(), position);
  }
}
