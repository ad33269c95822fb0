/*
 * Builds a settings row with an editable avatar on the right. It reuses CommonJmpView's attribute
 * fields and bean but inflates its own layout. Construction reads the attributes, removes all
 * children and inflates the row again. findViews then caches the avatar view, and setAvatart loads
 * an image URL into it.
 */
package com.torretro.cx_ckd.module.user.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.databinding.CommonEditImageBinding;
import com.torretro.cx_ckd.model.vo.databind.CommonJmpViewBean;
import com.torretro.cx_ckd.widget.avatar.UserAvatarEditView;

public class CommonEditImageView extends CommonJmpView {
    public CommonEditImageView(Context context) {
        this(context, null);
    }

    public CommonEditImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonEditImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the same indices as the parent: 0 icon, 1 title, 2 image URL, 3 right text, 5
        // arrow visibility (default 0, i.e. VISIBLE); the dot value from index 6 stays as the
        // parent set it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView, 0, 0);
        if (typedArray != null) {
            this.icon = typedArray.getDrawable(0);
            this.title = typedArray.getString(1);
            this.imageUrl = typedArray.getString(2);
            this.rightText = typedArray.getString(3);
            this.arrowVisibility = typedArray.getInteger(5, 0);
            typedArray.recycle();
        }
        // The row super() inflated goes, so the screen shows one row, the one this class keeps.
        removeAllViews();
        // initView is overridden, so the parent constructor has already run this version once;
        // this second call builds the kept row from the values just read.
        initView(context);
    }

    @Override
    protected void initView(Context context) {
        binding = DataBindingUtil.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.view_commoneditimage, this, true);
        viewBean = new CommonJmpViewBean();
        viewBean.icon = icon;
        viewBean.title = title;
        viewBean.imageUrl = imageUrl;
        viewBean.rightText = rightText;
        viewBean.arrowVisibility = arrowVisibility;
        binding.setVariable(2, viewBean);
        // Without an icon attribute the icon view is set to GONE, so it takes no space in the row.
        if (viewBean.icon == null) {
            ((CommonEditImageBinding) binding).icon.setVisibility(GONE);
        }
        // Must follow the inflate, because the lookup searches the new root; each initView call
        // replaces avatarView.
        findViews();
    }

    public UserAvatarEditView avatarView;

    protected void findViews() {
        avatarView = (UserAvatarEditView) binding.getRoot().findViewById(R.id.iv_right);
    }

    /**
     * Does nothing if avatarView is null, for example when iv_right was not found in the layout.
     */
    public void setAvatart(String avatarUrl) {
        if (avatarView != null) {
            avatarView.setRoundImage(avatarUrl);
        }
    }


}
