/*
 * Opens the app's SQLite database, by default version 1 of the file named by DBName, and creates
 * the search table on first use. The table holds an autoincrement id, a required tag text, and a
 * time column that SQLite fills with the local date and time when a row is inserted without one.
 */
package com.lc.aitata.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lc.aitata.utils.LogUtil;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static Integer Version = 1;
    public static String DBName = "clothing.db";


    public DatabaseHelper(Context context) {
        this(context, DBName, Version);
    }

    public DatabaseHelper(Context context, String name, int version) {
        this(context, name, null, version);

    }

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists "
                + SearchSchema.Table.NAME + "("
                + SearchSchema.Table.Column.ID + " integer primary key autoincrement, "
                + SearchSchema.Table.Column.TAG + " text not null, "
                + SearchSchema.Table.Column.TIME + " TimeStamp DEFAULT(datetime('now','localtime')))");


    }

    /**
     * Only logs the new version; existing tables are kept as they are when the version rises.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtil.i("Database", "The database update version is " + newVersion);
    }

}
