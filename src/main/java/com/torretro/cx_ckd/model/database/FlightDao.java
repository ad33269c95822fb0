/*
 * Stores and reads flight records in the t_flight table of the database opened through
 * UserDbHelper. Each public method opens its own handle from the helper, runs one statement and
 * passes the handle to CloseUtil.close before returning. saveFlight combines updateFlight and
 * insertFlight so that one flight number maps to one row. queryAllFlights returns the five rows
 * with the highest createTime, mapped into FlightInfo objects.
 */
package com.torretro.cx_ckd.model.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galvalor.core.component.log.DLog;
import com.torretro.cx_ckd.model.vo.db.FlightInfo;
import com.torretro.cx_ckd.util.CloseUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 负责从数据库中读出和存储数据
 */
public class FlightDao
{
    /**
     * Every method overwrites this field with the handle it opens, so it only ever refers to the
     * handle from the latest call.
     */
    private SQLiteDatabase database;
    private UserDbHelper dbHelper;
    private final String flightNumColumn="flightNum";
    private final String createTimeColumn="createTime";
    public FlightDao (Context context)
    {
        DLog.info("FlightDao brfore dataBaseHelper: " + dbHelper);
        dbHelper= new UserDbHelper(context);

        DLog.info("FlightDao after dataBaseHelper: " + dbHelper);

    }

    public long insertFlight(FlightInfo flight)
    {
        database = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(flightNumColumn, flight.getFlightNum());
        values.put(createTimeColumn, flight.getCreateTime());

        DLog.info("insertFlight flight: " + flight);
        // Returns the new row ID, or -1 when SQLite rejects the row, for example when a NOT NULL
        // column receives null.
        long result = database.insert("t_flight", null, values);
        CloseUtil.close(database);
        return result;
    }

    public long updateFlight(FlightInfo flight)
    {
        database = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(flightNumColumn, flight.getFlightNum());
        values.put(createTimeColumn, flight.getCreateTime());

        DLog.info("updateFlight flight: " + flight);
        // Matches rows by flight number and returns how many of them changed. A result of 0 means
        // no row had that number, and saveFlight relies on that.
        long result = database.update("t_flight", values, flightNumColumn + "=?", new String[]{flight.getFlightNum()});
        CloseUtil.close(database);
        return result;
    }

    public List<FlightInfo> queryAllFlights()
    {
        DLog.info("queryAllFlight dataBaseHelper: " + dbHelper);
        database = dbHelper.getReadableDatabase();

        List<FlightInfo> flights = new ArrayList<>();

        // Sorts newest first by createTime and caps the result at five rows, so callers get at
        // most five flights.
        String sql = "select * from t_flight order by " + createTimeColumn + " DESC limit 5";
        Cursor cursor = database.rawQuery(sql, null);
        // On an empty table moveToFirst returns false, so the method returns an empty list rather
        // than null.
        if (cursor.moveToFirst())
        {
            do
            {
                FlightInfo flight = new FlightInfo();
                flight.setFlightNum(cursor.getString(cursor.getColumnIndex(flightNumColumn)));
                flight.setCreateTime(cursor.getLong(cursor.getColumnIndex(createTimeColumn)));
                flights.add(flight);
            } while (cursor.moveToNext());
        }
        cursor.close();
        CloseUtil.close(database);
        return flights;
    }

    /**
     * Upserts by flight number: an existing "CA123" row gets the new createTime, and an unknown
     * number makes the update return 0, which leads to an insert. The insert's result is
     * discarded.
     */
    public void saveFlight(FlightInfo flightInfo)
    {
        long row = updateFlight(flightInfo);
        if (row == 0)
        {
            insertFlight(flightInfo);
        }
    }

}
