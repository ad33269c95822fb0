// Stand-in for the private picker library sj.library.picker (PickerDialog): one wheel of texts; confirm reports the
// chosen text.
package sj.library.picker;

import android.content.Context;

import com.bigkoo.pickerview2.lib.PickerPanel;

import java.util.List;

public class PickerDialog extends BasePicker {
    private final PickerPanel panel;
    private List<String> items;

    public PickerDialog(Context context) {
        super(context);
        panel = setPickerPanel();
    }

    public void setItems(List<String> items, int visibleCount) {
        this.items = items;
        panel.setOptions(items, null, null);
        panel.wheel(0).setItemsVisible(visibleCount);
    }

    public void setCurrentItem(int index) {
        panel.select(index);
    }

    @Override
    public String getSelectDate() {
        return items.get(panel.current(0));
    }
}
