/*
 * Stores and reads rows of the croqui_furo table through Room, keyed by id and grouped by talaoId.
 * Every write runs as a suspend call through CoroutinesRoom.execute inside its own transaction: a
 * bulk insert-or-replace, a single-row upsert, a delete by id and a delete of a whole talaoId.
 * Reads either return a one-shot list ordered by numero or a Flow that re-runs its query whenever
 * croqui_furo changes, so each write here makes those flows emit again. The adapters and delete
 * statements are built once in the constructor and shared by all calls.
 */
package br.com.cydenor.campo.data.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CroquiDao_Impl implements CroquiDao {
  private final RoomDatabase __db;

  // Writes with INSERT OR REPLACE, so a row that clashes on a unique constraint, such as an
  // existing id, is deleted and written again rather than making the insert fail.
  private final EntityInsertionAdapter<CroquiFuroEntity> __insertionAdapterOfCroquiFuroEntity;

  // Room's upsert first tries the plain INSERT adapter, and only if that hits a unique-constraint
  // error does it run the UPDATE adapter. An existing row is therefore changed in place instead of
  // being deleted and reinserted.
  private final EntityUpsertionAdapter<CroquiFuroEntity> __upsertionAdapterOfCroquiFuroEntity;

  // Shared statements are compiled once and handed out per call through acquire, and they must be
  // given back with release after each use.
  private final SharedSQLiteStatement __preparedStmtOfRemover;

  private final SharedSQLiteStatement __preparedStmtOfLimpar;

  public CroquiDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCroquiFuroEntity = new EntityInsertionAdapter<CroquiFuroEntity>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CroquiFuroEntity entity) {
        // Placeholder indexes follow the column list in createQuery exactly. Reordering either
        // side would store values in the wrong columns.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getTalaoId());
        statement.bindLong(3, entity.getNumero());
        statement.bindDouble(4, entity.getX());
        statement.bindDouble(5, entity.getY());
        // retardoMs is a nullable Integer. A null is stored as SQL NULL, and a value such as 250
        // is unboxed and bound as 250L.
        if (entity.getRetardoMs() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getRetardoMs());
        }
        statement.bindString(7, entity.getSituacao());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `croqui_furo` (`id`,`talaoId`,`numero`,`x`,`y`,`retardoMs`,`situacao`) VALUES (?,?,?,?,?,?,?)";
      }
    };
    this.__preparedStmtOfRemover = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM croqui_furo WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfLimpar = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM croqui_furo WHERE talaoId = ?";
        return _query;
      }
    };
    this.__upsertionAdapterOfCroquiFuroEntity = new EntityUpsertionAdapter<CroquiFuroEntity>(
        new EntityInsertionAdapter<CroquiFuroEntity>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CroquiFuroEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getTalaoId());
        statement.bindLong(3, entity.getNumero());
        statement.bindDouble(4, entity.getX());
        statement.bindDouble(5, entity.getY());
        if (entity.getRetardoMs() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getRetardoMs());
        }
        statement.bindString(7, entity.getSituacao());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `croqui_furo` (`id`,`talaoId`,`numero`,`x`,`y`,`retardoMs`,`situacao`) VALUES (?,?,?,?,?,?,?)";
      }
    }, new EntityDeletionOrUpdateAdapter<CroquiFuroEntity>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CroquiFuroEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getTalaoId());
        statement.bindLong(3, entity.getNumero());
        statement.bindDouble(4, entity.getX());
        statement.bindDouble(5, entity.getY());
        if (entity.getRetardoMs() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getRetardoMs());
        }
        statement.bindString(7, entity.getSituacao());
        // The ninth placeholder is the WHERE id, bound with the same id as the SET clause, so this
        // update can never move a row to a different id.
        statement.bindString(8, entity.getId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `croqui_furo` SET `id` = ?,`talaoId` = ?,`numero` = ?,`x` = ?,`y` = ?,`retardoMs` = ?,`situacao` = ? WHERE `id` = ?";
      }
    });
  }

  @Override
  public Object inserirTodos(final List<CroquiFuroEntity> furos,
      final Continuation<? super Unit> $completion) {
    // The true flag asks Room to treat this work as a transaction, so invalidation observers are
    // notified only after the write commits.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All rows go through one statement inside a single transaction. If the third of five
          // rows throws, endTransaction runs without the success flag and the first two are rolled
          // back too. An empty list commits nothing.
          __insertionAdapterOfCroquiFuroEntity.insert(furos);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object remover(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction starts. The outer finally
        // returns it to the shared slot even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemover.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is ignored, so an id that does not exist completes without
            // error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfRemover.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object limpar(final String talaoId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfLimpar.acquire();
        int _argIndex = 1;
        // Every row with this talaoId is removed in one statement. A talaoId with no rows leaves
        // the table unchanged.
        _stmt.bindString(_argIndex, talaoId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfLimpar.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object salvar(final CroquiFuroEntity furo, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs in a transaction because the upsert may issue two statements, an INSERT and then
          // an UPDATE, which must commit together.
          __upsertionAdapterOfCroquiFuroEntity.upsert(furo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<CroquiFuroEntity>> observarPorTalao(final String talaoId) {
    // The list comes back in ascending numero. SQL leaves the order of rows that share the same
    // numero unspecified.
    final String _sql = "SELECT * FROM croqui_furo WHERE talaoId = ? ORDER BY numero";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, talaoId);
    // The table-name array tells Room which invalidations re-run call(), so any change to
    // croqui_furo, including from the writes above, makes the flow query again and emit a fresh
    // list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"croqui_furo"}, new Callable<List<CroquiFuroEntity>>() {
      @Override
      @NonNull
      public List<CroquiFuroEntity> call() throws Exception {
        // Column positions are looked up by name once per query. getColumnIndexOrThrow throws if
        // the table no longer has that column, rather than reading the wrong one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTalaoId = CursorUtil.getColumnIndexOrThrow(_cursor, "talaoId");
          final int _cursorIndexOfNumero = CursorUtil.getColumnIndexOrThrow(_cursor, "numero");
          final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
          final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
          final int _cursorIndexOfRetardoMs = CursorUtil.getColumnIndexOrThrow(_cursor, "retardoMs");
          final int _cursorIndexOfSituacao = CursorUtil.getColumnIndexOrThrow(_cursor, "situacao");
          // The list is pre-sized to the cursor's row count, so it does not need to grow while
          // rows are added.
          final List<CroquiFuroEntity> _result = new ArrayList<CroquiFuroEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTalaoId;
            _tmpTalaoId = _cursor.getString(_cursorIndexOfTalaoId);
            final int _tmpNumero;
            _tmpNumero = _cursor.getInt(_cursorIndexOfNumero);
            final double _tmpX;
            _tmpX = _cursor.getDouble(_cursorIndexOfX);
            final double _tmpY;
            _tmpY = _cursor.getDouble(_cursorIndexOfY);
            final Integer _tmpRetardoMs;
            // The NULL check comes before getInt, which would otherwise give back a number instead
            // of null for a missing retardoMs.
            if (_cursor.isNull(_cursorIndexOfRetardoMs)) {
              _tmpRetardoMs = null;
            } else {
              _tmpRetardoMs = _cursor.getInt(_cursorIndexOfRetardoMs);
            }
            final String _tmpSituacao;
            _tmpSituacao = _cursor.getString(_cursorIndexOfSituacao);
            final CroquiFuroEntity _item = new CroquiFuroEntity(_tmpId,_tmpTalaoId,_tmpNumero,_tmpX,_tmpY,_tmpRetardoMs,_tmpSituacao);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query must stay alive for every re-run of the flow, so it is released only when
      // this callable is finalized, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object porTalao(final String talaoId,
      final Continuation<? super List<CroquiFuroEntity>> $completion) {
    final String _sql = "SELECT * FROM croqui_furo WHERE talaoId = ? ORDER BY numero";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, talaoId);
    // The cancellation signal lets cancelling the calling coroutine stop a query that is still
    // running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CroquiFuroEntity>>() {
      @Override
      @NonNull
      public List<CroquiFuroEntity> call() throws Exception {
        // The false flag makes this read run outside a transaction. Each row is mapped the same
        // way as in observarPorTalao.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTalaoId = CursorUtil.getColumnIndexOrThrow(_cursor, "talaoId");
          final int _cursorIndexOfNumero = CursorUtil.getColumnIndexOrThrow(_cursor, "numero");
          final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
          final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
          final int _cursorIndexOfRetardoMs = CursorUtil.getColumnIndexOrThrow(_cursor, "retardoMs");
          final int _cursorIndexOfSituacao = CursorUtil.getColumnIndexOrThrow(_cursor, "situacao");
          final List<CroquiFuroEntity> _result = new ArrayList<CroquiFuroEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTalaoId;
            _tmpTalaoId = _cursor.getString(_cursorIndexOfTalaoId);
            final int _tmpNumero;
            _tmpNumero = _cursor.getInt(_cursorIndexOfNumero);
            final double _tmpX;
            _tmpX = _cursor.getDouble(_cursorIndexOfX);
            final double _tmpY;
            _tmpY = _cursor.getDouble(_cursorIndexOfY);
            final Integer _tmpRetardoMs;
            if (_cursor.isNull(_cursorIndexOfRetardoMs)) {
              _tmpRetardoMs = null;
            } else {
              _tmpRetardoMs = _cursor.getInt(_cursorIndexOfRetardoMs);
            }
            final String _tmpSituacao;
            _tmpSituacao = _cursor.getString(_cursorIndexOfSituacao);
            final CroquiFuroEntity _item = new CroquiFuroEntity(_tmpId,_tmpTalaoId,_tmpNumero,_tmpX,_tmpY,_tmpRetardoMs,_tmpSituacao);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // This query runs only once, so the pooled statement is released together with the
          // cursor, even when mapping a row throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<Integer> contar(final String talaoId) {
    final String _sql = "SELECT COUNT(*) FROM croqui_furo WHERE talaoId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, talaoId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"croqui_furo"}, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        // The flow re-runs this COUNT on each change to croqui_furo. For example, inserting three
        // rows for a talaoId that had two makes the flow emit 5.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always yields exactly one row, 0 when nothing matches. The else branch only
          // keeps the result non-null if no row comes back.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The entity holds only strings and numbers, so no type converters are needed.
    return Collections.emptyList();
  }
}
