/*
 * Implements MQSettingsDao with fixed SQL over a RoomDatabase. The constructor prepares one
 * adapter for each kind of write (insert, delete, update) and a shared DELETE-all statement; each
 * adapter supplies its SQL and binds an MQSettings' getters to the ? placeholders by position.
 * Each write method runs inside a transaction that commits only if setTransactionSuccessful is
 * reached, so an exception rolls back the whole batch. selectAll turns each cursor row into a new
 * MQSettings through its setters, mapping SQL NULL to Java null.
 */
package com.quasalor.ugphone.mqtt;

import android.database.Cursor;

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

public final class MQSettingsDao_Impl implements MQSettingsDao {
  /**
   * Every statement and transaction in this class runs against this database.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<MQSettings> __insertionAdapterOfMQSettings;

  public final EntityDeletionOrUpdateAdapter<MQSettings> __deletionAdapterOfMQSettings;

  public final EntityDeletionOrUpdateAdapter<MQSettings> __updateAdapterOfMQSettings;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MQSettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMQSettings = new EntityInsertionAdapter<MQSettings>(__db) {
      @Override
      public String createQuery() {
        // Placeholders follow the column list: 1 id, 2 client_id, 3 server_url, 4 username, 5 pwd,
        // 6 topics, 7 mqtt_client_id. nullif(?, 0) turns id 0 into NULL so SQLite picks a new key;
        // an unsaved object with id 0 gets the next row id, while id 5 overwrites row 5.
        return "INSERT OR REPLACE INTO `mq_setting` (`id`,`client_id`,`server_url`,`username`,`pwd`,`topics`,`mqtt_client_id`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MQSettings value) {
        // Bind positions must match createQuery; each nullable string goes through bindNull so a
        // null field is stored as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getClientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClientId());
        }
        if (value.getServerUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getServerUrl());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUsername());
        }
        if (value.getPwd() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPwd());
        }
        if (value.getTopics() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTopics());
        }
        if (value.getMqttClientId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMqttClientId());
        }
      }
    };
    this.__deletionAdapterOfMQSettings = new EntityDeletionOrUpdateAdapter<MQSettings>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone, so the other fields of the passed object play no part; an
        // id not in the table deletes nothing.
        return "DELETE FROM `mq_setting` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MQSettings value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMQSettings = new EntityDeletionOrUpdateAdapter<MQSettings>(__db) {
      @Override
      public String createQuery() {
        // Positions 1 to 7 rewrite every column, id included, and position 8 picks the row through
        // the WHERE clause.
        return "UPDATE OR REPLACE `mq_setting` SET `id` = ?,`client_id` = ?,`server_url` = ?,`username` = ?,`pwd` = ?,`topics` = ?,`mqtt_client_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MQSettings value) {
        stmt.bindLong(1, value.getId());
        if (value.getClientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClientId());
        }
        if (value.getServerUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getServerUrl());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUsername());
        }
        if (value.getPwd() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPwd());
        }
        if (value.getTopics() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTopics());
        }
        if (value.getMqttClientId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMqttClientId());
        }
        // Binds the same id as position 1, so an update finds the row by its current id and never
        // changes the key.
        stmt.bindLong(8, value.getId());
      }
    };
    // One compiled statement is reused across deleteAll calls; each acquire must be paired with a
    // release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from mq_setting";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every column maps straight to a long or a String.
    return Collections.emptyList();
  }

  @Override
  public List<MQSettings> selectAll() {
    final String _sql = "SELECT * FROM mq_setting";
    // The query takes 0 arguments; acquire returns a pooled query object, which release in the
    // finally block gives back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room rejects this blocking call when it is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, so the column order of SELECT * does not
      // matter; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
      final int _cursorIndexOfServerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "server_url");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "pwd");
      final int _cursorIndexOfTopics = CursorUtil.getColumnIndexOrThrow(_cursor, "topics");
      final int _cursorIndexOfMqttClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "mqtt_client_id");
      // Sized to the row count up front; an empty table gives an empty list, never null.
      final List<MQSettings> _result = new ArrayList<MQSettings>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MQSettings _item;
        _item = new MQSettings();
        final long _tmpId;
        // id is read straight as a long, with no null check, because it is the primary key.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpClientId;
        // Each text column is checked with isNull first so SQL NULL becomes Java null; the same
        // pattern repeats for every string field below.
        if (_cursor.isNull(_cursorIndexOfClientId)) {
          _tmpClientId = null;
        } else {
          _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
        }
        _item.setClientId(_tmpClientId);
        final String _tmpServerUrl;
        if (_cursor.isNull(_cursorIndexOfServerUrl)) {
          _tmpServerUrl = null;
        } else {
          _tmpServerUrl = _cursor.getString(_cursorIndexOfServerUrl);
        }
        _item.setServerUrl(_tmpServerUrl);
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        _item.setUsername(_tmpUsername);
        final String _tmpPwd;
        if (_cursor.isNull(_cursorIndexOfPwd)) {
          _tmpPwd = null;
        } else {
          _tmpPwd = _cursor.getString(_cursorIndexOfPwd);
        }
        _item.setPwd(_tmpPwd);
        final String _tmpTopics;
        if (_cursor.isNull(_cursorIndexOfTopics)) {
          _tmpTopics = null;
        } else {
          _tmpTopics = _cursor.getString(_cursorIndexOfTopics);
        }
        _item.setTopics(_tmpTopics);
        final String _tmpMqttClientId;
        if (_cursor.isNull(_cursorIndexOfMqttClientId)) {
          _tmpMqttClientId = null;
        } else {
          _tmpMqttClientId = _cursor.getString(_cursorIndexOfMqttClientId);
        }
        _item.setMqttClientId(_tmpMqttClientId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final MQSettings... mqSettings) {
    __db.assertNotSuspendingTransaction();
    // Every entity in the varargs is deleted inside one transaction, so a failure part-way leaves
    // the table unchanged.
    __db.beginTransaction();
    try {
      __deletionAdapterOfMQSettings.handleMultiple(mqSettings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MQSettings... mqSettings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All updates commit together or, on an exception, none of them do.
      __updateAdapterOfMQSettings.handleMultiple(mqSettings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final MQSettings... mqSettings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs INSERT OR REPLACE once per entity inside the transaction; the method returns nothing,
      // so the ids SQLite assigns are not passed back to the caller.
      __insertionAdapterOfMQSettings.insert(mqSettings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released in the finally block
    // only after the transaction has ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; on an empty table it affects 0 rows and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
