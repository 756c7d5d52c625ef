/*
 * Supplies the app-wide singletons through Hilt: a coroutine scope, one shared Json configuration,
 * the Room database and one shared Ktor HttpClient. Data-access objects are taken from the single
 * PilarDatabase. The Json instance goes into the HttpClient's content negotiation. That client is
 * then passed to ApiCliente, Meteorologia, Restauracao and Atualizacao, so all network services
 * share the same serialization rules and timeouts. The PDF generator and Atualizacao also receive
 * the application context.
 */
package br.com.cydenor.campo.di

import android.content.Context
import androidx.room.Room
import br.com.cydenor.campo.data.local.CarregamentoDao
import br.com.cydenor.campo.data.local.ClienteDao
import br.com.cydenor.campo.data.local.CroquiDao
import br.com.cydenor.campo.data.local.CroquiTracoDao
import br.com.cydenor.campo.data.local.DdsmsDao
import br.com.cydenor.campo.data.local.EquipeDao
import br.com.cydenor.campo.data.local.FilaDao
import br.com.cydenor.campo.data.local.ParticipanteDdsmsDao
import br.com.cydenor.campo.data.local.PilarDatabase
import br.com.cydenor.campo.data.local.PrevisaoDao
import br.com.cydenor.campo.data.local.ProfissionalDao
import br.com.cydenor.campo.data.local.TalaoDao
import br.com.cydenor.campo.data.pdf.TalaoEmPdf
import br.com.cydenor.campo.data.sync.ApiCliente
import br.com.cydenor.campo.data.sync.Atualizacao
import br.com.cydenor.campo.data.sync.Meteorologia
import br.com.cydenor.campo.data.sync.Restauracao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json

@Module
@InstallIn(SingletonComponent::class)
object Modulos {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling its siblings or the scope
     * itself. Work launched here runs on the IO dispatcher.
     */
    @Provides
    @Singleton
    fun escopoApp(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Provides
    @Singleton
    fun json(): Json = Json {
        // Extra fields in server payloads are skipped instead of making decoding throw.
        ignoreUnknownKeys = true
        // Properties still holding their default values are written out, so the receiver sees
        // every field.
        encodeDefaults = true
        // Serializa campos opcionais nulos como ausentes (não como JSON null).
        explicitNulls = false
    }

    /**
     * The migration list must chain every version step up to the current schema. No destructive
     * fallback is set, so a missing step makes Room throw when it opens an older database.
     */
    @Provides
    @Singleton
    fun banco(@ApplicationContext contexto: Context): PilarDatabase =
        Room
            .databaseBuilder(contexto, PilarDatabase::class.java, PilarDatabase.NOME)
            .addMigrations(
                PilarDatabase.MIGRACAO_1_2,
                PilarDatabase.MIGRACAO_2_3,
                PilarDatabase.MIGRACAO_3_4,
                PilarDatabase.MIGRACAO_4_5,
                PilarDatabase.MIGRACAO_5_6,
                PilarDatabase.MIGRACAO_6_7,
                PilarDatabase.MIGRACAO_7_8,
            )
            .build()

    @Provides
    fun clientes(db: PilarDatabase): ClienteDao = db.clientes()

    @Provides
    fun taloes(db: PilarDatabase): TalaoDao = db.taloes()

    @Provides
    fun equipe(db: PilarDatabase): EquipeDao = db.equipe()

    @Provides
    fun carregamento(db: PilarDatabase): CarregamentoDao = db.carregamento()

    @Provides
    fun croqui(db: PilarDatabase): CroquiDao = db.croqui()

    @Provides
    fun ddsms(db: PilarDatabase): DdsmsDao = db.ddsms()

    @Provides
    fun fila(db: PilarDatabase): FilaDao = db.fila()

    @Provides
    fun profissionais(db: PilarDatabase): ProfissionalDao = db.profissionais()

    @Provides
    fun croquiTracos(db: PilarDatabase): CroquiTracoDao = db.croquiTracos()

    @Provides
    fun previsao(db: PilarDatabase): PrevisaoDao = db.previsao()

    @Provides
    fun participantesDdsms(db: PilarDatabase): ParticipanteDdsmsDao = db.participantesDdsms()

    /**
     * Request and response bodies use the Json provided above, so they follow the same unknown-key
     * and null rules.
     */
    @Provides
    @Singleton
    fun http(json: Json): HttpClient =
        HttpClient(OkHttp) {
            // A 4xx or 5xx reply therefore comes back as an ordinary response, and the caller must
            // check its status.
            expectSuccess = false // erros HTTP tratados nas chamadas, não por exceção
            install(ContentNegotiation) { json(json) }
            install(HttpTimeout) {
                // The connection must open within 8 s and the whole request must finish within 20
                // s. Otherwise Ktor throws a timeout exception.
                connectTimeoutMillis = 8_000
                requestTimeoutMillis = 20_000
            }
        }

    @Provides
    @Singleton
    fun api(http: HttpClient): ApiCliente = ApiCliente(http)

    @Provides
    @Singleton
    fun meteorologia(http: HttpClient): Meteorologia = Meteorologia(http)

    /**
     * It gets the application context rather than an activity, so this singleton holds no activity
     * reference.
     */
    @Provides
    @Singleton
    fun talaoEmPdf(@ApplicationContext contexto: Context): TalaoEmPdf = TalaoEmPdf(contexto)

    @Provides
    @Singleton
    fun restauracao(http: HttpClient): Restauracao = Restauracao(http)

    @Provides
    @Singleton
    fun atualizacao(
        http: HttpClient,
        @ApplicationContext contexto: Context,
    ): Atualizacao = Atualizacao(http, contexto)
}
