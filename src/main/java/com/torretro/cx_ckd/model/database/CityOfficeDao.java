/*
 * Saves, removes and lists addresses in the t_city_office SQLite table through UserDbHelper. Every
 * method opens a database handle, runs one statement and closes the handle before returning, so no
 * call has to come first. insert writes an AddrInfoBean's fields, with its type and data source
 * stored as int values. queryAll reads them back into beans with the highest _id first. replace is
 * a delete by addr followed by an insert.
 */
package com.torretro.cx_ckd.model.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;
import com.torretro.cx_ckd.util.CloseUtil;

import java.util.ArrayList;
import java.util.List;

public class CityOfficeDao {
    private UserDbHelper dbHelper;
    /**
     * Reflects only the latest call's handle; each method reopens and closes it, so it holds
     * nothing usable between calls.
     */
    private SQLiteDatabase database;
    private final String latColumn;//lat
    private final String lonColumn;//lon
    private final String cityColumn;//city
    private final String addrColumn;//addr
    private final String cityIdColumn;//city_id
    private final String addrDetailColumn;//addr_detail
    private final String addrTypeColumn;//addr_type
    private final String dataSourceTypeColumn;//data_source_type

    public CityOfficeDao(Context context) {
        this.latColumn = "lat";
        this.lonColumn = "lon";
        this.cityColumn = "city";
        this.addrColumn = "addr";
        this.cityIdColumn = "city_id";
        this.addrDetailColumn = "addr_detail";
        this.addrTypeColumn = "addr_type";
        this.dataSourceTypeColumn = "data_source_type";
        this.dbHelper = new UserDbHelper(context);
    }

    public long insert(AddrInfoBean addrInfoBean) {
        database = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(latColumn, addrInfoBean.getAddrLat());
        values.put(lonColumn, addrInfoBean.getAddrLot());
        values.put(cityColumn, addrInfoBean.getAddrCityName());
        values.put(cityIdColumn, addrInfoBean.getAddrCityId());
        values.put(addrColumn, addrInfoBean.getAddr());
        values.put(addrTypeColumn, addrInfoBean.getType().value);
        values.put(dataSourceTypeColumn, addrInfoBean.getDataSocurce().value);
        values.put(addrDetailColumn, addrInfoBean.getAddrDetail());
        // The result is the new row id, or -1 if the insert is rejected.
        long result = database.insert("t_city_office", null, values);
        CloseUtil.close(database);
        return result;
    }

    public long delete(AddrInfoBean addrInfoBean) {
        database = dbHelper.getReadableDatabase();
        // Matching is on addr alone, so all rows with that address are removed; the number deleted
        // is returned.
        long result = database.delete("t_city_office", "addr=?", new String[]{addrInfoBean.getAddr()});
        CloseUtil.close(database);
        return result;
    }


    public List<AddrInfoBean> queryAll() {
        database = dbHelper.getReadableDatabase();
        List<AddrInfoBean> addrInfoBeanList = new ArrayList<AddrInfoBean>();
        Cursor cursor = database.rawQuery("select * from t_city_office ORDER by _id desc", new String[]{});
        // With no rows, moveToFirst returns false and the list stays empty.
        if (cursor.moveToFirst()) {
            do {
                AddrInfoBean addrInfoBean = new AddrInfoBean();
                addrInfoBean.setAddr(cursor.getString(cursor.getColumnIndex(addrColumn)));
                addrInfoBean.setAddrDetail(cursor.getString(cursor.getColumnIndex(addrDetailColumn)));
                addrInfoBean.setAddrLat(cursor.getString(cursor.getColumnIndex(latColumn)));
                addrInfoBean.setAddrLot(cursor.getString(cursor.getColumnIndex(lonColumn)));
                addrInfoBean.setAddrCityName(cursor.getString(cursor.getColumnIndex(cityColumn)));
                addrInfoBean.setAddrCityId(cursor.getInt(cursor.getColumnIndex(cityIdColumn)));
                // Converts the stored int codes back to enum values; they must agree with the
                // value fields that insert saved.
                addrInfoBean.setType(AddrInfoBean.Type.getType(cursor.getInt(cursor.getColumnIndex(addrTypeColumn))));
                addrInfoBean.setDataSocurce(AddrInfoBean.DataSocurcesType.getType(cursor.getInt(cursor.getColumnIndex(dataSourceTypeColumn))));
                addrInfoBeanList.add(addrInfoBean);
            } while (cursor.moveToNext());
        }
        cursor.close();
        CloseUtil.close(database);
        return addrInfoBeanList;

    }


    public void replace(AddrInfoBean addrInfoBean) {
        // The delete comes first so that, once the insert succeeds, only one row, the new one,
        // carries this addr.
        delete(addrInfoBean);
        insert(addrInfoBean);
    }
}
