/*
 * Hosts the whole Compose UI in one activity: it collects the stored theme mode from
 * GerenciadorTema, falls back to the system dark setting while that mode is null, and passes the
 * resulting flags into PilarTheme around PilarApp.
 */
package br.com.cydenor.campo

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import br.com.cydenor.campo.ui.PilarApp
import br.com.cydenor.campo.ui.theme.GerenciadorTema
import br.com.cydenor.campo.ui.theme.ModoTema
import br.com.cydenor.campo.ui.theme.PilarTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * Único activity, single-activity com Jetpack Compose.
 */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            val contexto = LocalContext.current
            // remember keeps one GerenciadorTema across recompositions, so collectAsState is not
            // handed a new modo flow each time.
            val tema = remember { GerenciadorTema(contexto) }
            // Null ("seguir o sistema", as GerenciadorTema emits it) until the stored mode arrives.
            val modo by tema.modo.collectAsState(initial = null)
            // Example: with no stored mode and the system in dark, modoAplicado is ESCURO;
            // ALTO_CONTRASTE yields temaEscuro false and altoContraste true.
            val modoAplicado = modo
                ?: if (isSystemInDarkTheme())
                    ModoTema.ESCURO else ModoTema.CLARO

            PilarTheme(
                temaEscuro = modoAplicado == ModoTema.ESCURO,
                altoContraste = modoAplicado == ModoTema.ALTO_CONTRASTE,
            ) {
                // PilarApp receives the raw modo, still null when following the system, rather
                // than modoAplicado.
                PilarApp(modoTema = modo, onDefinirTemaAtual = tema::definir)
            }
        }
    }
}
