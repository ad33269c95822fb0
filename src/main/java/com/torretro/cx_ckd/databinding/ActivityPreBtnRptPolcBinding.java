/*
 * Binds the activity_pre_btn_rpt_polc layout. The constructor resolves its views into fields
 * through mapBindings, and the one bindable variable is an OnViewClickListener given through
 * setClick or setVariable. Setting that listener raises a dirty bit and asks for a rebind.
 * executeBindings later reads and clears the flags under the lock, wraps the listener in a reused
 * ClickListenerImpl and attaches it to the header, top and middle layouts. bind checks the root's
 * tag before it constructs.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;

public class ActivityPreBtnRptPolcBinding extends ViewDataBinding {
    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 0 to 3 come from tagged views, so ids
     * start at slot 4. The highest slot is 23, which gives the array size of 24.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RelativeLayout layoutTop;
    public final RelativeLayout layoutMiddle;
    public final RelativeLayout layoutHeader;
    public final RecyclerView emergContactList;
    public final View viewDivider;
    public final ImageView imageMessage;
    public final LinearLayout layoutBottom;
    public final LinearLayout layoutBottomBtn;
    public final RelativeLayout layoutCallPolice;
    public final LinearLayout layoutContact;
    public final LinearLayout layoutMessageContent;
    public final LinearLayout layoutRiding;
    public final RelativeLayout layoutSendMessage;
    public final LinearLayout llTemp1;
    public final LinearLayout llTemp2;
    public final TextView textNoEmergContact;
    public final ScrollView scrollView;
    public final TextView textCarInfo;
    public final TextView textDriverInfo;
    public final TextView textLocationInfo;
    public final TextView textMessage;
    public final TextView textMessageContent;
    public final TextView textPolice;
    private final LinearLayout containerLayout;
    private OnViewClickListener click;
    private ClickListenerImpl clickListenerImpl;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x2.
     * Bit 0x1 marks a changed click listener and 0x2 marks a full rebind; executeBindings resets
     * the field to 0.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.ll_temp_1, 4);
        sViewsWithIds.put(R.id.layout_bottom, 5);
        sViewsWithIds.put(R.id.layout_bottom_btn, 6);
        sViewsWithIds.put(R.id.layout_send_message, 7);
        sViewsWithIds.put(R.id.iv_message, 8);
        sViewsWithIds.put(R.id.tv_message, 9);
        sViewsWithIds.put(R.id.layout_call_police, 10);
        sViewsWithIds.put(R.id.tv_police, 11);
        sViewsWithIds.put(R.id.socroll_view, 12);
        sViewsWithIds.put(R.id.ll_temp_2, 13);
        sViewsWithIds.put(R.id.layout_riding, 14);
        sViewsWithIds.put(R.id.tv_car_info, 15);
        sViewsWithIds.put(R.id.tv_driver_info, 16);
        sViewsWithIds.put(R.id.tv_location_info, 17);
        sViewsWithIds.put(R.id.layout_contact, 18);
        sViewsWithIds.put(R.id.emerg_contact, 19);
        sViewsWithIds.put(R.id.no_emgy_contact, 20);
        sViewsWithIds.put(R.id.layout_message_content, 21);
        sViewsWithIds.put(R.id.tv_message_content, 22);
        sViewsWithIds.put(R.id.view_divider, 23);
    }

    public ActivityPreBtnRptPolcBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 passed on is the count of observed fields, which matches onFieldChange watching
        // nothing.
        super(bindingComponent, root, 0);
        // 24 must stay one more than the highest slot in sViewsWithIds, or the last views fall
        // outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        // Slots 0 to 3 hold views found by their binding tags, and each of those has its tag set
        // to null once it is cast; views from slot 4 up come from the id map and keep their tags.
        this.layoutTop = (RelativeLayout) bindings[2];
        this.layoutTop.setTag(null);
        this.layoutMiddle = (RelativeLayout) bindings[3];
        this.layoutMiddle.setTag(null);
        this.layoutHeader = (RelativeLayout) bindings[1];
        this.layoutHeader.setTag(null);
        this.emergContactList = (RecyclerView) bindings[19];
        this.viewDivider = (View) bindings[23];
        this.imageMessage = (ImageView) bindings[8];
        this.layoutBottom = (LinearLayout) bindings[5];
        this.layoutBottomBtn = (LinearLayout) bindings[6];
        this.layoutCallPolice = (RelativeLayout) bindings[10];
        this.layoutContact = (LinearLayout) bindings[18];
        this.layoutMessageContent = (LinearLayout) bindings[21];
        this.layoutRiding = (LinearLayout) bindings[14];
        this.layoutSendMessage = (RelativeLayout) bindings[7];
        this.llTemp1 = (LinearLayout) bindings[4];
        this.llTemp2 = (LinearLayout) bindings[13];
        // Slot 0 is the root container; it is kept private and gets no listener.
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.textNoEmergContact = (TextView) bindings[20];
        this.scrollView = (ScrollView) bindings[12];
        this.textCarInfo = (TextView) bindings[15];
        this.textDriverInfo = (TextView) bindings[16];
        this.textLocationInfo = (TextView) bindings[17];
        this.textMessage = (TextView) bindings[9];
        this.textMessageContent = (TextView) bindings[22];
        this.textPolice = (TextView) bindings[11];
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first executeBindings pass with bit 0x2.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns the flags rather than ORing them in. A pending 0x1 is still covered,
            // because executeBindings() tests both bits through the mask 0x3.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until a pass clears the flags, and again after each setClick or
        // invalidateAll.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is handled, and any other id returns false with nothing changed. A
        // value that is not an OnViewClickListener throws ClassCastException at the cast.
        switch (variableId) {
            case 1:
                setClick((OnViewClickListener) variable);
                return true;
        }
        return false;
    }

    public void setClick(OnViewClickListener Click) {
        // The field is written before the flag is raised, so executeBindings() sees the new listener once it
        // finds bit 0x1.
        this.click = Click;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Property 1 is reported to registered callbacks before the rebind is requested.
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
        // The flags are copied and zeroed inside the lock, so a setClick that arrives during this
        // pass raises a fresh bit and schedules another pass instead of being cleared unseen.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnViewClickListener click = this.click;
        android.view.View.OnClickListener androidViewViewOnClickListenerClick = null;

        // Either bit enters this path. For example, a fresh binding holds 0x2, setClick makes it
        // 0x3, and 0x3 & 0x3 is 3, which is nonzero, so the listener is wrapped.
        if ((dirtyFlags & 0x3L) != 0) {

            // When click is null the local stays null, and the three layouts below get a null
            // listener, which removes any earlier one.
            if (click != null) {
                // read click::onClick(v)
                if (clickListenerImpl == null) {
                    // One wrapper is created on first need and then reused; later passes only swap
                    // its target through setHandler.
                    clickListenerImpl = new ClickListenerImpl();
                }
                androidViewViewOnClickListenerClick = clickListenerImpl.setHandler(click);
            }
        }
        // Same mask as above, so the views are updated in every pass that built or cleared the
        // wrapper.
        if ((dirtyFlags & 0x3L) != 0) {

            this.layoutTop.setOnClickListener(androidViewViewOnClickListenerClick);
            this.layoutMiddle.setOnClickListener(androidViewViewOnClickListenerClick);
            this.layoutHeader.setOnClickListener(androidViewViewOnClickListenerClick);
        }
    }

    /**
     * The root must carry this layout's tag string; any other tag, null included, throws before
     * any view is read.
     */
    public static ActivityPreBtnRptPolcBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_pre_btn_rpt_polc_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPreBtnRptPolcBinding(bindingComponent, view);
    }

    /**
     * Adapts OnViewClickListener to View.OnClickListener, so one object serves every bound view.
     */
    public static class ClickListenerImpl implements android.view.View.OnClickListener {
        private OnViewClickListener handler;

        public ClickListenerImpl setHandler(OnViewClickListener handler) {
            this.handler = handler;
            // Returning null for a null handler lets executeBindings pass that result straight to
            // setOnClickListener.
            return handler == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // handler is never null here through this binding, because executeBindings() attaches the wrapper
            // only after setHandler received a non-null click.
            this.handler.onClick(arg0);
        }
    }
}
