/*
 * Lazily created singleton that builds bottom views with a fixed theme and a bottom-to-top
 * animation; each call to createBottomView replaces the one view it keeps a reference to.
 */
package com.torretro.cx_ckd.util;

import android.content.Context;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.widget.bottomview.BaseBottomView;

public class BottomViewManager {
	
	private static BottomViewManager instance;

    /**
     * 获取全局实例对象
     */
    public static synchronized BottomViewManager getInstance() {
        if (instance == null) {
            instance = new BottomViewManager();
        }
        return instance;
    }

	/**
	 * Holds only the most recently created view.
	 */
	private BaseBottomView bottomView = null;

	/**
	 * 生成BottomView
	 */
	public BaseBottomView createBottomView(Context ctx, int layoutID) {
		bottomView = new BaseBottomView(ctx, R.style.BottomViewTheme_Defalut,
				layoutID);
		bottomView.setAnimation(R.style.BottomToTopAnim);
		return bottomView;
	}
}
