package com.gartavik.banana.standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * Stand-in for the device's identifier service (content://com.vivo.vms.IdProvider): answers the
 * advertising ids (OAID, and VAID/AAID per package) that a phone's system would, one stable id each.
 */
public class IdProvider extends ContentProvider {

    public static final String AUTHORITY = "com.vivo.vms.IdProvider";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
        // Ignores projection and selection; the value depends only on the uri's last segment, so
        // every device and run gets the same id, unlike a phone's own service.
        cursor.addRow(new Object[]{Backend.md5("device:" + uri.getLastPathSegment()).substring(0, 16)});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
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
