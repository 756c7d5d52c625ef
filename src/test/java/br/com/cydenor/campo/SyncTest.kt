/*
 * Tests the sync worker, the restore, the app update and the weather cache against an HTTP server
 * whose base URL comes from the pilar.api system property. The worker is built with the app's own
 * worker factory and its doWork is called directly inside runBlocking, so WorkManager never
 * schedules it. One test points pilar.api at a slow loopback server for a while and puts the
 * original URL back in finally, because the other tests depend on that property. Results are read
 * from ViewModel StateFlows with quando, and some are also checked on the server over plain HTTP.
 */
package br.com.cydenor.campo

import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import br.com.cydenor.campo.Apoio.quando
import br.com.cydenor.campo.data.local.EstadoEnvio
import br.com.cydenor.campo.data.sync.Atualizacao
import br.com.cydenor.campo.data.sync.SincronizacaoWorker
import br.com.cydenor.campo.ui.AtualizacaoViewModel
import br.com.cydenor.campo.ui.ClientesViewModel
import br.com.cydenor.campo.ui.InicioViewModel
import br.com.cydenor.campo.ui.SincronizacaoViewModel
import br.com.cydenor.campo.ui.TaloesViewModel
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Sync, restore, update and weather against the stand-in server (stubs/servidor.py). */
@RunWith(RobolectricTestRunner::class)
class SyncTest {
    /**
     * This is read when the test instance is created; the tests use it for direct HTTP calls and
     * to restore the property afterwards.
     */
    private val servidor = System.getProperty("pilar.api")

    /**
     * Passing the app's factory lets the worker get its injected dependencies; each call builds a
     * new worker.
     */
    private fun worker() = TestListenableWorkerBuilder.from(Apoio.app, SincronizacaoWorker::class.java)
        .setWorkerFactory(Apoio.app.workerFactory).build()

    private fun rodarWorker(): ListenableWorker.Result = runBlocking { worker().doWork() }

    @Test
    fun workerSendsQueuedClienteAndMarksItSent() {
        val clienteId = Apoio.novoCliente("Calcário Norte SA", "Norte")

        assertEquals(ListenableWorker.Result.success(), rodarWorker())
        val enviada = Apoio.viewModel<SincronizacaoViewModel>().enviadas.quando { it.isNotEmpty() }.single()
        assertEquals("/api/clientes/$clienteId", enviada.caminho)
        assertEquals(EstadoEnvio.ENVIADO, enviada.estado)
        // The restore endpoint is fetched directly, which shows that the server itself now holds
        // the cliente.
        val noServidor = HttpClient.newHttpClient().send(
            HttpRequest.newBuilder(URI("$servidor/api/restauracao")).build(),
            java.net.http.HttpResponse.BodyHandlers.ofString(),
        ).body()
        assertTrue(noServidor.contains("\"id\": \"$clienteId\""))
    }

    @Test
    fun twoJobsDrainingTogetherSendEachOperationOnce() {
        Apoio.novoCliente("Brita Leste Ltda", "Leste")
        Apoio.novoCliente("Brita Oeste Ltda", "Oeste")
        // A slow server on loopback counts each Idempotency-Key it receives.
        val recebidas = ConcurrentHashMap<String, Int>()
        // Port 0 takes any free port; the real port is read back from the address below.
        val lento = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        lento.createContext("/") { troca ->
            recebidas.merge(troca.requestHeaders.getFirst("Idempotency-Key"), 1, Int::plus)
            // The 300 ms delay keeps each request open, so the two workers are draining the queue
            // at the same time.
            Thread.sleep(300)
            troca.sendResponseHeaders(200, -1)
            troca.close()
        }
        // Without an executor the server handles requests on its one dispatcher thread, and the
        // sleeps would run one after another.
        lento.executor = Executors.newCachedThreadPool()
        lento.start()
        System.setProperty("pilar.api", "http://127.0.0.1:${lento.address.port}")
        try {
            // Two workers run at once on the IO dispatcher, both reading the same queue.
            val resultados = runBlocking { List(2) { async(Dispatchers.IO) { worker().doWork() } }.awaitAll() }
            assertEquals(List(2) { ListenableWorker.Result.success() }, resultados)
        } finally {
            System.setProperty("pilar.api", servidor)
            lento.stop(0)
        }
        assertTrue(recebidas.size >= 2)
        // Every key must have been received exactly once: keys A→1 and B→1 give {1}, while any
        // repeated send would give {1, 2}.
        assertEquals(recebidas.toString(), setOf(1), recebidas.values.toSet())
    }

    @Test
    fun serverRefusalLeavesTheRowFailedWithItsReason() {
        // A cliente saved through the app opens the database; then a body the server refuses joins it.
        Apoio.novoCliente("Areia Fina Ltda", "Areia")
        SQLiteDatabase.openDatabase(Apoio.app.getDatabasePath("pilar-campo.db").path, null, SQLiteDatabase.OPEN_READWRITE).use { db ->
            db.insertOrThrow("operacao_pendente", null, ContentValues().apply {
                put("id", UUID.randomUUID().toString())
                put("chaveIdempotencia", UUID.randomUUID().toString())
                put("metodo", "PUT")
                put("caminho", "/api/clientes/quebrado")
                // The body is a truncated array, so it is not valid JSON.
                put("corpoJson", "[1, 2")
                put("rotulo", "Cliente — quebrado")
                // The row goes in as NA_FILA with no attempts, the same as a normal queued
                // operation.
                put("estado", EstadoEnvio.NA_FILA.name)
                put("tentativas", 0)
                put("criadoEm", System.currentTimeMillis())
            })
        }
        // A refusal by the server still ends the run with success; the failure is recorded on the
        // row.
        assertEquals(ListenableWorker.Result.success(), rodarWorker())
        // single() also requires the cliente's operation to have left the queue, so only the
        // refused row remains.
        val op = Apoio.viewModel<SincronizacaoViewModel>().fila.quando { it.any { o -> o.estado == EstadoEnvio.FALHOU } }.single()
        assertEquals(1, op.tentativas)
        // The stored error starts with the HTTP status: one attempt, then 400.
        assertTrue(op.ultimoErro, op.ultimoErro!!.startsWith("400: "))
    }

    @Test
    fun restoreBringsBackWhatTheServerHolds() {
        val cliente = UUID.randomUUID().toString()
        val talao = UUID.randomUUID().toString()
        val http = HttpClient.newHttpClient()
        fun put(caminho: String, corpo: String) = http.send(
            HttpRequest.newBuilder(URI(servidor + caminho)).PUT(HttpRequest.BodyPublishers.ofString(corpo)).build(),
            java.net.http.HttpResponse.BodyHandlers.ofString(),
        ).statusCode()
        // Data is seeded straight onto the server, so the app only learns of it through the
        // restore.
        assertEquals(200, put("/api/clientes/$cliente", """{"id":"$cliente","razaoSocial":"Granitos do Vale","nomeCampo":"Vale","municipio":"Campinas","uf":"SP"}"""))
        assertEquals(200, put("/api/taloes/$talao", """{"id":"$talao","numero":"7788","codigo":"X1","clienteId":"$cliente","localidade":"Cava 2","descricao":"Desmonte","situacao":"ABERTO"}"""))

        val sinc = Apoio.viewModel<SincronizacaoViewModel>()
        sinc.restaurar()
        // The wait also stops on Falhou, so a failed restore shows up in the assertion message
        // instead of as a timeout.
        val fim = sinc.recuperacao.quando { it is SincronizacaoViewModel.Recuperacao.Concluida || it is SincronizacaoViewModel.Recuperacao.Falhou }
        assertTrue(fim.toString(), fim is SincronizacaoViewModel.Recuperacao.Concluida)

        val clientes = Apoio.viewModel<ClientesViewModel>().clientes.quando { l -> l.any { it.id == cliente } }
        assertEquals("Granitos do Vale", clientes.first { it.id == cliente }.razaoSocial)
        val abertos = Apoio.viewModel<TaloesViewModel>().abertos.quando { l -> l.any { it.talao.id == talao } }
        assertEquals("7788", abertos.first { it.talao.id == talao }.talao.numero)
    }

    @Test
    fun updateIsFoundDownloadedVerifiedAndHandedToTheInstaller() {
        val vm = Apoio.viewModel<AtualizacaoViewModel>()
        // No check is called here: the test waits for the new ViewModel's state to reach
        // Disponivel on its own, with version code 18.
        val disponivel = vm.estado.quando { it is Atualizacao.Estado.Disponivel } as Atualizacao.Estado.Disponivel
        assertEquals(18, disponivel.versao.codigo)
        vm.baixar()
        val pronta = vm.estado.quando { it is Atualizacao.Estado.Pronta || it is Atualizacao.Estado.Falhou }
        assertTrue(pronta.toString(), pronta is Atualizacao.Estado.Pronta)
        val arquivo = (pronta as Atualizacao.Estado.Pronta).arquivo
        // The downloaded file is hashed as lowercase hex and must match the sha256 published with
        // the version.
        val sha = MessageDigest.getInstance("SHA-256").digest(arquivo.readBytes()).joinToString("") { "%02x".format(it) }
        assertEquals(disponivel.versao.sha256, sha)

        vm.instalar()
        // Robolectric records the started activity: a view intent for an APK, with its URI under
        // the app's file authority.
        val intent = shadowOf(Apoio.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("br.com.cydenor.campo.arquivos", intent.data!!.authority)
        assertEquals("application/vnd.android.package-archive", intent.type)
    }

    @Test
    fun weatherForTheOperationSiteIsFetchedAndCached() {
        Apoio.novoCliente("Pedreira Central", "Central")
        // The forecast is for the cliente's town, since novoCliente saves Itabira/MG.
        val previsao = Apoio.viewModel<InicioViewModel>().previsao.quando { it != null }!!
        assertEquals("Itabira/MG", previsao.local)
        assertEquals(24.5, previsao.temperaturaC, 0.0)
        assertEquals(40, previsao.chuvaProximasHorasPct)
        // A second dashboard within 30 minutes reads the cache instead of asking again.
        Thread.sleep(20)
        val deNovo = Apoio.viewModel<InicioViewModel>().previsao.quando { it != null }!!
        assertEquals(previsao.lidoEm, deNovo.lidoEm)
    }
}
