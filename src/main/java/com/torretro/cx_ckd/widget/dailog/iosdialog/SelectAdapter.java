/*
 * Single-choice adapter for IosDialog. Each row is inflated with data binding and its binding kept
 * in a list indexed by position; the selection is tracked in selectedPosition and mirrored in each
 * bean's isSelect flag. A row click goes through ItemClickListener to onItemClick, which moves the
 * highlight and notifies the listener, while setCurrentItem sets a selection from code without
 * notifying.
 */
package com.torretro.cx_ckd.widget.dailog.iosdialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.databinding.ItemIosdialogCommonBinding;
import com.torretro.cx_ckd.model.vo.item.SelectBean;
import com.torretro.cx_ckd.util.ColorUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 内容选择的Adapter
 * 每个item可选择性的实现内容选择
 */
public class SelectAdapter<T extends SelectBean> extends IosDialogBaseAdapter {

    /**
     * The caller's list is kept as given, not copied; isSelect flags on its beans are changed in
     * place.
     */
    private final List<T> items;
    /**
     * Filled in onCreateItemView in call order, so index i holds the binding of row i only when
     * rows are created in order 0..n-1, as IosDialog does.
     */
    private final List<ItemIosdialogCommonBinding> bindings= new ArrayList<>();
    private LayoutInflater inflater;

    /**
     * -1 means no row selected; getBinding returns null for it, so clearSelection then changes
     * nothing.
     */
    int selectedPosition = -1;

    public SelectAdapter(List<T> selectBeenList){
        items = selectBeenList;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void setCurrentItem(int position) {
        // Flags of all beans are reset first, so rows without a binding also lose their selection;
        // then the visible highlight is moved.
        if(items != null){
            for(T t : items){
                t.isSelect = false;
            }
        }
        clearSelection();
        setItemSelected(position, true);
    }


    private ItemIosdialogCommonBinding getBinding(int position) {
        return position >= 0 && position < getItemCount() ? bindings.get(position) : null;
    }

    @Override
    public View onCreateItemView(ViewGroup parent, final int position) {
        inflater = inflater == null ? (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) : inflater;
        ItemIosdialogCommonBinding viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.item_iosdialog_common, parent, false);
        // The binding is added before the isSelect check below, because setItemSelected looks it
        // up by position.
        bindings.add(viewDataBinding);
        final T t = items.get(position);
        viewDataBinding.titleText.setText(t.contentShow);
        // The divider is hidden only for the first row, so dividers appear between rows.
        viewDataBinding.spitHandle.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        if(t instanceof DescSelectBean) {
            if(TextUtils.isEmpty(((DescSelectBean) t).desc)){
                viewDataBinding.descText.setVisibility(View.GONE);
            }else {
                viewDataBinding.descText.setVisibility(View.VISIBLE);
                viewDataBinding.descText.setText(((DescSelectBean) t).desc);
            }
        }
        if(t.isSelect){
            setItemSelected(position, true);
        }

        viewDataBinding.contentLayout.setOnClickListener(ItemClickListener.create(this,position,viewDataBinding, (SelectBean) t));
        return viewDataBinding.getRoot();
    }

    // 点击其他项时切换选中项并回调监听
    void onItemClick(int position, ItemIosdialogCommonBinding viewDataBinding, SelectBean bean) {
        // Clicks are ignored on the row already selected. The
        // listener runs only on a real change.
        if(position != selectedPosition){
            clearSelection();
            setItemSelected(position,true);
            if(listener != null){
                listener.onItemSelected(viewDataBinding.getRoot(),bean,position);
            }
        }
    }

    final void clearSelection() {
        setItemSelected(selectedPosition, false);
    }

    private void setItemSelected(int position, boolean isSelected){
        ItemIosdialogCommonBinding viewDataBinding = getBinding(position);
        if(viewDataBinding != null){
            // Only the title color and check icon change; selectedPosition takes the given
            // position whether the row is being selected or cleared.
            viewDataBinding.titleText.setTextColor(ColorUtil.getColor(isSelected ? R.color.text_color_blue : R.color.text_color_normal_dark_4));
            viewDataBinding.selectIcon.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            items.get(position).isSelect = isSelected;
            selectedPosition = position;
        }
    }

    /**
     * Bean variant with a description; onCreateItemView shows desc under the title and hides it
     * when empty.
     */
    public static class DescSelectBean extends SelectBean{
        public String desc;
        public DescSelectBean(String contentShow, String desc) {
            this.contentShow = contentShow;
            this.desc = desc;
            this.isSelect = false;

        }
    }
}
