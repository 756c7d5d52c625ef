package br.com.cydenor.campo.ui.componentes

import android.app.Activity
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

/**
 * Indica se a tela é larga o suficiente para o layout adaptável (a partir de 720 dp de largura).
 */
@Composable
fun telaLarga(): Boolean = LocalConfiguration.current.screenWidthDp >= 720

/**
 * Força a atividade atual para a faixa lateral enquanto a tela estiver aberta.
 * Ao sair da tela a orientação anterior volta.
 */
@Composable
fun ForcarPaisagem() {
    val contexto = LocalContext.current
    DisposableEffect(Unit) {
        val atividade = generateSequence(contexto) { (it as? ContextWrapper)?.baseContext }
            .filterIsInstance<Activity>()
            .firstOrNull()
        val anterior = atividade?.requestedOrientation
        // SENSOR_LANDSCAPE aceita as duas direções da faixa lateral.
        atividade?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        onDispose {
            atividade?.requestedOrientation = anterior ?: ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }
}
