/*
 * Keeps a local queue of pending operations in the SQLite table operacao_pendente through Room.
 * Each operation is one row carrying an estado text. Writers insert rows (skipping any that
 * conflict), upsert a row by id, delete still-queued rows for a caminho, or purge old sent rows.
 * Readers either fetch the oldest unsent batch once or observe lists and counts as Flows that
 * re-query whenever the table changes. Every path shares one RoomDatabase and one Conversores
 * instance, and each write runs inside its own transaction.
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
import androidx.room.RoomDatabaseKt;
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
 * Room-backed implementation of FilaDao: every write opens and commits its own transaction, every
 * read maps cursor rows back into OperacaoPendente with the same column-by-column logic, and the
 * Flow readers keep their compiled query alive for as long as the Flow can re-run it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FilaDao_Impl implements FilaDao {
  // Single database handle used for transactions, cursors and the invalidation tracking that
  // drives the Flow readers.
  private final RoomDatabase __db;

  // Holds a compiled INSERT OR IGNORE that is reused by every enfileirar call instead of being
  // recompiled each time.
  private final EntityInsertionAdapter<OperacaoPendente> __insertionAdapterOfOperacaoPendente;

  // Compiled once and handed out through acquire/release; each acquire must be matched by a
  // release, or the next caller compiles a fresh statement.
  private final SharedSQLiteStatement __preparedStmtOfDescartarNaFila;

  private final SharedSQLiteStatement __preparedStmtOfLimparAntigas;

  private final EntityUpsertionAdapter<OperacaoPendente> __upsertionAdapterOfOperacaoPendente;

  // One converter serves both the bind code and the cursor code, so an estado written by
  // estadoParaTexto is read back through textoParaEstado by the same object.
  private final Conversores __conversores = new Conversores();

  public FilaDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Insert path used by enfileirar; the bind order below must follow the column order of the
    // INSERT text exactly, because parameters are matched by position, not by name.
    this.__insertionAdapterOfOperacaoPendente = new EntityInsertionAdapter<OperacaoPendente>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE makes a row that would break a uniqueness constraint get skipped with no
        // error, so enqueueing the same row twice leaves the first copy as it was.
        return "INSERT OR IGNORE INTO `operacao_pendente` (`id`,`chaveIdempotencia`,`metodo`,`caminho`,`corpoJson`,`rotulo`,`talaoNumero`,`estado`,`tentativas`,`ultimoErro`,`criadoEm`,`enviadoEm`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OperacaoPendente entity) {
        // Columns bound with bindString have no null branch, so these getters are expected to
        // return non-null values.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getChaveIdempotencia());
        statement.bindString(3, entity.getMetodo());
        statement.bindString(4, entity.getCaminho());
        statement.bindString(5, entity.getCorpoJson());
        statement.bindString(6, entity.getRotulo());
        // Only talaoNumero, ultimoErro and enviadoEm may be stored as SQL NULL; the read code
        // checks exactly these three columns with isNull.
        if (entity.getTalaoNumero() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTalaoNumero());
        }
        // estado is stored as text; the queries below compare it with literals such as 'ENVIADO'
        // and 'NA_FILA', so their filters match only when estadoParaTexto writes those exact
        // spellings.
        final String _tmp = __conversores.estadoParaTexto(entity.getEstado());
        statement.bindString(8, _tmp);
        statement.bindLong(9, entity.getTentativas());
        if (entity.getUltimoErro() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getUltimoErro());
        }
        // criadoEm is a plain long that the pending and next-batch queries sort on in ascending
        // order.
        statement.bindLong(11, entity.getCriadoEm());
        if (entity.getEnviadoEm() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getEnviadoEm());
        }
      }
    };
    // Deletes only rows for the given caminho that are still NA_FILA; a row with the same caminho
    // in another state, such as FALHOU, is left in place.
    this.__preparedStmtOfDescartarNaFila = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM operacao_pendente WHERE caminho = ? AND estado = 'NA_FILA'";
        return _query;
      }
    };
    // Purges sent rows whose enviadoEm is strictly below the cutoff; a sent row with NULL
    // enviadoEm never matches, since comparing NULL with < is not true in SQL.
    this.__preparedStmtOfLimparAntigas = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM operacao_pendente WHERE estado = 'ENVIADO' AND enviadoEm < ?";
        return _query;
      }
    };
    // Upsert is built from two adapters: it tries the plain INSERT first and, when that insert
    // hits a uniqueness conflict, runs the UPDATE keyed by id for the same entity.
    this.__upsertionAdapterOfOperacaoPendente = new EntityUpsertionAdapter<OperacaoPendente>(new EntityInsertionAdapter<OperacaoPendente>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // No conflict clause here on purpose: the conflict has to raise an error so the upsertion
        // adapter can detect it and switch to the UPDATE.
        return "INSERT INTO `operacao_pendente` (`id`,`chaveIdempotencia`,`metodo`,`caminho`,`corpoJson`,`rotulo`,`talaoNumero`,`estado`,`tentativas`,`ultimoErro`,`criadoEm`,`enviadoEm`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OperacaoPendente entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getChaveIdempotencia());
        statement.bindString(3, entity.getMetodo());
        statement.bindString(4, entity.getCaminho());
        statement.bindString(5, entity.getCorpoJson());
        statement.bindString(6, entity.getRotulo());
        if (entity.getTalaoNumero() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTalaoNumero());
        }
        final String _tmp = __conversores.estadoParaTexto(entity.getEstado());
        statement.bindString(8, _tmp);
        statement.bindLong(9, entity.getTentativas());
        if (entity.getUltimoErro() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getUltimoErro());
        }
        statement.bindLong(11, entity.getCriadoEm());
        if (entity.getEnviadoEm() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getEnviadoEm());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<OperacaoPendente>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rewrites every column of the row whose id matches, so a caller passing a partly filled
        // entity overwrites the stored values with whatever it holds.
        return "UPDATE `operacao_pendente` SET `id` = ?,`chaveIdempotencia` = ?,`metodo` = ?,`caminho` = ?,`corpoJson` = ?,`rotulo` = ?,`talaoNumero` = ?,`estado` = ?,`tentativas` = ?,`ultimoErro` = ?,`criadoEm` = ?,`enviadoEm` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OperacaoPendente entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getChaveIdempotencia());
        statement.bindString(3, entity.getMetodo());
        statement.bindString(4, entity.getCaminho());
        statement.bindString(5, entity.getCorpoJson());
        statement.bindString(6, entity.getRotulo());
        if (entity.getTalaoNumero() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTalaoNumero());
        }
        final String _tmp = __conversores.estadoParaTexto(entity.getEstado());
        statement.bindString(8, _tmp);
        statement.bindLong(9, entity.getTentativas());
        if (entity.getUltimoErro() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getUltimoErro());
        }
        statement.bindLong(11, entity.getCriadoEm());
        if (entity.getEnviadoEm() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getEnviadoEm());
        }
        // Parameter 13 feeds the WHERE clause and repeats the id from parameter 1, so the row is
        // found and then keeps the same id.
        statement.bindString(13, entity.getId());
      }
    });
  }

  @Override
  public Object enfileirar(final OperacaoPendente operacao,
      final Continuation<? super Unit> $completion) {
    // The true flag makes Room run the callable on its transaction executor, so the suspending
    // caller does not block its own thread on the insert.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Room's begin/mark/end pattern: endTransaction commits only if setTransactionSuccessful
        // ran, so an exception from insert skips the mark and rolls the change back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfOperacaoPendente.insert(operacao);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object enfileirarSubstituindo(final OperacaoPendente operacao,
      final Continuation<? super Unit> $completion) {
    // Runs the interface's default body for enfileirarSubstituindo inside one withTransaction, so
    // every DAO call that body makes commits together or rolls back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> FilaDao.DefaultImpls.enfileirarSubstituindo(FilaDao_Impl.this, operacao, __cont), $completion);
  }

  @Override
  public Object marcarEnviada(final OperacaoPendente operacao, final long quando,
      final Continuation<? super Unit> $completion) {
    // Same wrapping for marcarEnviada: the default body gets the operation and the quando
    // timestamp, and all of its writes share one transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> FilaDao.DefaultImpls.marcarEnviada(FilaDao_Impl.this, operacao, quando, __cont), $completion);
  }

  @Override
  public Object descartarNaFila(final String caminho, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The argument is bound before the try blocks; the outer finally still releases the
        // statement if the delete or the transaction fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDescartarNaFila.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, caminho);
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
          // Releasing in finally returns the shared statement for reuse even when the delete
          // throws; without it, later calls would not reuse the compiled statement.
          __preparedStmtOfDescartarNaFila.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object limparAntigas(final long antesDe, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfLimparAntigas.acquire();
        int _argIndex = 1;
        // Example: with antesDe = 1000, a sent row with enviadoEm = 900 is deleted, while one with
        // enviadoEm = 1000 stays, because the comparison is strict.
        _stmt.bindLong(_argIndex, antesDe);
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
          __preparedStmtOfLimparAntigas.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object atualizar(final OperacaoPendente operacao,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Example: for a new id the INSERT succeeds; for an id already stored, the insert
          // conflicts and the UPDATE rewrites that row's columns in place.
          __upsertionAdapterOfOperacaoPendente.upsert(operacao);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<OperacaoPendente>> observarPendentes() {
    // Lists every row not yet ENVIADO, oldest criadoEm first, so failed and in-flight rows appear
    // beside queued ones.
    final String _sql = "\n"
            + "        SELECT * FROM operacao_pendente\n"
            + "        WHERE estado != 'ENVIADO'\n"
            + "        ORDER BY criadoEm\n"
            + "        ";
    // Zero bound arguments; the same query object is re-executed on every emission of the Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow watches the operacao_pendente table, and each committed change to it re-runs call
    // and emits a freshly built list, including after writes made by this DAO.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"operacao_pendente"}, new Callable<List<OperacaoPendente>>() {
      @Override
      @NonNull
      public List<OperacaoPendente> call() throws Exception {
        // No cancellation signal is passed for Flow queries; the cursor is closed in finally
        // whether or not the mapping succeeds.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, not per row; a missing column
          // throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChaveIdempotencia = CursorUtil.getColumnIndexOrThrow(_cursor, "chaveIdempotencia");
          final int _cursorIndexOfMetodo = CursorUtil.getColumnIndexOrThrow(_cursor, "metodo");
          final int _cursorIndexOfCaminho = CursorUtil.getColumnIndexOrThrow(_cursor, "caminho");
          final int _cursorIndexOfCorpoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "corpoJson");
          final int _cursorIndexOfRotulo = CursorUtil.getColumnIndexOrThrow(_cursor, "rotulo");
          final int _cursorIndexOfTalaoNumero = CursorUtil.getColumnIndexOrThrow(_cursor, "talaoNumero");
          final int _cursorIndexOfEstado = CursorUtil.getColumnIndexOrThrow(_cursor, "estado");
          final int _cursorIndexOfTentativas = CursorUtil.getColumnIndexOrThrow(_cursor, "tentativas");
          final int _cursorIndexOfUltimoErro = CursorUtil.getColumnIndexOrThrow(_cursor, "ultimoErro");
          final int _cursorIndexOfCriadoEm = CursorUtil.getColumnIndexOrThrow(_cursor, "criadoEm");
          final int _cursorIndexOfEnviadoEm = CursorUtil.getColumnIndexOrThrow(_cursor, "enviadoEm");
          // The list is pre-sized to the cursor's row count, so an empty table yields an empty
          // list rather than null.
          final List<OperacaoPendente> _result = new ArrayList<OperacaoPendente>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OperacaoPendente _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpChaveIdempotencia;
            _tmpChaveIdempotencia = _cursor.getString(_cursorIndexOfChaveIdempotencia);
            final String _tmpMetodo;
            _tmpMetodo = _cursor.getString(_cursorIndexOfMetodo);
            final String _tmpCaminho;
            _tmpCaminho = _cursor.getString(_cursorIndexOfCaminho);
            final String _tmpCorpoJson;
            _tmpCorpoJson = _cursor.getString(_cursorIndexOfCorpoJson);
            final String _tmpRotulo;
            _tmpRotulo = _cursor.getString(_cursorIndexOfRotulo);
            final String _tmpTalaoNumero;
            // Nullable columns are checked with isNull first, because getString on a NULL cell
            // would not give a clear null for the Long-typed enviadoEm.
            if (_cursor.isNull(_cursorIndexOfTalaoNumero)) {
              _tmpTalaoNumero = null;
            } else {
              _tmpTalaoNumero = _cursor.getString(_cursorIndexOfTalaoNumero);
            }
            final EstadoEnvio _tmpEstado;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfEstado);
            // Turns the stored text back into EstadoEnvio through the same converter used when
            // writing.
            _tmpEstado = __conversores.textoParaEstado(_tmp);
            final int _tmpTentativas;
            _tmpTentativas = _cursor.getInt(_cursorIndexOfTentativas);
            final String _tmpUltimoErro;
            if (_cursor.isNull(_cursorIndexOfUltimoErro)) {
              _tmpUltimoErro = null;
            } else {
              _tmpUltimoErro = _cursor.getString(_cursorIndexOfUltimoErro);
            }
            final long _tmpCriadoEm;
            _tmpCriadoEm = _cursor.getLong(_cursorIndexOfCriadoEm);
            final Long _tmpEnviadoEm;
            if (_cursor.isNull(_cursorIndexOfEnviadoEm)) {
              _tmpEnviadoEm = null;
            } else {
              _tmpEnviadoEm = _cursor.getLong(_cursorIndexOfEnviadoEm);
            }
            // Constructor arguments follow the table's column order; adding a column means
            // changing this call, the three bind blocks and the column lookups together.
            _item = new OperacaoPendente(_tmpId,_tmpChaveIdempotencia,_tmpMetodo,_tmpCaminho,_tmpCorpoJson,_tmpRotulo,_tmpTalaoNumero,_tmpEstado,_tmpTentativas,_tmpUltimoErro,_tmpCriadoEm,_tmpEnviadoEm);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // A Flow may re-run its query any number of times, so the query object cannot be released
      // after the first run; it is released only when this callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<OperacaoPendente>> observarEnviadas() {
    // Returns at most the 50 most recently sent rows, newest first. Example: with 60 sent rows,
    // the 10 with the smallest enviadoEm are left out; in SQLite, rows with NULL enviadoEm sort
    // last in descending order.
    final String _sql = "\n"
            + "        SELECT * FROM operacao_pendente\n"
            + "        WHERE estado = 'ENVIADO'\n"
            + "        ORDER BY enviadoEm DESC\n"
            + "        LIMIT 50\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"operacao_pendente"}, new Callable<List<OperacaoPendente>>() {
      @Override
      @NonNull
      public List<OperacaoPendente> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChaveIdempotencia = CursorUtil.getColumnIndexOrThrow(_cursor, "chaveIdempotencia");
          final int _cursorIndexOfMetodo = CursorUtil.getColumnIndexOrThrow(_cursor, "metodo");
          final int _cursorIndexOfCaminho = CursorUtil.getColumnIndexOrThrow(_cursor, "caminho");
          final int _cursorIndexOfCorpoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "corpoJson");
          final int _cursorIndexOfRotulo = CursorUtil.getColumnIndexOrThrow(_cursor, "rotulo");
          final int _cursorIndexOfTalaoNumero = CursorUtil.getColumnIndexOrThrow(_cursor, "talaoNumero");
          final int _cursorIndexOfEstado = CursorUtil.getColumnIndexOrThrow(_cursor, "estado");
          final int _cursorIndexOfTentativas = CursorUtil.getColumnIndexOrThrow(_cursor, "tentativas");
          final int _cursorIndexOfUltimoErro = CursorUtil.getColumnIndexOrThrow(_cursor, "ultimoErro");
          final int _cursorIndexOfCriadoEm = CursorUtil.getColumnIndexOrThrow(_cursor, "criadoEm");
          final int _cursorIndexOfEnviadoEm = CursorUtil.getColumnIndexOrThrow(_cursor, "enviadoEm");
          final List<OperacaoPendente> _result = new ArrayList<OperacaoPendente>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OperacaoPendente _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpChaveIdempotencia;
            _tmpChaveIdempotencia = _cursor.getString(_cursorIndexOfChaveIdempotencia);
            final String _tmpMetodo;
            _tmpMetodo = _cursor.getString(_cursorIndexOfMetodo);
            final String _tmpCaminho;
            _tmpCaminho = _cursor.getString(_cursorIndexOfCaminho);
            final String _tmpCorpoJson;
            _tmpCorpoJson = _cursor.getString(_cursorIndexOfCorpoJson);
            final String _tmpRotulo;
            _tmpRotulo = _cursor.getString(_cursorIndexOfRotulo);
            final String _tmpTalaoNumero;
            if (_cursor.isNull(_cursorIndexOfTalaoNumero)) {
              _tmpTalaoNumero = null;
            } else {
              _tmpTalaoNumero = _cursor.getString(_cursorIndexOfTalaoNumero);
            }
            final EstadoEnvio _tmpEstado;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfEstado);
            _tmpEstado = __conversores.textoParaEstado(_tmp);
            final int _tmpTentativas;
            _tmpTentativas = _cursor.getInt(_cursorIndexOfTentativas);
            final String _tmpUltimoErro;
            if (_cursor.isNull(_cursorIndexOfUltimoErro)) {
              _tmpUltimoErro = null;
            } else {
              _tmpUltimoErro = _cursor.getString(_cursorIndexOfUltimoErro);
            }
            final long _tmpCriadoEm;
            _tmpCriadoEm = _cursor.getLong(_cursorIndexOfCriadoEm);
            final Long _tmpEnviadoEm;
            if (_cursor.isNull(_cursorIndexOfEnviadoEm)) {
              _tmpEnviadoEm = null;
            } else {
              _tmpEnviadoEm = _cursor.getLong(_cursorIndexOfEnviadoEm);
            }
            _item = new OperacaoPendente(_tmpId,_tmpChaveIdempotencia,_tmpMetodo,_tmpCaminho,_tmpCorpoJson,_tmpRotulo,_tmpTalaoNumero,_tmpEstado,_tmpTentativas,_tmpUltimoErro,_tmpCriadoEm,_tmpEnviadoEm);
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
  public Flow<Integer> contarEnviadas() {
    // Counts sent rows; the Flow emits a new count after each change to the table.
    final String _sql = "SELECT COUNT(*) FROM operacao_pendente WHERE estado = 'ENVIADO'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"operacao_pendente"}, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) returns one row even on an empty table, so the first branch normally runs and
          // yields 0 there; the else branch only covers an empty cursor.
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

  @Override
  public Object proximas(final int limite,
      final Continuation<? super List<OperacaoPendente>> $completion) {
    // Picks the next rows to process: queued, failed and in-flight rows, oldest criadoEm first,
    // capped at limite.
    final String _sql = "\n"
            + "        SELECT * FROM operacao_pendente\n"
            + "        WHERE estado IN ('NA_FILA', 'FALHOU', 'ENVIANDO')\n"
            + "        ORDER BY criadoEm\n"
            + "        LIMIT ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Example: with limite = 10 and 25 eligible rows, the 10 with the smallest criadoEm come back;
    // limite = 0 returns an empty list.
    _statement.bindLong(_argIndex, limite);
    // The signal lets cancelling the calling coroutine interrupt the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs this read outside a transaction, unlike the writes above.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<OperacaoPendente>>() {
      @Override
      @NonNull
      public List<OperacaoPendente> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChaveIdempotencia = CursorUtil.getColumnIndexOrThrow(_cursor, "chaveIdempotencia");
          final int _cursorIndexOfMetodo = CursorUtil.getColumnIndexOrThrow(_cursor, "metodo");
          final int _cursorIndexOfCaminho = CursorUtil.getColumnIndexOrThrow(_cursor, "caminho");
          final int _cursorIndexOfCorpoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "corpoJson");
          final int _cursorIndexOfRotulo = CursorUtil.getColumnIndexOrThrow(_cursor, "rotulo");
          final int _cursorIndexOfTalaoNumero = CursorUtil.getColumnIndexOrThrow(_cursor, "talaoNumero");
          final int _cursorIndexOfEstado = CursorUtil.getColumnIndexOrThrow(_cursor, "estado");
          final int _cursorIndexOfTentativas = CursorUtil.getColumnIndexOrThrow(_cursor, "tentativas");
          final int _cursorIndexOfUltimoErro = CursorUtil.getColumnIndexOrThrow(_cursor, "ultimoErro");
          final int _cursorIndexOfCriadoEm = CursorUtil.getColumnIndexOrThrow(_cursor, "criadoEm");
          final int _cursorIndexOfEnviadoEm = CursorUtil.getColumnIndexOrThrow(_cursor, "enviadoEm");
          final List<OperacaoPendente> _result = new ArrayList<OperacaoPendente>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OperacaoPendente _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpChaveIdempotencia;
            _tmpChaveIdempotencia = _cursor.getString(_cursorIndexOfChaveIdempotencia);
            final String _tmpMetodo;
            _tmpMetodo = _cursor.getString(_cursorIndexOfMetodo);
            final String _tmpCaminho;
            _tmpCaminho = _cursor.getString(_cursorIndexOfCaminho);
            final String _tmpCorpoJson;
            _tmpCorpoJson = _cursor.getString(_cursorIndexOfCorpoJson);
            final String _tmpRotulo;
            _tmpRotulo = _cursor.getString(_cursorIndexOfRotulo);
            final String _tmpTalaoNumero;
            if (_cursor.isNull(_cursorIndexOfTalaoNumero)) {
              _tmpTalaoNumero = null;
            } else {
              _tmpTalaoNumero = _cursor.getString(_cursorIndexOfTalaoNumero);
            }
            final EstadoEnvio _tmpEstado;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfEstado);
            _tmpEstado = __conversores.textoParaEstado(_tmp);
            final int _tmpTentativas;
            _tmpTentativas = _cursor.getInt(_cursorIndexOfTentativas);
            final String _tmpUltimoErro;
            if (_cursor.isNull(_cursorIndexOfUltimoErro)) {
              _tmpUltimoErro = null;
            } else {
              _tmpUltimoErro = _cursor.getString(_cursorIndexOfUltimoErro);
            }
            final long _tmpCriadoEm;
            _tmpCriadoEm = _cursor.getLong(_cursorIndexOfCriadoEm);
            final Long _tmpEnviadoEm;
            if (_cursor.isNull(_cursorIndexOfEnviadoEm)) {
              _tmpEnviadoEm = null;
            } else {
              _tmpEnviadoEm = _cursor.getLong(_cursorIndexOfEnviadoEm);
            }
            _item = new OperacaoPendente(_tmpId,_tmpChaveIdempotencia,_tmpMetodo,_tmpCaminho,_tmpCorpoJson,_tmpRotulo,_tmpTalaoNumero,_tmpEstado,_tmpTentativas,_tmpUltimoErro,_tmpCriadoEm,_tmpEnviadoEm);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // A one-shot read, so the query object is released right after the cursor closes instead
          // of waiting for a finalizer.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<Integer> contarPendentes() {
    // The exact complement of contarEnviadas: for rows with a non-null estado, the two counts add
    // up to the table's total row count.
    final String _sql = "SELECT COUNT(*) FROM operacao_pendente WHERE estado != 'ENVIADO'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"operacao_pendente"}, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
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

  // Returns no classes, so the database builder does not have to supply a converter; the one
  // converter used here is created directly by this class.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
