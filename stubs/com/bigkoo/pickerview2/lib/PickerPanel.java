// Part of the picker stand-ins (Android-PickerView options picker, sj.library.picker): the panel they share, a bar
// with cancel, title and confirm above three linked wheels (the second lists the entries of the first's choice, the
// third those of the second's; a level without entries is hidden), and the bottom dialog that shows it.
package com.bigkoo.pickerview2.lib;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview2.adapter.ArrayWheelAdapter;

import java.util.List;

public class PickerPanel extends LinearLayout {
    public final TextView title;
    private final WheelView[] wheels = new WheelView[3];
    private List options1;
    private List<List> options2;
    private List<List<List>> options3;

    public PickerPanel(Context context, View.OnClickListener onCancel, View.OnClickListener onConfirm) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.addView(button("取消", onCancel));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button("确定", onConfirm));
        addView(bar);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < wheels.length; i++) {
            final int level = i;
            wheels[i] = new WheelView(context);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    link(level + 1);
                }
            });
            row.addView(wheels[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(row);
    }

    private TextView button(String text, View.OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setPadding(30, 20, 30, 20);
        button.setOnClickListener(listener);
        return button;
    }

    public WheelView wheel(int level) {
        return wheels[level];
    }

    /** options2 (by first index) and options3 (by first and second index) may be null for fewer levels. */
    public void setOptions(List options1, List<List> options2, List<List<List>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        wheels[0].setAdapter(new ArrayWheelAdapter<>(options1));
        link(1);
    }

    /** Refills the wheels from the given level on to match the choices above them. */
    private void link(int level) {
        int o1 = wheels[0].getCurrentItem();
        if (level <= 1) {
            wheels[1].setAdapter(new ArrayWheelAdapter<>(options2 == null || o1 >= options2.size() ? null : options2.get(o1)));
        }
        if (level <= 2) {
            int o2 = wheels[1].getCurrentItem();
            List<List> inner = options3 == null || o1 >= options3.size() ? null : options3.get(o1);
            wheels[2].setAdapter(new ArrayWheelAdapter<>(inner == null || o2 >= inner.size() ? null : inner.get(o2)));
        }
        wheels[1].setVisibility(options2 == null ? GONE : VISIBLE);
        wheels[2].setVisibility(options3 == null ? GONE : VISIBLE);
    }

    /** Selects the given index on the first levels, in order. */
    public void select(int... indexes) {
        for (int i = 0; i < indexes.length; i++) {
            wheels[i].setCurrentItem(indexes[i]);
            link(i + 1);
        }
    }

    public int current(int level) {
        return wheels[level].getCurrentItem();
    }

    /** A dialog at the bottom of the screen, full width, showing the view. */
    public static Dialog bottomDialog(Context context, View content) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
