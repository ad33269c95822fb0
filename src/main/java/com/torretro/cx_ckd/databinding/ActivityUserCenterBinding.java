/*
 * Binds the user-center screen. Forty-four views are pulled from a forty-four-slot array, one per
 * slot. Fifteen of them, the tagged rows and buttons plus two images, share one click listener
 * built from the click variable. The click bit is 0x4 and invalidateAll uses 0x8. setClick records
 * the listener and requests a rebind; executeBindings snapshots and clears the bits, rewraps click
 * in a reused UserCenterClickHandlerImpl and attaches it to all fifteen views. Variable ids 5 and
 * 6 are accepted but read by nothing, so their setters keep no value and their getters return
 * null.
 */
package com.torretro.cx_ckd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.model.vo.databind.UserCenterBean;
import com.torretro.cx_ckd.model.vo.item.UserBean;
import com.torretro.cx_ckd.module.user.ui.widget.UserCenterBtnView;
import com.torretro.cx_ckd.widget.avatar.UserAvatarView;

public class ActivityUserCenterBinding extends ViewDataBinding {
    
    private static final IncludedLayouts includes = null;
    /**
     * Ids fill slots 19 to 43. Slots 0 to 18 hold views found by layout tag, whose tags the
     * constructor clears. Together these make the forty-four slots requested from mapBindings.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.rl_head, 19);
        viewsWithIds.put(R.id.iv_head_title, 20);
        viewsWithIds.put(R.id.srl_content, 21);
        viewsWithIds.put(R.id.rl_commont_useless, 22);
        viewsWithIds.put(R.id.uav_image, 23);
        viewsWithIds.put(R.id.tv_phone, 24);
        viewsWithIds.put(R.id.iv_level, 25);
        viewsWithIds.put(R.id.tv_level, 26);
        viewsWithIds.put(R.id.iv_carrecord_user, 27);
        viewsWithIds.put(R.id.tv_carrecord_user, 28);
        viewsWithIds.put(R.id.iv_invite_user, 29);
        viewsWithIds.put(R.id.iv_invite_dot_user, 30);
        viewsWithIds.put(R.id.tv_invite_user, 31);
        viewsWithIds.put(R.id.iv_bill_user, 32);
        viewsWithIds.put(R.id.tv_bill_user, 33);
        viewsWithIds.put(R.id.iv_notice_user, 34);
        viewsWithIds.put(R.id.iv_notice_dot_user, 35);
        viewsWithIds.put(R.id.tv_notice_user, 36);
        viewsWithIds.put(R.id.iv_faq_user, 37);
        viewsWithIds.put(R.id.tv_faq_user, 38);
        viewsWithIds.put(R.id.iv_recruitment, 39);
        viewsWithIds.put(R.id.tv_recruitment, 40);
        viewsWithIds.put(R.id.iv_message_user, 41);
        viewsWithIds.put(R.id.iv_message_dot_user, 42);
        viewsWithIds.put(R.id.tv_message_user, 43);
    }
    // views
    public final RelativeLayout infoRow;
    /**
     * Together with infoRow, the fields from here down to levelButton (eleven views in all)
     * receive the shared click listener in executeBindings.
     */
    public final RelativeLayout settingRow;
    public final UserCenterBtnView carRecordButton;
    public final UserCenterBtnView inviteButton;
    public final RelativeLayout billRow;
    public final UserCenterBtnView noticeButton;
    public final RelativeLayout faqRow;
    public final RelativeLayout recruitmentRow;
    public final RelativeLayout messageRow;
    public final RelativeLayout extraRow;
    public final UserCenterBtnView levelButton;
    public final ImageView billIcon;
    public final ImageView carRecordIcon;
    public final ImageView faqIcon;
    /**
     * ivOne and ivTwo are the only ImageViews given the click listener. The other icons are found
     * by id, and this binding sets nothing on them.
     */
    public final ImageView ivOne;
    public final ImageView ivTwo;
    public final TextView headTitleText;
    public final ImageView inviteDotIcon;
    public final ImageView inviteIcon;
    public final ImageView levelIcon;
    public final ImageView messageDotIcon;
    public final ImageView messageIcon;
    public final ImageView noticeDotIcon;
    public final ImageView noticeIcon;
    public final ImageView recruitmentIcon;
    /**
     * The root and the three LinearLayouts below are found by tag and have their tags cleared, but
     * executeBindings sets nothing on them.
     */
    private final LinearLayout includesRoot;
    private final RelativeLayout headRow;
    private final LinearLayout firstLinearRow;
    private final LinearLayout secondLinearRow;
    private final LinearLayout thirdLinearRow;
    /**
     * commonUselessRow, headContainer and refreshLayout are found by id and receive nothing here.
     * Among the layouts, only headRow and fourthRow get the click listener.
     */
    public final RelativeLayout commonUselessRow;
    public final RelativeLayout headContainer;
    public final RelativeLayout fourthRow;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView billText;
    public final TextView carRecordText;
    public final TextView faqText;
    public final TextView inviteText;
    public final TextView levelText;
    public final TextView messageText;
    public final TextView noticeText;
    public final TextView phoneText;
    public final TextView recruitmentText;
    public final UserAvatarView avatarView;
    // variables
    private OnViewClickListener click;
    // listeners
    private UserCenterClickHandlerImpl clickHandler;
    // dirty flags
    private long dirtyFlags = -1L;

    public ActivityUserCenterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Asks for forty-four slots, one for each view field, with the root at slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 44, includes, viewsWithIds);
        this.infoRow = (RelativeLayout) bindings[13];
        this.infoRow.setTag(null);
        this.settingRow = (RelativeLayout) bindings[11];
        this.settingRow.setTag(null);
        this.carRecordButton = (UserCenterBtnView) bindings[6];
        this.carRecordButton.setTag(null);
        this.inviteButton = (UserCenterBtnView) bindings[7];
        this.inviteButton.setTag(null);
        this.billRow = (RelativeLayout) bindings[15];
        this.billRow.setTag(null);
        this.noticeButton = (UserCenterBtnView) bindings[8];
        this.noticeButton.setTag(null);
        this.faqRow = (RelativeLayout) bindings[12];
        this.faqRow.setTag(null);
        this.recruitmentRow = (RelativeLayout) bindings[17];
        this.recruitmentRow.setTag(null);
        this.messageRow = (RelativeLayout) bindings[14];
        this.messageRow.setTag(null);
        this.extraRow = (RelativeLayout) bindings[16];
        this.extraRow.setTag(null);
        this.levelButton = (UserCenterBtnView) bindings[10];
        this.levelButton.setTag(null);
        this.billIcon = (ImageView) bindings[32];
        this.carRecordIcon = (ImageView) bindings[27];
        this.faqIcon = (ImageView) bindings[37];
        this.ivOne = (ImageView) bindings[1];
        this.ivOne.setTag(null);
        this.ivTwo = (ImageView) bindings[2];
        this.ivTwo.setTag(null);
        this.headTitleText = (TextView) bindings[20];
        this.inviteDotIcon = (ImageView) bindings[30];
        this.inviteIcon = (ImageView) bindings[29];
        this.levelIcon = (ImageView) bindings[25];
        this.messageDotIcon = (ImageView) bindings[42];
        this.messageIcon = (ImageView) bindings[41];
        this.noticeDotIcon = (ImageView) bindings[35];
        this.noticeIcon = (ImageView) bindings[34];
        this.recruitmentIcon = (ImageView) bindings[39];
        this.includesRoot = (LinearLayout) bindings[0];
        this.includesRoot.setTag(null);
        this.headRow = (RelativeLayout) bindings[18];
        this.headRow.setTag(null);
        this.firstLinearRow = (LinearLayout) bindings[4];
        this.firstLinearRow.setTag(null);
        this.secondLinearRow = (LinearLayout) bindings[5];
        this.secondLinearRow.setTag(null);
        this.thirdLinearRow = (LinearLayout) bindings[9];
        this.thirdLinearRow.setTag(null);
        this.commonUselessRow = (RelativeLayout) bindings[22];
        this.headContainer = (RelativeLayout) bindings[19];
        this.fourthRow = (RelativeLayout) bindings[3];
        this.fourthRow.setTag(null);
        this.refreshLayout = (SwipeRefreshLayout) bindings[21];
        this.billText = (TextView) bindings[33];
        this.carRecordText = (TextView) bindings[28];
        this.faqText = (TextView) bindings[38];
        this.inviteText = (TextView) bindings[31];
        this.levelText = (TextView) bindings[26];
        this.messageText = (TextView) bindings[43];
        this.noticeText = (TextView) bindings[36];
        this.phoneText = (TextView) bindings[24];
        this.recruitmentText = (TextView) bindings[40];
        this.avatarView = (UserAvatarView) bindings[23];
        setRootTag(root);
        // Leaves dirtyFlags at 0x8, so the first pass attaches the listener, or attaches null if
        // click is still unset.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from construction until the first pass. It does so again after any
            // setClick or invalidateAll, until the next pass runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 is the id that setClick passes to notifyPropertyChanged.
        switch(variableId) {
            case 1 :
                setClick((OnViewClickListener) variable);
                return true;
            // Ids 5 and 6 return true without calling setUserBean or setUserCenter, so nothing is
            // stored and no bit is set.
            case 5 :
            case 6 :
                // accepted, but no binding expression reads these variables
                return true;
        }
        return false;
    }

    // no binding expression reads this variable, so the value is dropped
    public void setUserBean(UserBean userBean) {
    }
    /**
     * Always null, because setUserBean stores nothing.
     */
    public UserBean getUserBean() {
        return null;
    }

    // no binding expression reads this variable, so the value is dropped
    public void setUserCenter(UserCenterBean userCenter) {
    }
    /**
     * Always null, because setUserCenter stores nothing.
     */
    public UserCenterBean getUserCenter() {
        return null;
    }

    public void setClick(OnViewClickListener click) {
        this.click = click;
        synchronized(this) {
            // 0x4 is the click bit. Together with the invalidate bit 0x8 it forms the 0xc mask
            // that executeBindings tests.
            dirtyFlags |= 0x4L;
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
        // Reading and clearing under the same lock the setters use means a bit set concurrently is
        // not lost. It stays for the pass that setter requests.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The field is copied once. A setClick racing this pass sets 0x4 again and requests
        // another pass, so the newer listener is still applied.
        OnViewClickListener click = this.click;
        android.view.View.OnClickListener clickHandlerWrapClickAndroidViewViewOnClickListener = null;

        // For example, right after the constructor the flags are 0x8, and 0x8 & 0xc is 8, so the
        // branch runs; with click still null the listener is null. After setClick(listener) the
        // flags are 0x4, which passes the same test, and the cached handler is wrapped around that
        // listener.
        if ((dirtyFlags & 0xcL) != 0) {
                // read click != null
                boolean clickJavaLangObjectNull = false;
                // read click
                OnViewClickListener click1 = click;
                // read click != null
                clickJavaLangObjectNull = (click1) != (null);

                // read click != null ? click.onClick(_) : null
                clickHandlerWrapClickAndroidViewViewOnClickListener = (clickJavaLangObjectNull) ? (((clickHandler == null) ? (clickHandler = new UserCenterClickHandlerImpl()) : clickHandler).wrap(click)) : (null);
        }
        // The same wrapper object goes on all fifteen views. The listener receives the clicked
        // View, which is how one OnViewClickListener serves them all. A null wrapper clears click
        // handling on every one of them.
        if ((dirtyFlags & 0xcL) != 0) {
            this.infoRow.setOnClickListener(clickHandlerWrapClickAndroidViewViewOnClickListener);
            this.settingRow.setOnClickListener(clickHandlerWrapClickAndroidViewViewOnClickListener);
            this.carRecordButton.setOnClickListener(clickHandlerWrapClickAndroidViewViewOnClickListener);
            this.inviteButton.setOnClickListener(clickHandlerWrapClickAndroidViewViewOnClickListener);
            this.billRow.setOnClickListener(clickHandlerWrapClickAndroidViewViewOnClickListener);
            this.noticeButton.setOnClickListener(clickHandlerWrapClickAndroidViewViewOnClickListener);
            this.faqRow.setOnClickListener(clickHandlerWrapClickAndroidViewViewOnClickListener);
            this.recruitmentRow.setOnClickListener(clickHandlerWrapClickAndroidViewViewOnClickListener);
            this.messageRow.setOnClickListener(clickHandlerWrapClickAndroidViewViewOnClickListener);
            this.extraRow.setOnClickListener(clickHandlerWrapClickAndroidViewViewOnClickListener);
            this.levelButton.setOnClickListener(clickHandlerWrapClickAndroidViewViewOnClickListener);
            this.ivOne.setOnClickListener(clickHandlerWrapClickAndroidViewViewOnClickListener);
            this.ivTwo.setOnClickListener(clickHandlerWrapClickAndroidViewViewOnClickListener);
            this.headRow.setOnClickListener(clickHandlerWrapClickAndroidViewViewOnClickListener);
            this.fourthRow.setOnClickListener(clickHandlerWrapClickAndroidViewViewOnClickListener);
        }
    }
    public static ActivityUserCenterBinding bind(View root, DataBindingComponent bindingComponent) {
        // The tag check stops a root from another layout from being cast into these forty-four
        // slots.
        if (!"layout/activity_usercenter_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ActivityUserCenterBinding(bindingComponent, root);
    }
    public static class UserCenterClickHandlerImpl implements View.OnClickListener {
        private OnViewClickListener listener;
        /**
         * wrap retargets the single cached handler on each pass that rebuilds the listener. It
         * returns null for a null listener, so an empty handler is not handed out for attaching.
         */
        public UserCenterClickHandlerImpl wrap(OnViewClickListener listener) {
            this.listener = listener;
            return listener == null ? null : this;
            
        }
        /**
         * Forwards the clicked view unchanged. executeBindings hands this handler to views only
         * through wrap with a non-null listener.
         */
        @Override
        public void onClick(android.view.View arg0) {this.listener .onClick(arg0);
        }
        }
}
