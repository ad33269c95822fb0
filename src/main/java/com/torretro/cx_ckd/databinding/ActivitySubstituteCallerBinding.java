/*
 * Binds the substitute-caller form. The name and phone edit fields, their icons and the history
 * list are found by id, while the containers and the submit TextView are found by layout tag. The
 * only variable is click, whose dirty bit is 0x1; invalidateAll uses 0x2. setClick records the
 * listener and requests a rebind. executeBindings then wraps it in a reused
 * SubstituteCallerClickHandlerImpl and attaches the result to the submit TextView only. No other
 * view receives anything from this binding.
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
import com.torretro.cx_ckd.widget.DRecyclerView.DRecycleview;
import com.torretro.cx_ckd.widget.edittext.phone.ClearEditText;
import com.torretro.cx_ckd.widget.edittext.phone.PhoneEditText;

public class ActivitySubstituteCallerBinding extends ViewDataBinding {
    
    private static final IncludedLayouts includes = null;
    /**
     * Ids map to slots 5 to 9. Slots 0 to 4 hold the tagged views whose tags the constructor
     * clears, which makes ten slots in all.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.iv_name_icon, 5);
        viewsWithIds.put(R.id.et_name, 6);
        viewsWithIds.put(R.id.iv_phone_icon, 7);
        viewsWithIds.put(R.id.et_phone, 8);
        viewsWithIds.put(R.id.rv_history, 9);
    }
    // views
    public final ClearEditText nameEdit;
    public final PhoneEditText phoneEdit;
    public final View headerView;
    public final ImageView nameIcon;
    public final ImageView phoneIcon;
    public final LinearLayout phoneRow;
    private final LinearLayout headerRow;
    private final LinearLayout phoneContainer;
    private final RelativeLayout submitContainer;
    public final DRecycleview historyList;
    public final TextView submitButton;
    public final View submitDivider;
    // variables
    private OnViewClickListener click;
    // listeners
    private SubstituteCallerClickHandlerImpl clickHandler;
    // dirty flags
    private long dirtyFlags = -1L;

    public ActivitySubstituteCallerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, includes, viewsWithIds);
        this.nameEdit = (ClearEditText) bindings[6];
        this.phoneEdit = (PhoneEditText) bindings[8];
        // headerView and headerRow both read slot 0, the root.
        this.headerView = (View) bindings[0];
        this.headerView.setTag(null);
        this.nameIcon = (ImageView) bindings[5];
        this.phoneIcon = (ImageView) bindings[7];
        this.phoneRow = (LinearLayout) bindings[4];
        this.phoneRow.setTag(null);
        this.headerRow = (LinearLayout) bindings[0];
        this.headerRow.setTag(null);
        this.phoneContainer = (LinearLayout) bindings[1];
        this.phoneContainer.setTag(null);
        // submitContainer and submitDivider both read slot 2, so they refer to the same
        // RelativeLayout.
        this.submitContainer = (RelativeLayout) bindings[2];
        this.submitContainer.setTag(null);
        this.historyList = (DRecycleview) bindings[9];
        this.submitButton = (TextView) bindings[3];
        this.submitButton.setTag(null);
        this.submitDivider = (View) bindings[2];
        this.submitDivider.setTag(null);
        setRootTag(root);
        // Starts the flags at 0x2 instead of -1, so the first pass runs the listener step even
        // when click was never set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 is accepted, the same id setClick notifies. Other ids return false.
        switch(variableId) {
            case 1 :
                setClick((OnViewClickListener) variable);
                return true;
        }
        return false;
    }

    public void setClick(OnViewClickListener click) {
        this.click = click;
        synchronized(this) {
            // Bit 0x1 tells executeBindings that the listener must be rebuilt.
            dirtyFlags |= 0x1L;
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
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnViewClickListener click = this.click;
        android.view.View.OnClickListener clickHandlerWrapClickAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers the click bit and the invalidate bit, so either change rebuilds the
        // listener. For example, flags of 0x1 with click null make clickJavaLangObjectNull false,
        // and the submit TextView gets a null listener.
        if ((dirtyFlags & 0x3L) != 0) {
                // read click != null
                boolean clickJavaLangObjectNull = false;
                // read click
                OnViewClickListener click1 = click;
                // read click != null
                clickJavaLangObjectNull = (click1) != (null);

                // read click != null ? click.onClick(_) : null
                clickHandlerWrapClickAndroidViewViewOnClickListener = (clickJavaLangObjectNull) ? (((clickHandler == null) ? (clickHandler = new SubstituteCallerClickHandlerImpl()) : clickHandler).wrap(click)) : (null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.submitButton.setOnClickListener(clickHandlerWrapClickAndroidViewViewOnClickListener);
        }
    }
    public static ActivitySubstituteCallerBinding bind(View root, DataBindingComponent bindingComponent) {
        // The tag check stops a root from another layout from being cast into these slots.
        if (!"layout/activity_substitutecaller_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ActivitySubstituteCallerBinding(bindingComponent, root);
    }
    public static class SubstituteCallerClickHandlerImpl implements View.OnClickListener {
        private OnViewClickListener listener;
        public SubstituteCallerClickHandlerImpl wrap(OnViewClickListener listener) {
            this.listener = listener;
            // A null listener yields null instead of the handler, so a handler with no target is
            // not returned for attaching. onClick forwards the clicked view to the stored
            // listener.
            return listener == null ? null : this;
            
        }
        @Override
        public void onClick(android.view.View arg0) {this.listener .onClick(arg0);
        }
        }
}
