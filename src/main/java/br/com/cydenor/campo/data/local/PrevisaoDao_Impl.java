/*
 * Stores and reads one weather-reading row per place in the Room table `previsao`, implementing
 * PrevisaoDao over a RoomDatabase. Writes go through an upsertion adapter that pairs an INSERT
 * with an UPDATE keyed on `local`. Both use one fixed column order, 1 to 12, for binding. Reads
 * select by `local` and rebuild a PrevisaoEntity from the first row found, or null when there is
 * none. `salvar` and `porLocal` suspend and run once, while `observar` returns a Flow that runs
 * the same query again whenever the table changes.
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

/**
 * Concrete DAO built around one RoomDatabase; every query and write in the class goes through that
 * database and its single upsertion adapter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PrevisaoDao_Impl implements PrevisaoDao {
  // Shared by the adapters, the transaction in salvar and both queries, so all of them see the
  // same connection pool and invalidation tracker.
  private final RoomDatabase __db;

  // Holds a paired insert and update adapter, so salvar needs a single upsert call rather than
  // choosing between insert and update itself.
  private final EntityUpsertionAdapter<PrevisaoEntity> __upsertionAdapterOfPrevisaoEntity;

  // Builds both statement adapters once, so each later write reuses the same prepared SQL text
  // instead of rebuilding it.
  public PrevisaoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Insert half of the upsert; Room tries this statement first for each entity.
    this.__upsertionAdapterOfPrevisaoEntity = new EntityUpsertionAdapter<PrevisaoEntity>(new EntityInsertionAdapter<PrevisaoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A plain INSERT with no conflict clause. If it hits a unique-constraint conflict, the
        // upsertion adapter catches that and runs the UPDATE below instead, so an existing place
        // is overwritten rather than duplicated.
        return "INSERT INTO `previsao` (`local`,`latitude`,`longitude`,`temperaturaC`,`sensacaoC`,`umidadePct`,`codigo`,`ventoKmh`,`rajadaKmh`,`direcaoGraus`,`chuvaProximasHorasPct`,`lidoEm`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PrevisaoEntity entity) {
        // Placeholder numbers follow the column list exactly: 1 local, 2 latitude, 3 longitude,
        // and so on up to 12 lidoEm. Reordering either side would store values in the wrong
        // columns.
        statement.bindString(1, entity.getLocal());
        statement.bindDouble(2, entity.getLatitude());
        statement.bindDouble(3, entity.getLongitude());
        statement.bindDouble(4, entity.getTemperaturaC());
        // Nullable fields are written as SQL NULL when absent, never as 0. For example, a missing
        // feels-like value stays NULL in column 5.
        if (entity.getSensacaoC() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getSensacaoC());
        }
        if (entity.getUmidadePct() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getUmidadePct());
        }
        // codigo is a primitive field and is always bound as a number, with no null branch.
        statement.bindLong(7, entity.getCodigo());
        if (entity.getVentoKmh() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getVentoKmh());
        }
        if (entity.getRajadaKmh() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getRajadaKmh());
        }
        if (entity.getDirecaoGraus() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getDirecaoGraus());
        }
        if (entity.getChuvaProximasHorasPct() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getChuvaProximasHorasPct());
        }
        // lidoEm is bound as a long, so values beyond the int range are kept intact.
        statement.bindLong(12, entity.getLidoEm());
      }
    }, new EntityDeletionOrUpdateAdapter<PrevisaoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Update half of the upsert, used only after the insert conflicts. It rewrites all twelve
        // columns on the row whose `local` matches.
        return "UPDATE `previsao` SET `local` = ?,`latitude` = ?,`longitude` = ?,`temperaturaC` = ?,`sensacaoC` = ?,`umidadePct` = ?,`codigo` = ?,`ventoKmh` = ?,`rajadaKmh` = ?,`direcaoGraus` = ?,`chuvaProximasHorasPct` = ?,`lidoEm` = ? WHERE `local` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PrevisaoEntity entity) {
        // Slots 1 to 12 use the same order as the insert binder, so both paths write identical
        // column values.
        statement.bindString(1, entity.getLocal());
        statement.bindDouble(2, entity.getLatitude());
        statement.bindDouble(3, entity.getLongitude());
        statement.bindDouble(4, entity.getTemperaturaC());
        if (entity.getSensacaoC() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getSensacaoC());
        }
        if (entity.getUmidadePct() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getUmidadePct());
        }
        statement.bindLong(7, entity.getCodigo());
        if (entity.getVentoKmh() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getVentoKmh());
        }
        if (entity.getRajadaKmh() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getRajadaKmh());
        }
        if (entity.getDirecaoGraus() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getDirecaoGraus());
        }
        if (entity.getChuvaProximasHorasPct() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getChuvaProximasHorasPct());
        }
        statement.bindLong(12, entity.getLidoEm());
        // Slot 13 fills the WHERE clause with the same `local` as slot 1, so the update finds the
        // row and leaves its key unchanged.
        statement.bindString(13, entity.getLocal());
      }
    });
  }

  // Suspends until the entity has been inserted or, on conflict, updated; it resumes with Unit.
  @Override
  public Object salvar(final PrevisaoEntity previsao,
      final Continuation<? super Unit> $completion) {
    // The `true` flag runs the callable on Room's transaction executor off the caller's thread,
    // and the result is delivered through the continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The explicit transaction keeps the insert attempt and any fallback update in one unit,
        // so a failure leaves no half-applied write.
        __db.beginTransaction();
        try {
          __upsertionAdapterOfPrevisaoEntity.upsert(previsao);
          // Must come before endTransaction; if an exception skips it, endTransaction in the
          // finally block rolls the write back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns a stream that emits the current row for `local`, or null, and emits again after any
  // write to `previsao`, including writes from salvar.
  @Override
  public Flow<PrevisaoEntity> observar(final String local) {
    final String _sql = "SELECT * FROM previsao WHERE local = ?";
    // Takes a pooled query object sized for one argument; it is bound once here and reused on
    // every re-run of the flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, local);
    // Listens on the table name `previsao`. Any invalidation of that table re-runs the callable,
    // so emissions can repeat even when this particular place did not change.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"previsao"}, new Callable<PrevisaoEntity>() {
      @Override
      @Nullable
      public PrevisaoEntity call() throws Exception {
        // Each run opens a fresh cursor without a cancellation signal; the flow's collector
        // controls its lifetime.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name and throw if one is missing, so a schema that drops a column
          // fails loudly instead of reading the wrong slot.
          final int _cursorIndexOfLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "local");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfTemperaturaC = CursorUtil.getColumnIndexOrThrow(_cursor, "temperaturaC");
          final int _cursorIndexOfSensacaoC = CursorUtil.getColumnIndexOrThrow(_cursor, "sensacaoC");
          final int _cursorIndexOfUmidadePct = CursorUtil.getColumnIndexOrThrow(_cursor, "umidadePct");
          final int _cursorIndexOfCodigo = CursorUtil.getColumnIndexOrThrow(_cursor, "codigo");
          final int _cursorIndexOfVentoKmh = CursorUtil.getColumnIndexOrThrow(_cursor, "ventoKmh");
          final int _cursorIndexOfRajadaKmh = CursorUtil.getColumnIndexOrThrow(_cursor, "rajadaKmh");
          final int _cursorIndexOfDirecaoGraus = CursorUtil.getColumnIndexOrThrow(_cursor, "direcaoGraus");
          final int _cursorIndexOfChuvaProximasHorasPct = CursorUtil.getColumnIndexOrThrow(_cursor, "chuvaProximasHorasPct");
          final int _cursorIndexOfLidoEm = CursorUtil.getColumnIndexOrThrow(_cursor, "lidoEm");
          final PrevisaoEntity _result;
          // Only the first row is read; any further rows the cursor holds are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpLocal;
            _tmpLocal = _cursor.getString(_cursorIndexOfLocal);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final double _tmpTemperaturaC;
            _tmpTemperaturaC = _cursor.getDouble(_cursorIndexOfTemperaturaC);
            final Double _tmpSensacaoC;
            // Checking isNull first keeps a stored NULL as null instead of a numeric default. For
            // example, a row with no feels-like value yields sensacaoC == null.
            if (_cursor.isNull(_cursorIndexOfSensacaoC)) {
              _tmpSensacaoC = null;
            } else {
              _tmpSensacaoC = _cursor.getDouble(_cursorIndexOfSensacaoC);
            }
            final Integer _tmpUmidadePct;
            if (_cursor.isNull(_cursorIndexOfUmidadePct)) {
              _tmpUmidadePct = null;
            } else {
              _tmpUmidadePct = _cursor.getInt(_cursorIndexOfUmidadePct);
            }
            final int _tmpCodigo;
            _tmpCodigo = _cursor.getInt(_cursorIndexOfCodigo);
            final Double _tmpVentoKmh;
            if (_cursor.isNull(_cursorIndexOfVentoKmh)) {
              _tmpVentoKmh = null;
            } else {
              _tmpVentoKmh = _cursor.getDouble(_cursorIndexOfVentoKmh);
            }
            final Double _tmpRajadaKmh;
            if (_cursor.isNull(_cursorIndexOfRajadaKmh)) {
              _tmpRajadaKmh = null;
            } else {
              _tmpRajadaKmh = _cursor.getDouble(_cursorIndexOfRajadaKmh);
            }
            final Integer _tmpDirecaoGraus;
            if (_cursor.isNull(_cursorIndexOfDirecaoGraus)) {
              _tmpDirecaoGraus = null;
            } else {
              _tmpDirecaoGraus = _cursor.getInt(_cursorIndexOfDirecaoGraus);
            }
            final Integer _tmpChuvaProximasHorasPct;
            if (_cursor.isNull(_cursorIndexOfChuvaProximasHorasPct)) {
              _tmpChuvaProximasHorasPct = null;
            } else {
              _tmpChuvaProximasHorasPct = _cursor.getInt(_cursorIndexOfChuvaProximasHorasPct);
            }
            final long _tmpLidoEm;
            _tmpLidoEm = _cursor.getLong(_cursorIndexOfLidoEm);
            _result = new PrevisaoEntity(_tmpLocal,_tmpLatitude,_tmpLongitude,_tmpTemperaturaC,_tmpSensacaoC,_tmpUmidadePct,_tmpCodigo,_tmpVentoKmh,_tmpRajadaKmh,_tmpDirecaoGraus,_tmpChuvaProximasHorasPct,_tmpLidoEm);
          } else {
            // No matching row gives null, so a collector sees null for a place that was never
            // saved.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after every run, but the statement is kept, because later
          // invalidations query it again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is handed back only when this callable is finalized, since the flow
        // may run it any number of times before then.
        _statement.release();
      }
    });
  }

  // One-shot lookup that suspends and returns the matching entity, or null when no row has this
  // `local`.
  @Override
  public Object porLocal(final String local,
      final Continuation<? super PrevisaoEntity> $completion) {
    final String _sql = "SELECT * FROM previsao WHERE local = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, local);
    // Links the query to the coroutine, so cancelling the caller can abort a running read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The `false` flag means no transaction is opened, which fits a single read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PrevisaoEntity>() {
      @Override
      @Nullable
      public PrevisaoEntity call() throws Exception {
        // Passing the signal here is what allows cancellation to interrupt the cursor while it is
        // being filled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "local");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfTemperaturaC = CursorUtil.getColumnIndexOrThrow(_cursor, "temperaturaC");
          final int _cursorIndexOfSensacaoC = CursorUtil.getColumnIndexOrThrow(_cursor, "sensacaoC");
          final int _cursorIndexOfUmidadePct = CursorUtil.getColumnIndexOrThrow(_cursor, "umidadePct");
          final int _cursorIndexOfCodigo = CursorUtil.getColumnIndexOrThrow(_cursor, "codigo");
          final int _cursorIndexOfVentoKmh = CursorUtil.getColumnIndexOrThrow(_cursor, "ventoKmh");
          final int _cursorIndexOfRajadaKmh = CursorUtil.getColumnIndexOrThrow(_cursor, "rajadaKmh");
          final int _cursorIndexOfDirecaoGraus = CursorUtil.getColumnIndexOrThrow(_cursor, "direcaoGraus");
          final int _cursorIndexOfChuvaProximasHorasPct = CursorUtil.getColumnIndexOrThrow(_cursor, "chuvaProximasHorasPct");
          final int _cursorIndexOfLidoEm = CursorUtil.getColumnIndexOrThrow(_cursor, "lidoEm");
          final PrevisaoEntity _result;
          // Same row-to-entity mapping as observar: nullable columns become null, and primitive
          // columns are read directly.
          if (_cursor.moveToFirst()) {
            final String _tmpLocal;
            _tmpLocal = _cursor.getString(_cursorIndexOfLocal);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final double _tmpTemperaturaC;
            _tmpTemperaturaC = _cursor.getDouble(_cursorIndexOfTemperaturaC);
            final Double _tmpSensacaoC;
            if (_cursor.isNull(_cursorIndexOfSensacaoC)) {
              _tmpSensacaoC = null;
            } else {
              _tmpSensacaoC = _cursor.getDouble(_cursorIndexOfSensacaoC);
            }
            final Integer _tmpUmidadePct;
            if (_cursor.isNull(_cursorIndexOfUmidadePct)) {
              _tmpUmidadePct = null;
            } else {
              _tmpUmidadePct = _cursor.getInt(_cursorIndexOfUmidadePct);
            }
            final int _tmpCodigo;
            _tmpCodigo = _cursor.getInt(_cursorIndexOfCodigo);
            final Double _tmpVentoKmh;
            if (_cursor.isNull(_cursorIndexOfVentoKmh)) {
              _tmpVentoKmh = null;
            } else {
              _tmpVentoKmh = _cursor.getDouble(_cursorIndexOfVentoKmh);
            }
            final Double _tmpRajadaKmh;
            if (_cursor.isNull(_cursorIndexOfRajadaKmh)) {
              _tmpRajadaKmh = null;
            } else {
              _tmpRajadaKmh = _cursor.getDouble(_cursorIndexOfRajadaKmh);
            }
            final Integer _tmpDirecaoGraus;
            if (_cursor.isNull(_cursorIndexOfDirecaoGraus)) {
              _tmpDirecaoGraus = null;
            } else {
              _tmpDirecaoGraus = _cursor.getInt(_cursorIndexOfDirecaoGraus);
            }
            final Integer _tmpChuvaProximasHorasPct;
            if (_cursor.isNull(_cursorIndexOfChuvaProximasHorasPct)) {
              _tmpChuvaProximasHorasPct = null;
            } else {
              _tmpChuvaProximasHorasPct = _cursor.getInt(_cursorIndexOfChuvaProximasHorasPct);
            }
            final long _tmpLidoEm;
            _tmpLidoEm = _cursor.getLong(_cursorIndexOfLidoEm);
            _result = new PrevisaoEntity(_tmpLocal,_tmpLatitude,_tmpLongitude,_tmpTemperaturaC,_tmpSensacaoC,_tmpUmidadePct,_tmpCodigo,_tmpVentoKmh,_tmpRajadaKmh,_tmpDirecaoGraus,_tmpChuvaProximasHorasPct,_tmpLidoEm);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike observar, the statement is released straight after its single use, in the same
          // finally block that closes the cursor.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reports that no type converters are needed, since every column binds directly as a string,
  // double or long.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
