/*
 * Connects one OnViewClickListener to the airport board layout's clickable parts: three
 * ItemBoardViews and the pickup and dropoff header layouts. The constructor maps six tagged views
 * and four views found by resource id into fields, then tags the root and schedules a full pass.
 * setClick and invalidateAll record dirty bits and request a rebind. executeBindings reads and
 * clears those bits, builds or rewraps one ClickHandler and sets it on all five clickable views.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.module.home.ui.widget.ItemBoardView;

public class ViewBoardAirBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;
    /**
     * Variable id 1, read only during executeBindings; assigning it does not touch any view
     * directly.
     */
    private OnViewClickListener click;
    /**
     * Created on the first pass that has a listener and reused afterwards, so all five views share
     * one handler instance.
     */
    private ViewBoardAirBinding.ClickHandler clickHandler;

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These views have no binding expressions, so they take slots 6 to 9 by resource id, after
        // the six tagged slots 0 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ly_air_head, 6);
        sViewsWithIds.put(R.id.tv_air_head_pickup_title, 7);
        sViewsWithIds.put(R.id.tv_air_head_dropoff_title, 8);
        sViewsWithIds.put(R.id.spit_filght_number, 9);
    }

    public ViewBoardAirBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: root 0, dropoff layout 1, pickup layout 2, boards at 3 to 5 (boardThree,
        // boardTwo, boardOne), and the id-mapped views 6 to 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.boardOne = ((ItemBoardView) bindings[5]);
        this.boardOne.setTag(null);
        this.boardTwo = ((ItemBoardView) bindings[4]);
        this.boardTwo.setTag(null);
        this.boardThree = ((ItemBoardView) bindings[3]);
        this.boardThree.setTag(null);
        // Id-mapped views carry no binding tag, so this and the other id-only fields skip
        // setTag(null).
        this.headLayout = ((LinearLayout) bindings[6]);
        this.pickupLayout = ((LinearLayout) bindings[2]);
        this.pickupLayout.setTag(null);
        this.dropoffLayout = ((LinearLayout) bindings[1]);
        this.dropoffLayout.setTag(null);
        this.splitImage = ((ImageView) bindings[9]);
        this.dropoffTitle = ((TextView) bindings[8]);
        this.pickupTitle = ((TextView) bindings[7]);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit, discarding a pending 0x1; the 0x3 mask treats both
            // the same, so no click update is lost.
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
        // Accepts id 1 alone; every other id is left alone and returns false.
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

    /**
     * The listener field is written before the dirty bit is set, so a pass that sees the bit also
     * sees the new value.
     */
    public void setClick(OnViewClickListener click) {
        this.click = click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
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
            // Reading and zeroing under one lock means bits set during the pass belong to the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener androidViewViewOnClickListenerClickJavaLangObjectNull = null;
        OnViewClickListener click = this.click;

        // Only a non-null listener is wrapped; a null one leaves the local null, which then clears
        // all five listeners below.
        if ((dirtyFlags & 0x3L) != 0) {

            if (click != null) {
                androidViewViewOnClickListenerClickJavaLangObjectNull = (((clickHandler == null) ? (clickHandler = new ViewBoardAirBinding.ClickHandler()) : clickHandler).wrap(click));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All five views get the same handler, so the listener must use the view passed to
            // onClick to tell a board from a header layout.
            this.boardOne.setOnClickListener(androidViewViewOnClickListenerClickJavaLangObjectNull);
            this.boardTwo.setOnClickListener(androidViewViewOnClickListenerClickJavaLangObjectNull);
            this.boardThree.setOnClickListener(androidViewViewOnClickListenerClickJavaLangObjectNull);
            this.pickupLayout.setOnClickListener(androidViewViewOnClickListenerClickJavaLangObjectNull);
            this.dropoffLayout.setOnClickListener(androidViewViewOnClickListenerClickJavaLangObjectNull);
        }
    }


    public final ItemBoardView boardOne;
    public final ItemBoardView boardTwo;
    public final ItemBoardView boardThree;
    public final LinearLayout pickupLayout;
    public final LinearLayout dropoffLayout;
    public final ImageView splitImage;
    public final TextView dropoffTitle;
    public final TextView pickupTitle;
    /**
     * Exposed for direct use by callers; executeBindings gives it no listener, unlike the pickup
     * and dropoff layouts.
     */
    public final LinearLayout headLayout;

    private long mDirtyFlags = -1L;
    public static ViewBoardAirBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_board_air_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewBoardAirBinding(bindingComponent, view);
    }

    public static class ClickHandler implements android.view.View.OnClickListener {
        private OnViewClickListener click;

        public ViewBoardAirBinding.ClickHandler wrap(OnViewClickListener value) {
            this.click = value;
            // Null in, null out, so callers can pass the result straight to setOnClickListener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view as is; only installed after a non-null wrap, so the stored
            // listener is set here.
            this.click.onClick(arg0);
        }
    }
}
