/*
 * Implements ClienteDao over Room for the cliente table. Writes go through one upsertion adapter,
 * and its insert and update statements share vincular for the 13 columns. Reads map each cursor
 * row back to a ClienteEntity through ler, which finds every column by name. Observed queries
 * become Flows that run again whenever the cliente table changes. One-shot reads and the count are
 * suspending calls that carry a cancellation signal.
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
 * Room-backed data access for the cliente table. A save is an upsert (INSERT, then UPDATE on a
 * key conflict), never INSERT OR REPLACE: replacing would delete the row, which the talao foreign
 * key (ON DELETE RESTRICT) refuses once a talão points at the cliente.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ClienteDao_Impl implements ClienteDao {
  // The database that both adapters are built against; every query and transaction below runs on
  // it.
  private final RoomDatabase db;

  // Built once in the constructor and reused by every salvar call; it holds both the INSERT and
  // the UPDATE statement.
  private final EntityUpsertionAdapter<ClienteEntity> __upsertionAdapterOfClienteEntity;

  public ClienteDao_Impl(@NonNull final RoomDatabase db) {
    this.db = db;
    this.__upsertionAdapterOfClienteEntity = new EntityUpsertionAdapter<ClienteEntity>(new EntityInsertionAdapter<ClienteEntity>(db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Placeholders 1 to 13 follow the column order that vincular binds, so a column added here
        // must be added there at the same index.
        return "INSERT INTO `cliente` (`id`,`razaoSocial`,`nomeCampo`,`cnpj`,`crNumero`,`crValidade`,`endereco`,`municipio`,`uf`,`responsavel`,`telefone`,`criadoEm`,`atualizadoEm`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ClienteEntity entity) {
        vincular(statement, entity);
      }
    }, new EntityDeletionOrUpdateAdapter<ClienteEntity>(db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The SET list rewrites id as well, so the WHERE clause needs a 14th placeholder for the
        // key of the row being updated.
        return "UPDATE `cliente` SET `id` = ?,`razaoSocial` = ?,`nomeCampo` = ?,`cnpj` = ?,`crNumero` = ?,`crValidade` = ?,`endereco` = ?,`municipio` = ?,`uf` = ?,`responsavel` = ?,`telefone` = ?,`criadoEm` = ?,`atualizadoEm` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ClienteEntity entity) {
        vincular(statement, entity);
        // Placeholder 14 is the WHERE id and gets the same id as SET, so the row keeps its key.
        statement.bindString(14, entity.getId());
      }
    });
  }

  // Sends a null String as SQL NULL through bindNull instead of passing it to bindString.
  private static void texto(final SupportSQLiteStatement statement, final int indice,
      @Nullable final String valor) {
    if (valor == null) {
      statement.bindNull(indice);
    } else {
      statement.bindString(indice, valor);
    }
  }

  /** Binds the 13 columns in table order, optional ones as SQL NULL when absent. */
  private static void vincular(final SupportSQLiteStatement statement, final ClienteEntity entity) {
    statement.bindString(1, entity.getId());
    statement.bindString(2, entity.getRazaoSocial());
    statement.bindString(3, entity.getNomeCampo());
    texto(statement, 4, entity.getCnpj());
    texto(statement, 5, entity.getCrNumero());
    // crValidade is a nullable Long and texto takes only Strings, so it is checked here; unboxing
    // a null Long for bindLong would throw.
    if (entity.getCrValidade() == null) {
      statement.bindNull(6);
    } else {
      statement.bindLong(6, entity.getCrValidade());
    }
    texto(statement, 7, entity.getEndereco());
    texto(statement, 8, entity.getMunicipio());
    texto(statement, 9, entity.getUf());
    texto(statement, 10, entity.getResponsavel());
    texto(statement, 11, entity.getTelefone());
    // criadoEm and atualizadoEm are bound as primitives with no null check, so every entity must
    // carry both timestamps.
    statement.bindLong(12, entity.getCriadoEm());
    statement.bindLong(13, entity.getAtualizadoEm());
  }

  // Looks the column up by name, so a missing column throws at once; a SQL NULL comes back as
  // null, not as an empty string.
  @Nullable
  private static String textoOuNulo(final Cursor cursor, final String coluna) {
    final int indice = CursorUtil.getColumnIndexOrThrow(cursor, coluna);
    return cursor.isNull(indice) ? null : cursor.getString(indice);
  }

  // Reads only the row the cursor is on. Columns are found by name, so the column order of SELECT
  // * does not matter; id, razaoSocial and nomeCampo are read with no null check.
  private static ClienteEntity ler(final Cursor cursor) {
    // Stored once because the index is used twice, first for the null test and then for getLong.
    final int indiceValidade = CursorUtil.getColumnIndexOrThrow(cursor, "crValidade");
    return new ClienteEntity(
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "razaoSocial")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "nomeCampo")),
        textoOuNulo(cursor, "cnpj"),
        textoOuNulo(cursor, "crNumero"),
        cursor.isNull(indiceValidade) ? null : cursor.getLong(indiceValidade),
        textoOuNulo(cursor, "endereco"),
        textoOuNulo(cursor, "municipio"),
        textoOuNulo(cursor, "uf"),
        textoOuNulo(cursor, "responsavel"),
        textoOuNulo(cursor, "telefone"),
        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "criadoEm")),
        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "atualizadoEm")));
  }

  // Shared by observarTodos and buscar: runs the query outside a transaction and rebuilds the
  // whole list each time the cliente table is invalidated.
  private Flow<List<ClienteEntity>> lista(final RoomSQLiteQuery _statement) {
    return CoroutinesRoom.createFlow(db, false, new String[] {"cliente"}, new Callable<List<ClienteEntity>>() {
      @Override
      @NonNull
      public List<ClienteEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Presized with the row count; an empty result gives an empty list, not null.
          final List<ClienteEntity> _result = new ArrayList<ClienteEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(ler(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released here, not in call, because the same statement runs again on every table change
        // for as long as the Flow lives.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<ClienteEntity>> observarTodos() {
    // Without a filter the list is ordered by nomeCampo, the same order buscar uses.
    return lista(RoomSQLiteQuery.acquire("SELECT * FROM cliente ORDER BY nomeCampo", 0));
  }

  @Override
  public Flow<List<ClienteEntity>> buscar(final String busca) {
    // The same term is matched anywhere in razão social, nome de campo and CNPJ.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "SELECT * FROM cliente WHERE razaoSocial LIKE '%' || ? || '%' OR nomeCampo LIKE '%' || ? || '%' OR cnpj LIKE '%' || ? || '%' ORDER BY nomeCampo", 3);
    // Each ? is its own placeholder, so the term is bound three times. Characters typed as % or _
    // act as LIKE wildcards. A NULL cnpj makes its LIKE yield NULL, so such rows can match only
    // through the two name columns.
    _statement.bindString(1, busca);
    _statement.bindString(2, busca);
    _statement.bindString(3, busca);
    return lista(_statement);
  }

  @Override
  public Flow<ClienteEntity> observarPorId(final String id) {
    // The Flow emits null while no row has this id and emits again after each write to the table.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cliente WHERE id = ?", 1);
    _statement.bindString(1, id);
    return CoroutinesRoom.createFlow(db, false, new String[] {"cliente"}, new Callable<ClienteEntity>() {
      @Override
      @Nullable
      public ClienteEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Only the first row is read; an empty result gives null.
          return _cursor.moveToFirst() ? ler(_cursor) : null;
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
  public Object porId(final String id, final Continuation<? super ClienteEntity> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cliente WHERE id = ?", 1);
    _statement.bindString(1, id);
    // Lets cancelling the calling coroutine stop the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<ClienteEntity>() {
      @Override
      @Nullable
      public ClienteEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
        try {
          return _cursor.moveToFirst() ? ler(_cursor) : null;
        } finally {
          _cursor.close();
          // Released in finally because this callable runs only once, unlike the Flow queries.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object salvar(final ClienteEntity cliente, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Keeps the insert attempt and any update in one transaction. If upsert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls everything back.
        db.beginTransaction();
        try {
          __upsertionAdapterOfClienteEntity.upsert(cliente);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object contar(final Continuation<? super Integer> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM cliente", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
        try {
          // COUNT(*) returns one row even for an empty table, so an empty table reads as 0 from
          // that row.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // All mapped columns are String or long, so no type converters are required.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
