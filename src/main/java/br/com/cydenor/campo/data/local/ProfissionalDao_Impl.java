/*
 * Implements the ProfissionalDao operations on the Room table `profissional`. It can delete a row
 * by id, insert-or-update a whole row, and look up one row by cpf. It also exposes three observed
 * queries: all rows sorted by nome, a name/cpf search capped at 20 rows, and a row count. The
 * suspending calls run through CoroutinesRoom.execute, while the observed queries are Flows from
 * CoroutinesRoom.createFlow that re-run whenever Room reports a change to `profissional`. All
 * reads map cursor columns by name into ProfissionalEntity, keeping SQL NULL in funcao and empresa
 * as null fields.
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
public final class ProfissionalDao_Impl implements ProfissionalDao {
  // Database shared by the delete statement, both adapters and every query below; all transactions
  // and Flow invalidation go through it.
  private final RoomDatabase db;

  // Compiled once and reused by remover; each use must pair acquire with release so the statement
  // can be handed out again.
  private final SharedSQLiteStatement preparedStmtOfRemover;

  // Upsert pairs an insert adapter with an update adapter: Room tries the INSERT first and, when
  // it fails on a unique-key conflict, runs the UPDATE for the same entity instead.
  private final EntityUpsertionAdapter<ProfissionalEntity> __upsertionAdapterOfProfissionalEntity;

  public ProfissionalDao_Impl(@NonNull final RoomDatabase db) {
    this.db = db;
    this.preparedStmtOfRemover = new SharedSQLiteStatement(db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM profissional WHERE id = ?";
        return _query;
      }
    };
    // The INSERT has no conflict clause, so an existing id raises a constraint error, which the
    // upsertion adapter reacts to.
    this.__upsertionAdapterOfProfissionalEntity = new EntityUpsertionAdapter<ProfissionalEntity>(new EntityInsertionAdapter<ProfissionalEntity>(db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `profissional` (`id`,`cpf`,`nome`,`funcao`,`empresa`,`criadoEm`,`atualizadoEm`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ProfissionalEntity entity) {
        // Indexes 1 to 7 must follow the column order in the INSERT above. id, cpf and nome use
        // bindString and so must be non-null.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getCpf());
        statement.bindString(3, entity.getNome());
        // funcao and empresa are the only nullable columns, so a null field is stored as SQL NULL
        // rather than passed to bindString.
        if (entity.getFuncao() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFuncao());
        }
        if (entity.getEmpresa() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEmpresa());
        }
        statement.bindLong(6, entity.getCriadoEm());
        statement.bindLong(7, entity.getAtualizadoEm());
      }
    }, new EntityDeletionOrUpdateAdapter<ProfissionalEntity>(db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rewrites every column, id included, for the row whose current id matches the eighth
        // placeholder.
        return "UPDATE `profissional` SET `id` = ?,`cpf` = ?,`nome` = ?,`funcao` = ?,`empresa` = ?,`criadoEm` = ?,`atualizadoEm` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ProfissionalEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getCpf());
        statement.bindString(3, entity.getNome());
        if (entity.getFuncao() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFuncao());
        }
        if (entity.getEmpresa() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEmpresa());
        }
        statement.bindLong(6, entity.getCriadoEm());
        statement.bindLong(7, entity.getAtualizadoEm());
        // The WHERE placeholder receives the same id bound at index 1, so the row is found by id
        // and its id stays unchanged.
        statement.bindString(8, entity.getId());
      }
    });
  }

  @Override
  public Object remover(final String id, final Continuation<? super Unit> $completion) {
    // The `true` argument marks this as a transactional write, so Room runs it on its transaction
    // executor and the caller suspends until it finishes.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire hands out the shared statement, or a fresh one if it is already in use. The
        // outer finally returns it even when the delete throws.
        final SupportSQLiteStatement _stmt = preparedStmtOfRemover.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, id);
        try {
          db.beginTransaction();
          try {
            // The affected-row count is discarded, so deleting an id that is not present completes
            // normally with nothing changed.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          preparedStmtOfRemover.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object salvar(final ProfissionalEntity profissional,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The explicit transaction keeps the insert attempt and any fallback update atomic; if
        // either throws, endTransaction rolls back because setTransactionSuccessful was never
        // reached.
        db.beginTransaction();
        try {
          __upsertionAdapterOfProfissionalEntity.upsert(profissional);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<ProfissionalEntity>> observarTodos() {
    // No LIMIT here, so each emission holds the whole table as a list sorted by nome.
    final String _sql = "SELECT * FROM profissional ORDER BY nome";
    // Acquired once per returned Flow and reused every time the query re-runs; it goes back to the
    // pool only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells Room which invalidations re-run call(). Any write to `profissional`,
    // including remover and salvar, makes the Flow emit a freshly built list.
    return CoroutinesRoom.createFlow(db, false, new String[] {"profissional"}, new Callable<List<ProfissionalEntity>>() {
      @Override
      @NonNull
      public List<ProfissionalEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Columns are located by name, and a missing column throws, so a schema without one of
          // these seven columns fails here instead of reading wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCpf = CursorUtil.getColumnIndexOrThrow(_cursor, "cpf");
          final int _cursorIndexOfNome = CursorUtil.getColumnIndexOrThrow(_cursor, "nome");
          final int _cursorIndexOfFuncao = CursorUtil.getColumnIndexOrThrow(_cursor, "funcao");
          final int _cursorIndexOfEmpresa = CursorUtil.getColumnIndexOrThrow(_cursor, "empresa");
          final int _cursorIndexOfCriadoEm = CursorUtil.getColumnIndexOrThrow(_cursor, "criadoEm");
          final int _cursorIndexOfAtualizadoEm = CursorUtil.getColumnIndexOrThrow(_cursor, "atualizadoEm");
          // The list is sized from the cursor count. An empty table yields an empty list, not
          // null.
          final List<ProfissionalEntity> _result = new ArrayList<ProfissionalEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProfissionalEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCpf;
            _tmpCpf = _cursor.getString(_cursorIndexOfCpf);
            final String _tmpNome;
            _tmpNome = _cursor.getString(_cursorIndexOfNome);
            final String _tmpFuncao;
            // isNull is checked first so a NULL column becomes a null field instead of whatever
            // getString returns for it.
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
            final long _tmpCriadoEm;
            _tmpCriadoEm = _cursor.getLong(_cursorIndexOfCriadoEm);
            final long _tmpAtualizadoEm;
            _tmpAtualizadoEm = _cursor.getLong(_cursorIndexOfAtualizadoEm);
            _item = new ProfissionalEntity(_tmpId,_tmpCpf,_tmpNome,_tmpFuncao,_tmpEmpresa,_tmpCriadoEm,_tmpAtualizadoEm);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only when the callable is collected, because the same statement serves every
      // re-run of the Flow.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object porCpf(final String cpf,
      final Continuation<? super ProfissionalEntity> $completion) {
    // LIMIT 1 without ORDER BY: if several rows share a cpf, which one is returned is left to
    // SQLite.
    final String _sql = "SELECT * FROM profissional WHERE cpf = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, cpf);
    // Lets coroutine cancellation abort the running query through DBUtil.query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<ProfissionalEntity>() {
      @Override
      @Nullable
      public ProfissionalEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCpf = CursorUtil.getColumnIndexOrThrow(_cursor, "cpf");
          final int _cursorIndexOfNome = CursorUtil.getColumnIndexOrThrow(_cursor, "nome");
          final int _cursorIndexOfFuncao = CursorUtil.getColumnIndexOrThrow(_cursor, "funcao");
          final int _cursorIndexOfEmpresa = CursorUtil.getColumnIndexOrThrow(_cursor, "empresa");
          final int _cursorIndexOfCriadoEm = CursorUtil.getColumnIndexOrThrow(_cursor, "criadoEm");
          final int _cursorIndexOfAtualizadoEm = CursorUtil.getColumnIndexOrThrow(_cursor, "atualizadoEm");
          final ProfissionalEntity _result;
          // When no row matches, moveToFirst is false and the suspend call resumes with null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCpf;
            _tmpCpf = _cursor.getString(_cursorIndexOfCpf);
            final String _tmpNome;
            _tmpNome = _cursor.getString(_cursorIndexOfNome);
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
            final long _tmpCriadoEm;
            _tmpCriadoEm = _cursor.getLong(_cursorIndexOfCriadoEm);
            final long _tmpAtualizadoEm;
            _tmpAtualizadoEm = _cursor.getLong(_cursorIndexOfAtualizadoEm);
            _result = new ProfissionalEntity(_tmpId,_tmpCpf,_tmpNome,_tmpFuncao,_tmpEmpresa,_tmpCriadoEm,_tmpAtualizadoEm);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This is a one-shot query, so the statement is returned to the pool as soon as the
          // cursor is closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<ProfissionalEntity>> buscar(final String busca) {
    // nome matches busca anywhere in the text, while cpf matches it only as a prefix. For example,
    // "12" finds cpf "12345678900" and any nome containing "12". An empty busca turns both
    // patterns into '%', so the first 20 rows by nome come back. Any % or _ inside busca acts as a
    // wildcard, and SQLite LIKE ignores ASCII letter case by default.
    final String _sql = "SELECT * FROM profissional WHERE nome LIKE '%' || ? || '%' OR cpf LIKE ? || '%' ORDER BY nome LIMIT 20";
    // Two placeholders, both filled with the same busca. The arguments are fixed when the Flow is
    // created, so a new search text needs a new call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, busca);
    _argIndex = 2;
    _statement.bindString(_argIndex, busca);
    return CoroutinesRoom.createFlow(db, false, new String[] {"profissional"}, new Callable<List<ProfissionalEntity>>() {
      @Override
      @NonNull
      public List<ProfissionalEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCpf = CursorUtil.getColumnIndexOrThrow(_cursor, "cpf");
          final int _cursorIndexOfNome = CursorUtil.getColumnIndexOrThrow(_cursor, "nome");
          final int _cursorIndexOfFuncao = CursorUtil.getColumnIndexOrThrow(_cursor, "funcao");
          final int _cursorIndexOfEmpresa = CursorUtil.getColumnIndexOrThrow(_cursor, "empresa");
          final int _cursorIndexOfCriadoEm = CursorUtil.getColumnIndexOrThrow(_cursor, "criadoEm");
          final int _cursorIndexOfAtualizadoEm = CursorUtil.getColumnIndexOrThrow(_cursor, "atualizadoEm");
          final List<ProfissionalEntity> _result = new ArrayList<ProfissionalEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProfissionalEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCpf;
            _tmpCpf = _cursor.getString(_cursorIndexOfCpf);
            final String _tmpNome;
            _tmpNome = _cursor.getString(_cursorIndexOfNome);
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
            final long _tmpCriadoEm;
            _tmpCriadoEm = _cursor.getLong(_cursorIndexOfCriadoEm);
            final long _tmpAtualizadoEm;
            _tmpAtualizadoEm = _cursor.getLong(_cursorIndexOfAtualizadoEm);
            _item = new ProfissionalEntity(_tmpId,_tmpCpf,_tmpNome,_tmpFuncao,_tmpEmpresa,_tmpCriadoEm,_tmpAtualizadoEm);
            _result.add(_item);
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

  @Override
  public Flow<Integer> contar() {
    final String _sql = "SELECT COUNT(*) FROM profissional";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(db, false, new String[] {"profissional"}, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always yields one row; the 0 branch only covers an empty cursor.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            // Column 0 is the only column the COUNT query returns.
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
    return Collections.emptyList();
  }
}
