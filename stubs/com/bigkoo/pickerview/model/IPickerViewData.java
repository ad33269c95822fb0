// Stand-in for Android-PickerView 4.x com.bigkoo.pickerview.model.IPickerViewData: an item that names its own wheel text.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
