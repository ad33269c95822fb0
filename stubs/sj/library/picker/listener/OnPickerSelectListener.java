// Stand-in for the private picker library sj.library.picker (listener.OnPickerSelectListener). Callers implement it
// under either name, onSelect or onPicked; each forwards to the other, so an implementation overrides one of them.
package sj.library.picker.listener;

import sj.library.picker.PickerListeners;

public interface OnPickerSelectListener extends PickerListeners.OnPickerSelectListener {
    @Override
    default void onSelect(Object value) {
        onPicked(value);
    }

    default void onPicked(Object value) {
        onSelect(value);
    }
}
