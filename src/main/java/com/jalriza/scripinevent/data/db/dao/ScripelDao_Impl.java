/*
 * Reads and writes the scripels table through a RoomDatabase. The constructor builds two statement
 * adapters that copy a ScripelEntity's fourteen fields into SQL parameters: one inserts while
 * ignoring duplicates, the other updates by id. The write methods run these adapters inside a
 * database transaction. all and queryByUserId wrap a cursor-to-entity mapping in a Callable passed
 * to RxRoom.a and return its Flowable, ordered with the highest externalId first. queryId does a
 * single synchronous lookup from externalId to row id.
 */
package com.jalriza.scripinevent.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalriza.scripinevent.data.db.entities.ScripelEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ScripelDao_Impl extends ScripelDao {
  // The database this DAO was built for; every transaction and query below runs on it.
  private final RoomDatabase __db;

  // Shared insert statement. Rows whose externalId already exists are skipped instead of failing,
  // through OR IGNORE together with the unique index.
  private final EntityInsertionAdapter<ScripelEntity> __insertionAdapterOfScripelEntity;

  // Update statement that matches rows by id. With OR ABORT, a constraint failure such as taking
  // another row's externalId aborts the statement with an exception.
  private final EntityDeletionOrUpdateAdapter<ScripelEntity> __updateAdapterOfScripelEntity;

  public ScripelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScripelEntity = new EntityInsertionAdapter<ScripelEntity>(__db) {
      @Override
      public String createQuery() {
        // Example: inserting an entity with externalId 7 when a row already holds 7 leaves the
        // table unchanged and raises no error.
        return "INSERT OR IGNORE INTO `scripels` (`id`,`externalId`,`imageUrl`,`videoUrl`,`userId`,`type`,`width`,`height`,`likeCount`,`doILike`,`commentCount`,`competitionCount`,`sponsor`,`author`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScripelEntity value) {
        // Parameter order must follow the column list in createQuery. Nullable boxed fields bind
        // NULL when absent. A NULL id lets SQLite assign the next id, because id is an INTEGER
        // PRIMARY KEY AUTOINCREMENT.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getExternalId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getExternalId());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVideoUrl());
        }
        // These nine columns are NOT NULL and come from int getters, so they are bound directly
        // without a null check.
        stmt.bindLong(5, value.getUserId());
        stmt.bindLong(6, value.getType());
        stmt.bindLong(7, value.getWidth());
        stmt.bindLong(8, value.getHeight());
        stmt.bindLong(9, value.getLikeCount());
        stmt.bindLong(10, value.getDoILike());
        stmt.bindLong(11, value.getCommentCount());
        stmt.bindLong(12, value.getCompetitionCount());
        stmt.bindLong(13, value.getSponsor());
        if (value.getAuthor() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAuthor());
        }
      }
    };
    this.__updateAdapterOfScripelEntity = new EntityDeletionOrUpdateAdapter<ScripelEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `scripels` SET `id` = ?,`externalId` = ?,`imageUrl` = ?,`videoUrl` = ?,`userId` = ?,`type` = ?,`width` = ?,`height` = ?,`likeCount` = ?,`doILike` = ?,`commentCount` = ?,`competitionCount` = ?,`sponsor` = ?,`author` = ? WHERE `id` = ?";
      }

      // Binds the same fourteen values as the insert, in SET order, then binds the id again as
      // parameter 15 for the WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, ScripelEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getExternalId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getExternalId());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVideoUrl());
        }
        stmt.bindLong(5, value.getUserId());
        stmt.bindLong(6, value.getType());
        stmt.bindLong(7, value.getWidth());
        stmt.bindLong(8, value.getHeight());
        stmt.bindLong(9, value.getLikeCount());
        stmt.bindLong(10, value.getDoILike());
        stmt.bindLong(11, value.getCommentCount());
        stmt.bindLong(12, value.getCompetitionCount());
        stmt.bindLong(13, value.getSponsor());
        if (value.getAuthor() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAuthor());
        }
        // With a null id the WHERE becomes id = NULL, which matches no row, so update changes
        // nothing and returns 0.
        if (value.getId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getId());
        }
      }
    };
  }

  @Override
  public void bulkInsert(List<ScripelEntity> entities) {
    // Fails fast if a suspending transaction is open on this thread. The whole list is then
    // inserted in one transaction: if any insert throws, none of the rows commit.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfScripelEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(ScripelEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id. When OR IGNORE skips a duplicate externalId, the Android insert
      // call reports -1 instead.
      long _result = __insertionAdapterOfScripelEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(ScripelEntity rates) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns how many rows the UPDATE touched: 1 when a row has this id, 0 when no row
      // does.
      _total +=__updateAdapterOfScripelEntity.handle(rates);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(List<ScripelEntity> entities) {
    // Runs the parent class's upsert inside one transaction, so all of its steps commit together
    // or none do.
    __db.beginTransaction();
    try {
      super.upsert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<ScripelEntity>> all() {
    // Ordered by externalId descending. Rows with a NULL externalId come last, because SQLite
    // treats NULL as the lowest value.
    final String _sql = "SELECT * FROM scripels ORDER BY externalId DESC";
    // The pooled statement is captured by the Callable and reused on every run of call(), so it is
    // released in finalize and not after the first run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.a(__db, false, new String[]{"scripels"}, new Callable<List<ScripelEntity>>() {
      @Override
      public List<ScripelEntity> call() throws Exception {
        // Each run opens a fresh cursor and closes it in finally, so an exception while mapping
        // rows doesn't leak the cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run. A missing column throws before
          // any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
          final int _cursorIndexOfDoILike = CursorUtil.getColumnIndexOrThrow(_cursor, "doILike");
          final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
          final int _cursorIndexOfCompetitionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "competitionCount");
          final int _cursorIndexOfSponsor = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          // The list is sized from the row count up front. An empty table gives an empty list, not
          // null.
          final List<ScripelEntity> _result = new ArrayList<ScripelEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ScripelEntity _item;
            final Long _tmpId;
            // id and externalId are boxed types, so a NULL column stays null instead of turning
            // into 0.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final Integer _tmpExternalId;
            if (_cursor.isNull(_cursorIndexOfExternalId)) {
              _tmpExternalId = null;
            } else {
              _tmpExternalId = _cursor.getInt(_cursorIndexOfExternalId);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpVideoUrl;
            if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
              _tmpVideoUrl = null;
            } else {
              _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            }
            final int _tmpUserId;
            // NOT NULL columns are read directly with getInt, without checking for null.
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            final int _tmpLikeCount;
            _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
            final int _tmpDoILike;
            _tmpDoILike = _cursor.getInt(_cursorIndexOfDoILike);
            final int _tmpCommentCount;
            _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
            final int _tmpCompetitionCount;
            _tmpCompetitionCount = _cursor.getInt(_cursorIndexOfCompetitionCount);
            final int _tmpSponsor;
            _tmpSponsor = _cursor.getInt(_cursorIndexOfSponsor);
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            // Constructor arguments follow the table's column order, from id to author.
            _item = new ScripelEntity(_tmpId,_tmpExternalId,_tmpImageUrl,_tmpVideoUrl,_tmpUserId,_tmpType,_tmpWidth,_tmpHeight,_tmpLikeCount,_tmpDoILike,_tmpCommentCount,_tmpCompetitionCount,_tmpSponsor,_tmpAuthor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the statement to the pool once the Callable is garbage-collected, because the
        // statement must stay available for every run until then.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<ScripelEntity>> queryByUserId(int id) {
    // Same mapping as all, but limited to one userId and ordered the same way.
    final String _sql = "SELECT * FROM scripels WHERE userId =? ORDER BY externalId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The user id is bound once, as parameter 1, and stays bound for every run of the Callable.
    _statement.bindLong(_argIndex, id);
    return RxRoom.a(__db, false, new String[]{"scripels"}, new Callable<List<ScripelEntity>>() {
      @Override
      public List<ScripelEntity> call() throws Exception {
        // Like all, each run opens its own cursor and closes it in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
          final int _cursorIndexOfDoILike = CursorUtil.getColumnIndexOrThrow(_cursor, "doILike");
          final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
          final int _cursorIndexOfCompetitionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "competitionCount");
          final int _cursorIndexOfSponsor = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          // A user with no rows gives an empty list.
          final List<ScripelEntity> _result = new ArrayList<ScripelEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ScripelEntity _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final Integer _tmpExternalId;
            if (_cursor.isNull(_cursorIndexOfExternalId)) {
              _tmpExternalId = null;
            } else {
              _tmpExternalId = _cursor.getInt(_cursorIndexOfExternalId);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpVideoUrl;
            if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
              _tmpVideoUrl = null;
            } else {
              _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            }
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            final int _tmpLikeCount;
            _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
            final int _tmpDoILike;
            _tmpDoILike = _cursor.getInt(_cursorIndexOfDoILike);
            final int _tmpCommentCount;
            _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
            final int _tmpCompetitionCount;
            _tmpCompetitionCount = _cursor.getInt(_cursorIndexOfCompetitionCount);
            final int _tmpSponsor;
            _tmpSponsor = _cursor.getInt(_cursorIndexOfSponsor);
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            // Builds the entity from the values read above, in column order.
            _item = new ScripelEntity(_tmpId,_tmpExternalId,_tmpImageUrl,_tmpVideoUrl,_tmpUserId,_tmpType,_tmpWidth,_tmpHeight,_tmpLikeCount,_tmpDoILike,_tmpCommentCount,_tmpCompetitionCount,_tmpSponsor,_tmpAuthor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled statement only when the Callable is collected, because the bound
        // user id must survive repeated runs.
        _statement.release();
      }
    });
  }

  @Override
  public long queryId(int externalId) {
    // Synchronous lookup of the row id for one externalId. Because externalId is unique, at most
    // one row can match.
    final String _sql = "SELECT id FROM scripels WHERE externalId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, externalId);
    // Fails fast if a suspending transaction is open on this thread before running the query.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // Returns 0 instead of throwing when no row matches. Column 0 is id, the only column
      // selected.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      // Unlike the Flowable queries, this statement runs only once, so it goes back to the pool as
      // soon as the cursor is closed.
      _cursor.close();
      _statement.release();
    }
  }

  // The DAO uses no type converters, so the database receives an empty list for it.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
