/*
 * Stores and reads `membro_equipe` rows through Room for one RoomDatabase that every method
 * shares. Writes go through `CoroutinesRoom.execute` inside a transaction: `salvar` upserts a
 * whole row, and `remover` deletes a row by `id`. Reads bind a `talaoId` into a `RoomSQLiteQuery`
 * and map each cursor row into a `MembroEquipeEntity`, ordered by `ordem`. `observarPorTalao` and
 * `contarAssinados` return Flows registered on the `membro_equipe` table, so Room re-runs their
 * query after writes to that table, including those made by `salvar` and `remover`.
 */
package br.com.cydenor.campo.data.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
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
public final class EquipeDao_Impl implements EquipeDao {
  // Database shared by every query and by both write adapters; each suspend method runs its work
  // through it.
  private final RoomDatabase __db;

  // Built once in the constructor from an insert adapter and an update adapter; Room's upsert
  // tries the insert first and falls back to the update when the insert hits a unique-key
  // conflict.
  private final EntityUpsertionAdapter<MembroEquipeEntity> __upsertionAdapterOfMembroEquipeEntity;

  // One compiled DELETE, handed out with `acquire` and given back with `release` so repeated calls
  // to `remover` reuse it.
  private final SharedSQLiteStatement __preparedStmtOfRemover;

  public EquipeDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__upsertionAdapterOfMembroEquipeEntity = new EntityUpsertionAdapter<MembroEquipeEntity>(new EntityInsertionAdapter<MembroEquipeEntity>(__db) {
      @Override
      protected String createQuery() {
        // The column order here fixes the bind indexes 1 to 9 used below; adding or moving a
        // column means changing both places together.
        return "INSERT INTO `membro_equipe` (`id`,`talaoId`,`ordem`,`nome`,`cpf`,`funcao`,`empresa`,`assinatura`,`assinadoEm`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MembroEquipeEntity entity) {
        // `id`, `talaoId` and `nome` are bound with no null check, so these getters are expected
        // to return non-null values.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getTalaoId());
        statement.bindLong(3, entity.getOrdem());
        statement.bindString(4, entity.getNome());
        // The five nullable columns each bind SQL NULL when the getter returns null, which keeps
        // the bind index in step with the column list.
        if (entity.getCpf() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCpf());
        }
        if (entity.getFuncao() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFuncao());
        }
        if (entity.getEmpresa() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getEmpresa());
        }
        if (entity.getAssinatura() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getAssinatura());
        }
        if (entity.getAssinadoEm() == null) {
          statement.bindNull(9);
        } else {
          // `assinadoEm` is stored as an INTEGER from a boxed `Long`; null stays NULL rather than
          // becoming 0.
          statement.bindLong(9, entity.getAssinadoEm());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<MembroEquipeEntity>(__db) {
      @Override
      protected String createQuery() {
        // Every column is rewritten, `id` included. The row is found by the tenth placeholder, the
        // `WHERE id = ?` key.
        return "UPDATE `membro_equipe` SET `id` = ?,`talaoId` = ?,`ordem` = ?,`nome` = ?,`cpf` = ?,`funcao` = ?,`empresa` = ?,`assinatura` = ?,`assinadoEm` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MembroEquipeEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getTalaoId());
        statement.bindLong(3, entity.getOrdem());
        statement.bindString(4, entity.getNome());
        if (entity.getCpf() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCpf());
        }
        if (entity.getFuncao() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFuncao());
        }
        if (entity.getEmpresa() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getEmpresa());
        }
        if (entity.getAssinatura() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getAssinatura());
        }
        if (entity.getAssinadoEm() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getAssinadoEm());
        }
        // The key bound here is the same `id` as in index 1, so an update never moves the row to
        // another key.
        statement.bindString(10, entity.getId());
      }
    });
    this.__preparedStmtOfRemover = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes at most one row, because `id` is the row key matched by the upsert.
        final String _query = "DELETE FROM membro_equipe WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object salvar(final MembroEquipeEntity membro,
      final Continuation<? super Unit> $completion) {
    // The `true` flag tells Room that the callable runs in a transaction, so the write runs on
    // Room's transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If the upsert throws, `setTransactionSuccessful` is skipped and `endTransaction` rolls
        // the write back. The exception then reaches the caller's coroutine.
        __db.beginTransaction();
        try {
          __upsertionAdapterOfMembroEquipeEntity.upsert(membro);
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
        // The statement is acquired and bound before the transaction opens. The outer `finally`
        // releases it even if the delete or the transaction fails. An `id` with no row deletes
        // nothing and raises no error.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemover.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, id);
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
          __preparedStmtOfRemover.release(_stmt);
        }
      }
    }, $completion);
  }

  // The query is acquired and bound once, when the Flow is built, and every re-run triggered by a
  // table change reuses it. An unknown `talaoId` emits an empty list rather than null.
  @Override
  public Flow<List<MembroEquipeEntity>> observarPorTalao(final String talaoId) {
    final String _sql = "SELECT * FROM membro_equipe WHERE talaoId = ? ORDER BY ordem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, talaoId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"membro_equipe"}, new Callable<List<MembroEquipeEntity>>() {
      @Override
      @NonNull
      public List<MembroEquipeEntity> call() throws Exception {
        // No cancellation signal is passed, so a re-query already running is not interrupted from
        // here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name once per run, so the `SELECT *` column order does not
          // matter. A missing column throws instead of yielding misread data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTalaoId = CursorUtil.getColumnIndexOrThrow(_cursor, "talaoId");
          final int _cursorIndexOfOrdem = CursorUtil.getColumnIndexOrThrow(_cursor, "ordem");
          final int _cursorIndexOfNome = CursorUtil.getColumnIndexOrThrow(_cursor, "nome");
          final int _cursorIndexOfCpf = CursorUtil.getColumnIndexOrThrow(_cursor, "cpf");
          final int _cursorIndexOfFuncao = CursorUtil.getColumnIndexOrThrow(_cursor, "funcao");
          final int _cursorIndexOfEmpresa = CursorUtil.getColumnIndexOrThrow(_cursor, "empresa");
          final int _cursorIndexOfAssinatura = CursorUtil.getColumnIndexOrThrow(_cursor, "assinatura");
          final int _cursorIndexOfAssinadoEm = CursorUtil.getColumnIndexOrThrow(_cursor, "assinadoEm");
          // The list is sized to the row count up front; rows come out in ascending `ordem`
          // because of the ORDER BY.
          final List<MembroEquipeEntity> _result = new ArrayList<MembroEquipeEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MembroEquipeEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTalaoId;
            _tmpTalaoId = _cursor.getString(_cursorIndexOfTalaoId);
            final int _tmpOrdem;
            // `ordem` is read as an int, matching the `bindLong` used when it is written.
            _tmpOrdem = _cursor.getInt(_cursorIndexOfOrdem);
            final String _tmpNome;
            _tmpNome = _cursor.getString(_cursorIndexOfNome);
            final String _tmpCpf;
            // Only nullable columns are checked with `isNull`. For example, a row with `cpf` NULL
            // and `assinadoEm` 1700 yields `cpf` null and `assinadoEm` 1700L.
            if (_cursor.isNull(_cursorIndexOfCpf)) {
              _tmpCpf = null;
            } else {
              _tmpCpf = _cursor.getString(_cursorIndexOfCpf);
            }
            final String _tmpFuncao;
            if (_cursor.isNull(_cursorIndexOfFuncao)) {
              _tmpFuncao = null;
            } else {
              _tmpFuncao = _cursor.getString(_cursorIndexOfFuncao);
            }
            final String _tmpEmpresa;
            if (_cursor.isNull(_cursorIndexOfEmpresa)) {
              _tmpEmpresa = null;
            } else {
              _tmpEmpresa = _cursor.getString(_cursorIndexOfEmpresa);
            }
            final String _tmpAssinatura;
            if (_cursor.isNull(_cursorIndexOfAssinatura)) {
              _tmpAssinatura = null;
            } else {
              _tmpAssinatura = _cursor.getString(_cursorIndexOfAssinatura);
            }
            final Long _tmpAssinadoEm;
            if (_cursor.isNull(_cursorIndexOfAssinadoEm)) {
              _tmpAssinadoEm = null;
            } else {
              _tmpAssinadoEm = _cursor.getLong(_cursorIndexOfAssinadoEm);
            }
            _item = new MembroEquipeEntity(_tmpId,_tmpTalaoId,_tmpOrdem,_tmpNome,_tmpCpf,_tmpFuncao,_tmpEmpresa,_tmpAssinatura,_tmpAssinadoEm);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared query object is released only when this callable is garbage-collected, because
      // the Flow may still need it for later re-runs.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot form of the same query, tied to the caller's coroutine instead of table changes.
  @Override
  public Object porTalao(final String talaoId,
      final Continuation<? super List<MembroEquipeEntity>> $completion) {
    final String _sql = "SELECT * FROM membro_equipe WHERE talaoId = ? ORDER BY ordem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, talaoId);
    // Cancelling the calling coroutine triggers this signal, which aborts the cursor query while
    // it is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MembroEquipeEntity>>() {
      @Override
      @NonNull
      public List<MembroEquipeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTalaoId = CursorUtil.getColumnIndexOrThrow(_cursor, "talaoId");
          final int _cursorIndexOfOrdem = CursorUtil.getColumnIndexOrThrow(_cursor, "ordem");
          final int _cursorIndexOfNome = CursorUtil.getColumnIndexOrThrow(_cursor, "nome");
          final int _cursorIndexOfCpf = CursorUtil.getColumnIndexOrThrow(_cursor, "cpf");
          final int _cursorIndexOfFuncao = CursorUtil.getColumnIndexOrThrow(_cursor, "funcao");
          final int _cursorIndexOfEmpresa = CursorUtil.getColumnIndexOrThrow(_cursor, "empresa");
          final int _cursorIndexOfAssinatura = CursorUtil.getColumnIndexOrThrow(_cursor, "assinatura");
          final int _cursorIndexOfAssinadoEm = CursorUtil.getColumnIndexOrThrow(_cursor, "assinadoEm");
          final List<MembroEquipeEntity> _result = new ArrayList<MembroEquipeEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MembroEquipeEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTalaoId;
            _tmpTalaoId = _cursor.getString(_cursorIndexOfTalaoId);
            final int _tmpOrdem;
            _tmpOrdem = _cursor.getInt(_cursorIndexOfOrdem);
            final String _tmpNome;
            _tmpNome = _cursor.getString(_cursorIndexOfNome);
            final String _tmpCpf;
            if (_cursor.isNull(_cursorIndexOfCpf)) {
              _tmpCpf = null;
            } else {
              _tmpCpf = _cursor.getString(_cursorIndexOfCpf);
            }
            final String _tmpFuncao;
            if (_cursor.isNull(_cursorIndexOfFuncao)) {
              _tmpFuncao = null;
            } else {
              _tmpFuncao = _cursor.getString(_cursorIndexOfFuncao);
            }
            final String _tmpEmpresa;
            if (_cursor.isNull(_cursorIndexOfEmpresa)) {
              _tmpEmpresa = null;
            } else {
              _tmpEmpresa = _cursor.getString(_cursorIndexOfEmpresa);
            }
            final String _tmpAssinatura;
            if (_cursor.isNull(_cursorIndexOfAssinatura)) {
              _tmpAssinatura = null;
            } else {
              _tmpAssinatura = _cursor.getString(_cursorIndexOfAssinatura);
            }
            final Long _tmpAssinadoEm;
            if (_cursor.isNull(_cursorIndexOfAssinadoEm)) {
              _tmpAssinadoEm = null;
            } else {
              _tmpAssinadoEm = _cursor.getLong(_cursorIndexOfAssinadoEm);
            }
            _item = new MembroEquipeEntity(_tmpId,_tmpTalaoId,_tmpOrdem,_tmpNome,_tmpCpf,_tmpFuncao,_tmpEmpresa,_tmpAssinatura,_tmpAssinadoEm);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after its single use, unlike the Flow version, which keeps its query
          // for re-runs.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<Integer> contarAssinados(final String talaoId) {
    // Counts only the members of this `talaoId` with a non-null `assinatura`. For example, with 3
    // members of whom 2 have one, it emits 2. When `salvar` fills in the third, the table change
    // makes it emit 3.
    final String _sql = "SELECT COUNT(*) FROM membro_equipe WHERE talaoId = ? AND assinatura IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, talaoId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"membro_equipe"}, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) returns one row even when nothing matches, so it normally yields 0 itself;
          // the `else` only covers an empty cursor.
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

      // Same release rule as in `observarPorTalao`: the bound query lives as long as the Flow's
      // callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Empty because no column of this table needs a type converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
