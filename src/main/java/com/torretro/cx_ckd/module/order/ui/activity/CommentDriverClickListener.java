/*
 * Bridges a view click to CommentDriverActivity.access$5800, handing over the activity bound at
 * create and the clicked view; each create makes a fresh listener.
 */
package com.torretro.cx_ckd.module.order.ui.activity;

import android.view.View;

final class CommentDriverClickListener implements View.OnClickListener {
  private final CommentDriverActivity owner;

  private CommentDriverClickListener(CommentDriverActivity owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(CommentDriverActivity owner) {
    return new CommentDriverClickListener(owner);
  }

  @Override
  public void onClick(View view) {
    CommentDriverActivity.access$5800(owner, view);
  }
}
