package br.com.cydenor.campo.ui.theme

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** Modo de tema escolhido pelo usuário. */
enum class ModoTema { SISTEMA, CLARO, ESCURO, ALTO_CONTRASTE }

/** Altura mínima de um alvo de toque (luvas em campo). */
val alvoMinimo = 56.dp

/** Família dos títulos grandes. */
val FonteTitulo: FontFamily = FontFamily.SansSerif

/**
 * Guarda o modo de tema escolhido entre uma abertura e outra do app.
 * [modo] emite null para "seguir o sistema".
 */
class GerenciadorTema(contexto: Context) {
    private val preferencias = contexto.getSharedPreferences("tema", Context.MODE_PRIVATE)
    private val atual = MutableStateFlow(lido())

    val modo: Flow<ModoTema?> = atual

    fun definir(modo: ModoTema) {
        preferencias.edit().putString(CHAVE, modo.name).apply()
        atual.value = lido()
    }

    private fun lido(): ModoTema? =
        preferencias.getString(CHAVE, null)?.let { nome -> ModoTema.entries.firstOrNull { it.name == nome } }
            ?.takeIf { it != ModoTema.SISTEMA }

    private companion object {
        const val CHAVE = "modo"
    }
}

/** Tema do app: a paleta Pilar do modo (clara, escura ou alto contraste) e o Material 3 sobre ela. */
@Composable
fun PilarTheme(temaEscuro: Boolean, altoContraste: Boolean, content: @Composable () -> Unit) {
    val paleta = when {
        altoContraste -> Paleta.ALTO_CONTRASTE
        temaEscuro -> Paleta.ESCURA
        else -> Paleta.CLARA
    }
    SideEffect { Pilar.paleta = paleta }
    val base = if (temaEscuro) darkColorScheme() else lightColorScheme()
    MaterialTheme(
        colorScheme = base.copy(
            primary = paleta.laranja,
            onPrimary = paleta.navy,
            background = paleta.fundo,
            onBackground = paleta.tinta,
            surface = paleta.superficie,
            onSurface = paleta.tinta,
            error = paleta.perigo,
            outline = paleta.borda,
        ),
        content = content,
    )
}
