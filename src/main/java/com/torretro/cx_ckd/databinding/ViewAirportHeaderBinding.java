/*
 * Wires one OnViewClickListener to the two airport header rows, the meet and send RelativeLayouts,
 * of the airport header layout. The constructor fills fields from tagged views and from four views
 * found by resource id, then tags the root and schedules a full pass. setClick and invalidateAll
 * each set a dirty bit and request a rebind; executeBindings takes the flags, wraps a non-null
 * listener in the lazily built ClickHandler and sets the same handler on both rows.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;

public class ViewAirportHeaderBinding extends ViewDataBinding {

    private final LinearLayout rootLayout;
    /**
     * Stored here and applied only during executeBindings; getClick returns the stored value even
     * before a pass has run.
     */
    private OnViewClickListener click;
    /**
     * Created once on the first non-null listener and then rewrapped on each pass rather than
     * replaced.
     */
    private ViewAirportHeaderBinding.ClickHandler clickHandler;

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These four views carry no binding expression, so they are found by resource id and given
        // array slots 3 to 6, after the three tagged views at 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.meet_airport_tv, 3);
        sViewsWithIds.put(R.id.meet_airport_v, 4);
        sViewsWithIds.put(R.id.send_airport_tv, 5);
        sViewsWithIds.put(R.id.send_airport_v, 6);
    }

    public ViewAirportHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0, the send and meet rows at 1 and 2 from tags, and the four
        // id-mapped views at 3 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.meetAirportText = ((TextView) bindings[3]);
        // Views found by id have no binding tag, so unlike the tagged rows they skip setTag(null).
        this.meetAirportView = ((View) bindings[4]);
        this.meetAirportLayout = ((RelativeLayout) bindings[2]);
        this.meetAirportLayout.setTag(null);
        this.sendAirportLayout = ((RelativeLayout) bindings[1]);
        this.sendAirportLayout.setTag(null);
        this.sendAirportText = ((TextView) bindings[5]);
        this.sendAirportView = ((View) bindings[6]);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces, rather than adds to, whatever bits are pending; 0x2 still passes the 0x3
            // mask, so the next pass reinstalls the listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Id 1 is the only variable; other ids leave the binding unchanged and return false.
        boolean variableSet = true;
        switch (variableId) {
            case 1:
                setClick((OnViewClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setClick(OnViewClickListener click) {
        this.click = click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports a change for property id 1, the same id setVariable maps to setClick, before
        // asking for a rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public OnViewClickListener getClick() {
        return click;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen in one locked step, so flags set by setClick afterwards
            // are kept for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener androidViewViewOnClickListenerClickJavaLangObjectNull = null;
        OnViewClickListener click = this.click;

        // The wrapper is built only for a non-null listener; with a null listener the local stays
        // null and no handler object is created or touched.
        if ((dirtyFlags & 0x3L) != 0) {

            if (click != null) {
                androidViewViewOnClickListenerClickJavaLangObjectNull = (((clickHandler == null) ? (clickHandler = new com.torretro.cx_ckd.databinding.ViewAirportHeaderBinding.ClickHandler()) : clickHandler).wrap(click));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both rows receive the same handler, so the listener tells them apart only by the
            // view passed to onClick.
            this.meetAirportLayout.setOnClickListener(androidViewViewOnClickListenerClickJavaLangObjectNull);
            this.sendAirportLayout.setOnClickListener(androidViewViewOnClickListenerClickJavaLangObjectNull);
        }
    }


    public final TextView meetAirportText;
    public final View meetAirportView;
    public final RelativeLayout meetAirportLayout;
    public final RelativeLayout sendAirportLayout;
    public final TextView sendAirportText;
    public final View sendAirportView;

    private long mDirtyFlags = -1L;
    public static ViewAirportHeaderBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_airport_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewAirportHeaderBinding(bindingComponent, view);
    }

    public static class ClickHandler implements android.view.View.OnClickListener {
        private OnViewClickListener click;

        public ViewAirportHeaderBinding.ClickHandler wrap(OnViewClickListener value) {
            this.click = value;
            // A null value yields null, matching how setOnClickListener clears a listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // The handler forwards the clicked view unchanged, so the listener sees which row was
            // tapped.
            this.click.onClick(arg0);
        }
    }
}
