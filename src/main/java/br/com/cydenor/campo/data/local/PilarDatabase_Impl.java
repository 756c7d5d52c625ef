/*
 * Defines the local SQLite schema at version 8 and the Room plumbing around it. There are thirteen
 * tables: talao references cliente, seven tables reference talao, and the rest stand alone.
 * createOpenHelper hands RoomOpenHelper a delegate that creates, drops, validates and opens this
 * schema. On every connection, onOpen turns on foreign-key enforcement and prepares the
 * invalidation tracker, which is built over the same thirteen table names. clearAllTables empties
 * all tables in one transaction, and eleven getters each build their DAO once on first use and
 * share it afterwards.
 */
package br.com.cydenor.campo.data.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PilarDatabase_Impl extends PilarDatabase {
  // Each of these eleven volatile fields caches the single DAO instance handed out by its getter
  // at the end of the class. It stays null until the first call. Volatile lets the unsynchronized
  // first check in the getter see a fully constructed DAO written by another thread.
  private volatile ClienteDao _clienteDao;

  // Filled once by taloes() and then returned on every later call.
  private volatile TalaoDao _talaoDao;

  // Filled once by equipe().
  private volatile EquipeDao _equipeDao;

  // Filled once by carregamento().
  private volatile CarregamentoDao _carregamentoDao;

  // Filled once by croqui().
  private volatile CroquiDao _croquiDao;

  // Filled once by ddsms().
  private volatile DdsmsDao _ddsmsDao;

  // Filled once by fila().
  private volatile FilaDao _filaDao;

  // Filled once by profissionais().
  private volatile ProfissionalDao _profissionalDao;

  // Filled once by croquiTracos().
  private volatile CroquiTracoDao _croquiTracoDao;

  // Filled once by previsao().
  private volatile PrevisaoDao _previsaoDao;

  // Filled once by participantesDdsms().
  private volatile ParticipanteDdsmsDao _participanteDdsmsDao;

  // Builds the SQLite open helper Room uses for its connections. The RoomOpenHelper callback
  // carries the schema logic below, and the factory from the configuration turns it into the
  // concrete helper. The helper is returned unopened; the delegate methods run later, when a
  // database is first opened and its stored version is compared with 8.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(
      @NonNull final DatabaseConfiguration configuration) {
    // The 8 passed to the delegate is the schema version. A stored version lower than this makes
    // RoomOpenHelper look for migrations, while a fresh file triggers createAllTables followed by
    // onCreate. The table layout must stay consistent across createAllTables, dropAllTables,
    // onValidateSchema and createInvalidationTracker, so an entity change means editing all four.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      // Runs on a brand-new database file. Every statement uses IF NOT EXISTS, so running it over
      // tables that already exist leaves them and their rows untouched. The order is cliente, then
      // talao, then the tables pointing at talao.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // cliente is the root of the foreign-key tree: talao rows point at it, and it points at
        // nothing. id, razaoSocial, nomeCampo, criadoEm and atualizadoEm are NOT NULL, so every
        // insert must supply them. The eight columns from cnpj to telefone accept null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `cliente` (`id` TEXT NOT NULL, `razaoSocial` TEXT NOT NULL, `nomeCampo` TEXT NOT NULL, `cnpj` TEXT, `crNumero` TEXT, `crValidade` INTEGER, `endereco` TEXT, `municipio` TEXT, `uf` TEXT, `responsavel` TEXT, `telefone` TEXT, `criadoEm` INTEGER NOT NULL, `atualizadoEm` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Non-unique index, so two cliente rows may share a nomeCampo while lookups and ordering
        // by it avoid a full scan.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_cliente_nomeCampo` ON `cliente` (`nomeCampo`)");
        // talao references cliente with ON DELETE RESTRICT. Once onOpen enables foreign keys,
        // deleting a cliente that still has any talao fails instead of removing its taloes. For
        // example, a cliente with two taloes can be deleted only after both taloes are gone.
        db.execSQL("CREATE TABLE IF NOT EXISTS `talao` (`id` TEXT NOT NULL, `numero` TEXT NOT NULL, `codigo` TEXT NOT NULL, `clienteId` TEXT NOT NULL, `localidade` TEXT NOT NULL, `descricao` TEXT NOT NULL, `situacao` TEXT NOT NULL, `previstoInicio` INTEGER, `previstoFim` INTEGER, `responsavelTecnico` TEXT, `criadoEm` INTEGER NOT NULL, `atualizadoEm` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`clienteId`) REFERENCES `cliente`(`id`) ON UPDATE NO ACTION ON DELETE RESTRICT )");
        // Indexing clienteId lets the RESTRICT check and per-cliente lookups find child rows
        // without scanning the whole talao table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_talao_clienteId` ON `talao` (`clienteId`)");
        // Unique on numero: a second talao with an existing numero is rejected by SQLite under its
        // default ABORT conflict handling.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_talao_numero` ON `talao` (`numero`)");
        // membro_equipe rows each belong to one talao and are removed with it through ON DELETE
        // CASCADE. ordem and nome are required; cpf, funcao, empresa, assinatura and assinadoEm
        // may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `membro_equipe` (`id` TEXT NOT NULL, `talaoId` TEXT NOT NULL, `ordem` INTEGER NOT NULL, `nome` TEXT NOT NULL, `cpf` TEXT, `funcao` TEXT, `empresa` TEXT, `assinatura` TEXT, `assinadoEm` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`talaoId`) REFERENCES `talao`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_membro_equipe_talaoId` ON `membro_equipe` (`talaoId`)");
        // carregamento is one wide row per talao. Only id, talaoId and atualizadoEm are NOT NULL,
        // so a row can be stored with just those three set, and the other 30 columns accept null.
        // Deleting the talao cascades to this row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `carregamento` (`id` TEXT NOT NULL, `talaoId` TEXT NOT NULL, `detonacaoNumero` TEXT, `tipoRocha` TEXT, `responsavel` TEXT, `malhaAfastamentoM` REAL, `malhaEspacamentoM` REAL, `diametroFuroPol` REAL, `alturaBancadaM` REAL, `inclinacaoGraus` REAL, `subfuracaoM` REAL, `profundidadeFuroM` REAL, `quantidadeFuros` INTEGER, `numeroLinhas` INTEGER, `tampaoM` REAL, `totalBombeadoKg` REAL, `densidadeRochaGCm3` REAL, `densidadeExplosivoGCm3` REAL, `inicioOperacao` INTEGER, `finalOperacao` INTEGER, `horaDetonacao` INTEGER, `fragmentacao` TEXT, `condicaoBit` TEXT, `materiaisConsumidos` INTEGER, `houveSobra` INTEGER, `sobraDestruida` INTEGER, `observacoes` TEXT, `local` TEXT, `data` INTEGER, `cpfResponsavelDesignado` TEXT, `assinaturaResponsavelDesignado` TEXT, `assinaturaResponsavelPilar` TEXT, `atualizadoEm` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`talaoId`) REFERENCES `talao`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The unique index on talaoId caps carregamento at one row per talao. A second insert for
        // the same talao violates it, so later writes must target the existing row.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_carregamento_talaoId` ON `carregamento` (`talaoId`)");
        // produto_consumido allows many rows per talao, each with a required ordem. quantidade is
        // a nullable REAL, while produto, unidade and explosivo are required. Rows cascade away
        // with their talao.
        db.execSQL("CREATE TABLE IF NOT EXISTS `produto_consumido` (`id` TEXT NOT NULL, `talaoId` TEXT NOT NULL, `produto` TEXT NOT NULL, `tipo` TEXT, `quantidade` REAL, `unidade` TEXT NOT NULL, `explosivo` INTEGER NOT NULL, `ordem` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`talaoId`) REFERENCES `talao`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_produto_consumido_talaoId` ON `produto_consumido` (`talaoId`)");
        // amostra_densidade rows carry a required numero and cascade away with their talao. The
        // six reading columns, leitura0000 through leitura0100, are all nullable REAL, so a row
        // can hold any subset of them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `amostra_densidade` (`id` TEXT NOT NULL, `talaoId` TEXT NOT NULL, `numero` INTEGER NOT NULL, `hora` INTEGER, `tempEmulsaoC` REAL, `tempAmbienteC` REAL, `furoNumero` TEXT, `leitura0000` REAL, `leitura0005` REAL, `leitura0010` REAL, `leitura0015` REAL, `leitura0030` REAL, `leitura0100` REAL, PRIMARY KEY(`id`), FOREIGN KEY(`talaoId`) REFERENCES `talao`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_amostra_densidade_talaoId` ON `amostra_densidade` (`talaoId`)");
        // croqui_furo rows hold required REAL x and y values, a required situacao and a nullable
        // retardoMs, and cascade away with their talao.
        db.execSQL("CREATE TABLE IF NOT EXISTS `croqui_furo` (`id` TEXT NOT NULL, `talaoId` TEXT NOT NULL, `numero` INTEGER NOT NULL, `x` REAL NOT NULL, `y` REAL NOT NULL, `retardoMs` INTEGER, `situacao` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`talaoId`) REFERENCES `talao`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_croqui_furo_talaoId` ON `croqui_furo` (`talaoId`)");
        // ddsms follows the same shape as carregamento. It has one row per talao, every column is
        // nullable except id, talaoId and atualizadoEm, and the row is removed by cascade with its
        // talao.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ddsms` (`id` TEXT NOT NULL, `talaoId` TEXT NOT NULL, `data` INTEGER, `horarioInicial` INTEGER, `horarioFinal` INTEGER, `responsavel` TEXT, `funcaoResponsavel` TEXT, `temaCategoria` TEXT, `temaAbordado` TEXT, `assinaturaResponsavel` TEXT, `concluidoEm` INTEGER, `atualizadoEm` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`talaoId`) REFERENCES `talao`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Unique on talaoId, so each talao has at most one ddsms row.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ddsms_talaoId` ON `ddsms` (`talaoId`)");
        // operacao_pendente has no foreign key, so its rows stay when any talao is deleted.
        // talaoNumero is a plain nullable text column rather than a reference. estado and
        // tentativas are NOT NULL, so each row must carry both from its first insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS `operacao_pendente` (`id` TEXT NOT NULL, `chaveIdempotencia` TEXT NOT NULL, `metodo` TEXT NOT NULL, `caminho` TEXT NOT NULL, `corpoJson` TEXT NOT NULL, `rotulo` TEXT NOT NULL, `talaoNumero` TEXT, `estado` TEXT NOT NULL, `tentativas` INTEGER NOT NULL, `ultimoErro` TEXT, `criadoEm` INTEGER NOT NULL, `enviadoEm` INTEGER, PRIMARY KEY(`id`))");
        // Non-unique index on estado, so queries that filter by it avoid a full scan.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_operacao_pendente_estado` ON `operacao_pendente` (`estado`)");
        // Unique chaveIdempotencia: inserting a row whose key already exists fails instead of
        // creating a second row with that key.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_operacao_pendente_chaveIdempotencia` ON `operacao_pendente` (`chaveIdempotencia`)");
        // profissional stands alone with no foreign keys. Its cpf is required, unlike the nullable
        // cpf columns of membro_equipe and participante_ddsms.
        db.execSQL("CREATE TABLE IF NOT EXISTS `profissional` (`id` TEXT NOT NULL, `cpf` TEXT NOT NULL, `nome` TEXT NOT NULL, `funcao` TEXT, `empresa` TEXT, `criadoEm` INTEGER NOT NULL, `atualizadoEm` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // With a unique cpf, no two profissional rows can share one, even under different ids.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_profissional_cpf` ON `profissional` (`cpf`)");
        // Non-unique index on nome for lookups and ordering by it.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_profissional_nome` ON `profissional` (`nome`)");
        // croqui_traco rows cascade away with their talao, and every column is NOT NULL. pontos is
        // a single TEXT value, so whatever it holds must be encoded into one string by the code
        // that writes it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `croqui_traco` (`id` TEXT NOT NULL, `talaoId` TEXT NOT NULL, `tipo` TEXT NOT NULL, `cor` INTEGER NOT NULL, `espessura` REAL NOT NULL, `pontos` TEXT NOT NULL, `ordem` INTEGER NOT NULL, `criadoEm` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`talaoId`) REFERENCES `talao`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_croqui_traco_talaoId` ON `croqui_traco` (`talaoId`)");
        // previsao is keyed by its text column local instead of an id, so a second row for the
        // same local collides with the first. It has no foreign keys and no secondary indexes.
        db.execSQL("CREATE TABLE IF NOT EXISTS `previsao` (`local` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `temperaturaC` REAL NOT NULL, `sensacaoC` REAL, `umidadePct` INTEGER, `codigo` INTEGER NOT NULL, `ventoKmh` REAL, `rajadaKmh` REAL, `direcaoGraus` INTEGER, `chuvaProximasHorasPct` INTEGER, `lidoEm` INTEGER NOT NULL, PRIMARY KEY(`local`))");
        // participante_ddsms has a talaoId column but declares no FOREIGN KEY. SQLite therefore
        // does not check that the talao exists, and deleting a talao leaves these rows in place.
        db.execSQL("CREATE TABLE IF NOT EXISTS `participante_ddsms` (`id` TEXT NOT NULL, `talaoId` TEXT NOT NULL, `ordem` INTEGER NOT NULL, `nome` TEXT NOT NULL, `cpf` TEXT, `funcao` TEXT, `assinatura` TEXT, `assinadoEm` INTEGER, PRIMARY KEY(`id`))");
        // This index is named without the index_ prefix the other indexes use. onValidateSchema
        // lists it under the same name, so the two must change together.
        db.execSQL("CREATE INDEX IF NOT EXISTS `participante_ddsms_talao` ON `participante_ddsms` (`talaoId`)");
        // room_master_table holds the schema identity that RoomOpenHelper reads back each time the
        // file is opened.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash. It must equal the first hash string passed to
        // RoomOpenHelper at the end of this delegate, or opening the file is treated as a schema
        // mismatch.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd80cbd5f6cf52d1cf6fa3147772d2eef')");
      }

      // Drops all thirteen tables, then notifies each registered RoomDatabase.Callback through
      // onDestructiveMigration. RoomOpenHelper uses this on its destructive fallback path and then
      // calls createAllTables, so every row stored locally is lost.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `cliente`");
        db.execSQL("DROP TABLE IF EXISTS `talao`");
        db.execSQL("DROP TABLE IF EXISTS `membro_equipe`");
        db.execSQL("DROP TABLE IF EXISTS `carregamento`");
        db.execSQL("DROP TABLE IF EXISTS `produto_consumido`");
        db.execSQL("DROP TABLE IF EXISTS `amostra_densidade`");
        db.execSQL("DROP TABLE IF EXISTS `croqui_furo`");
        db.execSQL("DROP TABLE IF EXISTS `ddsms`");
        db.execSQL("DROP TABLE IF EXISTS `operacao_pendente`");
        db.execSQL("DROP TABLE IF EXISTS `profissional`");
        db.execSQL("DROP TABLE IF EXISTS `croqui_traco`");
        db.execSQL("DROP TABLE IF EXISTS `previsao`");
        db.execSQL("DROP TABLE IF EXISTS `participante_ddsms`");
        // mCallbacks holds the callbacks registered on the database builder and may be null when
        // none were added, hence the check before iterating.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs once after createAllTables on a new file, passing the fresh connection to each
      // registered callback.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, after creation or migration and after schema validation have passed.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Storing the connection in mDatabase first means the invalidation tracker setup and the
        // callbacks below see an open database through this RoomDatabase.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker on this connection before callbacks or queries run, so
        // later writes can be reported to observers.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Before any migration runs, DBUtil.dropFtsSyncTriggers removes FTS sync triggers present in
      // the file.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing needs to happen after migrations here; RoomOpenHelper still validates the schema
      // afterwards.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Compares the live schema with the one the entities expect, table by table, and returns at
      // the first mismatch with a message naming the table and its entity class. RoomOpenHelper
      // calls this after creating or migrating the file, and a false result stops the open. Only
      // columns, foreign keys and indexes are compared, so no row data is read.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The map capacity equals the column count, 13 here. Each TableInfo.Column takes the name,
        // the SQLite type, a not-null flag, the column's position in the primary key (0 when not
        // part of it), a default value (none here) and where the definition came from.
        final HashMap<String, TableInfo.Column> _columnsCliente = new HashMap<String, TableInfo.Column>(13);
        // id is marked as position 1 of the primary key, its only column, matching PRIMARY
        // KEY(`id`) in createAllTables.
        _columnsCliente.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCliente.put("razaoSocial", new TableInfo.Column("razaoSocial", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCliente.put("nomeCampo", new TableInfo.Column("nomeCampo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCliente.put("cnpj", new TableInfo.Column("cnpj", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCliente.put("crNumero", new TableInfo.Column("crNumero", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // crValidade is expected nullable. If a migration declared it NOT NULL, the flags would
        // differ and cliente would fail validation.
        _columnsCliente.put("crValidade", new TableInfo.Column("crValidade", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCliente.put("endereco", new TableInfo.Column("endereco", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCliente.put("municipio", new TableInfo.Column("municipio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCliente.put("uf", new TableInfo.Column("uf", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCliente.put("responsavel", new TableInfo.Column("responsavel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCliente.put("telefone", new TableInfo.Column("telefone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCliente.put("criadoEm", new TableInfo.Column("criadoEm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCliente.put("atualizadoEm", new TableInfo.Column("atualizadoEm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty, because cliente declares no foreign keys; a live table that had any would not
        // compare equal.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCliente = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCliente = new HashSet<TableInfo.Index>(1);
        // Each TableInfo.Index lists a name, a uniqueness flag, its columns and their sort orders.
        // Here it is one ascending, non-unique index on nomeCampo.
        _indicesCliente.add(new TableInfo.Index("index_cliente_nomeCampo", false, Arrays.asList("nomeCampo"), Arrays.asList("ASC")));
        final TableInfo _infoCliente = new TableInfo("cliente", _columnsCliente, _foreignKeysCliente, _indicesCliente);
        // TableInfo.read queries the open database for the live columns, foreign keys and indexes
        // of cliente, which gives the found side of the comparison.
        final TableInfo _existingCliente = TableInfo.read(db, "cliente");
        // Any difference ends validation here, and the tables after cliente are not checked. For
        // example, a file whose cliente lacks telefone reads back 12 columns against the 13
        // expected, so this branch returns false.
        if (!_infoCliente.equals(_existingCliente)) {
          // The message prints the expected and found definitions one after the other, so the
          // differing column, key or index can be read straight off it.
          return new RoomOpenHelper.ValidationResult(false, "cliente(br.com.cydenor.campo.data.local.ClienteEntity).\n"
                  + " Expected:\n" + _infoCliente + "\n"
                  + " Found:\n" + _existingCliente);
        }
        // talao is checked next: 12 columns, one foreign key and two indexes, compared the same
        // way as cliente.
        final HashMap<String, TableInfo.Column> _columnsTalao = new HashMap<String, TableInfo.Column>(12);
        _columnsTalao.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalao.put("numero", new TableInfo.Column("numero", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalao.put("codigo", new TableInfo.Column("codigo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalao.put("clienteId", new TableInfo.Column("clienteId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalao.put("localidade", new TableInfo.Column("localidade", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalao.put("descricao", new TableInfo.Column("descricao", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalao.put("situacao", new TableInfo.Column("situacao", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalao.put("previstoInicio", new TableInfo.Column("previstoInicio", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalao.put("previstoFim", new TableInfo.Column("previstoFim", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalao.put("responsavelTecnico", new TableInfo.Column("responsavelTecnico", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalao.put("criadoEm", new TableInfo.Column("criadoEm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalao.put("atualizadoEm", new TableInfo.Column("atualizadoEm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTalao = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey takes the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the referenced columns. RESTRICT must match the clause in
        // createAllTables, so changing the delete rule means changing both.
        _foreignKeysTalao.add(new TableInfo.ForeignKey("cliente", "RESTRICT", "NO ACTION", Arrays.asList("clienteId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTalao = new HashSet<TableInfo.Index>(2);
        _indicesTalao.add(new TableInfo.Index("index_talao_clienteId", false, Arrays.asList("clienteId"), Arrays.asList("ASC")));
        // The true flag marks index_talao_numero unique, so a live index on numero that is not
        // unique fails validation.
        _indicesTalao.add(new TableInfo.Index("index_talao_numero", true, Arrays.asList("numero"), Arrays.asList("ASC")));
        final TableInfo _infoTalao = new TableInfo("talao", _columnsTalao, _foreignKeysTalao, _indicesTalao);
        final TableInfo _existingTalao = TableInfo.read(db, "talao");
        if (!_infoTalao.equals(_existingTalao)) {
          return new RoomOpenHelper.ValidationResult(false, "talao(br.com.cydenor.campo.data.local.TalaoEntity).\n"
                  + " Expected:\n" + _infoTalao + "\n"
                  + " Found:\n" + _existingTalao);
        }
        // membro_equipe: 9 columns, a CASCADE foreign key to talao and a non-unique talaoId index.
        final HashMap<String, TableInfo.Column> _columnsMembroEquipe = new HashMap<String, TableInfo.Column>(9);
        _columnsMembroEquipe.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMembroEquipe.put("talaoId", new TableInfo.Column("talaoId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMembroEquipe.put("ordem", new TableInfo.Column("ordem", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMembroEquipe.put("nome", new TableInfo.Column("nome", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMembroEquipe.put("cpf", new TableInfo.Column("cpf", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMembroEquipe.put("funcao", new TableInfo.Column("funcao", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMembroEquipe.put("empresa", new TableInfo.Column("empresa", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMembroEquipe.put("assinatura", new TableInfo.Column("assinatura", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMembroEquipe.put("assinadoEm", new TableInfo.Column("assinadoEm", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMembroEquipe = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMembroEquipe.add(new TableInfo.ForeignKey("talao", "CASCADE", "NO ACTION", Arrays.asList("talaoId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMembroEquipe = new HashSet<TableInfo.Index>(1);
        _indicesMembroEquipe.add(new TableInfo.Index("index_membro_equipe_talaoId", false, Arrays.asList("talaoId"), Arrays.asList("ASC")));
        final TableInfo _infoMembroEquipe = new TableInfo("membro_equipe", _columnsMembroEquipe, _foreignKeysMembroEquipe, _indicesMembroEquipe);
        final TableInfo _existingMembroEquipe = TableInfo.read(db, "membro_equipe");
        if (!_infoMembroEquipe.equals(_existingMembroEquipe)) {
          return new RoomOpenHelper.ValidationResult(false, "membro_equipe(br.com.cydenor.campo.data.local.MembroEquipeEntity).\n"
                  + " Expected:\n" + _infoMembroEquipe + "\n"
                  + " Found:\n" + _existingMembroEquipe);
        }
        // carregamento is the widest table, with 33 columns. Every column except id, talaoId and
        // atualizadoEm is expected nullable, so a migration that made any of them NOT NULL would
        // fail this check.
        final HashMap<String, TableInfo.Column> _columnsCarregamento = new HashMap<String, TableInfo.Column>(33);
        _columnsCarregamento.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarregamento.put("talaoId", new TableInfo.Column("talaoId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarregamento.put("detonacaoNumero", new TableInfo.Column("detonacaoNumero", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarregamento.put("tipoRocha", new TableInfo.Column("tipoRocha", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarregamento.put("responsavel", new TableInfo.Column("responsavel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarregamento.put("malhaAfastamentoM", new TableInfo.Column("malhaAfastamentoM", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarregamento.put("malhaEspacamentoM", new TableInfo.Column("malhaEspacamentoM", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarregamento.put("diametroFuroPol", new TableInfo.Column("diametroFuroPol", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarregamento.put("alturaBancadaM", new TableInfo.Column("alturaBancadaM", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarregamento.put("inclinacaoGraus", new TableInfo.Column("inclinacaoGraus", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarregamento.put("subfuracaoM", new TableInfo.Column("subfuracaoM", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarregamento.put("profundidadeFuroM", new TableInfo.Column("profundidadeFuroM", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarregamento.put("quantidadeFuros", new TableInfo.Column("quantidadeFuros", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarregamento.put("numeroLinhas", new TableInfo.Column("numeroLinhas", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarregamento.put("tampaoM", new TableInfo.Column("tampaoM", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarregamento.put("totalBombeadoKg", new TableInfo.Column("totalBombeadoKg", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarregamento.put("densidadeRochaGCm3", new TableInfo.Column("densidadeRochaGCm3", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarregamento.put("densidadeExplosivoGCm3", new TableInfo.Column("densidadeExplosivoGCm3", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarregamento.put("inicioOperacao", new TableInfo.Column("inicioOperacao", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarregamento.put("finalOperacao", new TableInfo.Column("finalOperacao", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarregamento.put("horaDetonacao", new TableInfo.Column("horaDetonacao", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarregamento.put("fragmentacao", new TableInfo.Column("fragmentacao", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarregamento.put("condicaoBit", new TableInfo.Column("condicaoBit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarregamento.put("materiaisConsumidos", new TableInfo.Column("materiaisConsumidos", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarregamento.put("houveSobra", new TableInfo.Column("houveSobra", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarregamento.put("sobraDestruida", new TableInfo.Column("sobraDestruida", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarregamento.put("observacoes", new TableInfo.Column("observacoes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarregamento.put("local", new TableInfo.Column("local", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarregamento.put("data", new TableInfo.Column("data", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarregamento.put("cpfResponsavelDesignado", new TableInfo.Column("cpfResponsavelDesignado", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarregamento.put("assinaturaResponsavelDesignado", new TableInfo.Column("assinaturaResponsavelDesignado", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarregamento.put("assinaturaResponsavelPilar", new TableInfo.Column("assinaturaResponsavelPilar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarregamento.put("atualizadoEm", new TableInfo.Column("atualizadoEm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCarregamento = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCarregamento.add(new TableInfo.ForeignKey("talao", "CASCADE", "NO ACTION", Arrays.asList("talaoId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCarregamento = new HashSet<TableInfo.Index>(1);
        // Unique, matching the one-row-per-talao index created for carregamento.
        _indicesCarregamento.add(new TableInfo.Index("index_carregamento_talaoId", true, Arrays.asList("talaoId"), Arrays.asList("ASC")));
        final TableInfo _infoCarregamento = new TableInfo("carregamento", _columnsCarregamento, _foreignKeysCarregamento, _indicesCarregamento);
        final TableInfo _existingCarregamento = TableInfo.read(db, "carregamento");
        if (!_infoCarregamento.equals(_existingCarregamento)) {
          return new RoomOpenHelper.ValidationResult(false, "carregamento(br.com.cydenor.campo.data.local.CarregamentoEntity).\n"
                  + " Expected:\n" + _infoCarregamento + "\n"
                  + " Found:\n" + _existingCarregamento);
        }
        // produto_consumido: 8 columns, with id, talaoId, produto, unidade, explosivo and ordem
        // required.
        final HashMap<String, TableInfo.Column> _columnsProdutoConsumido = new HashMap<String, TableInfo.Column>(8);
        _columnsProdutoConsumido.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProdutoConsumido.put("talaoId", new TableInfo.Column("talaoId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProdutoConsumido.put("produto", new TableInfo.Column("produto", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProdutoConsumido.put("tipo", new TableInfo.Column("tipo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProdutoConsumido.put("quantidade", new TableInfo.Column("quantidade", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProdutoConsumido.put("unidade", new TableInfo.Column("unidade", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProdutoConsumido.put("explosivo", new TableInfo.Column("explosivo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProdutoConsumido.put("ordem", new TableInfo.Column("ordem", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProdutoConsumido = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysProdutoConsumido.add(new TableInfo.ForeignKey("talao", "CASCADE", "NO ACTION", Arrays.asList("talaoId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesProdutoConsumido = new HashSet<TableInfo.Index>(1);
        _indicesProdutoConsumido.add(new TableInfo.Index("index_produto_consumido_talaoId", false, Arrays.asList("talaoId"), Arrays.asList("ASC")));
        final TableInfo _infoProdutoConsumido = new TableInfo("produto_consumido", _columnsProdutoConsumido, _foreignKeysProdutoConsumido, _indicesProdutoConsumido);
        final TableInfo _existingProdutoConsumido = TableInfo.read(db, "produto_consumido");
        if (!_infoProdutoConsumido.equals(_existingProdutoConsumido)) {
          return new RoomOpenHelper.ValidationResult(false, "produto_consumido(br.com.cydenor.campo.data.local.ProdutoConsumidoEntity).\n"
                  + " Expected:\n" + _infoProdutoConsumido + "\n"
                  + " Found:\n" + _existingProdutoConsumido);
        }
        // amostra_densidade: 13 columns, of which only id, talaoId and numero are required.
        final HashMap<String, TableInfo.Column> _columnsAmostraDensidade = new HashMap<String, TableInfo.Column>(13);
        _columnsAmostraDensidade.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAmostraDensidade.put("talaoId", new TableInfo.Column("talaoId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAmostraDensidade.put("numero", new TableInfo.Column("numero", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAmostraDensidade.put("hora", new TableInfo.Column("hora", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAmostraDensidade.put("tempEmulsaoC", new TableInfo.Column("tempEmulsaoC", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAmostraDensidade.put("tempAmbienteC", new TableInfo.Column("tempAmbienteC", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAmostraDensidade.put("furoNumero", new TableInfo.Column("furoNumero", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAmostraDensidade.put("leitura0000", new TableInfo.Column("leitura0000", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAmostraDensidade.put("leitura0005", new TableInfo.Column("leitura0005", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAmostraDensidade.put("leitura0010", new TableInfo.Column("leitura0010", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAmostraDensidade.put("leitura0015", new TableInfo.Column("leitura0015", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAmostraDensidade.put("leitura0030", new TableInfo.Column("leitura0030", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAmostraDensidade.put("leitura0100", new TableInfo.Column("leitura0100", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAmostraDensidade = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAmostraDensidade.add(new TableInfo.ForeignKey("talao", "CASCADE", "NO ACTION", Arrays.asList("talaoId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAmostraDensidade = new HashSet<TableInfo.Index>(1);
        _indicesAmostraDensidade.add(new TableInfo.Index("index_amostra_densidade_talaoId", false, Arrays.asList("talaoId"), Arrays.asList("ASC")));
        final TableInfo _infoAmostraDensidade = new TableInfo("amostra_densidade", _columnsAmostraDensidade, _foreignKeysAmostraDensidade, _indicesAmostraDensidade);
        final TableInfo _existingAmostraDensidade = TableInfo.read(db, "amostra_densidade");
        if (!_infoAmostraDensidade.equals(_existingAmostraDensidade)) {
          return new RoomOpenHelper.ValidationResult(false, "amostra_densidade(br.com.cydenor.campo.data.local.AmostraDensidadeEntity).\n"
                  + " Expected:\n" + _infoAmostraDensidade + "\n"
                  + " Found:\n" + _existingAmostraDensidade);
        }
        // croqui_furo: 7 columns, with x, y and situacao required alongside the keys.
        final HashMap<String, TableInfo.Column> _columnsCroquiFuro = new HashMap<String, TableInfo.Column>(7);
        _columnsCroquiFuro.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCroquiFuro.put("talaoId", new TableInfo.Column("talaoId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCroquiFuro.put("numero", new TableInfo.Column("numero", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCroquiFuro.put("x", new TableInfo.Column("x", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCroquiFuro.put("y", new TableInfo.Column("y", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCroquiFuro.put("retardoMs", new TableInfo.Column("retardoMs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCroquiFuro.put("situacao", new TableInfo.Column("situacao", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCroquiFuro = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCroquiFuro.add(new TableInfo.ForeignKey("talao", "CASCADE", "NO ACTION", Arrays.asList("talaoId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCroquiFuro = new HashSet<TableInfo.Index>(1);
        _indicesCroquiFuro.add(new TableInfo.Index("index_croqui_furo_talaoId", false, Arrays.asList("talaoId"), Arrays.asList("ASC")));
        final TableInfo _infoCroquiFuro = new TableInfo("croqui_furo", _columnsCroquiFuro, _foreignKeysCroquiFuro, _indicesCroquiFuro);
        final TableInfo _existingCroquiFuro = TableInfo.read(db, "croqui_furo");
        if (!_infoCroquiFuro.equals(_existingCroquiFuro)) {
          return new RoomOpenHelper.ValidationResult(false, "croqui_furo(br.com.cydenor.campo.data.local.CroquiFuroEntity).\n"
                  + " Expected:\n" + _infoCroquiFuro + "\n"
                  + " Found:\n" + _existingCroquiFuro);
        }
        // ddsms: 12 columns, a CASCADE foreign key to talao and a unique talaoId index.
        final HashMap<String, TableInfo.Column> _columnsDdsms = new HashMap<String, TableInfo.Column>(12);
        _columnsDdsms.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDdsms.put("talaoId", new TableInfo.Column("talaoId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDdsms.put("data", new TableInfo.Column("data", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDdsms.put("horarioInicial", new TableInfo.Column("horarioInicial", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDdsms.put("horarioFinal", new TableInfo.Column("horarioFinal", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDdsms.put("responsavel", new TableInfo.Column("responsavel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDdsms.put("funcaoResponsavel", new TableInfo.Column("funcaoResponsavel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDdsms.put("temaCategoria", new TableInfo.Column("temaCategoria", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDdsms.put("temaAbordado", new TableInfo.Column("temaAbordado", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDdsms.put("assinaturaResponsavel", new TableInfo.Column("assinaturaResponsavel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDdsms.put("concluidoEm", new TableInfo.Column("concluidoEm", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDdsms.put("atualizadoEm", new TableInfo.Column("atualizadoEm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDdsms = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDdsms.add(new TableInfo.ForeignKey("talao", "CASCADE", "NO ACTION", Arrays.asList("talaoId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDdsms = new HashSet<TableInfo.Index>(1);
        // The true flag here is what limits each talao to one ddsms row, matching the UNIQUE INDEX
        // in createAllTables.
        _indicesDdsms.add(new TableInfo.Index("index_ddsms_talaoId", true, Arrays.asList("talaoId"), Arrays.asList("ASC")));
        final TableInfo _infoDdsms = new TableInfo("ddsms", _columnsDdsms, _foreignKeysDdsms, _indicesDdsms);
        final TableInfo _existingDdsms = TableInfo.read(db, "ddsms");
        if (!_infoDdsms.equals(_existingDdsms)) {
          return new RoomOpenHelper.ValidationResult(false, "ddsms(br.com.cydenor.campo.data.local.DdsmsEntity).\n"
                  + " Expected:\n" + _infoDdsms + "\n"
                  + " Found:\n" + _existingDdsms);
        }
        // operacao_pendente: 12 columns and no foreign keys. Its two indexes differ in uniqueness,
        // and both are compared.
        final HashMap<String, TableInfo.Column> _columnsOperacaoPendente = new HashMap<String, TableInfo.Column>(12);
        _columnsOperacaoPendente.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperacaoPendente.put("chaveIdempotencia", new TableInfo.Column("chaveIdempotencia", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperacaoPendente.put("metodo", new TableInfo.Column("metodo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperacaoPendente.put("caminho", new TableInfo.Column("caminho", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperacaoPendente.put("corpoJson", new TableInfo.Column("corpoJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperacaoPendente.put("rotulo", new TableInfo.Column("rotulo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperacaoPendente.put("talaoNumero", new TableInfo.Column("talaoNumero", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperacaoPendente.put("estado", new TableInfo.Column("estado", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperacaoPendente.put("tentativas", new TableInfo.Column("tentativas", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperacaoPendente.put("ultimoErro", new TableInfo.Column("ultimoErro", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperacaoPendente.put("criadoEm", new TableInfo.Column("criadoEm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperacaoPendente.put("enviadoEm", new TableInfo.Column("enviadoEm", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Capacity 0 with nothing added, so the live table must have no foreign key either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysOperacaoPendente = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOperacaoPendente = new HashSet<TableInfo.Index>(2);
        _indicesOperacaoPendente.add(new TableInfo.Index("index_operacao_pendente_estado", false, Arrays.asList("estado"), Arrays.asList("ASC")));
        // Unique on chaveIdempotencia, mirroring the UNIQUE INDEX created for it.
        _indicesOperacaoPendente.add(new TableInfo.Index("index_operacao_pendente_chaveIdempotencia", true, Arrays.asList("chaveIdempotencia"), Arrays.asList("ASC")));
        final TableInfo _infoOperacaoPendente = new TableInfo("operacao_pendente", _columnsOperacaoPendente, _foreignKeysOperacaoPendente, _indicesOperacaoPendente);
        final TableInfo _existingOperacaoPendente = TableInfo.read(db, "operacao_pendente");
        if (!_infoOperacaoPendente.equals(_existingOperacaoPendente)) {
          return new RoomOpenHelper.ValidationResult(false, "operacao_pendente(br.com.cydenor.campo.data.local.OperacaoPendente).\n"
                  + " Expected:\n" + _infoOperacaoPendente + "\n"
                  + " Found:\n" + _existingOperacaoPendente);
        }
        // profissional: 7 columns, a unique cpf index and a non-unique nome index.
        final HashMap<String, TableInfo.Column> _columnsProfissional = new HashMap<String, TableInfo.Column>(7);
        _columnsProfissional.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfissional.put("cpf", new TableInfo.Column("cpf", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfissional.put("nome", new TableInfo.Column("nome", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfissional.put("funcao", new TableInfo.Column("funcao", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfissional.put("empresa", new TableInfo.Column("empresa", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfissional.put("criadoEm", new TableInfo.Column("criadoEm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfissional.put("atualizadoEm", new TableInfo.Column("atualizadoEm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfissional = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfissional = new HashSet<TableInfo.Index>(2);
        _indicesProfissional.add(new TableInfo.Index("index_profissional_cpf", true, Arrays.asList("cpf"), Arrays.asList("ASC")));
        _indicesProfissional.add(new TableInfo.Index("index_profissional_nome", false, Arrays.asList("nome"), Arrays.asList("ASC")));
        final TableInfo _infoProfissional = new TableInfo("profissional", _columnsProfissional, _foreignKeysProfissional, _indicesProfissional);
        final TableInfo _existingProfissional = TableInfo.read(db, "profissional");
        if (!_infoProfissional.equals(_existingProfissional)) {
          return new RoomOpenHelper.ValidationResult(false, "profissional(br.com.cydenor.campo.data.local.ProfissionalEntity).\n"
                  + " Expected:\n" + _infoProfissional + "\n"
                  + " Found:\n" + _existingProfissional);
        }
        // croqui_traco: 8 columns, and every one of them is expected NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsCroquiTraco = new HashMap<String, TableInfo.Column>(8);
        _columnsCroquiTraco.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCroquiTraco.put("talaoId", new TableInfo.Column("talaoId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCroquiTraco.put("tipo", new TableInfo.Column("tipo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCroquiTraco.put("cor", new TableInfo.Column("cor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCroquiTraco.put("espessura", new TableInfo.Column("espessura", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCroquiTraco.put("pontos", new TableInfo.Column("pontos", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCroquiTraco.put("ordem", new TableInfo.Column("ordem", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCroquiTraco.put("criadoEm", new TableInfo.Column("criadoEm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCroquiTraco = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCroquiTraco.add(new TableInfo.ForeignKey("talao", "CASCADE", "NO ACTION", Arrays.asList("talaoId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCroquiTraco = new HashSet<TableInfo.Index>(1);
        _indicesCroquiTraco.add(new TableInfo.Index("index_croqui_traco_talaoId", false, Arrays.asList("talaoId"), Arrays.asList("ASC")));
        final TableInfo _infoCroquiTraco = new TableInfo("croqui_traco", _columnsCroquiTraco, _foreignKeysCroquiTraco, _indicesCroquiTraco);
        final TableInfo _existingCroquiTraco = TableInfo.read(db, "croqui_traco");
        if (!_infoCroquiTraco.equals(_existingCroquiTraco)) {
          return new RoomOpenHelper.ValidationResult(false, "croqui_traco(br.com.cydenor.campo.data.local.CroquiTracoEntity).\n"
                  + " Expected:\n" + _infoCroquiTraco + "\n"
                  + " Found:\n" + _existingCroquiTraco);
        }
        // previsao: 12 columns and no foreign keys or indexes.
        final HashMap<String, TableInfo.Column> _columnsPrevisao = new HashMap<String, TableInfo.Column>(12);
        // local is expected as position 1 of the primary key instead of an id column. latitude,
        // longitude, temperaturaC, codigo and lidoEm are required too.
        _columnsPrevisao.put("local", new TableInfo.Column("local", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrevisao.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrevisao.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrevisao.put("temperaturaC", new TableInfo.Column("temperaturaC", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrevisao.put("sensacaoC", new TableInfo.Column("sensacaoC", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrevisao.put("umidadePct", new TableInfo.Column("umidadePct", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrevisao.put("codigo", new TableInfo.Column("codigo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrevisao.put("ventoKmh", new TableInfo.Column("ventoKmh", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrevisao.put("rajadaKmh", new TableInfo.Column("rajadaKmh", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrevisao.put("direcaoGraus", new TableInfo.Column("direcaoGraus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrevisao.put("chuvaProximasHorasPct", new TableInfo.Column("chuvaProximasHorasPct", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrevisao.put("lidoEm", new TableInfo.Column("lidoEm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrevisao = new HashSet<TableInfo.ForeignKey>(0);
        // Empty, so the live previsao table must have no index created with CREATE INDEX.
        final HashSet<TableInfo.Index> _indicesPrevisao = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrevisao = new TableInfo("previsao", _columnsPrevisao, _foreignKeysPrevisao, _indicesPrevisao);
        final TableInfo _existingPrevisao = TableInfo.read(db, "previsao");
        if (!_infoPrevisao.equals(_existingPrevisao)) {
          return new RoomOpenHelper.ValidationResult(false, "previsao(br.com.cydenor.campo.data.local.PrevisaoEntity).\n"
                  + " Expected:\n" + _infoPrevisao + "\n"
                  + " Found:\n" + _existingPrevisao);
        }
        // participante_ddsms is checked last: 8 columns, with id, talaoId, ordem and nome
        // required.
        final HashMap<String, TableInfo.Column> _columnsParticipanteDdsms = new HashMap<String, TableInfo.Column>(8);
        _columnsParticipanteDdsms.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipanteDdsms.put("talaoId", new TableInfo.Column("talaoId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipanteDdsms.put("ordem", new TableInfo.Column("ordem", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipanteDdsms.put("nome", new TableInfo.Column("nome", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipanteDdsms.put("cpf", new TableInfo.Column("cpf", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipanteDdsms.put("funcao", new TableInfo.Column("funcao", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipanteDdsms.put("assinatura", new TableInfo.Column("assinatura", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipanteDdsms.put("assinadoEm", new TableInfo.Column("assinadoEm", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys are expected, in line with the table created without one. A migration
        // that added a REFERENCES clause to this table would therefore fail validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysParticipanteDdsms = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesParticipanteDdsms = new HashSet<TableInfo.Index>(1);
        // The expected index carries the same name as its CREATE INDEX statement.
        _indicesParticipanteDdsms.add(new TableInfo.Index("participante_ddsms_talao", false, Arrays.asList("talaoId"), Arrays.asList("ASC")));
        final TableInfo _infoParticipanteDdsms = new TableInfo("participante_ddsms", _columnsParticipanteDdsms, _foreignKeysParticipanteDdsms, _indicesParticipanteDdsms);
        final TableInfo _existingParticipanteDdsms = TableInfo.read(db, "participante_ddsms");
        if (!_infoParticipanteDdsms.equals(_existingParticipanteDdsms)) {
          return new RoomOpenHelper.ValidationResult(false, "participante_ddsms(br.com.cydenor.campo.data.local.ParticipanteDdsmsEntity).\n"
                  + " Expected:\n" + _infoParticipanteDdsms + "\n"
                  + " Found:\n" + _existingParticipanteDdsms);
        }
        // Reached only when all thirteen tables matched. A true result lets the open continue to
        // onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d80cbd5f6cf52d1cf6fa3147772d2eef", "cec232ea04b13fe2e1b9a5f690d55484");
    // The configuration passed to the factory carries the context and database name from the
    // builder plus the callback above, so the schema logic runs inside whatever helper the factory
    // builds.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so any SupportSQLiteOpenHelper.Factory can back
    // this database; this class supplies only the name and the callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker that tells observers which tables changed after writes. It watches the
  // thirteen tables by name, and a table left out of this list would never notify observers of its
  // changes, so a new table has to be added here as well.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views to map onto
    // base tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "cliente","talao","membro_equipe","carregamento","produto_consumido","amostra_densidade","croqui_furo","ddsms","operacao_pendente","profissional","croqui_traco","previsao","participante_ddsms");
  }

  // Deletes every row from every table in one transaction, then checkpoints the write-ahead log
  // and vacuums the file. The tables themselves and their indexes stay in place.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, since
    // the deletes and VACUUM can take a while on a large file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Because this is true, foreign keys stay enabled and only their checks are deferred inside
    // the transaction.
    final boolean _supportsDeferForeignKeys = true;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // All thirteen deletes share one transaction. If any fails, setTransactionSuccessful is
      // never reached and endTransaction rolls every table back, so no partial wipe is left.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // SQLite resets defer_foreign_keys at the end of each transaction, so it is set after
        // beginTransaction. Deferring checks to commit lets rows be deleted in any order here, and
        // by commit every table is empty, so no violation remains.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // The order matters for talao and cliente. RESTRICT acts at once even when checks are
      // deferred, so deleting a cliente that still had taloes would fail. Deleting talao first
      // also cascades into its seven child tables, leaving the later deletes for those tables
      // little or nothing to remove.
      _db.execSQL("DELETE FROM `talao`");
      _db.execSQL("DELETE FROM `cliente`");
      _db.execSQL("DELETE FROM `membro_equipe`");
      _db.execSQL("DELETE FROM `carregamento`");
      _db.execSQL("DELETE FROM `produto_consumido`");
      _db.execSQL("DELETE FROM `amostra_densidade`");
      _db.execSQL("DELETE FROM `croqui_furo`");
      _db.execSQL("DELETE FROM `ddsms`");
      _db.execSQL("DELETE FROM `operacao_pendente`");
      _db.execSQL("DELETE FROM `profissional`");
      _db.execSQL("DELETE FROM `croqui_traco`");
      _db.execSQL("DELETE FROM `previsao`");
      // participante_ddsms has no foreign key to talao, so its rows are removed only by this
      // explicit delete.
      _db.execSQL("DELETE FROM `participante_ddsms`");
      // Reached only after every delete ran, so endTransaction commits.
      super.setTransactionSuccessful();
    } finally {
      // Always runs: it commits after success or rolls back after an exception.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When the caller is still inside an outer
      // transaction, the vacuum is skipped and the file keeps its size.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each of the eleven DAO interfaces to the converter classes its implementation reports
  // needing. Room uses this when the database is built to check that every required converter was
  // supplied.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ClienteDao.class, ClienteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TalaoDao.class, TalaoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EquipeDao.class, EquipeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CarregamentoDao.class, CarregamentoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CroquiDao.class, CroquiDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DdsmsDao.class, DdsmsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FilaDao.class, FilaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProfissionalDao.class, ProfissionalDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CroquiTracoDao.class, CroquiTracoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PrevisaoDao.class, PrevisaoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ParticipanteDdsmsDao.class, ParticipanteDdsmsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // The set is always empty, so no auto-migration spec needs to be supplied.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns a new empty list on each call, so Room applies no automatic migrations. Moving a file
  // from an older version to 8 depends on the migrations or fallback set in the configuration.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Lazily creates the cliente DAO with double-checked locking. After the first call, the
  // unsynchronized read serves every call, and only the first callers contend for the lock. The
  // other getters below follow the same pattern.
  @Override
  public ClienteDao clientes() {
    // Fast path: once the field is set, no lock is taken.
    if (_clienteDao != null) {
      return _clienteDao;
    } else {
      // Locking on this database makes all eleven getters share one monitor, so creating one DAO
      // briefly blocks the others.
      synchronized(this) {
        // Re-checking under the lock stops two threads that both saw null from each building a
        // DAO; the second one returns the instance the first created.
        if(_clienteDao == null) {
          _clienteDao = new ClienteDao_Impl(this);
        }
        return _clienteDao;
      }
    }
  }

  // Same once-only creation, for the DAO cached in _talaoDao.
  @Override
  public TalaoDao taloes() {
    if (_talaoDao != null) {
      return _talaoDao;
    } else {
      synchronized(this) {
        if(_talaoDao == null) {
          _talaoDao = new TalaoDao_Impl(this);
        }
        return _talaoDao;
      }
    }
  }

  @Override
  public EquipeDao equipe() {
    if (_equipeDao != null) {
      return _equipeDao;
    } else {
      synchronized(this) {
        if(_equipeDao == null) {
          _equipeDao = new EquipeDao_Impl(this);
        }
        return _equipeDao;
      }
    }
  }

  @Override
  public CarregamentoDao carregamento() {
    if (_carregamentoDao != null) {
      return _carregamentoDao;
    } else {
      synchronized(this) {
        if(_carregamentoDao == null) {
          _carregamentoDao = new CarregamentoDao_Impl(this);
        }
        return _carregamentoDao;
      }
    }
  }

  @Override
  public CroquiDao croqui() {
    if (_croquiDao != null) {
      return _croquiDao;
    } else {
      synchronized(this) {
        if(_croquiDao == null) {
          _croquiDao = new CroquiDao_Impl(this);
        }
        return _croquiDao;
      }
    }
  }

  @Override
  public DdsmsDao ddsms() {
    if (_ddsmsDao != null) {
      return _ddsmsDao;
    } else {
      synchronized(this) {
        if(_ddsmsDao == null) {
          _ddsmsDao = new DdsmsDao_Impl(this);
        }
        return _ddsmsDao;
      }
    }
  }

  // Same once-only creation, for the DAO cached in _filaDao.
  @Override
  public FilaDao fila() {
    if (_filaDao != null) {
      return _filaDao;
    } else {
      synchronized(this) {
        if(_filaDao == null) {
          _filaDao = new FilaDao_Impl(this);
        }
        return _filaDao;
      }
    }
  }

  @Override
  public ProfissionalDao profissionais() {
    if (_profissionalDao != null) {
      return _profissionalDao;
    } else {
      synchronized(this) {
        if(_profissionalDao == null) {
          _profissionalDao = new ProfissionalDao_Impl(this);
        }
        return _profissionalDao;
      }
    }
  }

  @Override
  public CroquiTracoDao croquiTracos() {
    if (_croquiTracoDao != null) {
      return _croquiTracoDao;
    } else {
      synchronized(this) {
        if(_croquiTracoDao == null) {
          _croquiTracoDao = new CroquiTracoDao_Impl(this);
        }
        return _croquiTracoDao;
      }
    }
  }

  @Override
  public PrevisaoDao previsao() {
    if (_previsaoDao != null) {
      return _previsaoDao;
    } else {
      synchronized(this) {
        if(_previsaoDao == null) {
          _previsaoDao = new PrevisaoDao_Impl(this);
        }
        return _previsaoDao;
      }
    }
  }

  // Same once-only creation, for the DAO cached in _participanteDdsmsDao, the last of the eleven.
  @Override
  public ParticipanteDdsmsDao participantesDdsms() {
    if (_participanteDdsmsDao != null) {
      return _participanteDdsmsDao;
    } else {
      synchronized(this) {
        if(_participanteDdsmsDao == null) {
          _participanteDdsmsDao = new ParticipanteDdsmsDao_Impl(this);
        }
        return _participanteDdsmsDao;
      }
    }
  }
}
