/*
 * Drives the cliente, talão and profissional screens of MainActivity through the Compose test rule
 * under Robolectric, logging in first and finding fields by their label text. One test registers
 * clientes and searches them. Another opens a talão, sees it listed, and then sees its number
 * refused for a second talão. A third lists and removes a profissional stored through
 * EquipeViewModel. Screens are reached from the dashboard and left with "Voltar", so the labels
 * and button texts used here tie the tests to the screens' current wording.
 */
package br.com.cydenor.campo.ui

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import br.com.cydenor.campo.Apoio
import br.com.cydenor.campo.MainActivity
import br.com.cydenor.campo.data.local.MembroEquipeEntity
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Clientes, talão novo, talões and profissionais, driven through the app's screens. */
@RunWith(RobolectricTestRunner::class)
class CadastrosTest {
    @get:Rule
    val tela = createAndroidComposeRule<MainActivity>()

    /**
     * Município and UF are fixed, so only the fields a test checks vary between calls.
     */
    private fun preencherCliente(razao: String, nome: String, cnpj: String) {
        tela.onNodeWithText("Razão social").performTextInput(razao)
        tela.onNodeWithText("Nome de campo").performTextInput(nome)
        tela.onNodeWithText("CNPJ").performTextInput(cnpj)
        tela.onNodeWithText("Município").performTextInput("Itabira")
        tela.onNodeWithText("UF").performTextInput("MG")
    }

    private fun voltarAoInicio() {
        // Checks for the dashboard title before each press of Voltar and waits for the screen to
        // settle after it, so it works from any depth and does nothing when already on the
        // dashboard.
        while (tela.onAllNodesWithText("Ordem de trabalho do campo").fetchSemanticsNodes().isEmpty()) {
            tela.onNodeWithContentDescription("Voltar").performClick()
            tela.waitForIdle()
        }
    }

    @Test
    fun clientesAreCheckedSavedSearchedAndCarriedToANewTalao() {
        Apoio.entrar(tela)
        Apoio.rolarAte(tela, "Clientes").performClick()
        tela.onNodeWithText("Novo").performClick()
        preencherCliente("Pedreira Boa Vista Ltda", "Boa Vista", "12345678000199")
        // The CNPJ 12345678000199 is flagged and keeps the save button disabled. 12345678000195,
        // differing only in its last digit, enables it.
        tela.onNodeWithText("CNPJ inválido").assertExists()
        tela.onNodeWithText("Salvar e abrir talão →").assertIsNotEnabled()
        tela.onNodeWithText("CNPJ").performTextClearance()
        tela.onNodeWithText("CNPJ").performTextInput("12345678000195")
        tela.onNodeWithText("Salvar e abrir talão →").assertIsEnabled().performClick()
        // The new cliente comes back chosen on the talão form it leads to.
        Apoio.aguardarTexto(tela, "Abertura de talão")
        Apoio.aguardarTexto(tela, "Pedreira Boa Vista Ltda")
        tela.onNodeWithContentDescription("Voltar").performClick()

        tela.onNodeWithText("Novo").performClick()
        // An empty CNPJ is still accepted: the save leads to the talão form, as with a valid one.
        preencherCliente("Mineração Serra Azul SA", "Serra Azul", "")
        tela.onNodeWithText("Salvar e abrir talão →").performClick()
        Apoio.aguardarTexto(tela, "Abertura de talão")
        tela.onNodeWithContentDescription("Voltar").performClick()

        Apoio.aguardarTexto(tela, "Boa Vista")
        // The search field is matched by substring. After typing "Serra", the other cliente's
        // disappearance is awaited for up to 5 seconds before the remaining one is checked.
        tela.onNodeWithText("Buscar", substring = true).performTextInput("Serra")
        tela.waitUntil(5_000) { tela.onAllNodesWithText("Pedreira Boa Vista Ltda").fetchSemanticsNodes().isEmpty() }
        tela.onNodeWithText("Mineração Serra Azul SA").assertExists()
    }

    @Test
    fun aTalaoIsOpenedListedAndItsNumberThenFlaggedAsUsed() {
        Apoio.entrar(tela)
        Apoio.rolarAte(tela, "Clientes").performClick()
        tela.onNodeWithText("Novo").performClick()
        preencherCliente("Granitos do Vale", "Vale", "")
        tela.onNodeWithText("Salvar e abrir talão →").performClick()
        Apoio.aguardarTexto(tela, "Granitos do Vale")
        // "00000000" is the number field's placeholder text, and the open button then carries the
        // typed number in its label.
        Apoio.aguardarTexto(tela, "00000000")
        tela.onNodeWithText("00000000").performTextInput("4321")
        tela.onNodeWithText("Localidade / frente de serviço").performTextInput("Cava 2")
        tela.onNodeWithText("Descrição da operação").performTextInput("Desmonte primário")
        tela.onNodeWithText("Abrir talão 4321").performClick()
        Apoio.aguardarTexto(tela, "Fechamento do talão")

        // Opening the talão lands on its closing screen, so the test returns to the dashboard
        // before reaching the Talões list.
        voltarAoInicio()
        Apoio.rolarAte(tela, "Talões").performClick()
        Apoio.aguardarTexto(tela, "4321")
        tela.onNodeWithText("Aberto").assertExists()
        tela.onNodeWithText("Novo talão").performClick()
        Apoio.aguardarTexto(tela, "00000000")
        tela.onNodeWithText("00000000").performTextInput("4321")
        // Reusing 4321 brings up the duplicate-number message as soon as it is typed, before any
        // save.
        Apoio.aguardarTexto(tela, "Já existe talão com este número")
        // After a detour to register a cliente, the field still shows the number the form holds.
        tela.onNodeWithText("Cliente*").performClick()
        tela.onNodeWithText("+  Cadastrar novo cliente").performClick()
        Apoio.aguardarTexto(tela, "Novo cliente")
        tela.onNodeWithContentDescription("Voltar").performClick()
        Apoio.aguardarTexto(tela, "Abertura de talão")
        tela.onNodeWithText("4321").assertExists()
    }

    @Test
    fun aProfissionalFromATeamIsListedWithoutNullsAndRemoved() {
        // The talão and its team member are created through the ViewModel before login, so the
        // Profissionais list already holds Ana Lima when opened.
        val id = Apoio.novoTalao("555")
        // A team member with a valid CPF and a name registers the profissional.
        Apoio.viewModel<EquipeViewModel>("talaoId" to id).salvar(MembroEquipeEntity(UUID.randomUUID().toString(), id, 1, "Ana Lima", cpf = "52998224725"))

        Apoio.entrar(tela)
        Apoio.rolarAte(tela, "Profissionais").performClick()
        Apoio.aguardarTexto(tela, "Ana Lima")
        // The stored eleven digits come back formatted with dots and a dash, and no text on screen
        // may contain "null".
        tela.onNodeWithText("529.982.247-25").assertExists()
        assertEquals(0, tela.onAllNodesWithText("null", substring = true).fetchSemanticsNodes().size)
        // After the first Remover, a second node with the same text is tapped. The list is then
        // awaited until Ana Lima is gone.
        tela.onNodeWithText("Remover").performClick()
        tela.onAllNodesWithText("Remover")[1].performClick()
        tela.waitUntil(5_000) { tela.onAllNodesWithText("Ana Lima").fetchSemanticsNodes().isEmpty() }
    }
}
