/*
 * Gives typed access to the comment panel's views, whose root is a FloatView, and sends clicks on
 * backIcon and cancelText to one OnViewClickListener. mapBindings fills twelve slots: the root,
 * backIcon and cancelText come from binding tags, and the other nine come from ids. setClick marks
 * bit 0x1 and invalidateAll sets 0x2. executeBindings clears the flags under the lock and installs
 * the wrapped listener on the two clickable views. The rating bar, label list and suggestion text
 * are only exposed as fields and are not bound here.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.widget.floatball.FloatView;

public class CommentDriverBottomviewBinding extends ViewDataBinding {
            private static final ViewDataBinding.IncludedLayouts sIncludes;
            private static final SparseIntArray sViewsWithIds;
    public final EditText suggestEdit;
    public final ImageView backIcon;
    /**
     * The root view in slot 0, kept private; the rest of the program reaches it through the
     * binding's root.
     */
    private final FloatView headView;
    public final RatingBar ratingBar;
    public final RelativeLayout commitLayout;
    public final RelativeLayout headLayout;
    public final RecyclerView labelList;
    private long mDirtyFlags = -1;
    public final ImageView shareButton;
    public final ScrollView scrollView;
    public final TextView titleText;
    public final TextView cancelText;
    public final TextView descriptionText;

    static {
        sIncludes = null;

        // Nine views found by id take slots 3 to 11; the tagged root, backIcon and cancelText take
        // slots 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_head, 3);
        sViewsWithIds.put(R.id.textView19, 4);
        sViewsWithIds.put(R.id.sv_comment, 5);
        sViewsWithIds.put(R.id.rb_comment_star, 6);
        sViewsWithIds.put(R.id.tv_description, 7);
        sViewsWithIds.put(R.id.rv_evaluation_label, 8);
        sViewsWithIds.put(R.id.ed_comment_suggest, 9);
        sViewsWithIds.put(R.id.rl_commit, 10);
        sViewsWithIds.put(R.id.sharebtn, 11);
    }

    public CommentDriverBottomviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twelve slots, one for each field; views without a tag or a mapped id do not get a field.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.suggestEdit = (EditText) bindings[9];
        this.backIcon = (ImageView) bindings[1];
        this.backIcon.setTag(null);
        this.headView = (FloatView) bindings[0];
        this.headView.setTag(null);
        this.ratingBar = (RatingBar) bindings[6];
        this.commitLayout = (RelativeLayout) bindings[10];
        this.headLayout = (RelativeLayout) bindings[3];
        this.labelList = (RecyclerView) bindings[8];
        this.shareButton = (ImageView) bindings[11];
        this.scrollView = (ScrollView) bindings[5];
        this.titleText = (TextView) bindings[4];
        this.cancelText = (TextView) bindings[2];
        this.cancelText.setTag(null);
        this.descriptionText = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x2 makes the next pass run the listener step, even if setClick was never
            // called.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Only id 1 is accepted; for any other id the method returns false and the stored listener
        // is unchanged.
        boolean variableSet = true;
        switch(variableId) {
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
        this.mClick = Click;
        synchronized(this) {
            // With an earlier invalidation still pending, the flags become 0x3; both bits are
            // cleared together in the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public OnViewClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing inside the lock keeps a concurrent setClick from marking a change that this
        // pass would then drop.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnViewClickListener Click = mClick;
        android.view.View.OnClickListener androidViewViewOnClickListener = null;
        // The listener step runs for 0x1, 0x2 or 0x3; with flags at 0 the method applies nothing.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Click != null) {
                    // read Click::onClick(android.view.View)
                    androidViewViewOnClickListener = (((mClickListener == null) ? (mClickListener = new ClickListener()) : mClickListener).wrap(Click));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only backIcon and cancelText get the listener; shareButton and commitLayout are left
            // unbound here.
            this.backIcon.setOnClickListener(androidViewViewOnClickListener);
            this.cancelText.setOnClickListener(androidViewViewOnClickListener);
        }
    }
    private OnViewClickListener mClick;
    private ClickListener mClickListener;
    public static CommentDriverBottomviewBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must match this layout exactly; otherwise a RuntimeException is thrown.
        if (!"layout/comment_driver_bottomview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommentDriverBottomviewBinding(bindingComponent, view);
    }
    public static class ClickListener implements android.view.View.OnClickListener{
        private OnViewClickListener value;
        public ClickListener wrap(OnViewClickListener value) {
            // Stores the listener in the one reused instance and returns null when it is null, so
            // the views lose their listener.
            this.value = value; return value==null?null:this;
        }
        @Override
        public void onClick(View arg0) {
            // Delegates with the clicked view, which tells backIcon and cancelText apart.
            this.value.onClick(arg0); 
        }

    }
}
