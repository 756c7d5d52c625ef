package br.com.cydenor.campo

import android.app.Activity
import android.os.Looper
import androidx.activity.ComponentActivity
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
