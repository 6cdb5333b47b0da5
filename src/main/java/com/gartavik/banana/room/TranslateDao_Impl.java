/*
 * Runs each TranslateDao operation against history_translate on the database it was built with.
 * Writes go through statements prepared once in the constructor. Each write is wrapped in its own
 * transaction, which rolls back if the statement throws. queryAll reads every row, highest id
 * first, and maps each column back onto a new TranslateModel, turning SQL NULL into Java null for
 * the nullable fields.
 */
package com.gartavik.banana.room;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TranslateDao_Impl implements TranslateDao {
  // Shared with the adapters and the statement below. Every method checks and opens its
  // transactions on this database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TranslateModel> __insertionAdapterOfTranslateModel;

  private final EntityDeletionOrUpdateAdapter<TranslateModel> __deletionAdapterOfTranslateModel;

  private final EntityDeletionOrUpdateAdapter<TranslateModel> __updateAdapterOfTranslateModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPersons;

  public TranslateDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Each adapter compiles its SQL once and rebinds it on every call, so the bind order must
    // match the placeholder order in createQuery.
    this.__insertionAdapterOfTranslateModel = new EntityInsertionAdapter<TranslateModel>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns id 0 into NULL, so SQLite picks the next AUTOINCREMENT id; a non-zero
        // id is stored as given. OR ABORT makes a clashing id throw instead of replacing the row.
        // For example, id 0 inserts a new row, while id 5 throws if row 5 already exists.
        return "INSERT OR ABORT INTO `history_translate` (`id`,`recode_time`,`translate_status`,`recode_path`,`recode_text`,`translate_path`,`translate_text`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TranslateModel entity) {
        statement.bindLong(1, entity.getId());
        // recodeTime is a Long, so null is bound as SQL NULL. The primitive id and translateStatus
        // are always bound as numbers.
        if (entity.getRecodeTime() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getRecodeTime());
        }
        statement.bindLong(3, entity.getTranslateStatus());
        if (entity.getRecodePath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRecodePath());
        }
        if (entity.getRecodeText() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getRecodeText());
        }
        if (entity.getTranslatePath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTranslatePath());
        }
        if (entity.getTranslateText() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTranslateText());
        }
      }
    };
    this.__deletionAdapterOfTranslateModel = new EntityDeletionOrUpdateAdapter<TranslateModel>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only the id identifies the row. The other fields of the passed model are ignored, and an
        // id with no matching row deletes nothing.
        return "DELETE FROM `history_translate` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TranslateModel entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfTranslateModel = new EntityDeletionOrUpdateAdapter<TranslateModel>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Overwrites every column from the model and finds the row by its id. Because the same id
        // is bound to both SET and WHERE, the id itself never changes, and an id with no matching
        // row updates nothing.
        return "UPDATE OR ABORT `history_translate` SET `id` = ?,`recode_time` = ?,`translate_status` = ?,`recode_path` = ?,`recode_text` = ?,`translate_path` = ?,`translate_text` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TranslateModel entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getRecodeTime() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getRecodeTime());
        }
        statement.bindLong(3, entity.getTranslateStatus());
        if (entity.getRecodePath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRecodePath());
        }
        if (entity.getRecodeText() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getRecodeText());
        }
        if (entity.getTranslatePath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTranslatePath());
        }
        if (entity.getTranslateText() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTranslateText());
        }
        // Repeats the id from parameter 1 so the WHERE clause finds the row being rewritten.
        statement.bindLong(8, entity.getId());
      }
    };
    // A shared statement that is compiled on first use and then reused. Every acquire must be
    // paired with a release so that two callers never use it at once.
    this.__preparedStmtOfDeleteAllPersons = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from history_translate";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TranslateModel translateModel) {
    // Throws if called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // endTransaction in the finally block commits only if setTransactionSuccessful ran. An
    // exception from the adapter rolls the insert back and still propagates to the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTranslateModel.insert(translateModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TranslateModel translateModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTranslateModel.handle(translateModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TranslateModel translateModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTranslateModel.handle(translateModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllPersons() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and released only after it ends, so the
    // finally block returns it even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPersons.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPersons.release(_stmt);
    }
  }

  @Override
  public List<TranslateModel> queryAll() {
    // Returns the highest id first, which under AUTOINCREMENT means the most recently inserted row
    // first.
    final String _sql = "SELECT * FROM history_translate ORDER BY id DESC";
    // The query has no bind arguments. The pooled query object is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name. A missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecodeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recode_time");
      final int _cursorIndexOfTranslateStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "translate_status");
      final int _cursorIndexOfRecodePath = CursorUtil.getColumnIndexOrThrow(_cursor, "recode_path");
      final int _cursorIndexOfRecodeText = CursorUtil.getColumnIndexOrThrow(_cursor, "recode_text");
      final int _cursorIndexOfTranslatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "translate_path");
      final int _cursorIndexOfTranslateText = CursorUtil.getColumnIndexOrThrow(_cursor, "translate_text");
      // Sized to the row count up front. An empty table returns an empty list, never null.
      final List<TranslateModel> _result = new ArrayList<TranslateModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TranslateModel _item;
        _item = new TranslateModel();
        final int _tmpId;
        // id and translate_status are NOT NULL, so they are read straight as ints without a null
        // check.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Long _tmpRecodeTime;
        // Each nullable column is checked first so that NULL stays null instead of being read as a
        // number or string.
        if (_cursor.isNull(_cursorIndexOfRecodeTime)) {
          _tmpRecodeTime = null;
        } else {
          _tmpRecodeTime = _cursor.getLong(_cursorIndexOfRecodeTime);
        }
        _item.setRecodeTime(_tmpRecodeTime);
        final int _tmpTranslateStatus;
        _tmpTranslateStatus = _cursor.getInt(_cursorIndexOfTranslateStatus);
        _item.setTranslateStatus(_tmpTranslateStatus);
        final String _tmpRecodePath;
        if (_cursor.isNull(_cursorIndexOfRecodePath)) {
          _tmpRecodePath = null;
        } else {
          _tmpRecodePath = _cursor.getString(_cursorIndexOfRecodePath);
        }
        _item.setRecodePath(_tmpRecodePath);
        final String _tmpRecodeText;
        if (_cursor.isNull(_cursorIndexOfRecodeText)) {
          _tmpRecodeText = null;
        } else {
          _tmpRecodeText = _cursor.getString(_cursorIndexOfRecodeText);
        }
        _item.setRecodeText(_tmpRecodeText);
        final String _tmpTranslatePath;
        if (_cursor.isNull(_cursorIndexOfTranslatePath)) {
          _tmpTranslatePath = null;
        } else {
          _tmpTranslatePath = _cursor.getString(_cursorIndexOfTranslatePath);
        }
        _item.setTranslatePath(_tmpTranslatePath);
        final String _tmpTranslateText;
        if (_cursor.isNull(_cursorIndexOfTranslateText)) {
          _tmpTranslateText = null;
        } else {
          _tmpTranslateText = _cursor.getString(_cursorIndexOfTranslateText);
        }
        _item.setTranslateText(_tmpTranslateText);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Called by TranslateDB_Impl when it registers converters. This DAO uses none.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
