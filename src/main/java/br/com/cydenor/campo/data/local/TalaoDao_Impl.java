/*
 * Stores and reads rows of the SQLite table talao as TalaoEntity objects through the Room database
 * passed to the constructor. Writes go through salvar, which upserts one entity inside a
 * transaction using an insert statement and an update statement that bind the same twelve columns
 * in the same order. Reads come in two forms: Flow observers that rerun their query each time Room
 * reports a change to talao, and suspend one-shot lookups that run once and can be cancelled with
 * the calling coroutine. Every whole-row read and write converts the situacao column between
 * SituacaoTalao and text through one shared Conversores instance, so the stored text must match
 * the literals used in the query filters.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * All three fields are set once at construction and shared by every method; no method keeps state
 * between calls apart from the statement objects held by live Flows.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TalaoDao_Impl implements TalaoDao {
  // Handle used for every query, transaction and change-tracked Flow; both statement adapters are
  // bound to it too.
  private final RoomDatabase __db;

  // Pairs an insert adapter with an update adapter: upsert tries the INSERT first and, when that
  // fails with a unique-constraint error such as an existing id, runs the UPDATE for the same
  // entity instead.
  private final EntityUpsertionAdapter<TalaoEntity> __upsertionAdapterOfTalaoEntity;

  // Turns SituacaoTalao into the text kept in situacao and back; both adapters and all four row
  // readers share this instance.
  private final Conversores __conversores = new Conversores();

  public TalaoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__upsertionAdapterOfTalaoEntity = new EntityUpsertionAdapter<TalaoEntity>(new EntityInsertionAdapter<TalaoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Plain INSERT with no conflict clause, so a duplicate id raises a constraint error, which
        // is exactly what makes the upsertion adapter switch to the update.
        return "INSERT INTO `talao` (`id`,`numero`,`codigo`,`clienteId`,`localidade`,`descricao`,`situacao`,`previstoInicio`,`previstoFim`,`responsavelTecnico`,`criadoEm`,`atualizadoEm`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TalaoEntity entity) {
        // Placeholder indexes are 1-based and follow the column list in the SQL above; reordering
        // columns there requires reordering these indexes in step.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getNumero());
        statement.bindString(3, entity.getCodigo());
        statement.bindString(4, entity.getClienteId());
        statement.bindString(5, entity.getLocalidade());
        statement.bindString(6, entity.getDescricao());
        // situacao is written as the converter's text; observarEmAndamento and observarFechados
        // filter on literal strings, so only rows whose text equals those literals will ever
        // appear in them.
        final String _tmp = __conversores.situacaoParaTexto(entity.getSituacao());
        statement.bindString(7, _tmp);
        // The three nullable columns previstoInicio, previstoFim and responsavelTecnico are
        // null-checked because bindLong takes a primitive long: passing a null Long would throw
        // NullPointerException on unboxing instead of storing NULL.
        if (entity.getPrevistoInicio() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getPrevistoInicio());
        }
        if (entity.getPrevistoFim() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getPrevistoFim());
        }
        if (entity.getResponsavelTecnico() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getResponsavelTecnico());
        }
        // criadoEm and atualizadoEm are bound with no null check, so the entity must always carry
        // both values.
        statement.bindLong(11, entity.getCriadoEm());
        statement.bindLong(12, entity.getAtualizadoEm());
      }
    }, new EntityDeletionOrUpdateAdapter<TalaoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rewrites every column, id included, and finds the row through the 13th placeholder;
        // since the same id is written and matched, the key of an existing row never changes here.
        return "UPDATE `talao` SET `id` = ?,`numero` = ?,`codigo` = ?,`clienteId` = ?,`localidade` = ?,`descricao` = ?,`situacao` = ?,`previstoInicio` = ?,`previstoFim` = ?,`responsavelTecnico` = ?,`criadoEm` = ?,`atualizadoEm` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TalaoEntity entity) {
        // Indexes 1 to 12 repeat the insert binding exactly, so whichever branch the upsert takes,
        // the stored row ends up identical.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getNumero());
        statement.bindString(3, entity.getCodigo());
        statement.bindString(4, entity.getClienteId());
        statement.bindString(5, entity.getLocalidade());
        statement.bindString(6, entity.getDescricao());
        final String _tmp = __conversores.situacaoParaTexto(entity.getSituacao());
        statement.bindString(7, _tmp);
        if (entity.getPrevistoInicio() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getPrevistoInicio());
        }
        if (entity.getPrevistoFim() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getPrevistoFim());
        }
        if (entity.getResponsavelTecnico() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getResponsavelTecnico());
        }
        statement.bindLong(11, entity.getCriadoEm());
        statement.bindLong(12, entity.getAtualizadoEm());
        // Fills the WHERE id = ? placeholder; left unbound, SQLite would treat it as NULL, id =
        // NULL matches nothing, and the update would silently change no row.
        statement.bindString(13, entity.getId());
      }
    });
  }

  @Override
  public Object salvar(final TalaoEntity talao, final Continuation<? super Unit> $completion) {
    // The true flag runs the callable on Room's transaction executor rather than the caller's
    // thread; the suspend call completes with Unit once the row is written.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The explicit transaction makes the insert attempt and any fallback update one unit; if
        // upsert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
        // the work back before the exception reaches the caller.
        __db.beginTransaction();
        try {
          __upsertionAdapterOfTalaoEntity.upsert(talao);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<TalaoEntity>> observarEmAndamento() {
    // Keeps rows whose situacao is ABERTO or EM_CAMPO, latest planned start first; SQLite ranks
    // NULL below every value, so rows with no previstoInicio come last, and equal starts fall back
    // to criadoEm DESC. Example: starts 200, NULL and 100 come out as 200, 100, NULL.
    final String _sql = "\n"
            + "        SELECT * FROM talao\n"
            + "        WHERE situacao IN ('ABERTO', 'EM_CAMPO')\n"
            + "        ORDER BY previstoInicio DESC, criadoEm DESC\n"
            + "        ";
    // No parameters, hence 0; this statement object stays in use for as long as the Flow lives,
    // because each change reruns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room watches the talao table and calls call() again after each change, emitting a fresh
    // list; false means the read itself runs outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"talao"}, new Callable<List<TalaoEntity>>() {
      @Override
      @NonNull
      public List<TalaoEntity> call() throws Exception {
        // A new cursor is opened on each run and closed in finally, so a failed mapping still
        // closes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per run, before the loop; getColumnIndexOrThrow
          // fails the read when a column is absent instead of reading a wrong position.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNumero = CursorUtil.getColumnIndexOrThrow(_cursor, "numero");
          final int _cursorIndexOfCodigo = CursorUtil.getColumnIndexOrThrow(_cursor, "codigo");
          final int _cursorIndexOfClienteId = CursorUtil.getColumnIndexOrThrow(_cursor, "clienteId");
          final int _cursorIndexOfLocalidade = CursorUtil.getColumnIndexOrThrow(_cursor, "localidade");
          final int _cursorIndexOfDescricao = CursorUtil.getColumnIndexOrThrow(_cursor, "descricao");
          final int _cursorIndexOfSituacao = CursorUtil.getColumnIndexOrThrow(_cursor, "situacao");
          final int _cursorIndexOfPrevistoInicio = CursorUtil.getColumnIndexOrThrow(_cursor, "previstoInicio");
          final int _cursorIndexOfPrevistoFim = CursorUtil.getColumnIndexOrThrow(_cursor, "previstoFim");
          final int _cursorIndexOfResponsavelTecnico = CursorUtil.getColumnIndexOrThrow(_cursor, "responsavelTecnico");
          final int _cursorIndexOfCriadoEm = CursorUtil.getColumnIndexOrThrow(_cursor, "criadoEm");
          final int _cursorIndexOfAtualizadoEm = CursorUtil.getColumnIndexOrThrow(_cursor, "atualizadoEm");
          // Pre-sized with the row count; when no row matches, the result is an empty list, never
          // null.
          final List<TalaoEntity> _result = new ArrayList<TalaoEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once, in ORDER
          // BY order.
          while (_cursor.moveToNext()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpNumero;
            _tmpNumero = _cursor.getString(_cursorIndexOfNumero);
            final String _tmpCodigo;
            _tmpCodigo = _cursor.getString(_cursorIndexOfCodigo);
            final String _tmpClienteId;
            _tmpClienteId = _cursor.getString(_cursorIndexOfClienteId);
            final String _tmpLocalidade;
            _tmpLocalidade = _cursor.getString(_cursorIndexOfLocalidade);
            final String _tmpDescricao;
            _tmpDescricao = _cursor.getString(_cursorIndexOfDescricao);
            final SituacaoTalao _tmpSituacao;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSituacao);
            // Maps the stored text back to SituacaoTalao; what happens with text that matches no
            // constant is decided inside Conversores.
            _tmpSituacao = __conversores.textoParaSituacao(_tmp);
            final Long _tmpPrevistoInicio;
            // getLong cannot signal NULL, so isNull is checked first to keep a missing date as
            // null rather than turning it into a number.
            if (_cursor.isNull(_cursorIndexOfPrevistoInicio)) {
              _tmpPrevistoInicio = null;
            } else {
              _tmpPrevistoInicio = _cursor.getLong(_cursorIndexOfPrevistoInicio);
            }
            final Long _tmpPrevistoFim;
            if (_cursor.isNull(_cursorIndexOfPrevistoFim)) {
              _tmpPrevistoFim = null;
            } else {
              _tmpPrevistoFim = _cursor.getLong(_cursorIndexOfPrevistoFim);
            }
            final String _tmpResponsavelTecnico;
            if (_cursor.isNull(_cursorIndexOfResponsavelTecnico)) {
              _tmpResponsavelTecnico = null;
            } else {
              _tmpResponsavelTecnico = _cursor.getString(_cursorIndexOfResponsavelTecnico);
            }
            final long _tmpCriadoEm;
            _tmpCriadoEm = _cursor.getLong(_cursorIndexOfCriadoEm);
            final long _tmpAtualizadoEm;
            _tmpAtualizadoEm = _cursor.getLong(_cursorIndexOfAtualizadoEm);
            // Argument order mirrors the column order; adding a column means updating both
            // adapters and all four row readers in this class.
            final TalaoEntity _item = new TalaoEntity(_tmpId,_tmpNumero,_tmpCodigo,_tmpClienteId,_tmpLocalidade,_tmpDescricao,_tmpSituacao,_tmpPrevistoInicio,_tmpPrevistoFim,_tmpResponsavelTecnico,_tmpCriadoEm,_tmpAtualizadoEm);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released only when this Callable is garbage-collected, because the
      // Flow may rerun it for as long as it is collected; releasing it after one run would hand it
      // back to Room's pool while later reruns still use it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<TalaoEntity>> observarFechados() {
    // Keeps rows whose situacao is FECHADO or CANCELADO, most recently updated first; ties on
    // atualizadoEm have no further ordering.
    final String _sql = "\n"
            + "        SELECT * FROM talao\n"
            + "        WHERE situacao IN ('FECHADO', 'CANCELADO')\n"
            + "        ORDER BY atualizadoEm DESC\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reruns on every change to talao like observarEmAndamento, and maps rows the same way.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"talao"}, new Callable<List<TalaoEntity>>() {
      @Override
      @NonNull
      public List<TalaoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNumero = CursorUtil.getColumnIndexOrThrow(_cursor, "numero");
          final int _cursorIndexOfCodigo = CursorUtil.getColumnIndexOrThrow(_cursor, "codigo");
          final int _cursorIndexOfClienteId = CursorUtil.getColumnIndexOrThrow(_cursor, "clienteId");
          final int _cursorIndexOfLocalidade = CursorUtil.getColumnIndexOrThrow(_cursor, "localidade");
          final int _cursorIndexOfDescricao = CursorUtil.getColumnIndexOrThrow(_cursor, "descricao");
          final int _cursorIndexOfSituacao = CursorUtil.getColumnIndexOrThrow(_cursor, "situacao");
          final int _cursorIndexOfPrevistoInicio = CursorUtil.getColumnIndexOrThrow(_cursor, "previstoInicio");
          final int _cursorIndexOfPrevistoFim = CursorUtil.getColumnIndexOrThrow(_cursor, "previstoFim");
          final int _cursorIndexOfResponsavelTecnico = CursorUtil.getColumnIndexOrThrow(_cursor, "responsavelTecnico");
          final int _cursorIndexOfCriadoEm = CursorUtil.getColumnIndexOrThrow(_cursor, "criadoEm");
          final int _cursorIndexOfAtualizadoEm = CursorUtil.getColumnIndexOrThrow(_cursor, "atualizadoEm");
          final List<TalaoEntity> _result = new ArrayList<TalaoEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpNumero;
            _tmpNumero = _cursor.getString(_cursorIndexOfNumero);
            final String _tmpCodigo;
            _tmpCodigo = _cursor.getString(_cursorIndexOfCodigo);
            final String _tmpClienteId;
            _tmpClienteId = _cursor.getString(_cursorIndexOfClienteId);
            final String _tmpLocalidade;
            _tmpLocalidade = _cursor.getString(_cursorIndexOfLocalidade);
            final String _tmpDescricao;
            _tmpDescricao = _cursor.getString(_cursorIndexOfDescricao);
            final SituacaoTalao _tmpSituacao;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSituacao);
            _tmpSituacao = __conversores.textoParaSituacao(_tmp);
            final Long _tmpPrevistoInicio;
            if (_cursor.isNull(_cursorIndexOfPrevistoInicio)) {
              _tmpPrevistoInicio = null;
            } else {
              _tmpPrevistoInicio = _cursor.getLong(_cursorIndexOfPrevistoInicio);
            }
            final Long _tmpPrevistoFim;
            if (_cursor.isNull(_cursorIndexOfPrevistoFim)) {
              _tmpPrevistoFim = null;
            } else {
              _tmpPrevistoFim = _cursor.getLong(_cursorIndexOfPrevistoFim);
            }
            final String _tmpResponsavelTecnico;
            if (_cursor.isNull(_cursorIndexOfResponsavelTecnico)) {
              _tmpResponsavelTecnico = null;
            } else {
              _tmpResponsavelTecnico = _cursor.getString(_cursorIndexOfResponsavelTecnico);
            }
            final long _tmpCriadoEm;
            _tmpCriadoEm = _cursor.getLong(_cursorIndexOfCriadoEm);
            final long _tmpAtualizadoEm;
            _tmpAtualizadoEm = _cursor.getLong(_cursorIndexOfAtualizadoEm);
            final TalaoEntity _item = new TalaoEntity(_tmpId,_tmpNumero,_tmpCodigo,_tmpClienteId,_tmpLocalidade,_tmpDescricao,_tmpSituacao,_tmpPrevistoInicio,_tmpPrevistoFim,_tmpResponsavelTecnico,_tmpCriadoEm,_tmpAtualizadoEm);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing per run matters here because a collected Flow may run this query many times.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Held until garbage collection for the same reason as in observarEmAndamento.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<TalaoEntity> observarPorId(final String id) {
    // Only the first matching row is read; id is also the key the update adapter matches on.
    final String _sql = "SELECT * FROM talao WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // id is bound once, when the Flow is built, so every rerun looks up that same id.
    _statement.bindString(_argIndex, id);
    // Emits the current row after each change to talao, and emits null while no row has this id,
    // for example after a delete.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"talao"}, new Callable<TalaoEntity>() {
      @Override
      @Nullable
      public TalaoEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNumero = CursorUtil.getColumnIndexOrThrow(_cursor, "numero");
          final int _cursorIndexOfCodigo = CursorUtil.getColumnIndexOrThrow(_cursor, "codigo");
          final int _cursorIndexOfClienteId = CursorUtil.getColumnIndexOrThrow(_cursor, "clienteId");
          final int _cursorIndexOfLocalidade = CursorUtil.getColumnIndexOrThrow(_cursor, "localidade");
          final int _cursorIndexOfDescricao = CursorUtil.getColumnIndexOrThrow(_cursor, "descricao");
          final int _cursorIndexOfSituacao = CursorUtil.getColumnIndexOrThrow(_cursor, "situacao");
          final int _cursorIndexOfPrevistoInicio = CursorUtil.getColumnIndexOrThrow(_cursor, "previstoInicio");
          final int _cursorIndexOfPrevistoFim = CursorUtil.getColumnIndexOrThrow(_cursor, "previstoFim");
          final int _cursorIndexOfResponsavelTecnico = CursorUtil.getColumnIndexOrThrow(_cursor, "responsavelTecnico");
          final int _cursorIndexOfCriadoEm = CursorUtil.getColumnIndexOrThrow(_cursor, "criadoEm");
          final int _cursorIndexOfAtualizadoEm = CursorUtil.getColumnIndexOrThrow(_cursor, "atualizadoEm");
          final TalaoEntity _result;
          // moveToFirst is false when nothing matches, which leads to the null result.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpNumero;
            _tmpNumero = _cursor.getString(_cursorIndexOfNumero);
            final String _tmpCodigo;
            _tmpCodigo = _cursor.getString(_cursorIndexOfCodigo);
            final String _tmpClienteId;
            _tmpClienteId = _cursor.getString(_cursorIndexOfClienteId);
            final String _tmpLocalidade;
            _tmpLocalidade = _cursor.getString(_cursorIndexOfLocalidade);
            final String _tmpDescricao;
            _tmpDescricao = _cursor.getString(_cursorIndexOfDescricao);
            final SituacaoTalao _tmpSituacao;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSituacao);
            _tmpSituacao = __conversores.textoParaSituacao(_tmp);
            final Long _tmpPrevistoInicio;
            if (_cursor.isNull(_cursorIndexOfPrevistoInicio)) {
              _tmpPrevistoInicio = null;
            } else {
              _tmpPrevistoInicio = _cursor.getLong(_cursorIndexOfPrevistoInicio);
            }
            final Long _tmpPrevistoFim;
            if (_cursor.isNull(_cursorIndexOfPrevistoFim)) {
              _tmpPrevistoFim = null;
            } else {
              _tmpPrevistoFim = _cursor.getLong(_cursorIndexOfPrevistoFim);
            }
            final String _tmpResponsavelTecnico;
            if (_cursor.isNull(_cursorIndexOfResponsavelTecnico)) {
              _tmpResponsavelTecnico = null;
            } else {
              _tmpResponsavelTecnico = _cursor.getString(_cursorIndexOfResponsavelTecnico);
            }
            final long _tmpCriadoEm;
            _tmpCriadoEm = _cursor.getLong(_cursorIndexOfCriadoEm);
            final long _tmpAtualizadoEm;
            _tmpAtualizadoEm = _cursor.getLong(_cursorIndexOfAtualizadoEm);
            _result = new TalaoEntity(_tmpId,_tmpNumero,_tmpCodigo,_tmpClienteId,_tmpLocalidade,_tmpDescricao,_tmpSituacao,_tmpPrevistoInicio,_tmpPrevistoFim,_tmpResponsavelTecnico,_tmpCriadoEm,_tmpAtualizadoEm);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released at garbage collection, as in the list observers, since reruns keep using the
        // bound id.
        _statement.release();
      }
    });
  }

  @Override
  public Object porId(final String id, final Continuation<? super TalaoEntity> $completion) {
    // Same query as observarPorId, but it runs once and resumes the caller with the row or null
    // instead of watching for changes.
    final String _sql = "SELECT * FROM talao WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // Tied to the coroutine, so cancelling the caller can abort the SQLite query while it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a single read needs no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TalaoEntity>() {
      @Override
      @Nullable
      public TalaoEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNumero = CursorUtil.getColumnIndexOrThrow(_cursor, "numero");
          final int _cursorIndexOfCodigo = CursorUtil.getColumnIndexOrThrow(_cursor, "codigo");
          final int _cursorIndexOfClienteId = CursorUtil.getColumnIndexOrThrow(_cursor, "clienteId");
          final int _cursorIndexOfLocalidade = CursorUtil.getColumnIndexOrThrow(_cursor, "localidade");
          final int _cursorIndexOfDescricao = CursorUtil.getColumnIndexOrThrow(_cursor, "descricao");
          final int _cursorIndexOfSituacao = CursorUtil.getColumnIndexOrThrow(_cursor, "situacao");
          final int _cursorIndexOfPrevistoInicio = CursorUtil.getColumnIndexOrThrow(_cursor, "previstoInicio");
          final int _cursorIndexOfPrevistoFim = CursorUtil.getColumnIndexOrThrow(_cursor, "previstoFim");
          final int _cursorIndexOfResponsavelTecnico = CursorUtil.getColumnIndexOrThrow(_cursor, "responsavelTecnico");
          final int _cursorIndexOfCriadoEm = CursorUtil.getColumnIndexOrThrow(_cursor, "criadoEm");
          final int _cursorIndexOfAtualizadoEm = CursorUtil.getColumnIndexOrThrow(_cursor, "atualizadoEm");
          final TalaoEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpNumero;
            _tmpNumero = _cursor.getString(_cursorIndexOfNumero);
            final String _tmpCodigo;
            _tmpCodigo = _cursor.getString(_cursorIndexOfCodigo);
            final String _tmpClienteId;
            _tmpClienteId = _cursor.getString(_cursorIndexOfClienteId);
            final String _tmpLocalidade;
            _tmpLocalidade = _cursor.getString(_cursorIndexOfLocalidade);
            final String _tmpDescricao;
            _tmpDescricao = _cursor.getString(_cursorIndexOfDescricao);
            final SituacaoTalao _tmpSituacao;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSituacao);
            _tmpSituacao = __conversores.textoParaSituacao(_tmp);
            final Long _tmpPrevistoInicio;
            if (_cursor.isNull(_cursorIndexOfPrevistoInicio)) {
              _tmpPrevistoInicio = null;
            } else {
              _tmpPrevistoInicio = _cursor.getLong(_cursorIndexOfPrevistoInicio);
            }
            final Long _tmpPrevistoFim;
            if (_cursor.isNull(_cursorIndexOfPrevistoFim)) {
              _tmpPrevistoFim = null;
            } else {
              _tmpPrevistoFim = _cursor.getLong(_cursorIndexOfPrevistoFim);
            }
            final String _tmpResponsavelTecnico;
            if (_cursor.isNull(_cursorIndexOfResponsavelTecnico)) {
              _tmpResponsavelTecnico = null;
            } else {
              _tmpResponsavelTecnico = _cursor.getString(_cursorIndexOfResponsavelTecnico);
            }
            final long _tmpCriadoEm;
            _tmpCriadoEm = _cursor.getLong(_cursorIndexOfCriadoEm);
            final long _tmpAtualizadoEm;
            _tmpAtualizadoEm = _cursor.getLong(_cursorIndexOfAtualizadoEm);
            _result = new TalaoEntity(_tmpId,_tmpNumero,_tmpCodigo,_tmpClienteId,_tmpLocalidade,_tmpDescricao,_tmpSituacao,_tmpPrevistoInicio,_tmpPrevistoFim,_tmpResponsavelTecnico,_tmpCriadoEm,_tmpAtualizadoEm);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the Flow readers, the statement is released right after its single run, in
          // finally so a failed read releases it too.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object numeroEmUso(final String numero, final String ignorandoId,
      final Continuation<? super Integer> $completion) {
    // Counts other rows that already use this numero, leaving out the row with ignorandoId so an
    // entity being edited does not clash with itself. Example: numero 15 stored on rows a and b
    // gives 1 with ignorandoId a, 2 with a new id c, and 0 for an unused numero.
    final String _sql = "SELECT COUNT(*) FROM talao WHERE numero = ? AND id != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, numero);
    _argIndex = 2;
    _statement.bindString(_argIndex, ignorandoId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            // COUNT(*) is the only column, hence index 0.
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            // COUNT(*) without GROUP BY always returns one row, so this branch only covers an
            // empty cursor.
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
    // The empty list tells Room that no converter has to be supplied from outside for this DAO;
    // Conversores is created in a field of this class.
    return Collections.emptyList();
  }
}
