package com.bralevex.core.city.store;

import android.content.Context;

import com.bralevex.core.city.dao.CityDao;
import com.bralevex.core.city.model.City;

import java.util.List;

/**
 * What the city picker reads from the city table that CityDao fills.
 */
public class CityStore {

    private final CityDao dao;

    public CityStore(Context context) {
        dao = new CityDao(context);
    }

    /**
     * All cities by letter and name; empty when none are stored yet.
     */
    public List<City> getAllCities() {
        return dao.query(null, null);
    }

    /**
     * Cities under the pinyin letter, or whose name contains the text.
     */
    public List<City> searchCities(String letterOrText) {
        return dao.query("pinyin = ?1 COLLATE NOCASE OR city_name LIKE '%' || ?1 || '%'", letterOrText);
    }
}
