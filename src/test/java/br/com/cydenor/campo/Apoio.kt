package br.com.cydenor.campo

import android.app.Activity
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.internal.managers.GrafoHilt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Test helpers: the running app, its ViewModels from its own Hilt graph, and waiting on state. */
object Apoio {
    val app: PilarApp get() = ApplicationProvider.getApplicationContext()

    private val activity: Activity by lazy { Robolectric.buildActivity(ComponentActivity::class.java).get() }

    inline fun <reified T : ViewModel> viewModel(vararg args: Pair<String, Any?>): T =
        viewModel(T::class.java, SavedStateHandle(mapOf(*args)))

    fun <T : ViewModel> viewModel(classe: Class<T>, estado: SavedStateHandle): T =
        GrafoHilt.viewModel(app, activity, classe, estado)

    /** Runs the main looper until [cond] holds for the flow's value (collecting it meanwhile). */
    fun <T> StateFlow<T>.quando(cond: (T) -> Boolean): T {
        val coleta = CoroutineScope(Dispatchers.Main.immediate).launch { collect {} }
        try {
            return esperar { value.takeIf(cond) }
        } finally {
            coleta.cancel()
        }
    }

    /** Logs in on the login screen of a MainActivity launched by [tela]. */
    fun entrar(tela: ComposeContentTestRule, senha: String = "123456") {
        tela.onNodeWithText("Senha").performTextInput(senha)
        tela.onNodeWithText("Entrar").performClick()
        tela.waitForIdle()
    }

    /** The dashboard module box titled [titulo], scrolled into view. */
    fun modulo(tela: ComposeContentTestRule, titulo: String): SemanticsNodeInteraction {
        tela.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(titulo))
        return tela.onNodeWithText(titulo)
    }

    /** Waits until a node with [texto] (substring) exists. */
    fun aguardarTexto(tela: ComposeContentTestRule, texto: String) {
        tela.waitUntil(10_000) { tela.onAllNodesWithText(texto, substring = true).fetchSemanticsNodes().isNotEmpty() }
    }

    /** Runs the main looper until [valor] gives non-null, for at most 10 s. */
    fun <T> esperar(valor: () -> T?): T {
        val limite = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            valor()?.let { return it }
            check(System.currentTimeMillis() < limite) { "condição não atingida em 10 s" }
            Thread.sleep(10)
        }
    }
}
