package br.com.cydenor.campo

import androidx.work.WorkManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command: Robolectric is the Android host here. It brings up the app process
 * through PilarApp (Hilt graph, WorkManager with the injected factory, scheduled sync) and says
 * what it did. MainActivity is not in the build yet (see README), so no screen is shown.
 */
@RunWith(RobolectricTestRunner::class)
class Iniciar {
    @Test
    fun iniciar() {
        val app = Apoio.app
        println("PilarApp iniciado: ${app.javaClass.name}, fábrica de workers ${app.workerFactory.javaClass.simpleName}")
        val wm = WorkManager.getInstance(app)
        for (nome in listOf("sincronizacao-periodica", "sincronizacao-ciclo")) {
            println("trabalho $nome: ${wm.getWorkInfosForUniqueWork(nome).get().map { it.state }}")
        }
        println("MainActivity ainda fora do build: só o processo do app foi iniciado.")
    }
}
