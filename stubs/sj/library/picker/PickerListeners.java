// Stand-in for the private picker library sj.library.picker (PickerListeners): the selection callback of its pickers.
package sj.library.picker;

public final class PickerListeners {
    private PickerListeners() {
    }

    /** Gets the chosen value: an item's text, a Date, or the "now" label of a time picker. */
    public interface OnPickerSelectListener {
        void onSelect(Object value);
    }
}
