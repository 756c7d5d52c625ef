package br.com.cydenor.campo

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.work.WorkManager
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: Robolectric is the Android host here. It starts the app process
 * through PilarApp (Hilt graph, WorkManager with the injected factory, scheduled sync), launches
 * MainActivity, says what it did and leaves a screenshot of the screen in target/tela-inicial.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Iniciar {
    @get:Rule
    val tela = createAndroidComposeRule<MainActivity>()

    @Test
    fun iniciar() {
        val app = Apoio.app
        println("PilarApp iniciado: ${app.javaClass.name}, fábrica de workers ${app.workerFactory.javaClass.simpleName}")
        val wm = WorkManager.getInstance(app)
        for (nome in listOf("sincronizacao-periodica", "sincronizacao-ciclo")) {
            println("trabalho $nome: ${wm.getWorkInfosForUniqueWork(nome).get().map { it.state }}")
        }
        tela.waitForIdle()
        val vista = tela.activity.window.decorView
        val imagem = Bitmap.createBitmap(vista.width, vista.height, Bitmap.Config.ARGB_8888)
        vista.draw(Canvas(imagem))
        val arquivo = File("target/tela-inicial.png")
        arquivo.outputStream().use { imagem.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("MainActivity aberta; tela salva em ${arquivo.absolutePath}")
    }
}
