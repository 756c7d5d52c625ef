package br.com.cydenor.campo

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import br.com.cydenor.campo.ui.ClienteFormViewModel
import br.com.cydenor.campo.ui.TalaoNovoViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.internal.managers.GrafoHilt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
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

    /** Saves a cliente (in Itabira/MG) through its form ViewModel; returns its id. */
    fun novoCliente(razao: String, nome: String): String {
        val form = viewModel<ClienteFormViewModel>()
        form.atualizar { it.copy(razaoSocial = razao, nomeCampo = nome, municipio = "Itabira", uf = "MG") }
        var id: String? = null
        form.salvar { id = it }
        return esperar { id }
    }

    /** Opens a talão for a new cliente through their ViewModels; returns the talão id. */
    fun novoTalao(numero: String): String {
        val clienteId = novoCliente("Pedreira Central", "Central")
        val novo = viewModel<TalaoNovoViewModel>()
        novo.atualizar { it.copy(numero = numero, clienteId = clienteId, localidade = "Bancada 4", descricao = "Desmonte") }
        var talaoId: String? = null
        novo.abrir { talaoId = it }
        return esperar { talaoId }
    }

    /** Draws a stroke on the open signature dialog and confirms it (needs native graphics). */
    fun assinar(tela: ComposeContentTestRule) {
        tela.onNodeWithText("Assine com o dedo ou a caneta").performTouchInput { swipe(centerLeft, center, 200) }
        // Robolectric does not draw a dialog's window by itself; the pad takes its size while
        // drawing, so the dialog is drawn once onto a bitmap.
        val vista = ShadowDialog.getLatestDialog().window!!.decorView
        vista.draw(Canvas(Bitmap.createBitmap(vista.width, vista.height, Bitmap.Config.ARGB_8888)))
        tela.onNodeWithText("Confirmar assinatura").performClick()
        tela.waitForIdle()
    }

    /** Logs in on the login screen of a MainActivity launched by [tela]. */
    fun entrar(tela: ComposeContentTestRule, senha: String = "123456") {
        tela.onNodeWithText("Senha").performTextInput(senha)
        tela.onNodeWithText("Entrar").performClick()
        tela.waitForIdle()
    }

    /** The node titled [titulo] in the scrolling list, scrolled into view (dashboard modules, sheets). */
    fun rolarAte(tela: ComposeContentTestRule, titulo: String): SemanticsNodeInteraction {
        tela.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(titulo))
        return tela.onNodeWithText(titulo)
    }

    /** Waits until a node with [texto] (substring) exists. */
    fun aguardarTexto(tela: ComposeContentTestRule, texto: String) = aguardar(tela, hasText(texto, substring = true))

    /** Waits until a node matching [no] exists. */
    fun aguardar(tela: ComposeContentTestRule, no: SemanticsMatcher) {
        tela.waitUntil(10_000) { tela.onAllNodes(no).fetchSemanticsNodes().isNotEmpty() }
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
