/*
 * Base for adapters feeding IosDialog: the dialog asks getItemCount and then calls
 * onCreateItemView once per index to build its rows; setCurrentItem does nothing here unless
 * overridden, and subclasses fire the stored listener on selection.
 */
package com.torretro.cx_ckd.widget.dailog.iosdialog;

import android.view.View;
import android.view.ViewGroup;

public abstract class IosDialogBaseAdapter<T> {

    protected IosSelectDialogListener listener;

    /**
     * 设置listener,当需要当前dialog内容作为回执数据时使用
     */
    public void setIOSSelectDialogListener(IosSelectDialogListener listener){
        this.listener = listener;
    }

    /**
     * 子类实现
     */
    public abstract View onCreateItemView(ViewGroup parent, final int position);

    /**
     * 设置当前选中项
     */
    public void setCurrentItem(int position) {}


    /**
     * 获取item个数
     */
    public abstract int getItemCount();

    public interface IosSelectDialogListener<T>{
        void onItemSelected(View view, T data, int position);
    }

}
