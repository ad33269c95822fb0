/*
 * Binds the views of a list row that shows a check box, an icon, a title and a price, and sends
 * taps on the check box and on the row itself to one OnViewClickListener. The constructor maps the
 * inflated tree into the view fields and then marks the binding dirty. setClick stores the
 * listener and sets bit 0. When the data binding framework later runs executeBindings, it reads
 * and clears the flags under the instance lock, then installs or removes the shared click adapter
 * on both views. bind checks the root's layout tag before it builds an instance.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;

public class AirServiceAdditionalBinding extends ViewDataBinding {
    
    

    
    public final CheckBox checkBox;
    public final ImageView icon;
    private OnViewClickListener click;
    /**
     * Adapter created on the first non-null listener and re-wrapped on each later rebind, so the
     * check box and the row share one instance.
     */
    private OnClickListenerImpl clickListener;
    // bit 0: click variable changed, bit 1: full rebind requested
    private long dirtyFlags = -1L;
    public final TextView price;
    public final TextView title;
    public final RelativeLayout rootLayout;
    public final View rootView;


    public AirServiceAdditionalBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills 5 slots. Slot 0 is the root and slot 1 comes from a binding tag, which
        // is why those views get setTag(null) below. Slots 2 to 4 come from the ids registered in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.checkBox = (CheckBox) bindings[1 ];
        this.checkBox.setTag(null);
        this.icon = (ImageView) bindings[2 ];
        this.price = (TextView) bindings[4 ];
        this.title = (TextView) bindings[3];
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        // This reads the same slot as rootLayout, so both fields name the root view.
        this.rootView = (View) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Sets bit 1, so the first executeBindings applies the current listener, even a null one,
        // when setClick was never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that setClick and executeBindings use, so a half-updated
            // flag word is never seen.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Id 1 is the click variable. A value that is not an OnViewClickListener throws
            // ClassCastException here, and any other id returns false.
            case 1 :
                setClick((OnViewClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    
    public void setClick(OnViewClickListener Click) {
        this.click = Click;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id that setVariable accepts for this variable.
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
            // The flags are copied and cleared inside the lock. A setClick that arrives while
            // binding runs then sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnViewClickListener Click = this.click;
        OnClickListenerImpl ClickListener = null;

        // The 0x3 mask covers both bits. After invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2,
        // so the listener is applied again.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null listener ClickListener stays null, and the setOnClickListener calls
                // below remove any earlier listener from both views.
                if (Click != null) {
                    ClickListener = (((clickListener == null) ? (clickListener = new OnClickListenerImpl()) : clickListener).wrap(Click));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.checkBox.setOnClickListener(ClickListener);
            this.rootLayout.setOnClickListener(ClickListener);
        }
    }

    
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_price, 4);
    }
    public static class OnClickListenerImpl implements View.OnClickListener{
        private OnViewClickListener mHandler;
        @Override
        public void onClick(android.view.View arg0) {
            // There is no null check: executeBindings only wraps a non-null listener, and wrap
            // returns null for a null handler.
            this.mHandler.onClick(arg0);
        }

        public OnClickListenerImpl wrap(OnViewClickListener handler) {
            this.mHandler = handler;
            return handler == null? null: this;
        }
    }

    public static AirServiceAdditionalBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout tag; any other tag, or none, throws RuntimeException.
        if (!"layout/item_air_service_additional_0".equals(view.getTag())){
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AirServiceAdditionalBinding(bindingComponent, view);
    }

}
