/*
 * Stores and reads rows of the ddsms table through a RoomDatabase, mapping each row to a
 * DdsmsEntity with twelve columns. Writes go through salvar, which wraps one upsert in a
 * transaction on Room's coroutine executor; the upsert pairs an INSERT statement with an UPDATE
 * keyed by id. Reads by talaoId come in two forms: observarPorTalao returns a Flow that re-runs
 * the query whenever the ddsms table changes, and porTalao runs it once as a cancellable
 * suspending call. Both readers and both bind methods repeat the same column mapping, so a column
 * added to the table must be handled in all four places.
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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DdsmsDao_Impl implements DdsmsDao {
  // Shared database handle: the adapters compile their statements against it, salvar opens its
  // transaction on it, and the reads use it both to run queries and to track changes to the ddsms
  // table.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every salvar call; it holds the insert half and
  // the update half of the upsert.
  private final EntityUpsertionAdapter<DdsmsEntity> __upsertionAdapterOfDdsmsEntity;

  // Both adapters are created here so their compiled statements can be reused across calls instead
  // of being rebuilt on each save.
  public DdsmsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Insert half, tried first for each entity; its twelve placeholders line up one-to-one with
    // the column list in createQuery below.
    this.__upsertionAdapterOfDdsmsEntity = new EntityUpsertionAdapter<DdsmsEntity>(new EntityInsertionAdapter<DdsmsEntity>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DdsmsEntity entity) {
        // id and talaoId are bound with no null branch, unlike the other string and Long columns,
        // so the entity must carry values for both before it is saved.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getTalaoId());
        // Nullable Long columns bind SQL NULL when absent; for example, an entity whose getData()
        // is null leaves the data column NULL rather than storing 0.
        if (entity.getData() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getData());
        }
        if (entity.getHorarioInicial() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getHorarioInicial());
        }
        if (entity.getHorarioFinal() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getHorarioFinal());
        }
        if (entity.getResponsavel() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getResponsavel());
        }
        if (entity.getFuncaoResponsavel() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getFuncaoResponsavel());
        }
        if (entity.getTemaCategoria() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTemaCategoria());
        }
        if (entity.getTemaAbordado() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTemaAbordado());
        }
        if (entity.getAssinaturaResponsavel() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getAssinaturaResponsavel());
        }
        if (entity.getConcluidoEm() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getConcluidoEm());
        }
        // atualizadoEm is bound with bindLong and no null check, matching the primitive long the
        // readers later rebuild it into.
        statement.bindLong(12, entity.getAtualizadoEm());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `ddsms` (`id`,`talaoId`,`data`,`horarioInicial`,`horarioFinal`,`responsavel`,`funcaoResponsavel`,`temaCategoria`,`temaAbordado`,`assinaturaResponsavel`,`concluidoEm`,`atualizadoEm`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    }, new EntityDeletionOrUpdateAdapter<DdsmsEntity>(__db) {
      // Update half, used when the insert conflicts; it binds the same twelve values in the same
      // order as the insert, then adds the key for the WHERE clause.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DdsmsEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getTalaoId());
        if (entity.getData() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getData());
        }
        if (entity.getHorarioInicial() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getHorarioInicial());
        }
        if (entity.getHorarioFinal() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getHorarioFinal());
        }
        if (entity.getResponsavel() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getResponsavel());
        }
        if (entity.getFuncaoResponsavel() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getFuncaoResponsavel());
        }
        if (entity.getTemaCategoria() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTemaCategoria());
        }
        if (entity.getTemaAbordado() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTemaAbordado());
        }
        if (entity.getAssinaturaResponsavel() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getAssinaturaResponsavel());
        }
        if (entity.getConcluidoEm() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getConcluidoEm());
        }
        statement.bindLong(12, entity.getAtualizadoEm());
        // The thirteenth placeholder is the WHERE id, so the id is bound twice: an entity with id
        // "a1" fills slot 1 and slot 13 with "a1", matching the existing row and rewriting its id
        // to the same value.
        statement.bindString(13, entity.getId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `ddsms` SET `id` = ?,`talaoId` = ?,`data` = ?,`horarioInicial` = ?,`horarioFinal` = ?,`responsavel` = ?,`funcaoResponsavel` = ?,`temaCategoria` = ?,`temaAbordado` = ?,`assinaturaResponsavel` = ?,`concluidoEm` = ?,`atualizadoEm` = ? WHERE `id` = ?";
      }
    });
  }

  // Suspends until the entity is written; the true flag marks the work as being done inside a
  // transaction, so Room runs it on its transaction executor.
  @Override
  public Object salvar(final DdsmsEntity ddsms, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The transaction makes the insert-then-update fallback one atomic step; if upsert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the change back.
        __db.beginTransaction();
        try {
          // Room's upsertion adapter runs the insert and, on a uniqueness conflict, runs the
          // update instead, so saving an entity whose id already exists replaces the stored row
          // instead of failing.
          __upsertionAdapterOfDdsmsEntity.upsert(ddsms);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns a Flow that emits the first row whose talaoId matches, or null when none does, and
  // emits again each time the ddsms table is invalidated by a write.
  @Override
  public Flow<DdsmsEntity> observarPorTalao(final String talaoId) {
    final String _sql = "SELECT * FROM ddsms WHERE talaoId = ?";
    // Acquires a pooled query with one argument slot; it is bound once here and reused by every
    // re-run of the Flow's callable, so it can only be released in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, talaoId);
    // The false flag runs the read without a transaction; the table-name array lists what Room
    // watches to decide when to re-run the callable.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ddsms"}, new Callable<DdsmsEntity>() {
      @Override
      @Nullable
      public DdsmsEntity call() throws Exception {
        // Runs without a cancellation signal, unlike porTalao, and re-executes the same bound
        // statement on every emission.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name, so the mapping does not depend on the order in
          // which SELECT * returns columns; a missing column throws instead of reading the wrong
          // field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTalaoId = CursorUtil.getColumnIndexOrThrow(_cursor, "talaoId");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfHorarioInicial = CursorUtil.getColumnIndexOrThrow(_cursor, "horarioInicial");
          final int _cursorIndexOfHorarioFinal = CursorUtil.getColumnIndexOrThrow(_cursor, "horarioFinal");
          final int _cursorIndexOfResponsavel = CursorUtil.getColumnIndexOrThrow(_cursor, "responsavel");
          final int _cursorIndexOfFuncaoResponsavel = CursorUtil.getColumnIndexOrThrow(_cursor, "funcaoResponsavel");
          final int _cursorIndexOfTemaCategoria = CursorUtil.getColumnIndexOrThrow(_cursor, "temaCategoria");
          final int _cursorIndexOfTemaAbordado = CursorUtil.getColumnIndexOrThrow(_cursor, "temaAbordado");
          final int _cursorIndexOfAssinaturaResponsavel = CursorUtil.getColumnIndexOrThrow(_cursor, "assinaturaResponsavel");
          final int _cursorIndexOfConcluidoEm = CursorUtil.getColumnIndexOrThrow(_cursor, "concluidoEm");
          final int _cursorIndexOfAtualizadoEm = CursorUtil.getColumnIndexOrThrow(_cursor, "atualizadoEm");
          final DdsmsEntity _result;
          // Only the first row is used; the query has no ORDER BY, so when several rows share a
          // talaoId, which one comes first is left to SQLite. An empty result yields null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTalaoId;
            _tmpTalaoId = _cursor.getString(_cursorIndexOfTalaoId);
            final Long _tmpData;
            // Each nullable column is checked with isNull before getLong or getString, so a stored
            // NULL becomes a Java null rather than whatever getLong would return for it.
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getLong(_cursorIndexOfData);
            }
            final Long _tmpHorarioInicial;
            if (_cursor.isNull(_cursorIndexOfHorarioInicial)) {
              _tmpHorarioInicial = null;
            } else {
              _tmpHorarioInicial = _cursor.getLong(_cursorIndexOfHorarioInicial);
            }
            final Long _tmpHorarioFinal;
            if (_cursor.isNull(_cursorIndexOfHorarioFinal)) {
              _tmpHorarioFinal = null;
            } else {
              _tmpHorarioFinal = _cursor.getLong(_cursorIndexOfHorarioFinal);
            }
            final String _tmpResponsavel;
            if (_cursor.isNull(_cursorIndexOfResponsavel)) {
              _tmpResponsavel = null;
            } else {
              _tmpResponsavel = _cursor.getString(_cursorIndexOfResponsavel);
            }
            final String _tmpFuncaoResponsavel;
            if (_cursor.isNull(_cursorIndexOfFuncaoResponsavel)) {
              _tmpFuncaoResponsavel = null;
            } else {
              _tmpFuncaoResponsavel = _cursor.getString(_cursorIndexOfFuncaoResponsavel);
            }
            final String _tmpTemaCategoria;
            if (_cursor.isNull(_cursorIndexOfTemaCategoria)) {
              _tmpTemaCategoria = null;
            } else {
              _tmpTemaCategoria = _cursor.getString(_cursorIndexOfTemaCategoria);
            }
            final String _tmpTemaAbordado;
            if (_cursor.isNull(_cursorIndexOfTemaAbordado)) {
              _tmpTemaAbordado = null;
            } else {
              _tmpTemaAbordado = _cursor.getString(_cursorIndexOfTemaAbordado);
            }
            final String _tmpAssinaturaResponsavel;
            if (_cursor.isNull(_cursorIndexOfAssinaturaResponsavel)) {
              _tmpAssinaturaResponsavel = null;
            } else {
              _tmpAssinaturaResponsavel = _cursor.getString(_cursorIndexOfAssinaturaResponsavel);
            }
            final Long _tmpConcluidoEm;
            if (_cursor.isNull(_cursorIndexOfConcluidoEm)) {
              _tmpConcluidoEm = null;
            } else {
              _tmpConcluidoEm = _cursor.getLong(_cursorIndexOfConcluidoEm);
            }
            final long _tmpAtualizadoEm;
            _tmpAtualizadoEm = _cursor.getLong(_cursorIndexOfAtualizadoEm);
            // Arguments follow the table's column order; swapping two of the same type, such as
            // data, horarioInicial and horarioFinal, would still compile but would silently mix
            // the fields up.
            _result = new DdsmsEntity(_tmpId,_tmpTalaoId,_tmpData,_tmpHorarioInicial,_tmpHorarioFinal,_tmpResponsavel,_tmpFuncaoResponsavel,_tmpTemaCategoria,_tmpTemaAbordado,_tmpAssinaturaResponsavel,_tmpConcluidoEm,_tmpAtualizadoEm);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor after every run, including when mapping throws,
          // while the statement stays alive for the next emission.
          _cursor.close();
        }
      }

      // Returns the pooled statement to Room only once this callable is garbage-collected, because
      // every Flow re-run reuses it and an earlier release would break later emissions.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot suspending read with the same query and row mapping as observarPorTalao; it returns
  // the first matching row, or null when no row has this talaoId.
  @Override
  public Object porTalao(final String talaoId, final Continuation<? super DdsmsEntity> $completion) {
    final String _sql = "SELECT * FROM ddsms WHERE talaoId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, talaoId);
    // The signal lets a cancelled calling coroutine abort the query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag marks a read that needs no transaction, so it does not run on the transaction
    // executor that salvar uses.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DdsmsEntity>() {
      @Override
      @Nullable
      public DdsmsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTalaoId = CursorUtil.getColumnIndexOrThrow(_cursor, "talaoId");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfHorarioInicial = CursorUtil.getColumnIndexOrThrow(_cursor, "horarioInicial");
          final int _cursorIndexOfHorarioFinal = CursorUtil.getColumnIndexOrThrow(_cursor, "horarioFinal");
          final int _cursorIndexOfResponsavel = CursorUtil.getColumnIndexOrThrow(_cursor, "responsavel");
          final int _cursorIndexOfFuncaoResponsavel = CursorUtil.getColumnIndexOrThrow(_cursor, "funcaoResponsavel");
          final int _cursorIndexOfTemaCategoria = CursorUtil.getColumnIndexOrThrow(_cursor, "temaCategoria");
          final int _cursorIndexOfTemaAbordado = CursorUtil.getColumnIndexOrThrow(_cursor, "temaAbordado");
          final int _cursorIndexOfAssinaturaResponsavel = CursorUtil.getColumnIndexOrThrow(_cursor, "assinaturaResponsavel");
          final int _cursorIndexOfConcluidoEm = CursorUtil.getColumnIndexOrThrow(_cursor, "concluidoEm");
          final int _cursorIndexOfAtualizadoEm = CursorUtil.getColumnIndexOrThrow(_cursor, "atualizadoEm");
          final DdsmsEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTalaoId;
            _tmpTalaoId = _cursor.getString(_cursorIndexOfTalaoId);
            final Long _tmpData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getLong(_cursorIndexOfData);
            }
            final Long _tmpHorarioInicial;
            if (_cursor.isNull(_cursorIndexOfHorarioInicial)) {
              _tmpHorarioInicial = null;
            } else {
              _tmpHorarioInicial = _cursor.getLong(_cursorIndexOfHorarioInicial);
            }
            final Long _tmpHorarioFinal;
            if (_cursor.isNull(_cursorIndexOfHorarioFinal)) {
              _tmpHorarioFinal = null;
            } else {
              _tmpHorarioFinal = _cursor.getLong(_cursorIndexOfHorarioFinal);
            }
            final String _tmpResponsavel;
            if (_cursor.isNull(_cursorIndexOfResponsavel)) {
              _tmpResponsavel = null;
            } else {
              _tmpResponsavel = _cursor.getString(_cursorIndexOfResponsavel);
            }
            final String _tmpFuncaoResponsavel;
            if (_cursor.isNull(_cursorIndexOfFuncaoResponsavel)) {
              _tmpFuncaoResponsavel = null;
            } else {
              _tmpFuncaoResponsavel = _cursor.getString(_cursorIndexOfFuncaoResponsavel);
            }
            final String _tmpTemaCategoria;
            if (_cursor.isNull(_cursorIndexOfTemaCategoria)) {
              _tmpTemaCategoria = null;
            } else {
              _tmpTemaCategoria = _cursor.getString(_cursorIndexOfTemaCategoria);
            }
            final String _tmpTemaAbordado;
            if (_cursor.isNull(_cursorIndexOfTemaAbordado)) {
              _tmpTemaAbordado = null;
            } else {
              _tmpTemaAbordado = _cursor.getString(_cursorIndexOfTemaAbordado);
            }
            final String _tmpAssinaturaResponsavel;
            if (_cursor.isNull(_cursorIndexOfAssinaturaResponsavel)) {
              _tmpAssinaturaResponsavel = null;
            } else {
              _tmpAssinaturaResponsavel = _cursor.getString(_cursorIndexOfAssinaturaResponsavel);
            }
            final Long _tmpConcluidoEm;
            if (_cursor.isNull(_cursorIndexOfConcluidoEm)) {
              _tmpConcluidoEm = null;
            } else {
              _tmpConcluidoEm = _cursor.getLong(_cursorIndexOfConcluidoEm);
            }
            final long _tmpAtualizadoEm;
            _tmpAtualizadoEm = _cursor.getLong(_cursorIndexOfAtualizadoEm);
            _result = new DdsmsEntity(_tmpId,_tmpTalaoId,_tmpData,_tmpHorarioInicial,_tmpHorarioFinal,_tmpResponsavel,_tmpFuncaoResponsavel,_tmpTemaCategoria,_tmpTemaAbordado,_tmpAssinaturaResponsavel,_tmpConcluidoEm,_tmpAtualizadoEm);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released in finally right after the single run, because unlike the Flow this statement
          // is never executed again.
          _statement.release();
        }
      }
    }, $completion);
  }

  // No type converters are needed, since every column maps directly to a String, Long or long.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
