/*
 * Makes a sticky row checkable by forwarding check state to its item view. The item must implement
 * Checkable, or each call throws ClassCastException, and toggle flips the state through the same
 * forwarding.
 */
package com.bralevex.core.stickylist;

import android.content.Context;
import android.widget.Checkable;

class CheckableStickyView extends StickyLayout implements Checkable {

    public CheckableStickyView(Context context) {
        super(context);
    }

    @Override
    public boolean isChecked() {
        return ((Checkable)item).isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        ((Checkable)item).setChecked(checked);
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }
}
