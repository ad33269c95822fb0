// Stand-in for Android-PickerView 4.x com.bigkoo.pickerview.view.OptionsPickerView: up to three linked wheels of
// options; confirm reports the three chosen indexes to the listener and closes the picker.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview2.lib.PickerPanel;

import java.util.List;

public class OptionsPickerView<T> {
    private final FrameLayout root;
    private final PickerPanel panel;
    private final Dialog dialog;

    public OptionsPickerView(final OptionsPickerBuilder builder) {
        panel = new PickerPanel(builder.context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.listener.onOptionsSelect(panel.current(0), panel.current(1), panel.current(2), v);
                dismiss();
            }
        });
        panel.title.setText(builder.titleText);
        for (int i = 0; i < 3; i++) {
            if (builder.textColorCenter != null) {
                panel.wheel(i).setTextColor(builder.textColorCenter);
            }
            if (builder.contentTextSize != null) {
                panel.wheel(i).setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize,
                        builder.context.getResources().getDisplayMetrics()));
            }
        }
        root = new FrameLayout(builder.context);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        dialog = builder.isDialog ? PickerPanel.bottomDialog(builder.context, root) : null;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        panel.setOptions(options1Items, (List) options2Items, (List) options3Items);
    }

    public void setSelectOptions(int option1) {
        panel.select(option1);
    }

    public void setSelectOptions(int option1, int option2) {
        panel.select(option1, option2);
    }

    /** In a dialog, or over the activity's content when not built as a dialog. */
    public void show() {
        if (dialog != null) {
            dialog.show();
        } else if (root.getParent() == null) {
            ((ViewGroup) ((Activity) root.getContext()).findViewById(android.R.id.content)).addView(root,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return panel;
    }
}
