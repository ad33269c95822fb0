// Stand-in for the private picker library sj.library.picker (the numeric wheel adapter): the whole numbers from min
// to max; getItem gives the text of getItemText, which subclasses may reformat.
package sj.library.picker.adapter;

import com.bigkoo.pickerview2.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class NumericWheelAdapter implements WheelAdapter<String> {
    protected final List<Integer> items = new ArrayList<>();

    public NumericWheelAdapter(int min, int max) {
        for (int i = min; i <= max; i++) {
            items.add(i);
        }
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public String getItem(int index) {
        return getItemText(index);
    }

    public String getItemText(int index) {
        return String.valueOf(items.get(index));
    }
}
