/*
 * Binds a confirm dialog. It exposes the title, the content, the button row and the confirm and
 * cancel texts, and sends clicks on both confirm and cancel to one OnViewClickListener. The
 * listener arrives through setClick or setVariable(1, …), which sets dirty bit 0x1; invalidateAll
 * sets 0x2. executeBindings clears the bits under the lock and, when either bit is set, installs
 * one reused ClickListener wrapper on the two texts, or clears their listeners when no listener is
 * set.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;

public class MakeSureDialogBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The title, content and button row are looked up by id into slots 3 to 5. The root,
        // cancel text and confirm text are tagged and take slots 0, 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_title, 3);
        sViewsWithIds.put(R.id.dialog_content, 4);
        sViewsWithIds.put(R.id.button, 5);
    }

    // views
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final RelativeLayout dialogRoot;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView confirmText;
    @NonNull
    public final TextView cancelText;
    // variables
    @Nullable
    private OnViewClickListener click;
    @Nullable
    private ClickListener clickListener;

    public MakeSureDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots; the casts below rely on this order matching the inflated dialog layout.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.buttonLayout = (LinearLayout) bindings[5];
        this.dialogRoot = (RelativeLayout) bindings[0];
        this.dialogRoot.setTag(null);
        this.contentText = (TextView) bindings[4];
        this.titleText = (TextView) bindings[3];
        // Confirm (slot 2) and cancel (slot 1) are the clickable views, so their binding tags are
        // cleared here.
        this.confirmText = (TextView) bindings[2];
        this.confirmText.setTag(null);
        this.cancelText = (TextView) bindings[1];
        this.cancelText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2 and schedules the first pass, so both
        // texts get their listener state set at least once.
        invalidateAll();
    }

    @NonNull
    public static MakeSureDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // 若该布局不是 make_sure_dialog 布局
        if (!"layout/make_sure_dialog_0".equals(view.getTag())) {
            // A missing or foreign tag means the view is not this dialog's root.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MakeSureDialogBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the refresh bit. It passes the 0x3 test in executeBindings just as a click
            // change does.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 1: // click
                // Id 1 maps to the click variable; values of other types fail the cast.
                setClick((OnViewClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits in one locked step keeps a concurrent setClick from
            // being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
        final OnViewClickListener click = this.click;
        View.OnClickListener clickAndroidViewViewOnClickListener = null;

        // Example: setClick(x) after a pass makes the flags 0x1. 0x1 & 0x3 is nonzero, so the
        // wrapper is pointed at x.
        if ((dirtyFlags & 0x3L) != 0) {
            if (click != null) {
                if (clickListener == null) {
                    clickListener = new ClickListener();
                }
                clickAndroidViewViewOnClickListener = clickListener.attach(click);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both buttons share one wrapper, so the receiver tells confirm from cancel by the
            // View passed to onClick.
            this.confirmText.setOnClickListener(clickAndroidViewViewOnClickListener);
            this.cancelText.setOnClickListener(clickAndroidViewViewOnClickListener);
        }
    }

    @Nullable
    public OnViewClickListener getClick() {
        return click;
    }

    public void setClick(@Nullable OnViewClickListener Click) {
        this.click = Click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 1, then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    // Listener Stub Implementations
    public static class ClickListener implements View.OnClickListener {
        private OnViewClickListener click;

        @Override
        public void onClick(View arg0) {
            // Passes the pressed view straight through to the target.
            click.onClick(arg0);
        }

        public ClickListener attach(OnViewClickListener click) {
            this.click = click;
            // A null target yields null, so no wrapper is installed without something to call.
            return this.click == null ? null : this;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
