/*
 * Passes each RatingBar change, with the bar, the new rating and the fromUser flag, to
 * CommentDriverActivity.access$6600 along with the activity captured at create.
 */
package com.torretro.cx_ckd.module.order.ui.activity;

import android.widget.RatingBar;

final class CommentDriverRatingListener implements RatingBar.OnRatingBarChangeListener {
  private final CommentDriverActivity owner;

  private CommentDriverRatingListener(CommentDriverActivity owner) {
    this.owner = owner;
  }

  public static RatingBar.OnRatingBarChangeListener create(CommentDriverActivity owner) {
    return new CommentDriverRatingListener(owner);
  }

  @Override
  public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
    // fromUser is passed through unchanged, so the handler can still tell a user's touch from a
    // programmatic setRating.
    CommentDriverActivity.access$6600(owner,ratingBar, rating, fromUser);
  }
}
