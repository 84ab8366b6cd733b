/*
 * Backs a content provider with DBHelper's table hipai and supports only query and insert; getType
 * returns null, and delete and update return 0 and change nothing. The uri is never examined, so
 * every uri that reaches this provider addresses the same table. The helper built in onCreate
 * serves all later calls.
 */
package com.renrolio.hipai.db.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.renrolio.hipai.db.DBHelper;

/**
 * The stored notices (DBHelper's table hipai) for NoticeSQLite: insert and query.
 */
public class NoticeDao extends ContentProvider {

    private static final String TABLE = "hipai";
    private DBHelper helper;

    @Override
    public boolean onCreate() {
        helper = new DBHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLite's insert returns -1 when the row is not stored, and that id is appended to the
        // uri unchanged.
        long id = helper.getWritableDatabase().insert(TABLE, null, values);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
