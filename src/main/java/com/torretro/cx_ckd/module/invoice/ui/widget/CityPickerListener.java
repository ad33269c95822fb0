/*
 * Turns the picker's three selected indices into one string by joining the province's picker text,
 * city name and area name from CityPicker's parallel lists, then hands it to CityPicker's
 * listener.
 */
package com.torretro.cx_ckd.module.invoice.ui.widget;

import android.view.View;

final class CityPickerListener implements com.bigkoo.pickerview.listener.OnOptionsSelectListener {

    private final CityPicker cityPicker;

    private CityPickerListener(CityPicker cityPicker) {
        this.cityPicker = cityPicker;
    }

    public static com.bigkoo.pickerview.listener.OnOptionsSelectListener create(CityPicker cityPicker) {
        return new CityPickerListener(cityPicker);
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // When the city has no areas the area entry is the empty placeholder, so the text ends
        // with the city name.
        String tx = cityPicker.provinces.get(options1).getPickerViewText() +
                cityPicker.cities.get(options1).get(options2) +
                cityPicker.areas.get(options1).get(options2).get(options3);
        cityPicker.listener.onSelect(tx);
    }
}
