/*
 * Room-backed persistence for one loading record per talão, with its consumed products and density
 * samples, stored in the carregamento, produto_consumido and amostra_densidade tables. Writes take
 * one of two paths, each run on Room's coroutine executor inside an explicit transaction: bulk
 * inserts that skip conflicting rows, or single-entity upserts that insert or else update by id.
 * Reads either run once as suspend calls with a cancellation signal, or return Flows that re-run
 * their query whenever Room reports a change to the watched table. Every query filters on talaoId,
 * and each row is decoded column by column into entity constructors. Nullable Boolean and numeric
 * fields round-trip through SQL NULL.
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
 * Implements CarregamentoDao against a single RoomDatabase handed to the constructor. All five
 * adapters and every query share that database, so transactions opened here and invalidation
 * tracking for the Flows both happen on the same instance. The two suppressed warnings cover the
 * unchecked generic adapter subclasses and the use of deprecated Room helpers, without changing
 * behaviour.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CarregamentoDao_Impl implements CarregamentoDao {
  // Shared database handle, used for transactions in the write methods, for cursor queries in the
  // reads, and as the invalidation source for the Flow-returning methods. Every adapter below is
  // constructed against this same instance, so swapping it affects all of them together.
  private final RoomDatabase __db;

  // Bulk-insert adapter for products that uses INSERT OR IGNORE, so inserirProdutos never
  // overwrites an existing row: a product whose row would break a constraint such as a repeated
  // key is silently dropped while the rest of the list is still written.
  private final EntityInsertionAdapter<ProdutoConsumidoEntity> __insertionAdapterOfProdutoConsumidoEntity;

  // Bulk-insert adapter for density samples, with the same skip-on-conflict semantics as the
  // product adapter. Used only by inserirAmostras.
  private final EntityInsertionAdapter<AmostraDensidadeEntity> __insertionAdapterOfAmostraDensidadeEntity;

  // Pairs a plain INSERT with an UPDATE keyed by id. Room's upsert tries the insert first and, if
  // it fails on a uniqueness conflict, runs the update instead, so salvar works both for a
  // brand-new carregamento and for one already stored.
  private final EntityUpsertionAdapter<CarregamentoEntity> __upsertionAdapterOfCarregamentoEntity;

  // Insert-or-update pair for single products, used by salvarProduto. Unlike the bulk insertion
  // adapter, this one replaces the stored values when the id already exists.
  private final EntityUpsertionAdapter<ProdutoConsumidoEntity> __upsertionAdapterOfProdutoConsumidoEntity;

  // Insert-or-update pair for single density samples, used by salvarAmostra. When the id is
  // already present, the sample's stored values are replaced rather than left untouched.
  private final EntityUpsertionAdapter<AmostraDensidadeEntity> __upsertionAdapterOfAmostraDensidadeEntity;

  // Builds every adapter eagerly from the given database. The SQL text of each adapter is fixed
  // here, and the bind order inside each adapter must match its column list exactly, since
  // parameters are positional. Adding an entity field means extending both the SQL and the
  // matching bind method, and also the cursor decoding in the read methods.
  public CarregamentoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The OR IGNORE clause is what separates this adapter from the insert half of the product
    // upsert below, which issues a plain INSERT so that the upsert can detect the conflict and
    // fall through to an UPDATE.
    this.__insertionAdapterOfProdutoConsumidoEntity = new EntityInsertionAdapter<ProdutoConsumidoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `produto_consumido` (`id`,`talaoId`,`produto`,`tipo`,`quantidade`,`unidade`,`explosivo`,`ordem`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ProdutoConsumidoEntity entity) {
        // id, talaoId and produto are bound without a null check, so the entity must supply
        // non-null values for them. bindString rejects null, and the insert would fail before it
        // reaches SQLite.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getTalaoId());
        statement.bindString(3, entity.getProduto());
        // tipo is optional. A null value becomes SQL NULL, and the read methods turn it back into
        // null when the row is decoded.
        if (entity.getTipo() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTipo());
        }
        // quantidade is stored as a REAL when present. A null quantity stays NULL instead of
        // becoming 0.0, so "not measured" stays distinct from "zero".
        if (entity.getQuantidade() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getQuantidade());
        }
        // unidade, explosivo and ordem are required fields and are bound unconditionally.
        statement.bindString(6, entity.getUnidade());
        // SQLite has no boolean type, so the flag is stored as an integer. For example, true binds
        // 1 and false binds 0. The readers treat any nonzero value as true, which also gives the
        // ORDER BY explosivo DESC used elsewhere its meaning: flagged products sort first.
        final int _tmp = entity.getExplosivo() ? 1 : 0;
        statement.bindLong(7, _tmp);
        statement.bindLong(8, entity.getOrdem());
      }
    };
    // Same skip-on-conflict insert for density samples. The thirteen placeholders match the
    // thirteen columns listed, in the same order.
    this.__insertionAdapterOfAmostraDensidadeEntity = new EntityInsertionAdapter<AmostraDensidadeEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `amostra_densidade` (`id`,`talaoId`,`numero`,`hora`,`tempEmulsaoC`,`tempAmbienteC`,`furoNumero`,`leitura0000`,`leitura0005`,`leitura0010`,`leitura0015`,`leitura0030`,`leitura0100`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AmostraDensidadeEntity entity) {
        // id, talaoId and numero have no null branch. numero is a primitive int widened to long
        // for binding, and it is the column the sample queries sort on.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getTalaoId());
        statement.bindLong(3, entity.getNumero());
        // hora is a nullable Long bound as an integer. A missing time becomes NULL rather than 0.
        if (entity.getHora() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getHora());
        }
        // The two temperature fields and all six leitura fields are nullable doubles. Each one
        // becomes SQL NULL when absent, so a partly filled sample can be stored with only some
        // readings present.
        if (entity.getTempEmulsaoC() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getTempEmulsaoC());
        }
        if (entity.getTempAmbienteC() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getTempAmbienteC());
        }
        // furoNumero is held as text, not as a number, and may be null.
        if (entity.getFuroNumero() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getFuroNumero());
        }
        if (entity.getLeitura0000() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getLeitura0000());
        }
        if (entity.getLeitura0005() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getLeitura0005());
        }
        if (entity.getLeitura0010() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getLeitura0010());
        }
        if (entity.getLeitura0015() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, entity.getLeitura0015());
        }
        if (entity.getLeitura0030() == null) {
          statement.bindNull(12);
        } else {
          statement.bindDouble(12, entity.getLeitura0030());
        }
        if (entity.getLeitura0100() == null) {
          statement.bindNull(13);
        } else {
          statement.bindDouble(13, entity.getLeitura0100());
        }
      }
    };
    // Insert half of the carregamento upsert. It uses a plain INSERT with no conflict clause, so a
    // duplicate id raises a constraint error, which the upsertion adapter catches and answers by
    // running the UPDATE adapter defined after it.
    this.__upsertionAdapterOfCarregamentoEntity = new EntityUpsertionAdapter<CarregamentoEntity>(new EntityInsertionAdapter<CarregamentoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `carregamento` (`id`,`talaoId`,`detonacaoNumero`,`tipoRocha`,`responsavel`,`malhaAfastamentoM`,`malhaEspacamentoM`,`diametroFuroPol`,`alturaBancadaM`,`inclinacaoGraus`,`subfuracaoM`,`profundidadeFuroM`,`quantidadeFuros`,`numeroLinhas`,`tampaoM`,`totalBombeadoKg`,`densidadeRochaGCm3`,`densidadeExplosivoGCm3`,`inicioOperacao`,`finalOperacao`,`horaDetonacao`,`fragmentacao`,`condicaoBit`,`materiaisConsumidos`,`houveSobra`,`sobraDestruida`,`observacoes`,`local`,`data`,`cpfResponsavelDesignado`,`assinaturaResponsavelDesignado`,`assinaturaResponsavelPilar`,`atualizadoEm`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CarregamentoEntity entity) {
        // Bind positions follow the 33-column list in the INSERT above. For example, position 16
        // is totalBombeadoKg and position 33 is atualizadoEm. Shifting any one bind would write
        // values into the wrong columns without raising an error, as long as the types still fit.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getTalaoId());
        // Text fields that may be absent follow the same pattern throughout: a null check chooses
        // between bindNull and bindString for the same position.
        if (entity.getDetonacaoNumero() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDetonacaoNumero());
        }
        if (entity.getTipoRocha() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTipoRocha());
        }
        if (entity.getResponsavel() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getResponsavel());
        }
        // Grid spacing, hole geometry, stemming and density fields are nullable doubles. An absent
        // value is kept as NULL instead of 0.0, so a form that is only partly filled does not look
        // as if it held zeros.
        if (entity.getMalhaAfastamentoM() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getMalhaAfastamentoM());
        }
        if (entity.getMalhaEspacamentoM() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getMalhaEspacamentoM());
        }
        if (entity.getDiametroFuroPol() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getDiametroFuroPol());
        }
        if (entity.getAlturaBancadaM() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getAlturaBancadaM());
        }
        if (entity.getInclinacaoGraus() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getInclinacaoGraus());
        }
        if (entity.getSubfuracaoM() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, entity.getSubfuracaoM());
        }
        if (entity.getProfundidadeFuroM() == null) {
          statement.bindNull(12);
        } else {
          statement.bindDouble(12, entity.getProfundidadeFuroM());
        }
        // quantidadeFuros and numeroLinhas are nullable Integers, bound through bindLong when
        // present.
        if (entity.getQuantidadeFuros() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getQuantidadeFuros());
        }
        if (entity.getNumeroLinhas() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getNumeroLinhas());
        }
        if (entity.getTampaoM() == null) {
          statement.bindNull(15);
        } else {
          statement.bindDouble(15, entity.getTampaoM());
        }
        if (entity.getTotalBombeadoKg() == null) {
          statement.bindNull(16);
        } else {
          statement.bindDouble(16, entity.getTotalBombeadoKg());
        }
        if (entity.getDensidadeRochaGCm3() == null) {
          statement.bindNull(17);
        } else {
          statement.bindDouble(17, entity.getDensidadeRochaGCm3());
        }
        if (entity.getDensidadeExplosivoGCm3() == null) {
          statement.bindNull(18);
        } else {
          statement.bindDouble(18, entity.getDensidadeExplosivoGCm3());
        }
        // The three operation time fields are nullable Longs bound as integers. They are read back
        // with getLong, so values keep their full 64-bit range.
        if (entity.getInicioOperacao() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getInicioOperacao());
        }
        if (entity.getFinalOperacao() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getFinalOperacao());
        }
        if (entity.getHoraDetonacao() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getHoraDetonacao());
        }
        if (entity.getFragmentacao() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getFragmentacao());
        }
        if (entity.getCondicaoBit() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getCondicaoBit());
        }
        // Three-state Boolean: null maps to NULL, true to 1 and false to 0. The intermediate
        // Integer keeps "not answered" apart from "no". For example, materiaisConsumidos == null
        // binds NULL at position 24, while false binds 0.
        final Integer _tmp;
        if (entity.getMateriaisConsumidos() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getMateriaisConsumidos() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, _tmp);
        }
        // houveSobra uses the same three-state mapping, at position 25.
        final Integer _tmp_1;
        if (entity.getHouveSobra() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getHouveSobra() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, _tmp_1);
        }
        // sobraDestruida uses the same three-state mapping, at position 26.
        final Integer _tmp_2;
        if (entity.getSobraDestruida() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getSobraDestruida() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, _tmp_2);
        }
        if (entity.getObservacoes() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getObservacoes());
        }
        if (entity.getLocal() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getLocal());
        }
        // data is a nullable Long stored as an integer column. Its meaning as a number is up to
        // the callers.
        if (entity.getData() == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, entity.getData());
        }
        // The CPF and both signature fields are plain nullable text. They are stored and read back
        // exactly as given, with no transformation in this class.
        if (entity.getCpfResponsavelDesignado() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getCpfResponsavelDesignado());
        }
        if (entity.getAssinaturaResponsavelDesignado() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getAssinaturaResponsavelDesignado());
        }
        if (entity.getAssinaturaResponsavelPilar() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getAssinaturaResponsavelPilar());
        }
        // atualizadoEm is a primitive long with no null branch, so every saved carregamento
        // carries a value in this column.
        statement.bindLong(33, entity.getAtualizadoEm());
      }
    }, new EntityDeletionOrUpdateAdapter<CarregamentoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Update half of the carregamento upsert, which runs only after the insert hit a
        // uniqueness conflict. It rewrites all 33 columns, including id, and uses a 34th parameter
        // for the WHERE clause.
        return "UPDATE `carregamento` SET `id` = ?,`talaoId` = ?,`detonacaoNumero` = ?,`tipoRocha` = ?,`responsavel` = ?,`malhaAfastamentoM` = ?,`malhaEspacamentoM` = ?,`diametroFuroPol` = ?,`alturaBancadaM` = ?,`inclinacaoGraus` = ?,`subfuracaoM` = ?,`profundidadeFuroM` = ?,`quantidadeFuros` = ?,`numeroLinhas` = ?,`tampaoM` = ?,`totalBombeadoKg` = ?,`densidadeRochaGCm3` = ?,`densidadeExplosivoGCm3` = ?,`inicioOperacao` = ?,`finalOperacao` = ?,`horaDetonacao` = ?,`fragmentacao` = ?,`condicaoBit` = ?,`materiaisConsumidos` = ?,`houveSobra` = ?,`sobraDestruida` = ?,`observacoes` = ?,`local` = ?,`data` = ?,`cpfResponsavelDesignado` = ?,`assinaturaResponsavelDesignado` = ?,`assinaturaResponsavelPilar` = ?,`atualizadoEm` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CarregamentoEntity entity) {
        // Positions 1 to 33 repeat the insert's bind order exactly. Any change to one bind method
        // has to be mirrored in the other, or inserts and updates of the same entity would store
        // different column layouts.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getTalaoId());
        if (entity.getDetonacaoNumero() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDetonacaoNumero());
        }
        if (entity.getTipoRocha() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTipoRocha());
        }
        if (entity.getResponsavel() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getResponsavel());
        }
        if (entity.getMalhaAfastamentoM() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getMalhaAfastamentoM());
        }
        if (entity.getMalhaEspacamentoM() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getMalhaEspacamentoM());
        }
        if (entity.getDiametroFuroPol() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getDiametroFuroPol());
        }
        if (entity.getAlturaBancadaM() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getAlturaBancadaM());
        }
        if (entity.getInclinacaoGraus() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getInclinacaoGraus());
        }
        if (entity.getSubfuracaoM() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, entity.getSubfuracaoM());
        }
        if (entity.getProfundidadeFuroM() == null) {
          statement.bindNull(12);
        } else {
          statement.bindDouble(12, entity.getProfundidadeFuroM());
        }
        if (entity.getQuantidadeFuros() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getQuantidadeFuros());
        }
        if (entity.getNumeroLinhas() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getNumeroLinhas());
        }
        if (entity.getTampaoM() == null) {
          statement.bindNull(15);
        } else {
          statement.bindDouble(15, entity.getTampaoM());
        }
        if (entity.getTotalBombeadoKg() == null) {
          statement.bindNull(16);
        } else {
          statement.bindDouble(16, entity.getTotalBombeadoKg());
        }
        if (entity.getDensidadeRochaGCm3() == null) {
          statement.bindNull(17);
        } else {
          statement.bindDouble(17, entity.getDensidadeRochaGCm3());
        }
        if (entity.getDensidadeExplosivoGCm3() == null) {
          statement.bindNull(18);
        } else {
          statement.bindDouble(18, entity.getDensidadeExplosivoGCm3());
        }
        if (entity.getInicioOperacao() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getInicioOperacao());
        }
        if (entity.getFinalOperacao() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getFinalOperacao());
        }
        if (entity.getHoraDetonacao() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getHoraDetonacao());
        }
        if (entity.getFragmentacao() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getFragmentacao());
        }
        if (entity.getCondicaoBit() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getCondicaoBit());
        }
        // Same three-state Boolean handling as in the insert, so an update can set a previously
        // answered flag back to NULL.
        final Integer _tmp;
        if (entity.getMateriaisConsumidos() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getMateriaisConsumidos() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, _tmp);
        }
        final Integer _tmp_1;
        if (entity.getHouveSobra() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getHouveSobra() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.getSobraDestruida() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getSobraDestruida() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, _tmp_2);
        }
        if (entity.getObservacoes() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getObservacoes());
        }
        if (entity.getLocal() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getLocal());
        }
        if (entity.getData() == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, entity.getData());
        }
        if (entity.getCpfResponsavelDesignado() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getCpfResponsavelDesignado());
        }
        if (entity.getAssinaturaResponsavelDesignado() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getAssinaturaResponsavelDesignado());
        }
        if (entity.getAssinaturaResponsavelPilar() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getAssinaturaResponsavelPilar());
        }
        // Last SET column. The value is always overwritten on update, so the stored atualizadoEm
        // is whatever the entity carried at save time.
        statement.bindLong(33, entity.getAtualizadoEm());
        // Parameter 34 feeds WHERE id = ?. Because it is the same id bound at position 1, the SET
        // id = ? leaves the key unchanged and the update targets exactly the row whose insert just
        // conflicted.
        statement.bindString(34, entity.getId());
      }
    });
    // Insert half of the product upsert. Its bind body matches the OR IGNORE adapter, and only the
    // conflict behaviour of the SQL differs.
    this.__upsertionAdapterOfProdutoConsumidoEntity = new EntityUpsertionAdapter<ProdutoConsumidoEntity>(new EntityInsertionAdapter<ProdutoConsumidoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `produto_consumido` (`id`,`talaoId`,`produto`,`tipo`,`quantidade`,`unidade`,`explosivo`,`ordem`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ProdutoConsumidoEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getTalaoId());
        statement.bindString(3, entity.getProduto());
        if (entity.getTipo() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTipo());
        }
        if (entity.getQuantidade() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getQuantidade());
        }
        statement.bindString(6, entity.getUnidade());
        final int _tmp = entity.getExplosivo() ? 1 : 0;
        statement.bindLong(7, _tmp);
        statement.bindLong(8, entity.getOrdem());
      }
    }, new EntityDeletionOrUpdateAdapter<ProdutoConsumidoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The product update rewrites all eight columns and matches the row on id through the
        // ninth parameter.
        return "UPDATE `produto_consumido` SET `id` = ?,`talaoId` = ?,`produto` = ?,`tipo` = ?,`quantidade` = ?,`unidade` = ?,`explosivo` = ?,`ordem` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ProdutoConsumidoEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getTalaoId());
        statement.bindString(3, entity.getProduto());
        if (entity.getTipo() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTipo());
        }
        if (entity.getQuantidade() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getQuantidade());
        }
        statement.bindString(6, entity.getUnidade());
        final int _tmp = entity.getExplosivo() ? 1 : 0;
        statement.bindLong(7, _tmp);
        statement.bindLong(8, entity.getOrdem());
        // The WHERE id = ? parameter repeats the entity id from position 1.
        statement.bindString(9, entity.getId());
      }
    });
    // Insert half of the density-sample upsert, with a plain INSERT so that a duplicate id falls
    // through to the UPDATE below.
    this.__upsertionAdapterOfAmostraDensidadeEntity = new EntityUpsertionAdapter<AmostraDensidadeEntity>(new EntityInsertionAdapter<AmostraDensidadeEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `amostra_densidade` (`id`,`talaoId`,`numero`,`hora`,`tempEmulsaoC`,`tempAmbienteC`,`furoNumero`,`leitura0000`,`leitura0005`,`leitura0010`,`leitura0015`,`leitura0030`,`leitura0100`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AmostraDensidadeEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getTalaoId());
        statement.bindLong(3, entity.getNumero());
        if (entity.getHora() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getHora());
        }
        if (entity.getTempEmulsaoC() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getTempEmulsaoC());
        }
        if (entity.getTempAmbienteC() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getTempAmbienteC());
        }
        if (entity.getFuroNumero() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getFuroNumero());
        }
        if (entity.getLeitura0000() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getLeitura0000());
        }
        if (entity.getLeitura0005() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getLeitura0005());
        }
        if (entity.getLeitura0010() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getLeitura0010());
        }
        if (entity.getLeitura0015() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, entity.getLeitura0015());
        }
        if (entity.getLeitura0030() == null) {
          statement.bindNull(12);
        } else {
          statement.bindDouble(12, entity.getLeitura0030());
        }
        if (entity.getLeitura0100() == null) {
          statement.bindNull(13);
        } else {
          statement.bindDouble(13, entity.getLeitura0100());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<AmostraDensidadeEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The sample update rewrites all thirteen columns and uses a fourteenth parameter for the
        // id match.
        return "UPDATE `amostra_densidade` SET `id` = ?,`talaoId` = ?,`numero` = ?,`hora` = ?,`tempEmulsaoC` = ?,`tempAmbienteC` = ?,`furoNumero` = ?,`leitura0000` = ?,`leitura0005` = ?,`leitura0010` = ?,`leitura0015` = ?,`leitura0030` = ?,`leitura0100` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AmostraDensidadeEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getTalaoId());
        statement.bindLong(3, entity.getNumero());
        if (entity.getHora() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getHora());
        }
        if (entity.getTempEmulsaoC() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getTempEmulsaoC());
        }
        if (entity.getTempAmbienteC() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getTempAmbienteC());
        }
        if (entity.getFuroNumero() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getFuroNumero());
        }
        if (entity.getLeitura0000() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getLeitura0000());
        }
        if (entity.getLeitura0005() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getLeitura0005());
        }
        if (entity.getLeitura0010() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getLeitura0010());
        }
        if (entity.getLeitura0015() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, entity.getLeitura0015());
        }
        if (entity.getLeitura0030() == null) {
          statement.bindNull(12);
        } else {
          statement.bindDouble(12, entity.getLeitura0030());
        }
        if (entity.getLeitura0100() == null) {
          statement.bindNull(13);
        } else {
          statement.bindDouble(13, entity.getLeitura0100());
        }
        // Parameter 14 binds the id again for the WHERE clause, keeping the key fixed.
        statement.bindString(14, entity.getId());
      }
    });
  }

  // Suspends until the whole list is written. Because each row goes through INSERT OR IGNORE,
  // conflicting rows are dropped quietly and the call still succeeds. An empty list writes nothing
  // and commits an empty transaction.
  @Override
  public Object inserirProdutos(final List<ProdutoConsumidoEntity> produtos,
      final Continuation<? super Unit> $completion) {
    // The true flag asks Room to run the callable in a transaction context on its transaction
    // executor, so this write does not interleave with other transactional work on the same
    // database.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The explicit begin, mark-successful and end sequence means that an exception thrown part
        // way through the list rolls back every row inserted earlier in the same call.
        __db.beginTransaction();
        try {
          // The adapter reuses one compiled statement, rebinding it for each element of the list
          // in order.
          __insertionAdapterOfProdutoConsumidoEntity.insert(produtos);
          // Must run after the insert and before endTransaction. If it were skipped,
          // endTransaction would roll back, and the method would report success while nothing was
          // stored.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Always runs, so the transaction is closed on both success and failure. Without a prior
          // setTransactionSuccessful, it rolls back.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Bulk counterpart for density samples, with the same all-or-nothing transaction and the same
  // silent skip of conflicting rows.
  @Override
  public Object inserirAmostras(final List<AmostraDensidadeEntity> amostras,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAmostraDensidadeEntity.insert(amostras);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Saves a single carregamento by insert-or-update. A new id creates the row. An existing id has
  // every column replaced, including fields that are now null.
  @Override
  public Object salvar(final CarregamentoEntity carregamento,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If the insert fails on anything other than a uniqueness conflict, the error
          // propagates, the transaction rolls back, and the suspend call throws.
          __upsertionAdapterOfCarregamentoEntity.upsert(carregamento);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Saves a single product by insert-or-update inside its own transaction. This differs from
  // inserirProdutos, which leaves an existing row untouched.
  @Override
  public Object salvarProduto(final ProdutoConsumidoEntity produto,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfProdutoConsumidoEntity.upsert(produto);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Saves a single density sample by insert-or-update. Existing readings for the same id are
  // replaced by the new entity's values, including nulls.
  @Override
  public Object salvarAmostra(final AmostraDensidadeEntity amostra,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfAmostraDensidadeEntity.upsert(amostra);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns a Flow that emits the carregamento for the given talão, or null when none exists, and
  // emits again after each write to the carregamento table. There is no ORDER BY and only the
  // first row is read, so if several rows share a talaoId, which one is emitted is not determined
  // here.
  @Override
  public Flow<CarregamentoEntity> observarPorTalao(final String talaoId) {
    final String _sql = "SELECT * FROM carregamento WHERE talaoId = ?";
    // Acquires a pooled query object with room for one argument. It is held for the lifetime of
    // the Flow and released only from finalize below, because the same bound statement is re-run
    // on every invalidation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, talaoId);
    // Watches only the carregamento table. Changes to produto_consumido or amostra_densidade do
    // not re-trigger this Flow.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"carregamento"}, new Callable<CarregamentoEntity>() {
      @Override
      @Nullable
      public CarregamentoEntity call() throws Exception {
        // The query runs without a cancellation signal, unlike the one-shot reads, and runs again
        // on each emission.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are resolved by name, so the code does not depend on the column order
          // that SELECT * returns. If a column has been renamed or dropped in the schema,
          // getColumnIndexOrThrow fails here before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTalaoId = CursorUtil.getColumnIndexOrThrow(_cursor, "talaoId");
          final int _cursorIndexOfDetonacaoNumero = CursorUtil.getColumnIndexOrThrow(_cursor, "detonacaoNumero");
          final int _cursorIndexOfTipoRocha = CursorUtil.getColumnIndexOrThrow(_cursor, "tipoRocha");
          final int _cursorIndexOfResponsavel = CursorUtil.getColumnIndexOrThrow(_cursor, "responsavel");
          final int _cursorIndexOfMalhaAfastamentoM = CursorUtil.getColumnIndexOrThrow(_cursor, "malhaAfastamentoM");
          final int _cursorIndexOfMalhaEspacamentoM = CursorUtil.getColumnIndexOrThrow(_cursor, "malhaEspacamentoM");
          final int _cursorIndexOfDiametroFuroPol = CursorUtil.getColumnIndexOrThrow(_cursor, "diametroFuroPol");
          final int _cursorIndexOfAlturaBancadaM = CursorUtil.getColumnIndexOrThrow(_cursor, "alturaBancadaM");
          final int _cursorIndexOfInclinacaoGraus = CursorUtil.getColumnIndexOrThrow(_cursor, "inclinacaoGraus");
          final int _cursorIndexOfSubfuracaoM = CursorUtil.getColumnIndexOrThrow(_cursor, "subfuracaoM");
          final int _cursorIndexOfProfundidadeFuroM = CursorUtil.getColumnIndexOrThrow(_cursor, "profundidadeFuroM");
          final int _cursorIndexOfQuantidadeFuros = CursorUtil.getColumnIndexOrThrow(_cursor, "quantidadeFuros");
          final int _cursorIndexOfNumeroLinhas = CursorUtil.getColumnIndexOrThrow(_cursor, "numeroLinhas");
          final int _cursorIndexOfTampaoM = CursorUtil.getColumnIndexOrThrow(_cursor, "tampaoM");
          final int _cursorIndexOfTotalBombeadoKg = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBombeadoKg");
          final int _cursorIndexOfDensidadeRochaGCm3 = CursorUtil.getColumnIndexOrThrow(_cursor, "densidadeRochaGCm3");
          final int _cursorIndexOfDensidadeExplosivoGCm3 = CursorUtil.getColumnIndexOrThrow(_cursor, "densidadeExplosivoGCm3");
          final int _cursorIndexOfInicioOperacao = CursorUtil.getColumnIndexOrThrow(_cursor, "inicioOperacao");
          final int _cursorIndexOfFinalOperacao = CursorUtil.getColumnIndexOrThrow(_cursor, "finalOperacao");
          final int _cursorIndexOfHoraDetonacao = CursorUtil.getColumnIndexOrThrow(_cursor, "horaDetonacao");
          final int _cursorIndexOfFragmentacao = CursorUtil.getColumnIndexOrThrow(_cursor, "fragmentacao");
          final int _cursorIndexOfCondicaoBit = CursorUtil.getColumnIndexOrThrow(_cursor, "condicaoBit");
          final int _cursorIndexOfMateriaisConsumidos = CursorUtil.getColumnIndexOrThrow(_cursor, "materiaisConsumidos");
          final int _cursorIndexOfHouveSobra = CursorUtil.getColumnIndexOrThrow(_cursor, "houveSobra");
          final int _cursorIndexOfSobraDestruida = CursorUtil.getColumnIndexOrThrow(_cursor, "sobraDestruida");
          final int _cursorIndexOfObservacoes = CursorUtil.getColumnIndexOrThrow(_cursor, "observacoes");
          final int _cursorIndexOfLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "local");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfCpfResponsavelDesignado = CursorUtil.getColumnIndexOrThrow(_cursor, "cpfResponsavelDesignado");
          final int _cursorIndexOfAssinaturaResponsavelDesignado = CursorUtil.getColumnIndexOrThrow(_cursor, "assinaturaResponsavelDesignado");
          final int _cursorIndexOfAssinaturaResponsavelPilar = CursorUtil.getColumnIndexOrThrow(_cursor, "assinaturaResponsavelPilar");
          final int _cursorIndexOfAtualizadoEm = CursorUtil.getColumnIndexOrThrow(_cursor, "atualizadoEm");
          final CarregamentoEntity _result;
          // moveToFirst returns false for an empty result. In that case the Flow emits null
          // instead of throwing.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            // id and talaoId are read without isNull checks, matching the non-null binds used when
            // writing.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTalaoId;
            _tmpTalaoId = _cursor.getString(_cursorIndexOfTalaoId);
            final String _tmpDetonacaoNumero;
            // Every nullable column is checked with isNull before it is read. This matters because
            // getDouble, getInt and getLong return 0 for NULL, which would turn "unknown" into
            // zero.
            if (_cursor.isNull(_cursorIndexOfDetonacaoNumero)) {
              _tmpDetonacaoNumero = null;
            } else {
              _tmpDetonacaoNumero = _cursor.getString(_cursorIndexOfDetonacaoNumero);
            }
            final String _tmpTipoRocha;
            if (_cursor.isNull(_cursorIndexOfTipoRocha)) {
              _tmpTipoRocha = null;
            } else {
              _tmpTipoRocha = _cursor.getString(_cursorIndexOfTipoRocha);
            }
            final String _tmpResponsavel;
            if (_cursor.isNull(_cursorIndexOfResponsavel)) {
              _tmpResponsavel = null;
            } else {
              _tmpResponsavel = _cursor.getString(_cursorIndexOfResponsavel);
            }
            final Double _tmpMalhaAfastamentoM;
            if (_cursor.isNull(_cursorIndexOfMalhaAfastamentoM)) {
              _tmpMalhaAfastamentoM = null;
            } else {
              _tmpMalhaAfastamentoM = _cursor.getDouble(_cursorIndexOfMalhaAfastamentoM);
            }
            final Double _tmpMalhaEspacamentoM;
            if (_cursor.isNull(_cursorIndexOfMalhaEspacamentoM)) {
              _tmpMalhaEspacamentoM = null;
            } else {
              _tmpMalhaEspacamentoM = _cursor.getDouble(_cursorIndexOfMalhaEspacamentoM);
            }
            final Double _tmpDiametroFuroPol;
            if (_cursor.isNull(_cursorIndexOfDiametroFuroPol)) {
              _tmpDiametroFuroPol = null;
            } else {
              _tmpDiametroFuroPol = _cursor.getDouble(_cursorIndexOfDiametroFuroPol);
            }
            final Double _tmpAlturaBancadaM;
            if (_cursor.isNull(_cursorIndexOfAlturaBancadaM)) {
              _tmpAlturaBancadaM = null;
            } else {
              _tmpAlturaBancadaM = _cursor.getDouble(_cursorIndexOfAlturaBancadaM);
            }
            final Double _tmpInclinacaoGraus;
            if (_cursor.isNull(_cursorIndexOfInclinacaoGraus)) {
              _tmpInclinacaoGraus = null;
            } else {
              _tmpInclinacaoGraus = _cursor.getDouble(_cursorIndexOfInclinacaoGraus);
            }
            final Double _tmpSubfuracaoM;
            if (_cursor.isNull(_cursorIndexOfSubfuracaoM)) {
              _tmpSubfuracaoM = null;
            } else {
              _tmpSubfuracaoM = _cursor.getDouble(_cursorIndexOfSubfuracaoM);
            }
            final Double _tmpProfundidadeFuroM;
            if (_cursor.isNull(_cursorIndexOfProfundidadeFuroM)) {
              _tmpProfundidadeFuroM = null;
            } else {
              _tmpProfundidadeFuroM = _cursor.getDouble(_cursorIndexOfProfundidadeFuroM);
            }
            final Integer _tmpQuantidadeFuros;
            if (_cursor.isNull(_cursorIndexOfQuantidadeFuros)) {
              _tmpQuantidadeFuros = null;
            } else {
              _tmpQuantidadeFuros = _cursor.getInt(_cursorIndexOfQuantidadeFuros);
            }
            final Integer _tmpNumeroLinhas;
            if (_cursor.isNull(_cursorIndexOfNumeroLinhas)) {
              _tmpNumeroLinhas = null;
            } else {
              _tmpNumeroLinhas = _cursor.getInt(_cursorIndexOfNumeroLinhas);
            }
            final Double _tmpTampaoM;
            if (_cursor.isNull(_cursorIndexOfTampaoM)) {
              _tmpTampaoM = null;
            } else {
              _tmpTampaoM = _cursor.getDouble(_cursorIndexOfTampaoM);
            }
            final Double _tmpTotalBombeadoKg;
            if (_cursor.isNull(_cursorIndexOfTotalBombeadoKg)) {
              _tmpTotalBombeadoKg = null;
            } else {
              _tmpTotalBombeadoKg = _cursor.getDouble(_cursorIndexOfTotalBombeadoKg);
            }
            final Double _tmpDensidadeRochaGCm3;
            if (_cursor.isNull(_cursorIndexOfDensidadeRochaGCm3)) {
              _tmpDensidadeRochaGCm3 = null;
            } else {
              _tmpDensidadeRochaGCm3 = _cursor.getDouble(_cursorIndexOfDensidadeRochaGCm3);
            }
            final Double _tmpDensidadeExplosivoGCm3;
            if (_cursor.isNull(_cursorIndexOfDensidadeExplosivoGCm3)) {
              _tmpDensidadeExplosivoGCm3 = null;
            } else {
              _tmpDensidadeExplosivoGCm3 = _cursor.getDouble(_cursorIndexOfDensidadeExplosivoGCm3);
            }
            final Long _tmpInicioOperacao;
            if (_cursor.isNull(_cursorIndexOfInicioOperacao)) {
              _tmpInicioOperacao = null;
            } else {
              _tmpInicioOperacao = _cursor.getLong(_cursorIndexOfInicioOperacao);
            }
            final Long _tmpFinalOperacao;
            if (_cursor.isNull(_cursorIndexOfFinalOperacao)) {
              _tmpFinalOperacao = null;
            } else {
              _tmpFinalOperacao = _cursor.getLong(_cursorIndexOfFinalOperacao);
            }
            final Long _tmpHoraDetonacao;
            if (_cursor.isNull(_cursorIndexOfHoraDetonacao)) {
              _tmpHoraDetonacao = null;
            } else {
              _tmpHoraDetonacao = _cursor.getLong(_cursorIndexOfHoraDetonacao);
            }
            final String _tmpFragmentacao;
            if (_cursor.isNull(_cursorIndexOfFragmentacao)) {
              _tmpFragmentacao = null;
            } else {
              _tmpFragmentacao = _cursor.getString(_cursorIndexOfFragmentacao);
            }
            final String _tmpCondicaoBit;
            if (_cursor.isNull(_cursorIndexOfCondicaoBit)) {
              _tmpCondicaoBit = null;
            } else {
              _tmpCondicaoBit = _cursor.getString(_cursorIndexOfCondicaoBit);
            }
            // Decodes the stored integer back to a three-state Boolean: NULL gives null, and any
            // nonzero value gives true. For example, a stored 1 gives true and a stored 0 gives
            // false.
            final Boolean _tmpMateriaisConsumidos;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfMateriaisConsumidos)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfMateriaisConsumidos);
            }
            if (_tmp == null) {
              _tmpMateriaisConsumidos = null;
            } else {
              _tmpMateriaisConsumidos = _tmp != 0;
            }
            final Boolean _tmpHouveSobra;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHouveSobra)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfHouveSobra);
            }
            if (_tmp_1 == null) {
              _tmpHouveSobra = null;
            } else {
              _tmpHouveSobra = _tmp_1 != 0;
            }
            final Boolean _tmpSobraDestruida;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSobraDestruida)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfSobraDestruida);
            }
            if (_tmp_2 == null) {
              _tmpSobraDestruida = null;
            } else {
              _tmpSobraDestruida = _tmp_2 != 0;
            }
            final String _tmpObservacoes;
            if (_cursor.isNull(_cursorIndexOfObservacoes)) {
              _tmpObservacoes = null;
            } else {
              _tmpObservacoes = _cursor.getString(_cursorIndexOfObservacoes);
            }
            final String _tmpLocal;
            if (_cursor.isNull(_cursorIndexOfLocal)) {
              _tmpLocal = null;
            } else {
              _tmpLocal = _cursor.getString(_cursorIndexOfLocal);
            }
            final Long _tmpData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getLong(_cursorIndexOfData);
            }
            final String _tmpCpfResponsavelDesignado;
            if (_cursor.isNull(_cursorIndexOfCpfResponsavelDesignado)) {
              _tmpCpfResponsavelDesignado = null;
            } else {
              _tmpCpfResponsavelDesignado = _cursor.getString(_cursorIndexOfCpfResponsavelDesignado);
            }
            final String _tmpAssinaturaResponsavelDesignado;
            if (_cursor.isNull(_cursorIndexOfAssinaturaResponsavelDesignado)) {
              _tmpAssinaturaResponsavelDesignado = null;
            } else {
              _tmpAssinaturaResponsavelDesignado = _cursor.getString(_cursorIndexOfAssinaturaResponsavelDesignado);
            }
            final String _tmpAssinaturaResponsavelPilar;
            if (_cursor.isNull(_cursorIndexOfAssinaturaResponsavelPilar)) {
              _tmpAssinaturaResponsavelPilar = null;
            } else {
              _tmpAssinaturaResponsavelPilar = _cursor.getString(_cursorIndexOfAssinaturaResponsavelPilar);
            }
            // atualizadoEm is read as a primitive with no null check, matching the unconditional
            // bind used on write.
            final long _tmpAtualizadoEm;
            _tmpAtualizadoEm = _cursor.getLong(_cursorIndexOfAtualizadoEm);
            // The constructor arguments follow the entity's declared parameter order, which here
            // matches the 33-column order used by the writers.
            _result = new CarregamentoEntity(_tmpId,_tmpTalaoId,_tmpDetonacaoNumero,_tmpTipoRocha,_tmpResponsavel,_tmpMalhaAfastamentoM,_tmpMalhaEspacamentoM,_tmpDiametroFuroPol,_tmpAlturaBancadaM,_tmpInclinacaoGraus,_tmpSubfuracaoM,_tmpProfundidadeFuroM,_tmpQuantidadeFuros,_tmpNumeroLinhas,_tmpTampaoM,_tmpTotalBombeadoKg,_tmpDensidadeRochaGCm3,_tmpDensidadeExplosivoGCm3,_tmpInicioOperacao,_tmpFinalOperacao,_tmpHoraDetonacao,_tmpFragmentacao,_tmpCondicaoBit,_tmpMateriaisConsumidos,_tmpHouveSobra,_tmpSobraDestruida,_tmpObservacoes,_tmpLocal,_tmpData,_tmpCpfResponsavelDesignado,_tmpAssinaturaResponsavelDesignado,_tmpAssinaturaResponsavelPilar,_tmpAtualizadoEm);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed in every case, but the statement is kept for the next run of the
          // Flow.
          _cursor.close();
        }
      }

      // Releases the pooled query once the callable is garbage collected, which is after the Flow
      // can no longer re-run it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot suspend read with the same query and decoding as observarPorTalao. It returns null
  // when the talão has no carregamento, and the first row found otherwise.
  @Override
  public Object porTalao(final String talaoId,
      final Continuation<? super CarregamentoEntity> $completion) {
    final String _sql = "SELECT * FROM carregamento WHERE talaoId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, talaoId);
    // The cancellation signal is also passed to the query below, so cancelling the calling
    // coroutine can abort a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CarregamentoEntity>() {
      @Override
      @Nullable
      public CarregamentoEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTalaoId = CursorUtil.getColumnIndexOrThrow(_cursor, "talaoId");
          final int _cursorIndexOfDetonacaoNumero = CursorUtil.getColumnIndexOrThrow(_cursor, "detonacaoNumero");
          final int _cursorIndexOfTipoRocha = CursorUtil.getColumnIndexOrThrow(_cursor, "tipoRocha");
          final int _cursorIndexOfResponsavel = CursorUtil.getColumnIndexOrThrow(_cursor, "responsavel");
          final int _cursorIndexOfMalhaAfastamentoM = CursorUtil.getColumnIndexOrThrow(_cursor, "malhaAfastamentoM");
          final int _cursorIndexOfMalhaEspacamentoM = CursorUtil.getColumnIndexOrThrow(_cursor, "malhaEspacamentoM");
          final int _cursorIndexOfDiametroFuroPol = CursorUtil.getColumnIndexOrThrow(_cursor, "diametroFuroPol");
          final int _cursorIndexOfAlturaBancadaM = CursorUtil.getColumnIndexOrThrow(_cursor, "alturaBancadaM");
          final int _cursorIndexOfInclinacaoGraus = CursorUtil.getColumnIndexOrThrow(_cursor, "inclinacaoGraus");
          final int _cursorIndexOfSubfuracaoM = CursorUtil.getColumnIndexOrThrow(_cursor, "subfuracaoM");
          final int _cursorIndexOfProfundidadeFuroM = CursorUtil.getColumnIndexOrThrow(_cursor, "profundidadeFuroM");
          final int _cursorIndexOfQuantidadeFuros = CursorUtil.getColumnIndexOrThrow(_cursor, "quantidadeFuros");
          final int _cursorIndexOfNumeroLinhas = CursorUtil.getColumnIndexOrThrow(_cursor, "numeroLinhas");
          final int _cursorIndexOfTampaoM = CursorUtil.getColumnIndexOrThrow(_cursor, "tampaoM");
          final int _cursorIndexOfTotalBombeadoKg = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBombeadoKg");
          final int _cursorIndexOfDensidadeRochaGCm3 = CursorUtil.getColumnIndexOrThrow(_cursor, "densidadeRochaGCm3");
          final int _cursorIndexOfDensidadeExplosivoGCm3 = CursorUtil.getColumnIndexOrThrow(_cursor, "densidadeExplosivoGCm3");
          final int _cursorIndexOfInicioOperacao = CursorUtil.getColumnIndexOrThrow(_cursor, "inicioOperacao");
          final int _cursorIndexOfFinalOperacao = CursorUtil.getColumnIndexOrThrow(_cursor, "finalOperacao");
          final int _cursorIndexOfHoraDetonacao = CursorUtil.getColumnIndexOrThrow(_cursor, "horaDetonacao");
          final int _cursorIndexOfFragmentacao = CursorUtil.getColumnIndexOrThrow(_cursor, "fragmentacao");
          final int _cursorIndexOfCondicaoBit = CursorUtil.getColumnIndexOrThrow(_cursor, "condicaoBit");
          final int _cursorIndexOfMateriaisConsumidos = CursorUtil.getColumnIndexOrThrow(_cursor, "materiaisConsumidos");
          final int _cursorIndexOfHouveSobra = CursorUtil.getColumnIndexOrThrow(_cursor, "houveSobra");
          final int _cursorIndexOfSobraDestruida = CursorUtil.getColumnIndexOrThrow(_cursor, "sobraDestruida");
          final int _cursorIndexOfObservacoes = CursorUtil.getColumnIndexOrThrow(_cursor, "observacoes");
          final int _cursorIndexOfLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "local");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfCpfResponsavelDesignado = CursorUtil.getColumnIndexOrThrow(_cursor, "cpfResponsavelDesignado");
          final int _cursorIndexOfAssinaturaResponsavelDesignado = CursorUtil.getColumnIndexOrThrow(_cursor, "assinaturaResponsavelDesignado");
          final int _cursorIndexOfAssinaturaResponsavelPilar = CursorUtil.getColumnIndexOrThrow(_cursor, "assinaturaResponsavelPilar");
          final int _cursorIndexOfAtualizadoEm = CursorUtil.getColumnIndexOrThrow(_cursor, "atualizadoEm");
          final CarregamentoEntity _result;
          // As in the Flow variant, only the first row is mapped. Any further rows for the same
          // talão are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTalaoId;
            _tmpTalaoId = _cursor.getString(_cursorIndexOfTalaoId);
            final String _tmpDetonacaoNumero;
            if (_cursor.isNull(_cursorIndexOfDetonacaoNumero)) {
              _tmpDetonacaoNumero = null;
            } else {
              _tmpDetonacaoNumero = _cursor.getString(_cursorIndexOfDetonacaoNumero);
            }
            final String _tmpTipoRocha;
            if (_cursor.isNull(_cursorIndexOfTipoRocha)) {
              _tmpTipoRocha = null;
            } else {
              _tmpTipoRocha = _cursor.getString(_cursorIndexOfTipoRocha);
            }
            final String _tmpResponsavel;
            if (_cursor.isNull(_cursorIndexOfResponsavel)) {
              _tmpResponsavel = null;
            } else {
              _tmpResponsavel = _cursor.getString(_cursorIndexOfResponsavel);
            }
            final Double _tmpMalhaAfastamentoM;
            if (_cursor.isNull(_cursorIndexOfMalhaAfastamentoM)) {
              _tmpMalhaAfastamentoM = null;
            } else {
              _tmpMalhaAfastamentoM = _cursor.getDouble(_cursorIndexOfMalhaAfastamentoM);
            }
            final Double _tmpMalhaEspacamentoM;
            if (_cursor.isNull(_cursorIndexOfMalhaEspacamentoM)) {
              _tmpMalhaEspacamentoM = null;
            } else {
              _tmpMalhaEspacamentoM = _cursor.getDouble(_cursorIndexOfMalhaEspacamentoM);
            }
            final Double _tmpDiametroFuroPol;
            if (_cursor.isNull(_cursorIndexOfDiametroFuroPol)) {
              _tmpDiametroFuroPol = null;
            } else {
              _tmpDiametroFuroPol = _cursor.getDouble(_cursorIndexOfDiametroFuroPol);
            }
            final Double _tmpAlturaBancadaM;
            if (_cursor.isNull(_cursorIndexOfAlturaBancadaM)) {
              _tmpAlturaBancadaM = null;
            } else {
              _tmpAlturaBancadaM = _cursor.getDouble(_cursorIndexOfAlturaBancadaM);
            }
            final Double _tmpInclinacaoGraus;
            if (_cursor.isNull(_cursorIndexOfInclinacaoGraus)) {
              _tmpInclinacaoGraus = null;
            } else {
              _tmpInclinacaoGraus = _cursor.getDouble(_cursorIndexOfInclinacaoGraus);
            }
            final Double _tmpSubfuracaoM;
            if (_cursor.isNull(_cursorIndexOfSubfuracaoM)) {
              _tmpSubfuracaoM = null;
            } else {
              _tmpSubfuracaoM = _cursor.getDouble(_cursorIndexOfSubfuracaoM);
            }
            final Double _tmpProfundidadeFuroM;
            if (_cursor.isNull(_cursorIndexOfProfundidadeFuroM)) {
              _tmpProfundidadeFuroM = null;
            } else {
              _tmpProfundidadeFuroM = _cursor.getDouble(_cursorIndexOfProfundidadeFuroM);
            }
            final Integer _tmpQuantidadeFuros;
            if (_cursor.isNull(_cursorIndexOfQuantidadeFuros)) {
              _tmpQuantidadeFuros = null;
            } else {
              _tmpQuantidadeFuros = _cursor.getInt(_cursorIndexOfQuantidadeFuros);
            }
            final Integer _tmpNumeroLinhas;
            if (_cursor.isNull(_cursorIndexOfNumeroLinhas)) {
              _tmpNumeroLinhas = null;
            } else {
              _tmpNumeroLinhas = _cursor.getInt(_cursorIndexOfNumeroLinhas);
            }
            final Double _tmpTampaoM;
            if (_cursor.isNull(_cursorIndexOfTampaoM)) {
              _tmpTampaoM = null;
            } else {
              _tmpTampaoM = _cursor.getDouble(_cursorIndexOfTampaoM);
            }
            final Double _tmpTotalBombeadoKg;
            if (_cursor.isNull(_cursorIndexOfTotalBombeadoKg)) {
              _tmpTotalBombeadoKg = null;
            } else {
              _tmpTotalBombeadoKg = _cursor.getDouble(_cursorIndexOfTotalBombeadoKg);
            }
            final Double _tmpDensidadeRochaGCm3;
            if (_cursor.isNull(_cursorIndexOfDensidadeRochaGCm3)) {
              _tmpDensidadeRochaGCm3 = null;
            } else {
              _tmpDensidadeRochaGCm3 = _cursor.getDouble(_cursorIndexOfDensidadeRochaGCm3);
            }
            final Double _tmpDensidadeExplosivoGCm3;
            if (_cursor.isNull(_cursorIndexOfDensidadeExplosivoGCm3)) {
              _tmpDensidadeExplosivoGCm3 = null;
            } else {
              _tmpDensidadeExplosivoGCm3 = _cursor.getDouble(_cursorIndexOfDensidadeExplosivoGCm3);
            }
            final Long _tmpInicioOperacao;
            if (_cursor.isNull(_cursorIndexOfInicioOperacao)) {
              _tmpInicioOperacao = null;
            } else {
              _tmpInicioOperacao = _cursor.getLong(_cursorIndexOfInicioOperacao);
            }
            final Long _tmpFinalOperacao;
            if (_cursor.isNull(_cursorIndexOfFinalOperacao)) {
              _tmpFinalOperacao = null;
            } else {
              _tmpFinalOperacao = _cursor.getLong(_cursorIndexOfFinalOperacao);
            }
            final Long _tmpHoraDetonacao;
            if (_cursor.isNull(_cursorIndexOfHoraDetonacao)) {
              _tmpHoraDetonacao = null;
            } else {
              _tmpHoraDetonacao = _cursor.getLong(_cursorIndexOfHoraDetonacao);
            }
            final String _tmpFragmentacao;
            if (_cursor.isNull(_cursorIndexOfFragmentacao)) {
              _tmpFragmentacao = null;
            } else {
              _tmpFragmentacao = _cursor.getString(_cursorIndexOfFragmentacao);
            }
            final String _tmpCondicaoBit;
            if (_cursor.isNull(_cursorIndexOfCondicaoBit)) {
              _tmpCondicaoBit = null;
            } else {
              _tmpCondicaoBit = _cursor.getString(_cursorIndexOfCondicaoBit);
            }
            final Boolean _tmpMateriaisConsumidos;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfMateriaisConsumidos)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfMateriaisConsumidos);
            }
            if (_tmp == null) {
              _tmpMateriaisConsumidos = null;
            } else {
              _tmpMateriaisConsumidos = _tmp != 0;
            }
            final Boolean _tmpHouveSobra;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHouveSobra)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfHouveSobra);
            }
            if (_tmp_1 == null) {
              _tmpHouveSobra = null;
            } else {
              _tmpHouveSobra = _tmp_1 != 0;
            }
            final Boolean _tmpSobraDestruida;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSobraDestruida)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfSobraDestruida);
            }
            if (_tmp_2 == null) {
              _tmpSobraDestruida = null;
            } else {
              _tmpSobraDestruida = _tmp_2 != 0;
            }
            final String _tmpObservacoes;
            if (_cursor.isNull(_cursorIndexOfObservacoes)) {
              _tmpObservacoes = null;
            } else {
              _tmpObservacoes = _cursor.getString(_cursorIndexOfObservacoes);
            }
            final String _tmpLocal;
            if (_cursor.isNull(_cursorIndexOfLocal)) {
              _tmpLocal = null;
            } else {
              _tmpLocal = _cursor.getString(_cursorIndexOfLocal);
            }
            final Long _tmpData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getLong(_cursorIndexOfData);
            }
            final String _tmpCpfResponsavelDesignado;
            if (_cursor.isNull(_cursorIndexOfCpfResponsavelDesignado)) {
              _tmpCpfResponsavelDesignado = null;
            } else {
              _tmpCpfResponsavelDesignado = _cursor.getString(_cursorIndexOfCpfResponsavelDesignado);
            }
            final String _tmpAssinaturaResponsavelDesignado;
            if (_cursor.isNull(_cursorIndexOfAssinaturaResponsavelDesignado)) {
              _tmpAssinaturaResponsavelDesignado = null;
            } else {
              _tmpAssinaturaResponsavelDesignado = _cursor.getString(_cursorIndexOfAssinaturaResponsavelDesignado);
            }
            final String _tmpAssinaturaResponsavelPilar;
            if (_cursor.isNull(_cursorIndexOfAssinaturaResponsavelPilar)) {
              _tmpAssinaturaResponsavelPilar = null;
            } else {
              _tmpAssinaturaResponsavelPilar = _cursor.getString(_cursorIndexOfAssinaturaResponsavelPilar);
            }
            final long _tmpAtualizadoEm;
            _tmpAtualizadoEm = _cursor.getLong(_cursorIndexOfAtualizadoEm);
            _result = new CarregamentoEntity(_tmpId,_tmpTalaoId,_tmpDetonacaoNumero,_tmpTipoRocha,_tmpResponsavel,_tmpMalhaAfastamentoM,_tmpMalhaEspacamentoM,_tmpDiametroFuroPol,_tmpAlturaBancadaM,_tmpInclinacaoGraus,_tmpSubfuracaoM,_tmpProfundidadeFuroM,_tmpQuantidadeFuros,_tmpNumeroLinhas,_tmpTampaoM,_tmpTotalBombeadoKg,_tmpDensidadeRochaGCm3,_tmpDensidadeExplosivoGCm3,_tmpInicioOperacao,_tmpFinalOperacao,_tmpHoraDetonacao,_tmpFragmentacao,_tmpCondicaoBit,_tmpMateriaisConsumidos,_tmpHouveSobra,_tmpSobraDestruida,_tmpObservacoes,_tmpLocal,_tmpData,_tmpCpfResponsavelDesignado,_tmpAssinaturaResponsavelDesignado,_tmpAssinaturaResponsavelPilar,_tmpAtualizadoEm);
          } else {
            // No matching row resolves the suspend call with null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the Flow readers, this query object is used once, so it is released right after
          // the cursor closes, in the same finally block.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Emits the product list of a talão and re-emits after each change to produto_consumido. An
  // unknown talão yields an empty list, never null.
  @Override
  public Flow<List<ProdutoConsumidoEntity>> observarProdutos(final String talaoId) {
    // The sort puts flagged products (explosivo stored as 1) first, then orders by ordem
    // ascending. For example, rows (explosivo 0, ordem 1), (1, 2) and (1, 0) come out as (1, 0),
    // (1, 2), (0, 1).
    final String _sql = "SELECT * FROM produto_consumido WHERE talaoId = ? ORDER BY explosivo DESC, ordem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, talaoId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"produto_consumido"}, new Callable<List<ProdutoConsumidoEntity>>() {
      @Override
      @NonNull
      public List<ProdutoConsumidoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTalaoId = CursorUtil.getColumnIndexOrThrow(_cursor, "talaoId");
          final int _cursorIndexOfProduto = CursorUtil.getColumnIndexOrThrow(_cursor, "produto");
          final int _cursorIndexOfTipo = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo");
          final int _cursorIndexOfQuantidade = CursorUtil.getColumnIndexOrThrow(_cursor, "quantidade");
          final int _cursorIndexOfUnidade = CursorUtil.getColumnIndexOrThrow(_cursor, "unidade");
          final int _cursorIndexOfExplosivo = CursorUtil.getColumnIndexOrThrow(_cursor, "explosivo");
          final int _cursorIndexOfOrdem = CursorUtil.getColumnIndexOrThrow(_cursor, "ordem");
          // The list is presized from the cursor's row count, so adding the rows in the loop does
          // not grow the list.
          final List<ProdutoConsumidoEntity> _result = new ArrayList<ProdutoConsumidoEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so this loop visits every row in query order
          // and does not run at all for an empty result.
          while (_cursor.moveToNext()) {
            final ProdutoConsumidoEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTalaoId;
            _tmpTalaoId = _cursor.getString(_cursorIndexOfTalaoId);
            final String _tmpProduto;
            // produto and unidade are read without null checks, matching the unconditional binds
            // on write.
            _tmpProduto = _cursor.getString(_cursorIndexOfProduto);
            final String _tmpTipo;
            if (_cursor.isNull(_cursorIndexOfTipo)) {
              _tmpTipo = null;
            } else {
              _tmpTipo = _cursor.getString(_cursorIndexOfTipo);
            }
            final Double _tmpQuantidade;
            if (_cursor.isNull(_cursorIndexOfQuantidade)) {
              _tmpQuantidade = null;
            } else {
              _tmpQuantidade = _cursor.getDouble(_cursorIndexOfQuantidade);
            }
            final String _tmpUnidade;
            _tmpUnidade = _cursor.getString(_cursorIndexOfUnidade);
            final boolean _tmpExplosivo;
            final int _tmp;
            // explosivo is a non-null flag. Any nonzero integer decodes to true.
            _tmp = _cursor.getInt(_cursorIndexOfExplosivo);
            _tmpExplosivo = _tmp != 0;
            final int _tmpOrdem;
            _tmpOrdem = _cursor.getInt(_cursorIndexOfOrdem);
            _item = new ProdutoConsumidoEntity(_tmpId,_tmpTalaoId,_tmpProduto,_tmpTipo,_tmpQuantidade,_tmpUnidade,_tmpExplosivo,_tmpOrdem);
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

  // One-shot version of observarProdutos with the same ordering. It resolves to an empty list when
  // the talão has no products.
  @Override
  public Object produtosPorTalao(final String talaoId,
      final Continuation<? super List<ProdutoConsumidoEntity>> $completion) {
    final String _sql = "SELECT * FROM produto_consumido WHERE talaoId = ? ORDER BY explosivo DESC, ordem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, talaoId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProdutoConsumidoEntity>>() {
      @Override
      @NonNull
      public List<ProdutoConsumidoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTalaoId = CursorUtil.getColumnIndexOrThrow(_cursor, "talaoId");
          final int _cursorIndexOfProduto = CursorUtil.getColumnIndexOrThrow(_cursor, "produto");
          final int _cursorIndexOfTipo = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo");
          final int _cursorIndexOfQuantidade = CursorUtil.getColumnIndexOrThrow(_cursor, "quantidade");
          final int _cursorIndexOfUnidade = CursorUtil.getColumnIndexOrThrow(_cursor, "unidade");
          final int _cursorIndexOfExplosivo = CursorUtil.getColumnIndexOrThrow(_cursor, "explosivo");
          final int _cursorIndexOfOrdem = CursorUtil.getColumnIndexOrThrow(_cursor, "ordem");
          // Decoding is identical to the Flow variant. A change to one copy has to be repeated in
          // the other.
          final List<ProdutoConsumidoEntity> _result = new ArrayList<ProdutoConsumidoEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProdutoConsumidoEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTalaoId;
            _tmpTalaoId = _cursor.getString(_cursorIndexOfTalaoId);
            final String _tmpProduto;
            _tmpProduto = _cursor.getString(_cursorIndexOfProduto);
            final String _tmpTipo;
            if (_cursor.isNull(_cursorIndexOfTipo)) {
              _tmpTipo = null;
            } else {
              _tmpTipo = _cursor.getString(_cursorIndexOfTipo);
            }
            final Double _tmpQuantidade;
            if (_cursor.isNull(_cursorIndexOfQuantidade)) {
              _tmpQuantidade = null;
            } else {
              _tmpQuantidade = _cursor.getDouble(_cursorIndexOfQuantidade);
            }
            final String _tmpUnidade;
            _tmpUnidade = _cursor.getString(_cursorIndexOfUnidade);
            final boolean _tmpExplosivo;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfExplosivo);
            _tmpExplosivo = _tmp != 0;
            final int _tmpOrdem;
            _tmpOrdem = _cursor.getInt(_cursorIndexOfOrdem);
            _item = new ProdutoConsumidoEntity(_tmpId,_tmpTalaoId,_tmpProduto,_tmpTipo,_tmpQuantidade,_tmpUnidade,_tmpExplosivo,_tmpOrdem);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reads every density sample of a talão once, ordered by numero ascending. It resolves to an
  // empty list when none exist.
  @Override
  public Object amostrasPorTalao(final String talaoId,
      final Continuation<? super List<AmostraDensidadeEntity>> $completion) {
    // ORDER BY numero alone does not break ties, so samples that share a numero come back in an
    // order SQLite does not guarantee.
    final String _sql = "SELECT * FROM amostra_densidade WHERE talaoId = ? ORDER BY numero";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, talaoId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AmostraDensidadeEntity>>() {
      @Override
      @NonNull
      public List<AmostraDensidadeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTalaoId = CursorUtil.getColumnIndexOrThrow(_cursor, "talaoId");
          final int _cursorIndexOfNumero = CursorUtil.getColumnIndexOrThrow(_cursor, "numero");
          final int _cursorIndexOfHora = CursorUtil.getColumnIndexOrThrow(_cursor, "hora");
          final int _cursorIndexOfTempEmulsaoC = CursorUtil.getColumnIndexOrThrow(_cursor, "tempEmulsaoC");
          final int _cursorIndexOfTempAmbienteC = CursorUtil.getColumnIndexOrThrow(_cursor, "tempAmbienteC");
          final int _cursorIndexOfFuroNumero = CursorUtil.getColumnIndexOrThrow(_cursor, "furoNumero");
          final int _cursorIndexOfLeitura0000 = CursorUtil.getColumnIndexOrThrow(_cursor, "leitura0000");
          final int _cursorIndexOfLeitura0005 = CursorUtil.getColumnIndexOrThrow(_cursor, "leitura0005");
          final int _cursorIndexOfLeitura0010 = CursorUtil.getColumnIndexOrThrow(_cursor, "leitura0010");
          final int _cursorIndexOfLeitura0015 = CursorUtil.getColumnIndexOrThrow(_cursor, "leitura0015");
          final int _cursorIndexOfLeitura0030 = CursorUtil.getColumnIndexOrThrow(_cursor, "leitura0030");
          final int _cursorIndexOfLeitura0100 = CursorUtil.getColumnIndexOrThrow(_cursor, "leitura0100");
          final List<AmostraDensidadeEntity> _result = new ArrayList<AmostraDensidadeEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AmostraDensidadeEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTalaoId;
            _tmpTalaoId = _cursor.getString(_cursorIndexOfTalaoId);
            final int _tmpNumero;
            // numero is a primitive int, read without a null check.
            _tmpNumero = _cursor.getInt(_cursorIndexOfNumero);
            final Long _tmpHora;
            // hora, the temperatures, furoNumero and each reading are checked for NULL first, so
            // missing readings come back as null rather than 0.0.
            if (_cursor.isNull(_cursorIndexOfHora)) {
              _tmpHora = null;
            } else {
              _tmpHora = _cursor.getLong(_cursorIndexOfHora);
            }
            final Double _tmpTempEmulsaoC;
            if (_cursor.isNull(_cursorIndexOfTempEmulsaoC)) {
              _tmpTempEmulsaoC = null;
            } else {
              _tmpTempEmulsaoC = _cursor.getDouble(_cursorIndexOfTempEmulsaoC);
            }
            final Double _tmpTempAmbienteC;
            if (_cursor.isNull(_cursorIndexOfTempAmbienteC)) {
              _tmpTempAmbienteC = null;
            } else {
              _tmpTempAmbienteC = _cursor.getDouble(_cursorIndexOfTempAmbienteC);
            }
            final String _tmpFuroNumero;
            if (_cursor.isNull(_cursorIndexOfFuroNumero)) {
              _tmpFuroNumero = null;
            } else {
              _tmpFuroNumero = _cursor.getString(_cursorIndexOfFuroNumero);
            }
            final Double _tmpLeitura0000;
            if (_cursor.isNull(_cursorIndexOfLeitura0000)) {
              _tmpLeitura0000 = null;
            } else {
              _tmpLeitura0000 = _cursor.getDouble(_cursorIndexOfLeitura0000);
            }
            final Double _tmpLeitura0005;
            if (_cursor.isNull(_cursorIndexOfLeitura0005)) {
              _tmpLeitura0005 = null;
            } else {
              _tmpLeitura0005 = _cursor.getDouble(_cursorIndexOfLeitura0005);
            }
            final Double _tmpLeitura0010;
            if (_cursor.isNull(_cursorIndexOfLeitura0010)) {
              _tmpLeitura0010 = null;
            } else {
              _tmpLeitura0010 = _cursor.getDouble(_cursorIndexOfLeitura0010);
            }
            final Double _tmpLeitura0015;
            if (_cursor.isNull(_cursorIndexOfLeitura0015)) {
              _tmpLeitura0015 = null;
            } else {
              _tmpLeitura0015 = _cursor.getDouble(_cursorIndexOfLeitura0015);
            }
            final Double _tmpLeitura0030;
            if (_cursor.isNull(_cursorIndexOfLeitura0030)) {
              _tmpLeitura0030 = null;
            } else {
              _tmpLeitura0030 = _cursor.getDouble(_cursorIndexOfLeitura0030);
            }
            final Double _tmpLeitura0100;
            if (_cursor.isNull(_cursorIndexOfLeitura0100)) {
              _tmpLeitura0100 = null;
            } else {
              _tmpLeitura0100 = _cursor.getDouble(_cursorIndexOfLeitura0100);
            }
            // The argument order must match the entity constructor. The six leitura values are
            // passed in the same order as their columns.
            _item = new AmostraDensidadeEntity(_tmpId,_tmpTalaoId,_tmpNumero,_tmpHora,_tmpTempEmulsaoC,_tmpTempAmbienteC,_tmpFuroNumero,_tmpLeitura0000,_tmpLeitura0005,_tmpLeitura0010,_tmpLeitura0015,_tmpLeitura0030,_tmpLeitura0100);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Counts the product rows of a talão without loading them. Since COUNT returns 0 for no match,
  // an unknown talão resolves to 0.
  @Override
  public Object contarProdutos(final String talaoId,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM produto_consumido WHERE talaoId = ?";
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
          // COUNT(*) always yields exactly one row, so this branch is normally taken. Column 0 is
          // read by position because the result column has no stable name.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            // Defensive fallback that yields 0 if the cursor is somehow empty, so the method never
            // resolves to null.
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

  // Emits the sample list of a talão ordered by numero, and re-emits after each write to
  // amostra_densidade. The result is an empty list when nothing matches.
  @Override
  public Flow<List<AmostraDensidadeEntity>> observarAmostras(final String talaoId) {
    final String _sql = "SELECT * FROM amostra_densidade WHERE talaoId = ? ORDER BY numero";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, talaoId);
    // Watches only amostra_densidade. A sample saved through salvarAmostra or inserirAmostras
    // re-triggers this query, while changes to the other two tables do not.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"amostra_densidade"}, new Callable<List<AmostraDensidadeEntity>>() {
      @Override
      @NonNull
      public List<AmostraDensidadeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTalaoId = CursorUtil.getColumnIndexOrThrow(_cursor, "talaoId");
          final int _cursorIndexOfNumero = CursorUtil.getColumnIndexOrThrow(_cursor, "numero");
          final int _cursorIndexOfHora = CursorUtil.getColumnIndexOrThrow(_cursor, "hora");
          final int _cursorIndexOfTempEmulsaoC = CursorUtil.getColumnIndexOrThrow(_cursor, "tempEmulsaoC");
          final int _cursorIndexOfTempAmbienteC = CursorUtil.getColumnIndexOrThrow(_cursor, "tempAmbienteC");
          final int _cursorIndexOfFuroNumero = CursorUtil.getColumnIndexOrThrow(_cursor, "furoNumero");
          final int _cursorIndexOfLeitura0000 = CursorUtil.getColumnIndexOrThrow(_cursor, "leitura0000");
          final int _cursorIndexOfLeitura0005 = CursorUtil.getColumnIndexOrThrow(_cursor, "leitura0005");
          final int _cursorIndexOfLeitura0010 = CursorUtil.getColumnIndexOrThrow(_cursor, "leitura0010");
          final int _cursorIndexOfLeitura0015 = CursorUtil.getColumnIndexOrThrow(_cursor, "leitura0015");
          final int _cursorIndexOfLeitura0030 = CursorUtil.getColumnIndexOrThrow(_cursor, "leitura0030");
          final int _cursorIndexOfLeitura0100 = CursorUtil.getColumnIndexOrThrow(_cursor, "leitura0100");
          // A new list is built on every emission, so a list already handed to a collector is not
          // changed by later emissions.
          final List<AmostraDensidadeEntity> _result = new ArrayList<AmostraDensidadeEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AmostraDensidadeEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTalaoId;
            _tmpTalaoId = _cursor.getString(_cursorIndexOfTalaoId);
            final int _tmpNumero;
            _tmpNumero = _cursor.getInt(_cursorIndexOfNumero);
            final Long _tmpHora;
            if (_cursor.isNull(_cursorIndexOfHora)) {
              _tmpHora = null;
            } else {
              _tmpHora = _cursor.getLong(_cursorIndexOfHora);
            }
            final Double _tmpTempEmulsaoC;
            if (_cursor.isNull(_cursorIndexOfTempEmulsaoC)) {
              _tmpTempEmulsaoC = null;
            } else {
              _tmpTempEmulsaoC = _cursor.getDouble(_cursorIndexOfTempEmulsaoC);
            }
            final Double _tmpTempAmbienteC;
            if (_cursor.isNull(_cursorIndexOfTempAmbienteC)) {
              _tmpTempAmbienteC = null;
            } else {
              _tmpTempAmbienteC = _cursor.getDouble(_cursorIndexOfTempAmbienteC);
            }
            final String _tmpFuroNumero;
            if (_cursor.isNull(_cursorIndexOfFuroNumero)) {
              _tmpFuroNumero = null;
            } else {
              _tmpFuroNumero = _cursor.getString(_cursorIndexOfFuroNumero);
            }
            final Double _tmpLeitura0000;
            if (_cursor.isNull(_cursorIndexOfLeitura0000)) {
              _tmpLeitura0000 = null;
            } else {
              _tmpLeitura0000 = _cursor.getDouble(_cursorIndexOfLeitura0000);
            }
            final Double _tmpLeitura0005;
            if (_cursor.isNull(_cursorIndexOfLeitura0005)) {
              _tmpLeitura0005 = null;
            } else {
              _tmpLeitura0005 = _cursor.getDouble(_cursorIndexOfLeitura0005);
            }
            final Double _tmpLeitura0010;
            if (_cursor.isNull(_cursorIndexOfLeitura0010)) {
              _tmpLeitura0010 = null;
            } else {
              _tmpLeitura0010 = _cursor.getDouble(_cursorIndexOfLeitura0010);
            }
            final Double _tmpLeitura0015;
            if (_cursor.isNull(_cursorIndexOfLeitura0015)) {
              _tmpLeitura0015 = null;
            } else {
              _tmpLeitura0015 = _cursor.getDouble(_cursorIndexOfLeitura0015);
            }
            final Double _tmpLeitura0030;
            if (_cursor.isNull(_cursorIndexOfLeitura0030)) {
              _tmpLeitura0030 = null;
            } else {
              _tmpLeitura0030 = _cursor.getDouble(_cursorIndexOfLeitura0030);
            }
            final Double _tmpLeitura0100;
            if (_cursor.isNull(_cursorIndexOfLeitura0100)) {
              _tmpLeitura0100 = null;
            } else {
              _tmpLeitura0100 = _cursor.getDouble(_cursorIndexOfLeitura0100);
            }
            _item = new AmostraDensidadeEntity(_tmpId,_tmpTalaoId,_tmpNumero,_tmpHora,_tmpTempEmulsaoC,_tmpTempAmbienteC,_tmpFuroNumero,_tmpLeitura0000,_tmpLeitura0005,_tmpLeitura0010,_tmpLeitura0015,_tmpLeitura0030,_tmpLeitura0100);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because the statement must stay alive for the next
          // re-run of the Flow.
          _cursor.close();
        }
      }

      // Releases the pooled query once the callable is no longer reachable, just like the other
      // Flow readers.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Counts the density samples of a talão with a single COUNT query. It resolves to 0 when there
  // are none, and never to null.
  @Override
  public Object contarAmostras(final String talaoId,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM amostra_densidade WHERE talaoId = ?";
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
          if (_cursor.moveToFirst()) {
            final int _tmp;
            // The count is read from column 0 of the single result row.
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

  // No column in these three tables needs a custom type converter, because every field maps
  // directly to text, integer or real. The list is therefore empty.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
