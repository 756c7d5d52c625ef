/*
 * Fills the loading sheet (Folha 2) of a talão through its screen and checks both what the screen
 * shows and what CarregamentoViewModel stores. Each figure is typed on the app's numeric keypad by
 * teclar. medida then waits on the ViewModel's estadoTela until the stored entity holds the
 * expected value, so a later tap never overlaps an earlier save. The results list is checked by
 * its formatted texts, and the sample reading and both signatures are then checked on the stored
 * entity.
 */
package br.com.cydenor.campo.ui

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import br.com.cydenor.campo.Apoio
import br.com.cydenor.campo.Apoio.quando
import br.com.cydenor.campo.MainActivity
import br.com.cydenor.campo.data.local.CarregamentoEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Folha 2: figures typed on the numeric keypad, their results, products, a sample, signatures. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CarregamentoTest {
    @get:Rule
    val tela = createAndroidComposeRule<MainActivity>()

    /**
     * Assigned in the test before medida is first called, since medida reads it.
     */
    private lateinit var folha: CarregamentoViewModel

    /** Opens the keypad on [campo] (the [indice]-th with that label), types [valor], closes it. */
    private fun teclar(campo: String, valor: String, indice: Int = 0) {
        tela.onAllNodesWithText(campo)[indice].performClick()
        // Each character is tapped as its own key. Excluding editable text keeps the field that
        // already shows a typed digit from being tapped instead of the key.
        valor.forEach { c ->
            // A key of the pad: clickable, with the digit, and not a text field showing it.
            tela.onAllNodes(hasText(c.toString()) and hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.EditableText))
                .onFirst().performClick()
        }
        tela.onNodeWithText("Pronto").performClick()
    }

    /** Types a figure and waits for the sheet to store it, as a person's pace allows. */
    private fun medida(campo: String, valor: String, esperado: Any, guardado: (CarregamentoEntity) -> Any?) {
        rolar(0, campo)
        teclar(campo, valor)
        folha.estadoTela.quando { it.entidade?.let(guardado) == esperado }
    }

    private fun rolar(lista: Int, texto: String) {
        // Scrolls the lista-th scrollable container, in semantics order, to the node with that
        // text. This test uses container 0 for the form fields and signatures, and container 1 for
        // the results and the sample.
        tela.onAllNodes(hasScrollToNodeAction())[lista].performScrollToNode(hasText(texto))
    }

    @Test
    fun figuresOnTheKeypadGiveTheResultsAndProductsSampleAndSignaturesAreKept() {
        val id = Apoio.novoTalao("9001")
        folha = Apoio.viewModel("talaoId" to id)
        Apoio.entrar(tela)
        Apoio.rolarAte(tela, "Folhas de fogo").performClick()
        Apoio.aguardarTexto(tela, "Fechamento do talão")
        Apoio.rolarAte(tela, "Planilha de carregamento").performClick()
        Apoio.aguardarTexto(tela, "Afastamento (A)")

        medida("Afastamento (A)", "3", 3.0) { it.malhaAfastamentoM }
        medida("Espaçamento (E)", "4", 4.0) { it.malhaEspacamentoM }
        medida("Altura da bancada", "10", 10.0) { it.alturaBancadaM }
        medida("Profundidade", "11", 11.0) { it.profundidadeFuroM }
        medida("Furos", "10", 10) { it.quantidadeFuros }
        medida("Densidade da rocha", "2,5", 2.5) { it.densidadeRochaGCm3 }

        rolar(0, "Bombeada a granel")
        // The two "Quantidade" fields are told apart by index: the first stores Emulsão and the
        // second Anfo, 600 kg between them.
        teclar("Quantidade", "500", 0)
        folha.estadoTela.quando { e -> e.produtos.any { it.produto == "Emulsão" && it.quantidade == 500.0 } }
        teclar("Quantidade", "100", 1)
        folha.estadoTela.quando { e -> e.produtos.any { it.produto == "Anfo" && it.quantidade == 100.0 } }

        // 600 kg of explosives over 10 holes of 11 m in a 3 × 4 × 10 m mesh of rock at 2.5 g/cm³.
        for (valor in listOf("110,0", "1.200,0", "3.000,0", "600,0", "60,0", "500", "200")) {
            // The texts use a comma for decimals and a dot for thousands. 110,0 is 10 × 11 m,
            // 1.200,0 is 3 × 4 × 10 × 10 m³, 3.000,0 is 1200 × 2.5 t, 60,0 is 600 / 10 kg, 500 is
            // 600,000 g / 1200 m³, and 200 is 600,000 g / 3000 t.
            rolar(1, valor)
            tela.onNodeWithText(valor).assertExists()
        }

        rolar(1, "0'")
        teclar("0'", "1,25", 0)
        // The reading typed as 1,25 is stored as 1.25 on sample number 1.
        folha.estadoTela.quando { e -> e.amostras.first { it.numero == 1 }.leitura0000 == 1.25 }

        rolar(0, "RESPONSÁVEL DESIGNADO")
        tela.onAllNodesWithText("Assinar")[0].performClick()
        Apoio.assinar(tela)
        folha.estadoTela.quando { it.entidade?.assinaturaResponsavelDesignado != null }
        // With the designated signature stored, the first Assinar now leads to the Pilar
        // responsável's signature, which the next wait checks.
        tela.onAllNodesWithText("Assinar")[0].performClick()
        Apoio.assinar(tela)
        val assinada = folha.estadoTela.quando { it.entidade?.assinaturaResponsavelPilar != null }.entidade!!
        assertNotNull(assinada.assinaturaResponsavelDesignado)
        assertEquals(600.0, assinada.totalBombeadoKg!!, 1e-9)
    }
}
