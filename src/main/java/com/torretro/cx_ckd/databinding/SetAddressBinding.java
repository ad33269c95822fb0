/*
 * Shows a bean's icon, title, subtitle and right-hand text in a row layout. setCommonSetaddr
 * stores the bean, marks bit 0 dirty and requests a rebind. executeBindings reads and clears the
 * flags under a lock, then copies the bean's four fields into the views. No field observers are
 * registered, so changing the bean's fields after it is set does not refresh the views until the
 * bean is set again or invalidateAll is called.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.model.vo.databind.BaseBindingAdapter;
import com.torretro.cx_ckd.model.vo.databind.CommonSetAddressViewBean;

public class SetAddressBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the two side layouts are found by id, in slots 5 and 6; slots 0–4 are located by
     * binding tags, which the constructor then clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ly_lift, 5);
        sViewsWithIds.put(R.id.ly_right, 6);
    }
    // views
    public final ImageView icon;
    public final RelativeLayout liftLayout;
    public final RelativeLayout rightLayout;
    private final RelativeLayout rootLayout;
    public final TextView rightText;
    public final TextView title;
    public final TextView titleDesc;
    // variables
    private CommonSetAddressViewBean commonSetAddress;
    // bit 0: commonSetaddr changed, bit 1: everything needs rebinding
    private long dirtyFlags = -1L;

    public SetAddressBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots cover indices 0 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.liftLayout = (RelativeLayout) bindings[5];
        this.rightLayout = (RelativeLayout) bindings[6];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rightText = (TextView) bindings[4];
        this.rightText.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        this.titleDesc = (TextView) bindings[3];
        this.titleDesc.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills the views even if no bean is ever set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 on its own satisfies the 0x3 mask, so earlier bits can be overwritten.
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
        switch(variableId) {
            // Only id 3 is handled; other ids return false, and a non-bean value fails the cast.
            case 3 :
                setCommonSetaddr((CommonSetAddressViewBean) variable);
                return true;
        }
        return false;
    }

    public void setCommonSetaddr(CommonSetAddressViewBean commonSetaddr) {
        // The bean reference is kept as given. Its fields are read only when executeBindings runs,
        // so changes made to it before that pass are still shown.
        this.commonSetAddress = commonSetaddr;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that id 3 changed, then schedules the view update.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public CommonSetAddressViewBean getCommonSetaddr() {
        return commonSetAddress;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a concurrent setter either lands
        // in this snapshot or triggers a fresh pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Drawable iconCommonSetaddr = null;
        CommonSetAddressViewBean commonSetaddr = this.commonSetAddress;
        String titleDescCommonSetad = null;
        String rightTextCommonSetad = null;
        String titleCommonSetaddr = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null bean leaves all four locals null, so the views are still updated, with
                // null text and a null drawable.
                if (commonSetaddr != null) {
                    // read commonSetaddr.icon
                    iconCommonSetaddr = commonSetaddr.icon;
                    // read commonSetaddr.titleDesc
                    titleDescCommonSetad = commonSetaddr.titleDesc;
                    // read commonSetaddr.rightText
                    rightTextCommonSetad = commonSetaddr.rightText;
                    // read commonSetaddr.title
                    titleCommonSetaddr = commonSetaddr.title;
                }
        }
        // Both bits lead to the same full update. For example, flags 0x1 after setCommonSetaddr
        // and 0x2 after invalidateAll both apply all four views.
        if ((dirtyFlags & 0x3L) != 0) {

            BaseBindingAdapter.loadSrc(this.icon, iconCommonSetaddr);
            // The data binding text adapter leaves the view alone when the new text equals the
            // current text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rightText, rightTextCommonSetad);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleCommonSetaddr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleDesc, titleDescCommonSetad);
        }
    }
    public static SetAddressBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a root whose tag does not equal the expected layout string and includes the
        // actual tag in the exception message.
        if (!"layout/view_setaddress_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SetAddressBinding(bindingComponent, view);
    }
}
