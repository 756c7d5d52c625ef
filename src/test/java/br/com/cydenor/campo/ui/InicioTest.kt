/*
 * Covers login, the theme switch, the dashboard's links and logout of MainActivity, acting only
 * through the screen except where the stored theme is read. Wrong credentials show an error and
 * the right ones open the dashboard. Each of three modules is recognised by a text only its screen
 * shows, and "Sair" brings back the login.
 */
package br.com.cydenor.campo.ui

import android.content.Context
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import br.com.cydenor.campo.Apoio
import br.com.cydenor.campo.MainActivity
import br.com.cydenor.campo.ui.theme.Pilar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Login, theme, the dashboard's way to each screen, and logout, as a user does them. */
@RunWith(RobolectricTestRunner::class)
class InicioTest {
    @get:Rule
    val tela = createAndroidComposeRule<MainActivity>()

    @Test
    fun wrongPasswordIsRefusedAndTheRightOneOpensTheDashboard() {
        // With the password "000000" login is refused. The field is cleared before entering again
        // with entrar's default arguments.
        Apoio.entrar(tela, senha = "000000")
        tela.onNodeWithText("Usuário ou senha incorretos").assertExists()
        tela.onNodeWithText("Senha").performTextClearance()
        Apoio.entrar(tela)
        Apoio.aguardarTexto(tela, "Ordem de trabalho do campo")
        Apoio.rolarAte(tela, "Folhas de fogo").assertExists()
    }

    @Test
    fun themeSwitchIsAppliedAndKeptAcrossStarts() {
        Apoio.entrar(tela)
        tela.onNodeWithContentDescription("Tema", substring = true).performClick()
        tela.onNodeWithText("Escuro").performClick()
        tela.waitForIdle()
        // After choosing Escuro, Pilar.fundo must differ from Pilar.Fundo, and the choice is
        // stored as "ESCURO" under "modo" in the "tema" preferences.
        assertNotEquals(Pilar.Fundo, Pilar.fundo)
        val guardado = Apoio.app.getSharedPreferences("tema", Context.MODE_PRIVATE).getString("modo", null)
        assertEquals("ESCURO", guardado)
        tela.onNodeWithContentDescription("Tema: Escuro").assertExists()
    }

    @Test
    fun eachOpenDashboardActionReachesItsScreenAndLogoutReturnsToLogin() {
        // Abertura de talão, Talões and Folhas de fogo stay blocked until there is a cliente and a
        // talão: CadastrosTest goes through them.
        Apoio.entrar(tela)
        for ((modulo, marca) in listOf(
            "Clientes" to "Uma unidade operacional por cadastro",
            "Profissionais" to "Cadastrados enquanto você lança a equipe",
            "Sincronização" to "O que está guardado no tablet",
        )) {
            // The dashboard title is awaited before each module, so every pass starts from the
            // dashboard that the previous pass's Voltar returned to.
            Apoio.aguardarTexto(tela, "Ordem de trabalho do campo")
            Apoio.rolarAte(tela, modulo).performClick()
            Apoio.aguardarTexto(tela, marca)
            tela.onNodeWithContentDescription("Voltar").performClick()
        }
        Apoio.aguardarTexto(tela, "Ordem de trabalho do campo")
        tela.onNodeWithContentDescription("Sair").performClick()
        Apoio.aguardarTexto(tela, "Entrar")
    }
}
