// Stand-in for the private picker library sj.library.picker (BasePicker): a picker view shown in a bottom dialog;
// its confirm button reports the picker's value to the select listener.
package sj.library.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.pickerview2.lib.PickerPanel;

public abstract class BasePicker {
    public interface OnPickerSelectListener extends PickerListeners.OnPickerSelectListener {
    }

    protected Context context;
    protected View contentView;
    private PickerPanel panel;
    private Dialog dialog;
    private PickerListeners.OnPickerSelectListener selectListener;

    public BasePicker(Context context) {
        this.context = context;
    }

    public void setPickerContainerView(int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
    }

    /** For pickers whose wheels are made in code: a panel with title, cancel and confirm. */
    protected PickerPanel setPickerPanel() {
        panel = new PickerPanel(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    selectListener.onSelect(getSelectValue());
                }
            }
        });
        contentView = panel;
        return panel;
    }

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    /** True builds the dialog now; otherwise it is built when first shown. */
    public void setDialogMode(boolean isDialog) {
        if (isDialog) {
            initDialog();
        }
    }

    protected void initDialog() {
        dialog = PickerPanel.bottomDialog(context, contentView);
    }

    public BasePicker setTitle(String title) {
        panel.title.setText(title);
        return this;
    }

    public BasePicker setOnSelectListener(PickerListeners.OnPickerSelectListener listener) {
        selectListener = listener;
        return this;
    }

    public void show() {
        if (dialog == null) {
            initDialog();
        }
        dialog.show();
    }

    /** Shows with the given window animation style. */
    public void show(int animation) {
        if (dialog == null) {
            initDialog();
        }
        dialog.getWindow().setWindowAnimations(animation);
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** The value the select listener gets. */
    protected Object getSelectValue() {
        return getSelectDate();
    }

    public abstract String getSelectDate();
}
