/*
 * Binds one OnViewClickListener to the action image of a view that shows a head picture, a name, a
 * rating, a car number and a car type. Those display views are only located and exposed as fields;
 * nothing here writes to them. setClick stores the listener, raises bit 0x1 and requests a rebind.
 * executeBindings then clears the flags under the lock, wraps the listener in a reused
 * ClickListener and installs it. invalidateAll raises 0x2 to force the same install. bind checks
 * the root's layout tag first.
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
import com.torretro.cx_ckd.util.RoundImageView;

public class DriverInformationBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    // Seven views found by id fill slots 2 to 8; slot 0 is the root and slot 1 the action image.
    viewsWithIds.put(R.id.iv_head_pic, 2);
    viewsWithIds.put(R.id.ll_name_evaluate, 3);
    viewsWithIds.put(R.id.tv_name, 4);
    viewsWithIds.put(R.id.iv_evaluate, 5);
    viewsWithIds.put(R.id.tv_evaluate_num, 6);
    viewsWithIds.put(R.id.tv_car_num, 7);
    viewsWithIds.put(R.id.tv_car_type, 8);
  }
  // views
  public final ImageView evaluateImage;
  public final RoundImageView headImage;
  public final ImageView actionImage;
  public final LinearLayout nameEvaluateLayout;
  private final RelativeLayout rootLayout;
  public final TextView carNumText;
  public final TextView carTypeText;
  public final TextView evaluateNumText;
  public final TextView nameText;
  // variables
  private OnViewClickListener click;
  // listeners
  private ClickListener clickListener;
  // runtime
  private long dirtyFlags = 0xffffffffffffffffL;

  public DriverInformationBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Nine slots: the root, the action image and the seven id entries above.
    final Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewsWithIds);
    this.evaluateImage = (ImageView) bindings[5];
    this.headImage = (RoundImageView) bindings[2];
    this.actionImage = (ImageView) bindings[1];
    // Only the root and the action image have their tags cleared; the views located by id keep
    // theirs.
    this.actionImage.setTag(null);
    this.nameEvaluateLayout = (LinearLayout) bindings[3];
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.carNumText = (TextView) bindings[7];
    this.carTypeText = (TextView) bindings[8];
    this.evaluateNumText = (TextView) bindings[6];
    this.nameText = (TextView) bindings[4];
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // Overwriting drops a pending 0x1, but the 0x2 left behind still triggers the listener
        // install.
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
    boolean variableSet = true;
    switch (variableId) {
        // Only id 1 is accepted; other ids return false and leave the binding unchanged.
        case 1 :
            setClick((OnViewClickListener) variable);
            break;
        default:
            variableSet = false;
    }
    return variableSet;
  }

  public void setClick(OnViewClickListener click) {
    this.click = click;
    synchronized(this) {
        // The locked OR keeps this bit from racing with the reset in executeBindings.
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  public OnViewClickListener getClick() {
    return click;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are taken and zeroed in one locked step, so later changes wait for the next
        // pass.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    android.view.View.OnClickListener clickFromClickListener = null;
    OnViewClickListener click = this.click;

    if ((dirtyFlags & 0x3L) != 0) {

            // When the listener is null the wrapper is skipped and the image's click listener is
            // set to null.
            if(click != null) {
                clickFromClickListener = (((this.clickListener == null) ? (this.clickListener = new ClickListener()) : this.clickListener).setListener(click));
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // The listener is reinstalled on each pass that sees bit 0x1 or 0x2.
        this.actionImage.setOnClickListener(clickFromClickListener);
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  public static DriverInformationBinding bind(View view, DataBindingComponent bindingComponent) {
    // A view without this exact tag makes bind throw RuntimeException.
    if (!"layout/view_driver_information_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new DriverInformationBinding(bindingComponent, view);
  }
  public static class ClickListener implements android.view.View.OnClickListener{
     private OnViewClickListener listener;

    public ClickListener setListener(OnViewClickListener listener) {
      this.listener = listener;
      // Null in gives null out, which lets a null listener clear the image's click handling.
      return listener == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        // Passes the tapped view straight through, so the listener receives the action image
        // itself.
        this.listener.onClick(arg0);
    }
  }
}
