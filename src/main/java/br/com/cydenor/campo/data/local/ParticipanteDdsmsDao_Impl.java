/*
 * Stores and reads participant rows of the participante_ddsms table through Room, always scoped by
 * talaoId and sorted by ordem. Writes are suspend calls that each open their own transaction: an
 * upsert of a whole entity keyed on id, and a delete by id. Reads come either as one-shot suspend
 * queries or as a Flow that re-runs its query whenever the table changes. ultimaOrdem reports the
 * highest ordem already used for a talao, and 0 when it has none.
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

/**
 * Room-backed implementation of ParticipanteDdsmsDao, in which every statement runs against the
 * single database handed to the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ParticipanteDdsmsDao_Impl implements ParticipanteDdsmsDao {
  // The database that owns every connection, transaction and invalidation notice that the methods
  // below use.
  private final RoomDatabase __db;

  // Holds a paired INSERT and UPDATE for the same entity. Room tries the INSERT first and runs the
  // UPDATE only when the insert fails on a unique or primary-key conflict.
  private final EntityUpsertionAdapter<ParticipanteDdsmsEntity> __upsertionAdapterOfParticipanteDdsmsEntity;

  // A single compiled DELETE that is reused across calls. Each use must acquire it and then
  // release it, so that concurrent callers do not share bound arguments.
  private final SharedSQLiteStatement __preparedStmtOfRemover;

  public ParticipanteDdsmsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfRemover = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The only parameter is the id, so the statement removes at most the rows whose id
        // matches.
        final String _query = "DELETE FROM participante_ddsms WHERE id = ?";
        return _query;
      }
    };
    this.__upsertionAdapterOfParticipanteDdsmsEntity = new EntityUpsertionAdapter<>(new EntityInsertionAdapter<ParticipanteDdsmsEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the bind indexes 1 to 8 used below, so adding a column means
        // updating both places together.
        return "INSERT INTO `participante_ddsms` (`id`,`talaoId`,`ordem`,`nome`,`cpf`,`funcao`,`assinatura`,`assinadoEm`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ParticipanteDdsmsEntity entity) {
        // id, talaoId, ordem and nome are bound directly without null checks, so the entity must
        // supply them.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getTalaoId());
        statement.bindLong(3, entity.getOrdem());
        statement.bindString(4, entity.getNome());
        // cpf, funcao, assinatura and assinadoEm are optional, and a null value is stored as SQL
        // NULL rather than as an empty value.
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
        if (entity.getAssinatura() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAssinatura());
        }
        if (entity.getAssinadoEm() == null) {
          statement.bindNull(8);
        } else {
          // assinadoEm is a nullable Long, so a present value is written as a SQLite INTEGER.
          statement.bindLong(8, entity.getAssinadoEm());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<ParticipanteDdsmsEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The SET clause also writes id, but the WHERE clause uses the same entity id at index 9,
        // so the key stays unchanged.
        return "UPDATE `participante_ddsms` SET `id` = ?,`talaoId` = ?,`ordem` = ?,`nome` = ?,`cpf` = ?,`funcao` = ?,`assinatura` = ?,`assinadoEm` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ParticipanteDdsmsEntity entity) {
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
        if (entity.getAssinatura() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAssinatura());
        }
        if (entity.getAssinadoEm() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getAssinadoEm());
        }
        // The ninth parameter fills the WHERE clause and selects the row that the fallback update
        // rewrites.
        statement.bindString(9, entity.getId());
      }
    });
  }

  @Override
  public Object remover(final String id, final Continuation<? super Unit> $completion) {
    // Passing true runs the callable inside a Room transaction context and off the caller's
    // thread, and the coroutine resumes with Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The id is bound before the transaction starts, and the finally block releases the
        // statement even when the delete throws, so the next caller can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemover.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, id);
        try {
          // If an exception skips setTransactionSuccessful, endTransaction rolls the delete back.
          __db.beginTransaction();
          try {
            // An id that matches no row affects zero rows and raises no error.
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
  public Object salvar(final ParticipanteDdsmsEntity participante,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Because the upsert sits in one transaction, a conflict that falls back to UPDATE is
          // committed or rolled back as a single step.
          __upsertionAdapterOfParticipanteDdsmsEntity.upsert(participante);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<ParticipanteDdsmsEntity>> observarPorTalao(final String talaoId) {
    // Uses the same query as porTalao, but the result is delivered as a stream instead of once.
    final String _sql = "SELECT * FROM participante_ddsms WHERE talaoId = ? ORDER BY ordem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, talaoId);
    // Passing false means no transaction is used. The table list makes Room re-run call and emit a
    // new list after each change to participante_ddsms, including changes made by salvar and
    // remover.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"participante_ddsms"}, new Callable<List<ParticipanteDdsmsEntity>>() {
      @Override
      @NonNull
      public List<ParticipanteDdsmsEntity> call() throws Exception {
        // The flow query gets no cancellation signal, so an emission that is already running
        // completes even if the collector has gone.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTalaoId = CursorUtil.getColumnIndexOrThrow(_cursor, "talaoId");
          final int _cursorIndexOfOrdem = CursorUtil.getColumnIndexOrThrow(_cursor, "ordem");
          final int _cursorIndexOfNome = CursorUtil.getColumnIndexOrThrow(_cursor, "nome");
          final int _cursorIndexOfCpf = CursorUtil.getColumnIndexOrThrow(_cursor, "cpf");
          final int _cursorIndexOfFuncao = CursorUtil.getColumnIndexOrThrow(_cursor, "funcao");
          final int _cursorIndexOfAssinatura = CursorUtil.getColumnIndexOrThrow(_cursor, "assinatura");
          final int _cursorIndexOfAssinadoEm = CursorUtil.getColumnIndexOrThrow(_cursor, "assinadoEm");
          // The initial capacity comes from the row count, and a talao with no rows yields an
          // empty list rather than null.
          final List<ParticipanteDdsmsEntity> _result = new ArrayList<ParticipanteDdsmsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ParticipanteDdsmsEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTalaoId;
            _tmpTalaoId = _cursor.getString(_cursorIndexOfTalaoId);
            final int _tmpOrdem;
            // ordem is read as an int, and the query has already sorted the rows by ordem in
            // ascending order.
            _tmpOrdem = _cursor.getInt(_cursorIndexOfOrdem);
            final String _tmpNome;
            _tmpNome = _cursor.getString(_cursorIndexOfNome);
            final String _tmpCpf;
            // Each optional column is checked for NULL before it is read, so a missing value
            // becomes null instead of being coerced to an empty or zero value.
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
            // The constructor arguments follow the column order of the INSERT: id, talaoId, ordem,
            // nome, cpf, funcao, assinatura, assinadoEm.
            _item = new ParticipanteDdsmsEntity(_tmpId,_tmpTalaoId,_tmpOrdem,_tmpNome,_tmpCpf,_tmpFuncao,_tmpAssinatura,_tmpAssinadoEm);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object serves every re-emission of the flow, so it cannot be released inside
      // call and is released only when the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object porTalao(final String talaoId,
      final Continuation<? super List<ParticipanteDdsmsEntity>> $completion) {
    final String _sql = "SELECT * FROM participante_ddsms WHERE talaoId = ? ORDER BY ordem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, talaoId);
    // The signal lets cancelling the calling coroutine abort a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ParticipanteDdsmsEntity>>() {
      @Override
      @NonNull
      public List<ParticipanteDdsmsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTalaoId = CursorUtil.getColumnIndexOrThrow(_cursor, "talaoId");
          final int _cursorIndexOfOrdem = CursorUtil.getColumnIndexOrThrow(_cursor, "ordem");
          final int _cursorIndexOfNome = CursorUtil.getColumnIndexOrThrow(_cursor, "nome");
          final int _cursorIndexOfCpf = CursorUtil.getColumnIndexOrThrow(_cursor, "cpf");
          final int _cursorIndexOfFuncao = CursorUtil.getColumnIndexOrThrow(_cursor, "funcao");
          final int _cursorIndexOfAssinatura = CursorUtil.getColumnIndexOrThrow(_cursor, "assinatura");
          final int _cursorIndexOfAssinadoEm = CursorUtil.getColumnIndexOrThrow(_cursor, "assinadoEm");
          final List<ParticipanteDdsmsEntity> _result = new ArrayList<ParticipanteDdsmsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ParticipanteDdsmsEntity _item;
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
            _item = new ParticipanteDdsmsEntity(_tmpId,_tmpTalaoId,_tmpOrdem,_tmpNome,_tmpCpf,_tmpFuncao,_tmpAssinatura,_tmpAssinadoEm);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // This query object is used once, so it is released together with the cursor when the
          // query succeeds or fails.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object ultimaOrdem(final String talaoId, final Continuation<? super Integer> $completion) {
    // COALESCE turns the NULL that MAX returns for a talao without rows into 0. For example, ordem
    // values 1, 2 and 5 give 5, and no rows give 0.
    final String _sql = "SELECT COALESCE(MAX(ordem), 0) FROM participante_ddsms WHERE talaoId = ?";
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
          // An aggregate query always returns one row, so the branch that returns 0 applies only
          // if the cursor is unexpectedly empty.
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
