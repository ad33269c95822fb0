/*
 * Stores recent contacts as name and phone rows in the t_contact SQLite table, opening and closing
 * a database handle inside every call. queryAll returns at most five rows, highest _id first, and
 * replace deletes by name before inserting, so after a replace only the new row has that name.
 */
package com.torretro.cx_ckd.model.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torretro.cx_ckd.model.vo.data.ContactBean;
import com.torretro.cx_ckd.util.CloseUtil;

import java.util.ArrayList;
import java.util.List;

public class ContactDao {
    private UserDbHelper dbHelper;
    private SQLiteDatabase database;
    private final String nameColumn;
    private final String phoneColumn;

    public ContactDao(Context context) {
        this.nameColumn = "name";
        this.phoneColumn = "phone";
        this.dbHelper = new UserDbHelper(context);
    }

    public long insert(ContactBean contactBean) {
        database = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(nameColumn, contactBean.getName());
        values.put(phoneColumn, contactBean.getPhone());
        // Returns the new row id, or -1 on failure.
        long result = database.insert("t_contact", null, values);
        CloseUtil.close(database);
        return result;
    }

    public long delete(ContactBean contactBean) {
        database = dbHelper.getReadableDatabase();
        // Matching is by name only, so every contact with this name is removed even if its phone
        // differs.
        long result = database.delete("t_contact", "name=?", new String[]{contactBean.getName()});
        CloseUtil.close(database);
        return result;
    }


    public List<ContactBean> queryAll() {
        database = dbHelper.getReadableDatabase();
        List<ContactBean> datas = new ArrayList<ContactBean>();
        // limit 5 caps the list: with eight rows stored, only the five with the largest _id come
        // back.
        Cursor cursor = database.rawQuery("select * from t_contact ORDER by _id desc limit 5", null);
        if (cursor.moveToFirst()) {
            do {
                ContactBean data = new ContactBean();
                data.setName(cursor.getString(cursor.getColumnIndex(nameColumn)));
                data.setPhone(cursor.getString(cursor.getColumnIndex(phoneColumn)));
                datas.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        CloseUtil.close(database);
        return datas;

    }


    public void replace(ContactBean contactBean) {
        // The delete must come first; otherwise an old row with this name would stay next to the
        // new one.
        delete(contactBean);
        insert(contactBean);
    }
}
