/*
 * Checks that cities saved through CityDao are read back by CityStore, listed in a fixed order and
 * found by pinyin letter or by name.
 */
package com.bralevex.core.city.store;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.bralevex.core.city.dao.CityDao;
import com.bralevex.core.city.model.City;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CityStoreTest {

    private static City city(int id, String name, String pinyin) {
        City city = new City();
        city.setCity_id(id);
        city.setCity_name(name);
        city.setPinyin(pinyin);
        return city;
    }

    private static List<String> names(List<City> cities) {
        List<String> names = new ArrayList<>();
        for (City city : cities) names.add(city.getName());
        return names;
    }

    @Test
    public void savedCitiesAreFoundByLetterAndByName() {
        Context context = RuntimeEnvironment.getApplication();
        CityDao dao = new CityDao(context);
        dao.saveCities(Arrays.asList(city(1, "上海", "s"), city(9, "旧城", "j")));
        // The second save leaves out city 9, and the lists below expect 旧城 gone and 上海 only once,
        // so this save replaces what the earlier one stored.
        dao.saveCities(Arrays.asList(city(1, "上海", "s"), city(2, "北京", "b"), city(3, "包头", "b")));
        CityStore store = new CityStore(context);
        assertEquals(Arrays.asList("包头", "北京", "上海"), names(store.getAllCities()));
        // Upper-case B still finds both cities whose pinyin is b, in the same order as the full
        // list.
        assertEquals(Arrays.asList("包头", "北京"), names(store.searchCities("B")));
        assertEquals(Arrays.asList("北京"), names(store.searchCities("京")));
        assertEquals(2, dao.queryCities("北京", false).get(0).getCity_id());
    }
}
