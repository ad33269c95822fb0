/*
 * Binds one layout's views to a single OnViewClickListener and sends taps on four of them to it:
 * overflowContainer, couponContainer, bottomLayout and confirmButton. The constructor fills a
 * 13-slot view array from the tree, keeps typed references and calls invalidateAll so that the
 * first pass runs. setClick or setVariable(1, …) stores the listener, sets bit 0x1 and requests a
 * rebind. executeBindings then takes and clears the flags under the object lock. If bit 0x1 or 0x2
 * was set, it wraps the listener in one reused OnClickListenerImpl and installs that wrapper on
 * the four views.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralevex.core.statelayout.StateLayout;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;

public class AirportOverflowBinding extends ViewDataBinding {
  /**
   * There are no included layouts, so mapBindings receives null for them.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // These views are found by resource id rather than by binding tag, and each id maps to its
    // slot in the bindings array, here slots 5 to 12.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_airport_overflow, 5);
    sViewsWithIds.put(R.id.airport_addprice_label, 6);
    sViewsWithIds.put(R.id.tv_airport_addprice_detail, 7);
    sViewsWithIds.put(R.id.rl_action_content, 8);
    sViewsWithIds.put(R.id.v_state_layout, 9);
    sViewsWithIds.put(R.id.tv_money, 10);
    sViewsWithIds.put(R.id.tv_coupon, 11);
    sViewsWithIds.put(R.id.iv_arrow, 12);
  }
  // views
  public final TextView addpriceLabel;
  public final ImageView arrow;
  public final LinearLayout overflowContainer;
  // variables
  private OnViewClickListener click;
  public final LinearLayout actionContent;
  public final LinearLayout airportOverflow;
  public final RelativeLayout couponContainer;
  private OnClickListenerImpl clickListener;
  // pending binding changes: 0x1 click, 0x2 invalidate all
  private long mDirtyFlags = -1L;
  public final RelativeLayout bottomLayout;
  public final TextView addpriceDetail;
  public final TextView confirmButton;
  public final TextView coupon;
  public final TextView money;
  private final LinearLayout rootLayout;
  public final StateLayout stateLayout;

  public AirportOverflowBinding(DataBindingComponent bindingComponent, android.view.View root) {
    // The 0 is the count of observable local fields, which matches onFieldChange always returning
    // false.
    super(bindingComponent, root, 0);
    // Slots 0 to 4 are the views carrying binding tags in the layout, and slots 5 to 12 come from
    // sViewsWithIds, so 13 is the total slot count.
    final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
    this.addpriceLabel = (TextView) bindings[6];
    this.arrow = (ImageView) bindings[12];
    this.overflowContainer = (LinearLayout) bindings[2];
    // The binding marker is cleared only on the tagged slots 0 to 4, once mapping no longer needs
    // it.
    this.overflowContainer.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.actionContent = (LinearLayout) bindings[8];
    this.airportOverflow = (LinearLayout) bindings[5];
    this.couponContainer = (RelativeLayout) bindings[1];
    this.couponContainer.setTag(null);
    this.bottomLayout = (RelativeLayout) bindings[3];
    this.bottomLayout.setTag(null);
    this.addpriceDetail = (TextView) bindings[7];
    this.confirmButton = (TextView) bindings[4];
    this.confirmButton.setTag(null);
    this.coupon = (TextView) bindings[11];
    this.money = (TextView) bindings[10];
    this.stateLayout = (StateLayout) bindings[9];
    // Stores this binding on the root view so it can be found again from that view.
    setRootTag(root);
    invalidateAll();
  }
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs any pending bits, because 0x2 alone already makes executeBindings() rebind
        // everything.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means executeBindings has not yet consumed a change.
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
        // Id 1 is the only one handled, and the cast throws ClassCastException for a value of
        // another type; any other id returns false.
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
    // The field is written before the flag is set, so a pass that sees bit 0x1 also sees the new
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
        // Reading and resetting under the lock means a setClick during this pass sets 0x1 again
        // and requests another pass, so the change is not lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    OnViewClickListener click = this.click;
    android.view.View.OnClickListener clickAndroidViewViewOnClickListener = null;

    // Mask 0x3 covers both the click bit and invalidate-all: after setClick alone dirtyFlags is
    // 0x1, 0x1 & 0x3 = 1, so the listeners are rebuilt.
    if ((dirtyFlags & 0x3L) != 0) {

        // A null click leaves the local listener null, so the four views below get null and lose
        // their previous handler.
        if (click != null) {
            // read click::onClick
            if (clickListener == null) {
                // The wrapper is created once and reused, and later passes only change its target
                // through setValue.
                clickListener = new OnClickListenerImpl();
            }
            clickAndroidViewViewOnClickListener = clickListener.setValue(click);
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

        // All four views share the same wrapper, so every tap reaches the one OnViewClickListener
        // with the tapped view as its argument.
        this.overflowContainer.setOnClickListener(clickAndroidViewViewOnClickListener);
        this.couponContainer.setOnClickListener(clickAndroidViewViewOnClickListener);
        this.bottomLayout.setOnClickListener(clickAndroidViewViewOnClickListener);
        this.confirmButton.setOnClickListener(clickAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private OnViewClickListener value;
    public OnClickListenerImpl setValue(OnViewClickListener value) {
        this.value = value;
        // Returning null for a null target lets the caller pass the result straight to
        // setOnClickListener.
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        // executeBindings() only calls setValue with a non-null click, so value is set whenever executeBindings() installed
        // this instance.
        this.value.onClick(arg0);
    }
}
  // binding Impls

  public static AirportOverflowBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
    // A view whose root tag differs from this layout's marker is rejected before the constructor's
    // casts run.
    if (!"layout/view_callbababar_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new AirportOverflowBinding(bindingComponent, view);
  }
}
