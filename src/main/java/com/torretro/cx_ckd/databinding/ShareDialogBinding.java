/*
 * Binds one OnViewClickListener to a share dialog built from option layouts and a cancel text, all
 * located without any id table. setClick stores the listener, marks bit 0x1 and requests a rebind.
 * executeBindings takes and clears the flags under the lock, builds or reuses a ClickListener, and
 * sets it on three option layouts and the cancel text. invalidateAll marks 0x2 so that install
 * runs again. bind checks the root's layout tag before constructing.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.component.listener.OnViewClickListener;

public class ShareDialogBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final SparseIntArray viewsWithIds;
  static {
    // With a null table, mapBindings has no view to find by id.
    viewsWithIds = null;
  }
  // views
  public final LinearLayout firstOptionLayout;
  public final LinearLayout secondOptionLayout;
  public final LinearLayout thirdOptionLayout;
  private final LinearLayout fourthOptionLayout;
  private final LinearLayout fifthOptionLayout;
  public final TextView cancelText;
  // variables
  private OnViewClickListener click;
  // listeners
  private ClickListener clickListener;
  // runtime
  private long dirtyFlags = 0xffffffffffffffffL;

  public ShareDialogBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Six slots: the root at 0, option layouts at 1 to 4 and the cancel text at 5.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
    // Here the second option is slot 2 and the third is slot 3, while the first is slot 4.
    this.firstOptionLayout = (LinearLayout) bindings[4];
    this.firstOptionLayout.setTag(null);
    this.secondOptionLayout = (LinearLayout) bindings[2];
    this.secondOptionLayout.setTag(null);
    this.thirdOptionLayout = (LinearLayout) bindings[3];
    this.thirdOptionLayout.setTag(null);
    this.fourthOptionLayout = (LinearLayout) bindings[0];
    this.fourthOptionLayout.setTag(null);
    this.fifthOptionLayout = (LinearLayout) bindings[1];
    this.fifthOptionLayout.setTag(null);
    this.cancelText = (TextView) bindings[5];
    this.cancelText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // The assignment replaces a pending 0x1 with 0x2, which still makes the next pass
        // reinstall the listeners.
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
        // Id 1 is the only accepted variable; any other id returns false.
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
        // The bit is set under the lock so it survives a pass that is clearing the flags at the
        // same moment.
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
        // Snapshot and reset happen in one locked block, so changes made during this pass wait for
        // the next one.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    android.view.View.OnClickListener clickFromClickListener = null;
    OnViewClickListener click = this.click;

    if ((dirtyFlags & 0x3L) != 0) {

            // When the listener is null no wrapper is used, and the four views below lose their
            // click listener.
            if(click != null) {
                clickFromClickListener = (((this.clickListener == null) ? (this.clickListener = new ShareDialogBinding.ClickListener()) : this.clickListener).setListener(click));
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // All four views share one wrapper, so the listener learns which was tapped only from the
        // view argument.
        this.firstOptionLayout.setOnClickListener(clickFromClickListener);
        this.secondOptionLayout.setOnClickListener(clickFromClickListener);
        this.thirdOptionLayout.setOnClickListener(clickFromClickListener);
        this.cancelText.setOnClickListener(clickFromClickListener);
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  public static ShareDialogBinding bind(View view, DataBindingComponent bindingComponent) {
    // A root without exactly this tag makes bind throw RuntimeException.
    if (!"layout/view_dailog_share_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ShareDialogBinding(bindingComponent, view);
  }
  public static class ClickListener implements android.view.View.OnClickListener{
     private OnViewClickListener listener;

    public ShareDialogBinding.ClickListener setListener(OnViewClickListener listener) {
      this.listener = listener;
      // Null maps to null, so passing a null listener clears click handling on every bound view.
      return listener == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        // Hands the clicked view to the last listener set; the binding installs the wrapper only
        // while that listener is non-null.
        this.listener.onClick(arg0);
    }
  }
}
