/*
 * Drives the detonation sketch (Folha 3) on the "grade" node by taps and swipes, checking
 * CroquiViewModel's state after each gesture. The first test places furos one by one and as a
 * line, draws one free traço, and generates a mesh sized from the loading sheet. It then undoes
 * and redoes the mesh, leaves the screen, and compares the croqui queued for sending with the
 * state the screen had. The second test calls the ViewModel directly to show undo acting on an
 * edit issued just before it.
 */
package br.com.cydenor.campo.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import br.com.cydenor.campo.Apoio
import br.com.cydenor.campo.Apoio.quando
import br.com.cydenor.campo.MainActivity
import br.com.cydenor.campo.data.repo.CroquiDto
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Folha 3: furos, a line of furos, a traço and a malha on the grid; undo, redo; the saved croqui. */
@RunWith(RobolectricTestRunner::class)
class CroquiTest {
    @get:Rule
    val tela = createAndroidComposeRule<MainActivity>()

    /** Grid point (metres) to a position on the grid node: 24 px margin, 28 px a metre (mdpi). */
    private fun ponto(x: Float, y: Float) = Offset(24f + x * 28f, 24f + y * 28f)

    @Test
    fun drawingOnTheGridIsWhatTheSavedCroquiHolds() {
        val id = Apoio.novoTalao("9101")
        val carregamento = Apoio.viewModel<CarregamentoViewModel>("talaoId" to id)
        carregamento.estadoTela.quando { it.entidade != null }
        // The mesh size comes from the loading sheet: 6 holes in 2 lines, set before the croqui
        // screen opens.
        carregamento.atualizar { it.copy(quantidadeFuros = 6, numeroLinhas = 2) }
        carregamento.estadoTela.quando { it.entidade?.quantidadeFuros == 6 }
        val croqui = Apoio.viewModel<CroquiViewModel>("talaoId" to id)

        Apoio.entrar(tela)
        Apoio.rolarAte(tela, "Folhas de fogo").performClick()
        Apoio.aguardarTexto(tela, "Fechamento do talão")
        Apoio.rolarAte(tela, "Croqui de detonação").performClick()
        Apoio.aguardarTexto(tela, "Gerar malha")
        val grade = tela.onNodeWithTag("grade")

        // ponto puts the point (2, 2) m at (24 + 2 × 28, 24 + 2 × 28) = (80, 80) px on the node.
        for ((x, y) in listOf(2f to 2f, 4f to 2f, 6f to 2f)) grade.performTouchInput { click(ponto(x, y)) }
        croqui.estadoTela.quando { it.furos.size == 3 }
        // In the starting tool, a swipe along y = 5 m from x = 2 to 6 m adds furos along it. Only
        // "more than three" is awaited, and the count is kept for the undo check.
        grade.performTouchInput { swipe(ponto(2f, 5f), ponto(6f, 5f), 300) }
        val comLinha = croqui.estadoTela.quando { it.furos.size > 3 }.furos.size
        tela.onNodeWithText("Livre").performClick()
        // After "Livre", the same kind of gesture is stored as one traço rather than as furos.
        grade.performTouchInput { swipe(ponto(1f, 8f), ponto(8f, 9f), 300) }
        croqui.estadoTela.quando { it.tracos.size == 1 }
        tela.onNodeWithText("Gerar malha").performClick()
        // The mesh replaces the furos: the count becomes exactly 6, not 6 plus those already
        // placed.
        croqui.estadoTela.quando { it.furos.size == 6 }
        // The buttons name the step they act on, as the user reads them.
        Apoio.aguardarTexto(tela, "Desfazer: Malha de 6 furos")
        tela.onNodeWithText("Desfazer", substring = true).performScrollTo().performClick()
        // Undoing the mesh brings back the count recorded after the line.
        croqui.estadoTela.quando { it.furos.size == comLinha }
        Apoio.aguardarTexto(tela, "Refazer: Malha de 6 furos")
        tela.onNodeWithText("Refazer", substring = true).performScrollTo().performClick()
        Apoio.aguardarTexto(tela, "Desfazer: Malha de 6 furos")

        // Leaving the screen concludes the croqui: its PUT holds exactly what the screen showed.
        tela.onNodeWithContentDescription("Voltar").performClick()
        val sinc = Apoio.viewModel<SincronizacaoViewModel>()
        // Waits until the queue has a croqui entry for this talão labelled with 6 furos, then
        // takes the first entry on that path and decodes its JSON body as a CroquiDto.
        val op = sinc.fila.quando { l -> l.any { it.caminho == "/api/taloes/$id/croqui" && it.rotulo.startsWith("Croqui — 6 furos") } }
            .first { it.caminho == "/api/taloes/$id/croqui" }
        val enviado = Json.decodeFromString(CroquiDto.serializer(), op.corpoJson)
        // Nothing changes after leaving, so a fresh read is what the screen last showed.
        val naTela = Apoio.viewModel<CroquiViewModel>("talaoId" to id).estadoTela.quando { it.talao != null }
        assertEquals(6, naTela.furos.size)
        assertEquals(1, naTela.tracos.size)
        // Furos are compared by number and position after sorting by number, so their order in
        // either list does not matter.
        assertEquals(naTela.furos.map { Triple(it.numero, it.x, it.y) }.sortedBy { it.first }, enviado.furos.map { Triple(it.numero, it.x, it.y) }.sortedBy { it.first })
        assertEquals(naTela.tracos.map { it.pontos }, enviado.tracos.map { it.pontos })
    }

    @Test
    fun undoTappedBeforeAnEditIsStoredUndoesThatEdit() {
        val croqui = Apoio.viewModel<CroquiViewModel>("talaoId" to Apoio.novoTalao("9102"))
        croqui.tocarNaGrade(2.0, 2.0)
        // The first furo is awaited before the second tap, but the second tap and desfazer follow
        // without waiting. The history must still name Furo 2 as the step undone and leave only
        // furo 1.
        croqui.estadoTela.quando { it.furos.size == 1 }
        croqui.tocarNaGrade(4.0, 2.0)
        croqui.desfazer()
        assertEquals("Furo 2", croqui.historico.value.proximoRefazer)
        assertEquals("Furo 1", croqui.historico.value.proximoDesfazer)
        croqui.estadoTela.quando { it.furos.map { f -> f.numero } == listOf(1) }
    }
}
