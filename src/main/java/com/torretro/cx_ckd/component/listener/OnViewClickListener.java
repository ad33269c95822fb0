/*
 * Callback contract for a single view-click event, receiving the clicked View.
 */
package com.torretro.cx_ckd.component.listener;

import android.view.View;

public interface OnViewClickListener {
    void onClick(View v);
}
