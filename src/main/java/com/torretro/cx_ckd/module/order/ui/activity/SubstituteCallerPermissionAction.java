/*
 * Handles the READ_CONTACTS request result for SubstituteCallerActivity: true starts the contact
 * picker through the activity's contactHelper, and false shows the permission toast.
 */
package com.torretro.cx_ckd.module.order.ui.activity;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.toast.ToastUtil;

final class SubstituteCallerPermissionAction implements rx.functions.Action1 {
  private final SubstituteCallerActivity owner;

  private SubstituteCallerPermissionAction(SubstituteCallerActivity owner) {
    this.owner = owner;
  }

  public static rx.functions.Action1 create(SubstituteCallerActivity owner) {
    return new SubstituteCallerPermissionAction(owner);
  }

  @Override
  public void call(Object object) {
    if ((Boolean) object) {
      // Reads contactHelper directly, so it relies on initViews having created it before the tap
      // that triggered the request.
      owner.contactHelper.pickContact(owner);
    } else {
      ToastUtil.show(owner,owner.getString(R.string.permissions_read_contacts));
    }
  }
}
