/*
 * Creates the local SQLite database named hipai at version 1 with one table that stores a title,
 * content and time text for each notice, keyed by an autoincrement _id.
 */
package com.renrolio.hipai.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    public DBHelper(Context context) {
        //参数直接是数据库名字
        super(context, "hipai", null, 1);
    }

    /**
     * 创建表
     *创建的是一个数据库，数据库中有个表，存储这三个字段

     */
    @Override
    //* 这个方法只执行1次
    public void onCreate(SQLiteDatabase db) {
        // The column names title, content and time must match the keys NoticeSQLite puts into its
        // ContentValues.
        String _info_sql = "create table hipai(_id integer primary key autoincrement,title text,content text,time text);";
        db.execSQL(_info_sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
