/*
 * Connects three option layouts to a single OnViewClickListener, so tapping any of them calls it
 * with the tapped layout. The constructor fills a 10-slot view array from the tree, stores typed
 * references and calls invalidateAll. setClick or setVariable(1, …) records the listener, sets bit
 * 0x1 and requests a rebind. executeBindings then takes and clears the flags under the lock. When
 * bit 0x1 or 0x2 is set, it attaches one shared OnClickListenerImpl to all three layouts, or null
 * when no listener is set.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;

public class CarTypeBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // The image and text views in slots 4 to 9 are located by id, and slots 0 to 3 are the tagged
    // root and the three option layouts.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.comfort_car, 4);
    sViewsWithIds.put(R.id.comfort_car_tv, 5);
    sViewsWithIds.put(R.id.commerce_car, 6);
    sViewsWithIds.put(R.id.commerce_car_tv, 7);
    sViewsWithIds.put(R.id.luxury_car, 8);
    sViewsWithIds.put(R.id.luxury_car_tv, 9);
  }
  // views
  public final ImageView comfortCar;
  private OnViewClickListener click;
  public final LinearLayout comfortCarLayout;
  private OnClickListenerImpl clickListener;
  // pending binding changes: 0x1 click, 0x2 invalidate all
  private long mDirtyFlags = -1L;
  public final TextView comfortCarText;
  public final ImageView commerceCar;
  public final LinearLayout commerceCarLayout;
  public final TextView commerceCarText;
  public final ImageView luxuryCar;
  public final LinearLayout luxuryCarLayout;
  public final TextView luxuryCarText;
  private final LinearLayout rootLayout;

  public CarTypeBinding(DataBindingComponent bindingComponent, android.view.View root) {
    super(bindingComponent, root, 0);
    // 10 is the slot count, one more than the highest index, 9.
    final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
    this.comfortCar = (ImageView) bindings[4];
    this.comfortCarLayout = (LinearLayout) bindings[1];
    // Binding tags are cleared only on the tagged slots 0 to 3, and the views found by id are left
    // as they are.
    this.comfortCarLayout.setTag(null);
    this.comfortCarText = (TextView) bindings[5];
    this.commerceCar = (ImageView) bindings[6];
    this.commerceCarLayout = (LinearLayout) bindings[2];
    this.commerceCarLayout.setTag(null);
    this.commerceCarText = (TextView) bindings[7];
    this.luxuryCar = (ImageView) bindings[8];
    this.luxuryCarLayout = (LinearLayout) bindings[3];
    this.luxuryCarLayout.setTag(null);
    this.luxuryCarText = (TextView) bindings[9];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, because 0x2 alone already forces a full rebind of the
        // three listeners.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // A non-zero value means a change is still waiting for executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    switch (variableId) {
        // Variable id 1 maps to setClick, and other ids return false so the caller knows the
        // variable was not taken.
        case 1 :
            setClick((OnViewClickListener) variable);
        break;
        default:
            variableSet = false;
            break;
    }
    return variableSet;
  }

  public void setClick(OnViewClickListener click) {
    // The field is written before the dirty bit, so the pass that consumes 0x1 reads the new
    // listener.
    this.click = click;
    synchronized(this) {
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
    synchronized(this) {
        // Copying then zeroing under the lock means a concurrent setClick sets 0x1 again and
        // requests a new pass rather than being cleared by this one.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    OnViewClickListener click = this.click;
    android.view.View.OnClickListener clickAndroidViewViewOnClickListener = null;

    // Right after construction dirtyFlags is 0x2, and 0x2 & 0x3 = 2, so listeners are set even
    // though setClick was never called; with click still null, they are set to null.
    if ((dirtyFlags & 0x3L) != 0) {

        if (click != null) {
            // read click::onClick
            if (clickListener == null) {
                // The wrapper is made once per binding and reused on later passes.
                clickListener = new OnClickListenerImpl();
            }
            clickAndroidViewViewOnClickListener = clickListener.setValue(click);
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

        // The same wrapper serves all three layouts, and the listener receives the tapped layout
        // as its argument.
        this.comfortCarLayout.setOnClickListener(clickAndroidViewViewOnClickListener);
        this.commerceCarLayout.setOnClickListener(clickAndroidViewViewOnClickListener);
        this.luxuryCarLayout.setOnClickListener(clickAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private OnViewClickListener value;
    public OnClickListenerImpl setValue(OnViewClickListener value) {
        this.value = value;
        // Returns null for a null target, so no wrapper is installed around an absent listener.
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        this.value.onClick(arg0);
    }
}
  // binding Impls

  public static CarTypeBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
    // A view whose root tag is not this layout's marker is rejected with a RuntimeException naming
    // the tag it found.
    if (!"layout/view_car_type_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new CarTypeBinding(bindingComponent, view);
  }
}
