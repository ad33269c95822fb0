/*
 * Row of equal-width tabs, each tied to a content view through a HomeTabItem kept in a map by id.
 * addTab builds a TabItemView, links it to the item and starts it hidden. A click on a tab goes to
 * setCurrent, which hides the previous item, shows the new one and passes its id to the callback.
 * Adding a second item with an id already used replaces the map entry, but the earlier tab view
 * stays in the row and its clicks select the new item.
 */
package com.torretro.cx_ckd.module.home.ui.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.callback.Callback;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.databinding.HomeTabBinding;

import java.util.HashMap;

public class HomeTabView extends FrameLayout implements OnViewClickListener {
    HomeTabBinding binding;
    /**
     * Created on the first addTab, so it is null until then.
     */
    HashMap<Integer, HomeTabItem> tabItems;

    HomeTabItem currentItem;
    /**
     * Stays 0 until setCurrent finds an item.
     */
    int currentId;
    Callback<Integer> selectListener;

    public HomeTabView(Context context) {
        this(context, null);
    }

    public HomeTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    protected void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.view_hometab, this, true);
        binding.setClick(this);
    }

    public void addTab(HomeTabItem viewBean) {
        if (viewBean != null) {
            if (tabItems == null) tabItems = new HashMap<>();

            // Weight 1 gives every tab an equal share.
            LinearLayout.LayoutParams blockLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            blockLayout.weight = 1;
            TabItemView tabItem = new TabItemView(getContext());
            tabItem.setTitle(viewBean.title);
            tabItem.setClickable(true);
            tabItems.put(viewBean.id, viewBean);
            // Links the item to its tab view so that show and hide can mark it selected.
            viewBean.tabView = tabItem;
            binding.container.addView(tabItem, blockLayout);
            // Each tab's own listener drives selection by id.
            tabItem.setOnClickListener(v -> setCurrent(viewBean.id));

            // New tabs start hidden with their content gone, so nothing shows until setCurrent is
            // called.
            viewBean.hide();
        }
    }

    public HashMap<Integer, HomeTabItem> getHomeTabViewBeanMap() {
        // Returns the live map, not a copy; it is null before any tab is added.
        return tabItems;
    }

    public int getCurrent() {
        return currentId;
    }

    public void setCurrent(int id) {
        // With no tabs or an unknown id, nothing changes and the callback is not called.
        if (tabItems != null) {
            HomeTabItem item = tabItems.get(id);
            if (item != null) {
                currentId = id;
                // Selecting the current id again hides and reshows it and calls the callback
                // again.
                if (currentItem != null) {
                    currentItem.hide();
                }
                currentItem = item;
                currentItem.show();
                if (selectListener != null) selectListener.onResult(id);
            }
        }
    }

    public void setOnSelectListener(Callback<Integer> onSelectListener) {
        this.selectListener = onSelectListener;
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * 用于设置固定的模块的视图展示
     */
    public static final class HomeTabItem {
        /**
         * Key in the tab map; tabView is filled in by addTab, while the caller supplies id, title
         * and content.
         */
        public int id;
        public String title;
        public TabItemView tabView;
        public View content;

        public void show(){
            // Either view may be null; each is toggled only if present.
            if (content != null) content.setVisibility(VISIBLE);
            if (tabView != null) tabView.setSelect(true);
        }

        public void hide(){
            if (content != null) content.setVisibility(GONE);
            if (tabView != null) tabView.setSelect(false);
        }
    }
}
