/*
 * Stores the city list in its own SQLite table, in a database file named city.db. saveCities
 * replaces the whole table inside one transaction, and query reads rows back into City objects
 * ordered by pinyin and then by name. Every public call opens the database through the helper and
 * closes the helper when it is done.
 */
package com.bralevex.core.city.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bralevex.core.city.model.City;

import java.util.ArrayList;
import java.util.List;

/**
 * The full city list, kept in its own database, which is closed after each call.
 */
public class CityDao extends SQLiteOpenHelper {

    private static final String TABLE = "city";

    public CityDao(Context context) {
        // Uses the application context, so the helper keeps no reference to the context it was
        // given.
        super(context.getApplicationContext(), "city.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The columns match City's fields one to one, and query reads them back by name.
        db.execSQL("CREATE TABLE " + TABLE + " (city_id INTEGER, city_name TEXT, service_open INTEGER, pinyin TEXT)");
    }

    /**
     * With schema version 1 there is no earlier schema to move from, so nothing runs here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean isTableEmpty() {
        // Reads every row and only checks whether the list is empty.
        return query(null, null).isEmpty();
    }

    /**
     * Cities named name; with fuzzy, cities whose name contains it.
     */
    public List<City> queryCities(String name, boolean fuzzy) {
        // The fuzzy form wraps name in %, so "an" matches any name containing it; LIKE in SQLite
        // also ignores ASCII letter case.
        return fuzzy ? query("city_name LIKE ?", "%" + name + "%") : query("city_name = ?", name);
    }

    /**
     * Replaces the stored list with cities.
     */
    public void saveCities(List<City> cities) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // The delete and the inserts share one transaction, so if any insert throws,
            // endTransaction rolls everything back and the old list stays.
            db.delete(TABLE, null, null);
            for (City city : cities) {
                ContentValues values = new ContentValues();
                values.put("city_id", city.getCity_id());
                values.put("city_name", city.getName());
                values.put("service_open", city.getService_open());
                values.put("pinyin", city.getPinyin());
                db.insert(TABLE, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Closed even when the save fails, so each call starts with a fresh open.
            close();
        }
    }

    /**
     * The cities matching selection (all when null), by pinyin letter and name.
     */
    public List<City> query(String selection, String arg) {
        List<City> cities = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(TABLE, null, selection,
                arg == null ? null : new String[]{arg}, null, null, "pinyin, city_name")) {
            while (c.moveToNext()) {
                City city = new City();
                city.setCity_id(c.getInt(c.getColumnIndex("city_id")));
                city.setCity_name(c.getString(c.getColumnIndex("city_name")));
                city.setService_open(c.getInt(c.getColumnIndex("service_open")));
                city.setPinyin(c.getString(c.getColumnIndex("pinyin")));
                cities.add(city);
            }
        } finally {
            // The cursor is closed by try-with-resources before this close runs.
            close();
        }
        return cities;
    }
}
