/*
 * Binds the SMS login screen. It exposes the city picker, the phone, code and message inputs, and
 * the submit, register, agreement and title views. Clicks on six views go to a single
 * OnViewClickListener. setClick or setVariable(1, …) stores the listener with dirty bit 0x1, and
 * invalidateAll sets 0x2. executeBindings clears the bits under the lock and, when either bit was
 * set, installs one shared ClickListener wrapper, or null, on the city row, get-code text, submit
 * text, register text, agreement row and agreement text. The inputs and labels found by id are
 * exposed but not touched after construction.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.widget.edittext.phone.PhoneEditText;

public class SmsLoginActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven id-found views take slots 10 to 16. Slots 0 to 9 hold the root and the tagged
        // views, including the three private container rows.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_sms_login_city, 10);
        sViewsWithIds.put(R.id.ll_sms_login_city_arrow, 11);
        sViewsWithIds.put(R.id.sms_login_phone, 12);
        sViewsWithIds.put(R.id.sms_login_code, 13);
        sViewsWithIds.put(R.id.sms_login_mesage, 14);
        sViewsWithIds.put(R.id.ll_sms_login, 15);
        sViewsWithIds.put(R.id.textView18, 16);
    }

    // views
    @NonNull
    public final LinearLayout loginLayout;
    @NonNull
    public final LinearLayout cityLayout;
    @NonNull
    public final TextView cityText;
    @NonNull
    public final ImageView cityArrow;
    @Nullable
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout phoneLayout;
    @NonNull
    private final LinearLayout codeLayout;
    @NonNull
    private final LinearLayout messageLayout;
    @NonNull
    public final TextView getCodeText;
    @NonNull
    public final EditText codeEdit;
    @NonNull
    public final TextView submitText;
    @NonNull
    public final TextView registerText;
    @NonNull
    public final EditText messageEdit;
    @NonNull
    public final PhoneEditText phoneEdit;
    @NonNull
    public final LinearLayout agreementLayout;
    @NonNull
    public final TextView agreementText;
    @NonNull
    public final TextView titleText;
    // variables
    @Nullable
    private OnViewClickListener click;
    @Nullable
    private ClickListener clickListener;

    public SmsLoginActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seventeen slots in all; each cast below depends on this order matching the inflated
        // layout.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        // loginLayout, cityText, cityArrow, codeEdit, messageEdit, phoneEdit and titleText are
        // found by id and keep their tags. The remaining views have their binding tags cleared.
        this.loginLayout = (LinearLayout) bindings[15];
        this.cityLayout = (LinearLayout) bindings[2];
        this.cityLayout.setTag(null);
        this.cityText = (TextView) bindings[10];
        this.cityArrow = (ImageView) bindings[11];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneLayout = (LinearLayout) bindings[1];
        this.phoneLayout.setTag(null);
        this.codeLayout = (LinearLayout) bindings[3];
        this.codeLayout.setTag(null);
        this.messageLayout = (LinearLayout) bindings[5];
        this.messageLayout.setTag(null);
        this.getCodeText = (TextView) bindings[7];
        this.getCodeText.setTag(null);
        this.codeEdit = (EditText) bindings[13];
        this.submitText = (TextView) bindings[4];
        this.submitText.setTag(null);
        this.registerText = (TextView) bindings[6];
        this.registerText.setTag(null);
        this.messageEdit = (EditText) bindings[14];
        this.phoneEdit = (PhoneEditText) bindings[12];
        this.agreementLayout = (LinearLayout) bindings[8];
        this.agreementLayout.setTag(null);
        this.agreementText = (TextView) bindings[9];
        this.agreementText.setTag(null);
        this.titleText = (TextView) bindings[16];
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2. The first pass then sets all six click
        // targets, with a null listener until setClick.
        invalidateAll();
    }

    @NonNull
    public static SmsLoginActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // 若该布局不是 sms_login_activity 布局
        if (!"layout/sms_login_activity_0".equals(view.getTag())) {
            // A null tag, or another layout's tag, ends here.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SmsLoginActivityBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the refresh bit, matched by the 0x3 mask in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value means a rebind is still due.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 1: // click
                // Id 1 is the click variable; values of other types fail the cast.
                setClick((OnViewClickListener) variable);
                break;
            default:
                // Returning false marks the id as unknown to this layout.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing in one locked step keeps a concurrent setClick's bit for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
        final OnViewClickListener click = this.click;
        View.OnClickListener clickAndroidViewViewOnClickListener = null;

        // Example: after construction the flags are 0x2, and 0x2 & 0x3 = 2, so with click still
        // null all six views get a null listener.
        if ((dirtyFlags & 0x3L) != 0) {
            if (click != null) {
                // Allocated once and reused; later passes only retarget it through attach.
                if (clickListener == null) {
                    clickListener = new ClickListener();
                }
                clickAndroidViewViewOnClickListener = clickListener.attach(click);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All six views share the wrapper, so the receiver tells them apart only through the
            // View passed to onClick.
            this.cityLayout.setOnClickListener(clickAndroidViewViewOnClickListener);
            this.getCodeText.setOnClickListener(clickAndroidViewViewOnClickListener);
            this.submitText.setOnClickListener(clickAndroidViewViewOnClickListener);
            this.registerText.setOnClickListener(clickAndroidViewViewOnClickListener);
            this.agreementLayout.setOnClickListener(clickAndroidViewViewOnClickListener);
            this.agreementText.setOnClickListener(clickAndroidViewViewOnClickListener);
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
        // Notifies observers of property 1, then schedules executeBindings to apply the new
        // listener.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    // Listener Stub Implementations
    public static class ClickListener implements View.OnClickListener {
        private OnViewClickListener click;

        @Override
        public void onClick(View arg0) {
            // Hands the clicked view to the target unchanged.
            click.onClick(arg0);
        }

        public ClickListener attach(OnViewClickListener click) {
            this.click = click;
            // A null target yields null, so no empty wrapper is installed.
            return this.click == null ? null : this;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
