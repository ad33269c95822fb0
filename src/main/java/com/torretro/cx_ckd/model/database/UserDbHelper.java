/*
 * Creates and migrates the SQLite database that FlightDao reads, holding flight, contact and four
 * city tables. SQLiteOpenHelper calls onCreate on a fresh install and onUpgrade when the stored
 * version is below 3. On a fresh install, onCreate builds t_flight and t_contact and then calls
 * onUpgrade, whose version-2 step runs recreateCityTables. That step rebuilds t_city_up and
 * t_city_drop and then calls createHomeOfficeTables. createHomeOfficeTables adds t_city_home and
 * t_city_office and a three-row trigger on each of the four city tables.
 */
package com.torretro.cx_ckd.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 创建一个处理user数据的帮助类，该类具有创建表或更新表等功能
 */
public class UserDbHelper extends SQLiteOpenHelper
{

    public UserDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
    {
        super(context, name, factory, version);
    }

    /**
     * Fixes the file name "dzcx_user.db" and schema version 3. Raising the version runs onUpgrade
     * for every step above the stored one.
     */
    public UserDbHelper(Context context) {
        this(context, "dzcx_user.db", null, 3);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {

        // createTime is declared TEXT, while FlightDao reads it back with getLong and sorts on it.
        String sql = "CREATE TABLE t_flight(\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ,flightNum TEXT NOT NULL , createTime TEXT NOT NULL);";
        db.execSQL(sql);

        sql = "CREATE TABLE t_contact(\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ,name TEXT NOT NULL , phone TEXT NOT NULL);";
        db.execSQL(sql);
        // A fresh install creates the flight and contact tables directly, then replays the upgrade
        // from 1 to 3 so the city tables and triggers come from the same code as upgraded
        // installs.
        onUpgrade(db, 1, 3);


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The step for oldVersion has already been applied, so the loop starts one above it; a move
        // from 1 to 3 visits 2 and 3, and only step 2 does anything.
        for (int i = oldVersion + 1; i <= newVersion; i++)
        {
            switch (i)
            {
                case 2:
                {
                    // Version 2 is the only step with work, so moving from 2 to 3 changes nothing.
                    recreateCityTables(db);
                }
                break;
            }
        }

    }


    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    /**
     * Only the up and drop tables are dropped first, which clears their old rows and schema. The
     * home and office tables are created without a preceding drop.
     */
    private void recreateCityTables(SQLiteDatabase db) {
        String sql = "DROP TABLE IF EXISTS t_city_up";
        db.execSQL(sql);

        sql = "DROP TABLE IF EXISTS t_city_drop";
        db.execSQL(sql);

        // addr is nullable here, while the other three city tables declare it NOT NULL.
        sql = "CREATE TABLE t_city_up(\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT "
                + ",\"city\" TEXT NOT NULL "
                + ",\"addr\" TEXT, \"addr_detail\" TEXT "
                + ",\"lat\" TEXT NOT NULL "
                + ",\"lon\" TEXT NOT NULL "
                + ",\"addr_type\" INTEGER "
                + ",\"data_source_type\" INTEGER "
                + ",\"city_id\" INTEGER"
                + ");";


        db.execSQL(sql);

        sql = "CREATE TABLE t_city_drop(\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT "
                + ",\"city\" TEXT NOT NULL "
                + ",\"addr\" TEXT NOT NULL, \"addr_detail\" TEXT "
                + ",\"lat\" TEXT NOT NULL "
                + ",\"lon\" TEXT NOT NULL "
                + ",\"addr_type\" INTEGER "
                + ",\"data_source_type\" INTEGER "
                + ",\"city_id\" INTEGER"
                + ");";
        db.execSQL(sql);

        createHomeOfficeTables(db);
    }

    private void createHomeOfficeTables(SQLiteDatabase db) {
        String sql = "CREATE TABLE t_city_home(\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT "
                + ",\"city\" TEXT NOT NULL "
                + ",\"addr\" TEXT NOT NULL, \"addr_detail\" TEXT "
                + ",\"lat\" TEXT NOT NULL "
                + ",\"lon\" TEXT NOT NULL "
                + ",\"addr_type\" INTEGER "
                + ",\"data_source_type\" INTEGER "
                + ",\"city_id\" INTEGER);";
        db.execSQL(sql);

        sql = "CREATE TABLE t_city_office(\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT "
                + ",\"city\" TEXT NOT NULL "
                + ",\"addr\" TEXT NOT NULL, \"addr_detail\" TEXT "
                + ",\"lat\" TEXT NOT NULL "
                + ",\"lon\" TEXT NOT NULL "
                + ",\"addr_type\" INTEGER "
                + ",\"data_source_type\" INTEGER "
                + ",\"city_id\" INTEGER);";

        db.execSQL(sql);

        //触发器：只保留最新的3条记录

        sql = TriggerSql.buildTriggerSql("t_city_up");
        // Each trigger is created after its table, because CREATE TRIGGER fails when the table it
        // names does not exist yet.
        db.execSQL(sql);

        sql = TriggerSql.buildTriggerSql("t_city_drop");
        db.execSQL(sql);

        sql = TriggerSql.buildTriggerSql("t_city_home");
        db.execSQL(sql);

        sql = TriggerSql.buildTriggerSql("t_city_office");
        db.execSQL(sql);



    }


}
