/*
 * Holds one process-wide Room database named bananai_db and hands out its translation DAO. The
 * builder drops and recreates the tables when the schema version changes without a migration.
 */
package com.gartavik.banana.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.nirvana.tools.logger.cache.db.DBHelper;

public abstract class TranslateDB extends RoomDatabase {

    private static volatile TranslateDB INSTANCE;

    public static TranslateDB getInstance(Context context) {
        // Double-checked locking on the volatile field builds the database only once, even when
        // several threads make the first call at the same time.
        if (INSTANCE == null) {
            synchronized (DBHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context, TranslateDB.class, "bananai_db")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    public abstract TranslateDao translateDao();
}
