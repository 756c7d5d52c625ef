/*
 * Runs under Robolectric against the app's own Hilt graph, reaching it through the Apoio helpers
 * rather than through screens. Each test creates data through a ViewModel, then waits on a
 * StateFlow with quando until the expected state appears, so asynchronous saves and queueing
 * finish before any assertion. The tests check three things: the WorkManager setup and its two
 * scheduled jobs, the PUT queued when a cliente is saved, and what opening a talão produces.
 */
package br.com.cydenor.campo

import androidx.work.WorkInfo
import androidx.work.WorkManager
import br.com.cydenor.campo.Apoio.quando
import br.com.cydenor.campo.ui.CarregamentoViewModel
import br.com.cydenor.campo.ui.SincronizacaoViewModel
import br.com.cydenor.campo.ui.TalaoNovoViewModel
import br.com.cydenor.campo.ui.TalaoViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app process as PilarApp starts it, and the data jobs through its own Hilt graph. */
@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun startSchedulesPeriodicAndCycleSyncWithTheInjectedFactory() {
        val app = Apoio.app
        // The check uses identity (===), so the configuration must hold the same factory instance
        // the app exposes, not just an equal one.
        assertTrue(app.workManagerConfiguration.workerFactory === app.workerFactory)
        val wm = WorkManager.getInstance(app)
        for (nome in listOf("sincronizacao-periodica", "sincronizacao-ciclo")) {
            val estados = wm.getWorkInfosForUniqueWork(nome).get().map { it.state }
            // The job name is the assertion message, so a failure says which job went wrong; each
            // unique job must have exactly one entry, and it must be ENQUEUED.
            assertEquals(nome, listOf(WorkInfo.State.ENQUEUED), estados)
        }
    }

    @Test
    fun savedClienteIsQueuedAsPut() {
        val id = Apoio.novoCliente("Pedreira Boa Vista Ltda", "Boa Vista")
        // The worker may already have sent it to the stand-in server: look in both lists.
        val sinc = Apoio.viewModel<SincronizacaoViewModel>()
        val enviadas = sinc.enviadas
        // enviadas.value is read again after the wait, and single() requires exactly one operation
        // across both lists.
        val op = sinc.fila.quando { (it + enviadas.value).isNotEmpty() }.plus(enviadas.value).single()
        assertEquals("PUT", op.metodo)
        assertEquals("/api/clientes/$id", op.caminho)
        assertTrue(op.corpoJson.contains("\"razaoSocial\":\"Pedreira Boa Vista Ltda\""))
    }

    @Test
    fun openedTalaoGetsCodeQueuedPutAndFolha2Defaults() {
        val clienteId = Apoio.novoCliente("Mineração Serra Azul", "Serra Azul")
        val novo = Apoio.viewModel<TalaoNovoViewModel>()
        novo.atualizar { it.copy(clienteId = clienteId, localidade = "Bancada 3", descricao = "Desmonte") }
        // The number goes through conferirNumero rather than atualizar, and the wait makes sure
        // the form holds it before abrir is called.
        novo.conferirNumero("1234")
        novo.form.quando { it.numero == "1234" }
        var talaoId: String? = null
        novo.abrir { talaoId = it }
        val id = Apoio.esperar { talaoId }

        val talao = Apoio.viewModel<TalaoViewModel>("talaoId" to id).pipeline.quando { it.talao != null }.talao!!
        assertTrue(talao.codigo, talao.codigo.isNotBlank())
        val sinc = Apoio.viewModel<SincronizacaoViewModel>()
        val enviadas = sinc.enviadas
        // The wait is for two operations in all across both lists; only the talão's path is
        // checked among them.
        val caminhos = sinc.fila.quando { (it + enviadas.value).size == 2 }.plus(enviadas.value).map { it.caminho }
        assertTrue(caminhos.toString(), "/api/taloes/$id" in caminhos)

        // The wait is for the entity to load together with three samples; the test then expects 16
        // products and samples numbered 1, 2 and 3.
        val folha2 = Apoio.viewModel<CarregamentoViewModel>("talaoId" to id).estadoTela
            .quando { it.entidade != null && it.amostras.size == 3 }
        assertEquals(16, folha2.produtos.size)
        assertEquals(listOf(1, 2, 3), folha2.amostras.map { it.numero })
    }
}
