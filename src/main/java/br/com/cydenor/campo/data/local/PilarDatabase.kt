/*
 * Declares the app's Room database with thirteen entities at schema version 8, routes field types
 * through Conversores, and exposes one abstract DAO accessor per data area. The companion holds
 * the file name and seven migrations. Each migration moves the schema exactly one version, from 1
 * up to 8. Upgrading an older file means running every intermediate step in order. After
 * migrating, Room checks the resulting tables against the entity classes, so each migration's SQL
 * must reproduce the column names, types, nullability and index names those entities declare.
 */
package br.com.cydenor.campo.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Banco local do app.
 */
@Database(
    entities = [TalaoEntity::class, OperacaoPendente::class, CarregamentoEntity::class, ProdutoConsumidoEntity::class,
        AmostraDensidadeEntity::class, DdsmsEntity::class, CroquiFuroEntity::class, MembroEquipeEntity::class,
        ProfissionalEntity::class, ClienteEntity::class, CroquiTracoEntity::class, PrevisaoEntity::class,
        ParticipanteDdsmsEntity::class],
    version = 8,
    exportSchema = true,
)
/**
 * Room consults Conversores for entity field types it cannot map directly to a SQLite column.
 */
@TypeConverters(Conversores::class)
abstract class PilarDatabase : RoomDatabase() {
    /**
     * Room generates the implementation of each abstract accessor below; there are eleven
     * accessors for thirteen entity tables.
     */
    abstract fun taloes(): TalaoDao
    abstract fun fila(): FilaDao
    abstract fun carregamento(): CarregamentoDao
    abstract fun ddsms(): DdsmsDao
    abstract fun croqui(): CroquiDao
    abstract fun equipe(): EquipeDao
    abstract fun profissionais(): ProfissionalDao
    abstract fun clientes(): ClienteDao
    abstract fun croquiTracos(): CroquiTracoDao
    abstract fun previsao(): PrevisaoDao
    abstract fun participantesDdsms(): ParticipanteDdsmsDao

    companion object {
        const val NOME = "pilar-campo.db"

        // Migrations embarcadas.
        val MIGRACAO_1_2 = object : Migration(1, 2) {
            // Adds the profissional table and signature columns on carregamento and ddsms in one
            // step, so a version-1 file needs all six statements to satisfy version 2.
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS profissional (\n" +
                        "    id TEXT NOT NULL PRIMARY KEY,\n" +
                        "    cpf TEXT NOT NULL,\n" +
                        "    nome TEXT NOT NULL,\n" +
                        "    funcao TEXT,\n" +
                        "    empresa TEXT,\n" +
                        "    ultimaAssinatura TEXT,\n" +
                        "    criadoEm INTEGER NOT NULL,\n" +
                        "    atualizadoEm INTEGER NOT NULL\n" +
                        ")",
                )
                // The unique index makes a second profissional row with an existing cpf fail under
                // the default abort conflict handling.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_profissional_cpf ON profissional (cpf)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_profissional_nome ON profissional (nome)")
                // SQLite's ADD COLUMN accepts these nullable TEXT columns without a default, and
                // rows already present get NULL in each.
                db.execSQL("ALTER TABLE carregamento ADD COLUMN cpfResponsavelDesignado TEXT")
                db.execSQL("ALTER TABLE carregamento ADD COLUMN assinaturaResponsavelDesignado TEXT")
                db.execSQL("ALTER TABLE carregamento ADD COLUMN assinaturaResponsavelPilar TEXT")
                db.execSQL("ALTER TABLE ddsms ADD COLUMN assinaturaResponsavel TEXT")
            }
        }

        val MIGRACAO_2_3 = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Deleting a talao row cascades to its strokes through this foreign key whenever
                // SQLite foreign-key enforcement is on.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS croqui_traco (\n" +
                        "    id TEXT NOT NULL PRIMARY KEY,\n" +
                        "    talaoId TEXT NOT NULL,\n" +
                        "    tipo TEXT NOT NULL,\n" +
                        "    cor INTEGER NOT NULL,\n" +
                        "    espessura REAL NOT NULL,\n" +
                        "    pontos TEXT NOT NULL,\n" +
                        "    ordem INTEGER NOT NULL,\n" +
                        "    criadoEm INTEGER NOT NULL,\n" +
                        "    FOREIGN KEY(talaoId) REFERENCES talao(id) ON DELETE CASCADE\n" +
                        ")",
                )
                // The index on the child column keeps cascade lookups from scanning croqui_traco.
                db.execSQL("CREATE INDEX IF NOT EXISTS index_croqui_traco_talaoId ON croqui_traco (talaoId)")
            }
        }

        /** Recria a tabela profissional sem a coluna ultimaAssinatura. */
        val MIGRACAO_3_4 = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The table is rebuilt because ALTER TABLE DROP COLUMN is missing from older
                // SQLite releases; rows are copied minus ultimaAssinatura, which is lost.
                db.execSQL(
                    "CREATE TABLE profissional_novo (\n" +
                        "    id TEXT NOT NULL PRIMARY KEY,\n" +
                        "    cpf TEXT NOT NULL,\n" +
                        "    nome TEXT NOT NULL,\n" +
                        "    funcao TEXT,\n" +
                        "    empresa TEXT,\n" +
                        "    criadoEm INTEGER NOT NULL,\n" +
                        "    atualizadoEm INTEGER NOT NULL\n" +
                        ")",
                )
                db.execSQL(
                    "INSERT INTO profissional_novo (id, cpf, nome, funcao, empresa, criadoEm, atualizadoEm)\n" +
                        "SELECT id, cpf, nome, funcao, empresa, criadoEm, atualizadoEm FROM profissional",
                )
                // The drop must come before the rename, since the name profissional has to be free
                // for profissional_novo to take it.
                db.execSQL("DROP TABLE profissional")
                db.execSQL("ALTER TABLE profissional_novo RENAME TO profissional")
                // Dropping the old table also dropped its indexes, so both are recreated under the
                // names Room expects.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_profissional_cpf ON profissional (cpf)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_profissional_nome ON profissional (nome)")
            }
        }

        /** Previsão do tempo da última leitura por local. */
        val MIGRACAO_4_5 = object : Migration(4, 5) {
            // local is the primary key, so the table holds at most one forecast per local.
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS previsao (\n" +
                        "    local TEXT NOT NULL PRIMARY KEY,\n" +
                        "    latitude REAL NOT NULL,\n" +
                        "    longitude REAL NOT NULL,\n" +
                        "    temperaturaC REAL NOT NULL,\n" +
                        "    sensacaoC REAL,\n" +
                        "    umidadePct INTEGER,\n" +
                        "    codigo INTEGER NOT NULL,\n" +
                        "    ventoKmh REAL,\n" +
                        "    rajadaKmh REAL,\n" +
                        "    direcaoGraus INTEGER,\n" +
                        "    chuvaProximasHorasPct INTEGER,\n" +
                        "    lidoEm INTEGER NOT NULL\n" +
                        ")",
                )
            }
        }

        /** Quando o Talão DDSMS foi concluído. */
        val MIGRACAO_5_6 = object : Migration(5, 6) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Rows that existed before this step get NULL in concluidoEm.
                db.execSQL("ALTER TABLE ddsms ADD COLUMN concluidoEm INTEGER")
            }
        }

        /** Lista de presença do Talão DDSMS — participantes ligados ao talaoId. */
        val MIGRACAO_6_7 = object : Migration(6, 7) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // No FOREIGN KEY is declared here, unlike croqui_traco, so no cascade removes
                // participants when their talao is deleted.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS participante_ddsms (\n" +
                        "    id TEXT NOT NULL PRIMARY KEY,\n" +
                        "    talaoId TEXT NOT NULL,\n" +
                        "    ordem INTEGER NOT NULL,\n" +
                        "    nome TEXT NOT NULL,\n" +
                        "    cpf TEXT,\n" +
                        "    funcao TEXT,\n" +
                        "    assinatura TEXT,\n" +
                        "    assinadoEm INTEGER\n" +
                        ")",
                )
                // This index name must equal the one in ParticipanteDdsmsEntity's @Index for
                // Room's schema check to pass.
                db.execSQL("CREATE INDEX IF NOT EXISTS participante_ddsms_talao ON participante_ddsms (talaoId)")
            }
        }

        /** talao ganha a coluna codigo (vazia por padrão). */
        val MIGRACAO_7_8 = object : Migration(7, 8) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // SQLite only allows adding a NOT NULL column when it carries a non-null default,
                // which every existing talao row receives.
                db.execSQL("ALTER TABLE talao ADD COLUMN codigo TEXT NOT NULL DEFAULT ''")
            }
        }
    }
}
