/*
 * Bottom sheet that lists rows supplied by an IosDialogBaseAdapter. Whenever an adapter is set,
 * its views are added into the bound content container in index order, and the Builder caches one
 * dialog, attaches its adapter on create, and can preselect a row before showing.
 */
package com.torretro.cx_ckd.widget.dailog.iosdialog;

import android.content.Context;
import android.databinding.DataBindingUtil;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.databinding.DialogIosBinding;
import com.torretro.cx_ckd.widget.bottomview.BaseBottomView;

public class IosDialog extends BaseBottomView {

    Context context;
    DialogIosBinding binding;
    IosDialogBaseAdapter adapter;

    public IosDialog(Context context) {
        this(context, R.style.BottomViewTheme_Defalut);
    }

    public IosDialog(Context context, int themeResId) {
        super(context, themeResId, R.layout.dialog_ios);
        this.context = context;
        // 绑定数据
        binding = DataBindingUtil.bind(getView());
    }

    public void setAdapter(IosDialogBaseAdapter adapter) {
        this.adapter = adapter;
        this.setAdapterInternal(adapter);
    }

    public IosDialogBaseAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * A null adapter leaves the current rows in place; otherwise all old rows are removed first so
     * setting a new adapter never stacks rows, then onCreateItemView is called once per index from
     * 0 up.
     */
    private void setAdapterInternal(IosDialogBaseAdapter adapter) {
        if (adapter != null) {
            binding.lyContent.removeAllViews(); //每次设置新Adapter，都要先清空Parent数据
            for (int i = 0; i < adapter.getItemCount(); i++) {
                binding.lyContent.addView(adapter.onCreateItemView(binding.lyContent, i));
            }
        }
    }


    public static class Builder {
        private Context context;
        private IosDialog dialog;
        private IosDialogBaseAdapter adapter;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAdapter2(IosDialogBaseAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        /**
         * The listener is stored on the adapter, so setAdapter2 has to be called first; otherwise
         * this throws.
         */
        public Builder setSelectListener(IosDialogBaseAdapter.IosSelectDialogListener listener) {
            if (adapter == null) {
                throw new NullPointerException("IOSDialogBaseAdapter can't null, please call setAdapter!");
            }
            this.adapter.setIOSSelectDialogListener(listener);
            return this;
        }

        /**
         * 获取IosDialog
         */
        public IosDialog create() {
            // The dialog is created once per Builder and reused, so a second create rebuilds the
            // rows on the same instance.
            if (dialog == null) {
                dialog = new IosDialog(context);
            }
            if (this.adapter != null) {
                dialog.setAdapter(this.adapter);
            }
            return dialog;
        }

        /**
         * @desc 创建dialog的时候，默认选择哪项
         */
        public IosDialog createSelected(int position) {
            // create runs first so the rows exist when setCurrentItem styles the chosen one; the
            // selection is applied before show2.
            IosDialog iosDialog = create();
            if (this.adapter != null) {
                adapter.setCurrentItem(position); // 在adapter的基础上设置默认选中项
            }
            iosDialog.show2(true);
            return iosDialog;
        }
    }

}
