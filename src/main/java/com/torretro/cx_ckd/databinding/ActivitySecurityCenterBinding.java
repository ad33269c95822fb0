/*
 * Binds the activity_security_center layout: six item rows, a title bar, and their text and image
 * views are resolved into fields by mapBindings. An OnViewClickListener set through setClick or
 * setVariable id 1 raises dirty bit 0x1 and requests a rebind. executeBindings reads and clears
 * the flags under the lock. It then attaches one reused ClickListenerImpl wrapping that listener
 * to the six item rows and the sixth item's image, so all seven views reach the same handler with
 * the clicked View.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;

public class ActivitySecurityCenterBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 8 to 18, since slots 0 to 7 are filled from tagged views; the highest
     * slot, 18, sets the array size of 19.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RelativeLayout layoutItem1;
    public final RelativeLayout layoutItem2;
    public final RelativeLayout layoutItem3;
    public final RelativeLayout layoutItem4;
    public final RelativeLayout layoutItem5;
    public final RelativeLayout layoutItem6;
    public final ImageView imageArrow;
    public final ImageView imageItem6;
    public final RelativeLayout layoutTitle;
    public final TextView textStatus;
    public final TextView textDesc6;
    public final TextView textTitle;
    public final TextView textTitle1;
    public final TextView textTitle2;
    public final LinearLayout layoutTitle3;
    public final TextView textTitle4;
    public final TextView textTitle5;
    public final TextView textTitle6;
    private final RelativeLayout layoutTitleBar;
    private OnViewClickListener click;
    private ClickListenerImpl clickListenerImpl;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2, and
     * executeBindings resets it to 0.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.tv_title1, 8);
        sViewsWithIds.put(R.id.tv_des_status, 9);
        sViewsWithIds.put(R.id.iv_arrow, 10);
        sViewsWithIds.put(R.id.tv_title2, 11);
        sViewsWithIds.put(R.id.tv_title3, 12);
        sViewsWithIds.put(R.id.tv_title4, 13);
        sViewsWithIds.put(R.id.tv_title5, 14);
        sViewsWithIds.put(R.id.tv_title6, 15);
        sViewsWithIds.put(R.id.tv_desc6, 16);
        sViewsWithIds.put(R.id.rl_title, 17);
        sViewsWithIds.put(R.id.tv_title, 18);
    }

    public ActivitySecurityCenterBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the count of observed fields, in line with onFieldChange, which watches none.
        super(bindingComponent, root, 0);
        // 19 has to stay one above the highest slot in sViewsWithIds, 18.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        // Item rows come from tagged slots 1 to 6 in layout order rather than item number, with
        // item4 at slot 1 and item1 at slot 2; each tag is cleared after the cast.
        this.layoutItem1 = (RelativeLayout) bindings[2];
        this.layoutItem1.setTag(null);
        this.layoutItem2 = (RelativeLayout) bindings[4];
        this.layoutItem2.setTag(null);
        this.layoutItem3 = (RelativeLayout) bindings[6];
        this.layoutItem3.setTag(null);
        this.layoutItem4 = (RelativeLayout) bindings[1];
        this.layoutItem4.setTag(null);
        this.layoutItem5 = (RelativeLayout) bindings[3];
        this.layoutItem5.setTag(null);
        this.layoutItem6 = (RelativeLayout) bindings[5];
        this.layoutItem6.setTag(null);
        this.imageArrow = (ImageView) bindings[10];
        this.imageItem6 = (ImageView) bindings[7];
        this.imageItem6.setTag(null);
        // The title bar at slot 0 is private and gets no listener.
        this.layoutTitleBar = (RelativeLayout) bindings[0];
        this.layoutTitleBar.setTag(null);
        this.layoutTitle = (RelativeLayout) bindings[17];
        this.textStatus = (TextView) bindings[9];
        this.textDesc6 = (TextView) bindings[16];
        this.textTitle = (TextView) bindings[18];
        this.textTitle1 = (TextView) bindings[8];
        this.textTitle2 = (TextView) bindings[11];
        this.layoutTitle3 = (LinearLayout) bindings[12];
        this.textTitle4 = (TextView) bindings[13];
        this.textTitle5 = (TextView) bindings[14];
        this.textTitle6 = (TextView) bindings[15];
        // Tags the root with this binding, then schedules the first pass through bit 0x2.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed, yet a waiting 0x1 is still honored, since executeBindings checks
            // the two bits together.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first pass, and after each later setClick or
        // invalidateAll.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id but 1 returns false with nothing changed, and a value of the wrong type fails the
        // cast with ClassCastException.
        switch (variableId) {
            case 1:
                setClick((OnViewClickListener) variable);
                return true;
        }
        return false;
    }

    public void setClick(OnViewClickListener Click) {
        // The field is set before the bit, so executeBindings() never finds bit 0x1 without the new listener.
        this.click = Click;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property 1 before requesting the rebind.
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
        // The snapshot and the reset happen together under the lock, so a bit raised after this
        // point is kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnViewClickListener click = this.click;
        android.view.View.OnClickListener androidViewViewOnClickListenerClick = null;

        // Example: a fresh binding at 0x2 receives setClick and becomes 0x3, and the masked value
        // 3 is nonzero, so the wrapper is prepared.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null click keeps the local null, so the seven views below lose any listener.
            if (click != null) {
                // read click::onClick(v)
                if (clickListenerImpl == null) {
                    // Created on first need and reused afterward; only its handler changes between
                    // passes.
                    clickListenerImpl = new ClickListenerImpl();
                }
                androidViewViewOnClickListenerClick = clickListenerImpl.setHandler(click);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.layoutItem1.setOnClickListener(androidViewViewOnClickListenerClick);
            this.layoutItem2.setOnClickListener(androidViewViewOnClickListenerClick);
            this.layoutItem3.setOnClickListener(androidViewViewOnClickListenerClick);
            this.layoutItem4.setOnClickListener(androidViewViewOnClickListenerClick);
            this.layoutItem5.setOnClickListener(androidViewViewOnClickListenerClick);
            this.layoutItem6.setOnClickListener(androidViewViewOnClickListenerClick);
            this.imageItem6.setOnClickListener(androidViewViewOnClickListenerClick);
        }
    }

    public static ActivitySecurityCenterBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's string is accepted; anything else throws.
        if (!"layout/activity_security_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySecurityCenterBinding(bindingComponent, view);
    }

    public static class ClickListenerImpl implements android.view.View.OnClickListener {
        private OnViewClickListener handler;

        public ClickListenerImpl setHandler(OnViewClickListener handler) {
            this.handler = handler;
            // A null handler yields null, which clears the listeners in executeBindings.
            return handler == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the clicked View unchanged to the stored handler.
            this.handler.onClick(arg0);
        }
    }
}
