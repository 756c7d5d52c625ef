/*
 * Stores and reads rows of the SQLite table croqui_traco through Room on behalf of the
 * CroquiTracoDao interface. Writes run as suspending calls inside a transaction: delete by id,
 * delete every row of one talaoId, and upsert one entity. Reads select the rows of one talaoId
 * ordered by ordem, either once or as a Flow that re-queries whenever the table changes. Two
 * narrower reads return the highest ordem, or the row that holds it. One Conversores instance
 * turns the tipo field into text for every bind and back for every row read.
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
public final class CroquiTracoDao_Impl implements CroquiTracoDao {
  // Database that every statement, transaction and Flow in this class runs against; supplied by
  // the caller of the constructor.
  private final RoomDatabase __db;

  // Per-instance converter used on both the write side and the read side, so tipoTraco text
  // written by the adapters must be text that textoParaTipoTraco can turn back into the same
  // TipoTraco.
  private final Conversores __conversores = new Conversores();

  // Upsert tries the plain INSERT first. On a unique-key conflict it falls back to the UPDATE
  // keyed by id, so salvar both creates and overwrites rows.
  private final EntityUpsertionAdapter<CroquiTracoEntity> __upsertionAdapterOfCroquiTracoEntity;

  // Reusable delete-by-id statement. Each acquire must be paired with a release so the cached
  // statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfRemover;

  private final SharedSQLiteStatement __preparedStmtOfLimpar;

  public CroquiTracoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // SharedSQLiteStatement compiles createQuery lazily and reuses the compiled statement while no
    // other caller holds it.
    this.__preparedStmtOfRemover = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM croqui_traco WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfLimpar = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM croqui_traco WHERE talaoId = ?";
        return _query;
      }
    };
    // The INSERT has no conflict clause. A duplicate id raises a constraint error, which the
    // upsertion adapter catches and routes to the update adapter below.
    this.__upsertionAdapterOfCroquiTracoEntity = new EntityUpsertionAdapter<CroquiTracoEntity>(new EntityInsertionAdapter<CroquiTracoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `croqui_traco` (`id`,`talaoId`,`tipo`,`cor`,`espessura`,`pontos`,`ordem`,`criadoEm`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CroquiTracoEntity entity) {
        // Bind positions 1 to 8 follow the column list of the INSERT above; reordering either one
        // without the other would store values in the wrong columns.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getTalaoId());
        final String _tmp = __conversores.tipoTracoParaTexto(entity.getTipo());
        statement.bindString(3, _tmp);
        statement.bindLong(4, entity.getCor());
        // espessura is written as a double but read back with getFloat, so only float precision
        // survives a round trip.
        statement.bindDouble(5, entity.getEspessura());
        statement.bindString(6, entity.getPontos());
        statement.bindLong(7, entity.getOrdem());
        statement.bindLong(8, entity.getCriadoEm());
      }
    }, new EntityDeletionOrUpdateAdapter<CroquiTracoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Every column is rewritten, id included. The WHERE clause takes a ninth parameter.
        return "UPDATE `croqui_traco` SET `id` = ?,`talaoId` = ?,`tipo` = ?,`cor` = ?,`espessura` = ?,`pontos` = ?,`ordem` = ?,`criadoEm` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CroquiTracoEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getTalaoId());
        final String _tmp = __conversores.tipoTracoParaTexto(entity.getTipo());
        statement.bindString(3, _tmp);
        statement.bindLong(4, entity.getCor());
        statement.bindDouble(5, entity.getEspessura());
        statement.bindString(6, entity.getPontos());
        statement.bindLong(7, entity.getOrdem());
        statement.bindLong(8, entity.getCriadoEm());
        // The ninth parameter is the WHERE id. It is bound to the same id as position 1, so the
        // row keeps its key.
        statement.bindString(9, entity.getId());
      }
    });
  }

  @Override
  public Object remover(final String id, final Continuation<? super Unit> $completion) {
    // The true flag makes Room run the callable on its transaction executor. The returned Object
    // is the coroutine suspension result.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction opens and is released in the outer
        // finally, so it returns to the cache even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemover.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // The affected-row count is ignored, so deleting an id that does not exist finishes
            // without error.
            _stmt.executeUpdateDelete();
            // Marking success before endTransaction commits the delete. If executeUpdateDelete
            // throws, this line is skipped and endTransaction rolls back.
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
    // Same acquire, transaction and release pattern as remover, but it deletes every row whose
    // talaoId matches; a talaoId with no rows is a no-op.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfLimpar.acquire();
        int _argIndex = 1;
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
  public Object salvar(final CroquiTracoEntity traco, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The insert attempt and any fallback update happen inside one transaction, so they commit
        // or roll back together.
        __db.beginTransaction();
        try {
          __upsertionAdapterOfCroquiTracoEntity.upsert(traco);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<CroquiTracoEntity>> observarPorTalao(final String talaoId) {
    // ordem sorts ascending. Rows with equal ordem come back in an order SQLite does not specify.
    final String _sql = "SELECT * FROM croqui_traco WHERE talaoId = ? ORDER BY ordem";
    // Pooled query object with one argument slot. It is bound once here and reused by every
    // re-query of the Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, talaoId);
    // createFlow observes the croqui_traco table. Any committed write to it, including writes for
    // other talaoId values, re-runs call and emits a fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"croqui_traco"}, new Callable<List<CroquiTracoEntity>>() {
      @Override
      @NonNull
      public List<CroquiTracoEntity> call() throws Exception {
        // No cancellation signal is passed, so a query already running for the Flow is not
        // aborted.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once per query, and the lookup throws if a column is
          // missing from the result.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTalaoId = CursorUtil.getColumnIndexOrThrow(_cursor, "talaoId");
          final int _cursorIndexOfTipo = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo");
          final int _cursorIndexOfCor = CursorUtil.getColumnIndexOrThrow(_cursor, "cor");
          final int _cursorIndexOfEspessura = CursorUtil.getColumnIndexOrThrow(_cursor, "espessura");
          final int _cursorIndexOfPontos = CursorUtil.getColumnIndexOrThrow(_cursor, "pontos");
          final int _cursorIndexOfOrdem = CursorUtil.getColumnIndexOrThrow(_cursor, "ordem");
          final int _cursorIndexOfCriadoEm = CursorUtil.getColumnIndexOrThrow(_cursor, "criadoEm");
          // The list is presized to the row count. A talaoId with no rows yields an empty list,
          // never null.
          final List<CroquiTracoEntity> _result = new ArrayList<CroquiTracoEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CroquiTracoEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTalaoId;
            _tmpTalaoId = _cursor.getString(_cursorIndexOfTalaoId);
            final TipoTraco _tmpTipo;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfTipo);
            // The stored text goes back through the converter to rebuild the TipoTraco value.
            _tmpTipo = __conversores.textoParaTipoTraco(_tmp);
            final long _tmpCor;
            _tmpCor = _cursor.getLong(_cursorIndexOfCor);
            final float _tmpEspessura;
            _tmpEspessura = _cursor.getFloat(_cursorIndexOfEspessura);
            final String _tmpPontos;
            _tmpPontos = _cursor.getString(_cursorIndexOfPontos);
            final int _tmpOrdem;
            _tmpOrdem = _cursor.getInt(_cursorIndexOfOrdem);
            final long _tmpCriadoEm;
            _tmpCriadoEm = _cursor.getLong(_cursorIndexOfCriadoEm);
            // Constructor arguments follow the same column order as the INSERT binding.
            _item = new CroquiTracoEntity(_tmpId,_tmpTalaoId,_tmpTipo,_tmpCor,_tmpEspessura,_tmpPontos,_tmpOrdem,_tmpCriadoEm);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is released only when this callable is finalized, because the Flow
      // re-executes it on every invalidation; releasing it inside call would break later
      // emissions.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object porTalao(final String talaoId,
      final Continuation<? super List<CroquiTracoEntity>> $completion) {
    final String _sql = "SELECT * FROM croqui_traco WHERE talaoId = ? ORDER BY ordem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, talaoId);
    // The signal lets cancelling the calling coroutine abort the SQLite query while it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs this read outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CroquiTracoEntity>>() {
      @Override
      @NonNull
      public List<CroquiTracoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTalaoId = CursorUtil.getColumnIndexOrThrow(_cursor, "talaoId");
          final int _cursorIndexOfTipo = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo");
          final int _cursorIndexOfCor = CursorUtil.getColumnIndexOrThrow(_cursor, "cor");
          final int _cursorIndexOfEspessura = CursorUtil.getColumnIndexOrThrow(_cursor, "espessura");
          final int _cursorIndexOfPontos = CursorUtil.getColumnIndexOrThrow(_cursor, "pontos");
          final int _cursorIndexOfOrdem = CursorUtil.getColumnIndexOrThrow(_cursor, "ordem");
          final int _cursorIndexOfCriadoEm = CursorUtil.getColumnIndexOrThrow(_cursor, "criadoEm");
          final List<CroquiTracoEntity> _result = new ArrayList<CroquiTracoEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CroquiTracoEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTalaoId;
            _tmpTalaoId = _cursor.getString(_cursorIndexOfTalaoId);
            final TipoTraco _tmpTipo;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfTipo);
            _tmpTipo = __conversores.textoParaTipoTraco(_tmp);
            final long _tmpCor;
            _tmpCor = _cursor.getLong(_cursorIndexOfCor);
            final float _tmpEspessura;
            _tmpEspessura = _cursor.getFloat(_cursorIndexOfEspessura);
            final String _tmpPontos;
            _tmpPontos = _cursor.getString(_cursorIndexOfPontos);
            final int _tmpOrdem;
            _tmpOrdem = _cursor.getInt(_cursorIndexOfOrdem);
            final long _tmpCriadoEm;
            _tmpCriadoEm = _cursor.getLong(_cursorIndexOfCriadoEm);
            _item = new CroquiTracoEntity(_tmpId,_tmpTalaoId,_tmpTipo,_tmpCor,_tmpEspessura,_tmpPontos,_tmpOrdem,_tmpCriadoEm);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the Flow, this query is used once, so it is returned to the pool right after
          // the cursor closes.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object ultimaOrdem(final String talaoId, final Continuation<? super Integer> $completion) {
    // COALESCE turns the empty set's NULL into 0. Rows with ordem 1, 2 and 5 give 5; no rows gives
    // 0, which is the same answer as when the highest stored ordem is itself 0.
    final String _sql = "SELECT COALESCE(MAX(ordem), 0) FROM croqui_traco WHERE talaoId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, talaoId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final Integer _result;
          // An aggregate query without GROUP BY always yields one row, so the else branch is only
          // a fallback.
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
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object ultimo(final String talaoId,
      final Continuation<? super CroquiTracoEntity> $completion) {
    // DESC with LIMIT 1 picks the row with the highest ordem. Among ties, SQLite decides which row
    // is returned.
    final String _sql = "SELECT * FROM croqui_traco WHERE talaoId = ? ORDER BY ordem DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, talaoId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CroquiTracoEntity>() {
      @Override
      @Nullable
      public CroquiTracoEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTalaoId = CursorUtil.getColumnIndexOrThrow(_cursor, "talaoId");
          final int _cursorIndexOfTipo = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo");
          final int _cursorIndexOfCor = CursorUtil.getColumnIndexOrThrow(_cursor, "cor");
          final int _cursorIndexOfEspessura = CursorUtil.getColumnIndexOrThrow(_cursor, "espessura");
          final int _cursorIndexOfPontos = CursorUtil.getColumnIndexOrThrow(_cursor, "pontos");
          final int _cursorIndexOfOrdem = CursorUtil.getColumnIndexOrThrow(_cursor, "ordem");
          final int _cursorIndexOfCriadoEm = CursorUtil.getColumnIndexOrThrow(_cursor, "criadoEm");
          final CroquiTracoEntity _result;
          // Column indexes are resolved before the emptiness check, so a missing column throws
          // even when no row matches.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTalaoId;
            _tmpTalaoId = _cursor.getString(_cursorIndexOfTalaoId);
            final TipoTraco _tmpTipo;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfTipo);
            _tmpTipo = __conversores.textoParaTipoTraco(_tmp);
            final long _tmpCor;
            _tmpCor = _cursor.getLong(_cursorIndexOfCor);
            final float _tmpEspessura;
            _tmpEspessura = _cursor.getFloat(_cursorIndexOfEspessura);
            final String _tmpPontos;
            _tmpPontos = _cursor.getString(_cursorIndexOfPontos);
            final int _tmpOrdem;
            _tmpOrdem = _cursor.getInt(_cursorIndexOfOrdem);
            final long _tmpCriadoEm;
            _tmpCriadoEm = _cursor.getLong(_cursorIndexOfCriadoEm);
            _result = new CroquiTracoEntity(_tmpId,_tmpTalaoId,_tmpTipo,_tmpCor,_tmpEspessura,_tmpPontos,_tmpOrdem,_tmpCriadoEm);
          } else {
            // A talaoId with no rows returns null, which the caller must handle.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reports an empty list of type converters required from outside, since Conversores is created
  // directly in this class.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
