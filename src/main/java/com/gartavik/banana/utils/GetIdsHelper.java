/*
 * Queries ID_PROVIDER once per id type and passes the values it finds, keyed oaid, vaid and aaid,
 * to the AppIdsUpdater. The queries run in turn on the calling thread, and the callback fires once
 * per call, even with an empty map.
 */
package com.gartavik.banana.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashMap;

/**
 * Reads the advertising ids (oaid, vaid, aaid) from the system's identifier provider and hands on
 * those it has.
 */
public class GetIdsHelper {

    private static final String ID_PROVIDER = "content://com.vivo.vms.IdProvider/IdentifierId/";

    private final AppIdsUpdater updater;

    public GetIdsHelper(AppIdsUpdater updater) {
        this.updater = updater;
    }

    public void getDeviceIds(Context context) {
        HashMap<String, String> ids = new HashMap<>();
        putId(context, ids, "oaid", "OAID");
        putId(context, ids, "vaid", "VAID_" + context.getPackageName());
        putId(context, ids, "aaid", "AAID_" + context.getPackageName());
        updater.onIdsValid(ids);
    }

    private void putId(Context context, HashMap<String, String> ids, String key, String path) {
        // try-with-resources closes the cursor. A null cursor, which query returns when no
        // provider answers, is allowed and skipped.
        try (Cursor cursor = context.getContentResolver().query(Uri.parse(ID_PROVIDER + path), null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row's value column is used; getColumnIndex gives -1 if that
                // column is missing.
                ids.put(key, cursor.getString(cursor.getColumnIndex("value")));
            }
        }
    }

    public interface AppIdsUpdater {
        void onIdsValid(HashMap<String, String> ids);
    }
}
