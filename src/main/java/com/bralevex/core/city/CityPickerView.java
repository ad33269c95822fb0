/*
 * Builds a vertical city chooser from three stacked views: a one-line search box, a row for the
 * located city, and a ListView whose rows come from CityAdapter wrapped in HeaderAdapterBase, so
 * each pinyin letter gets a header. setCities stores the full list, which an empty search brings
 * back, while typed text goes to the listener's searchCities for the rows to show. Taps on the
 * located row or on a list row send the city name to onCitySelected.
 */
package com.bralevex.core.city;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bralevex.core.city.model.City;
import com.bralevex.core.stickylist.HeaderAdapterBase;
import com.bralevex.core.stickylist.StickyHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A search box, the located city, and the cities under their pinyin letters. Tapping the located
 * city or a listed one reports its name.
 */
public class CityPickerView extends LinearLayout {

    public interface OnCityPickerViewListener {
        void onCitySelected(String name);

        /**
         * Gets the trimmed search text, never empty; the returned list replaces the shown rows,
         * and null shows no rows.
         */
        List<City> searchCities(String letter);
    }

    /**
     * The only setLocation state that counts as a successful location.
     */
    private static final int LOCATED = 888;

    private final CityAdapter adapter = new CityAdapter();
    private TextView locationView;
    private OnCityPickerViewListener listener;
    /**
     * The full list from setCities, shown again whenever the search text is cleared or no listener
     * is set.
     */
    private List<City> cities;
    /**
     * Null while locating and after a failed location, so a tap on the location row then reports
     * nothing.
     */
    private String locatedCity;

    public CityPickerView(Context context) {
        this(context, null);
    }

    public CityPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CityPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        EditText search = new EditText(context);
        search.setSingleLine();
        search.setHint("输入城市名或拼音首字母");
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                // For example, typing " b " searches "b", and deleting it all shows the stored
                // full list again.
                adapter.setCities(text.isEmpty() || listener == null ? cities : listener.searchCities(text));
            }
        });
        addView(search);
        // Starts with the locating text; setLocation later replaces it with the located city or
        // the failure text.
        locationView = row(null, context, "定位中...", false);
        locationView.setOnClickListener(v -> {
            if (locatedCity != null && listener != null) listener.onCitySelected(locatedCity);
        });
        addView(locationView);
        ListView list = new ListView(context);
        list.setAdapter(new HeaderAdapterBase(context, adapter));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The position matches CityAdapter's index because the list has no header views and
            // the wrapper keeps the delegate's positions.
            if (listener != null) listener.onCitySelected(adapter.getItem(position).getName());
        });
        // Height 0 with weight 1 makes the list take all the height left below the search box and
        // the location row.
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setOnCityPickerViewListener(OnCityPickerViewListener listener) {
        this.listener = listener;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
        adapter.setCities(cities);
    }

    /**
     * state 888: located in city; otherwise the location failed.
     */
    public void setLocation(int state, String city) {
        // A city counts only with state 888 and a non-empty name: setLocation(888, "") and
        // setLocation(1, "x") both show the failure text.
        locatedCity = state == LOCATED && !TextUtils.isEmpty(city) ? city : null;
        locationView.setText(locatedCity != null ? "当前定位：" + locatedCity : "定位失败");
    }

    /**
     * Reuses convertView when it is a TextView, so list rows and headers are recycled, and styles
     * it as a row or as a letter header.
     */
    private static TextView row(View convertView, Context context, String text, boolean header) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Padding is 4dp for headers and 12dp for rows, and the left side gets four times that:
        // 16dp for headers, 48dp for rows.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, header ? 4 : 12,
                context.getResources().getDisplayMetrics());
        view.setPadding(pad * 4, pad, pad, pad);
        if (header) view.setBackgroundColor(0xFFEEEEEE);
        view.setText(text);
        return view;
    }

    /**
     * Feeds the city list to HeaderAdapterBase, with one header per run of cities sharing a pinyin
     * first letter.
     */
    private static class CityAdapter extends BaseAdapter implements StickyHeaderAdapter {
        private List<City> cities = new ArrayList<>();

        void setCities(List<City> cities) {
            this.cities = cities == null ? new ArrayList<City>() : cities;
            notifyDataSetChanged();
        }

        private String letter(int position) {
            String pinyin = cities.get(position).getPinyin();
            // For example, "beijing" gives "B"; a null or empty pinyin puts the city under "#".
            return TextUtils.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();
        }

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public City getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return row(convertView, parent.getContext(), getItem(position).getName(), false);
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            return row(convertView, parent.getContext(), letter(position), true);
        }

        @Override
        public long getHeaderId(int position) {
            // The header id is the letter's char code, "B" giving 66, so consecutive cities with
            // the same letter share one header; a letter that comes back later in the list gets a
            // second header.
            return letter(position).charAt(0);
        }
    }
}
