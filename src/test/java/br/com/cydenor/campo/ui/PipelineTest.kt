/*
 * Builds a talão with data in all four sheets through their ViewModels, then checks on screen its
 * progress, the generated PDF, the intent that opens it, and closing the talão. The helper waits
 * for each sheet's stored state before the next, so the screen opens on a talão already showing 4
 * of 4 sheets concluded. After closing, the test reads TaloesViewModel's closed list and the sync
 * queue to see the closing recorded.
 */
package br.com.cydenor.campo.ui

import android.content.Intent
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import br.com.cydenor.campo.Apoio
import br.com.cydenor.campo.Apoio.quando
import br.com.cydenor.campo.MainActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A talão with data in each sheet: its progress, its 4-page PDF handed to a viewer, closing it. */
// Native graphics, so the PDF pages are really drawn (on the stubs/pdf stand-in's bitmaps).
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PipelineTest {
    @get:Rule
    val tela = createAndroidComposeRule<MainActivity>()

    /** Opens a talão and puts data in its four sheets through their ViewModels. */
    private fun talaoComAsQuatroFolhas(): String {
        val id = Apoio.novoTalao("7001")
        val equipe = Apoio.viewModel<EquipeViewModel>("talaoId" to id)
        equipe.adicionar()
        // The new member is read back from the flow before it is signed, so assinar gets the
        // stored entity with its id.
        val membro = equipe.equipe.quando { it.size == 1 }.single()
        equipe.assinar(membro.copy(nome = "Ana Lima"), "0.1000,0.2000 0.6000,0.7000")
        val carregamento = Apoio.viewModel<CarregamentoViewModel>("talaoId" to id)
        carregamento.estadoTela.quando { it.entidade != null }
        carregamento.atualizar { it.copy(quantidadeFuros = 12, profundidadeFuroM = 10.0) }
        carregamento.estadoTela.quando { it.entidade?.quantidadeFuros == 12 }
        val croqui = Apoio.viewModel<CroquiViewModel>("talaoId" to id)
        croqui.estadoTela.quando { it.talao != null }
        croqui.tocarNaGrade(2.0, 3.0)
        croqui.estadoTela.quando { it.furos.size == 1 }
        var concluido = false
        // concluir reports through a callback. The lambda given to esperar yields null while the
        // flag is false and true once the callback has run.
        Apoio.viewModel<DdsmsViewModel>("talaoId" to id).concluir { concluido = true }
        Apoio.esperar { concluido.takeIf { it } }
        return id
    }

    @Test
    fun progressPdfViewAndClosing() {
        talaoComAsQuatroFolhas()
        Apoio.entrar(tela)
        Apoio.rolarAte(tela, "Folhas de fogo").performClick()
        Apoio.aguardarTexto(tela, "4 de 4 folhas concluídas")

        tela.onNodeWithText("Gerar").performClick()
        Apoio.aguardarTexto(tela, "Pronto — quatro folhas")
        // ISO-8859-1 maps every byte to one character, so the regex can scan the raw PDF bytes as
        // text.
        val pdf = File(Apoio.app.cacheDir, "talao-7001.pdf").readBytes().toString(Charsets.ISO_8859_1)
        // Two portrait pages, then two landscape ones.
        val retrato = Regex("/MediaBox \\[0 0 (\\d+) (\\d+)]").findAll(pdf).map { it.groupValues[1].toInt() < it.groupValues[2].toInt() }
        // retrato holds true for each MediaBox, in file order, whose width is less than its
        // height.
        assertEquals(listOf(true, true, false, false), retrato.toList())
        // The PDF card's "Ver", beside its "Enviar" (each concluded sheet has a "Ver" too).
        tela.onNode(hasText("Ver") and hasAnySibling(hasText("Enviar"))).performClick()
        val intencao = shadowOf(Apoio.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intencao.action)
        assertEquals("application/pdf", intencao.type)
        // The viewer gets read permission on the file's URI through this flag.
        assertTrue(intencao.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)

        tela.onNodeWithText("Fechar talão").performClick()
        tela.onNodeWithText("Fechar").performClick()
        Apoio.aguardarTexto(tela, "Ordem de trabalho do campo")
        val fechados = Apoio.viewModel<TaloesViewModel>().fechados.quando { it.isNotEmpty() }
        assertEquals("7001", fechados.single().talao.numero)
        val fila = Apoio.viewModel<SincronizacaoViewModel>()
        // The situacao POST may still be pending or already sent, so both the queue and the sent
        // list are searched.
        fila.fila.quando { l -> (l + fila.enviadas.value).any { it.metodo == "POST" && it.caminho.endsWith("/situacao") } }
    }
}
