/*
 * Draws an on-screen numeric keypad from an `EstadoTecladoNumerico` passed in by the caller, and
 * sends each tap back to that state's methods. `PainelTecladoNumerico` reads `aberto`,
 * `rotuloAtivo` and `visor` from the state to decide what to show. The digit keys call `digitar`
 * or `apagar`, and the bottom row calls `limpar` or `fechar`. `Tecla` draws each individual key.
 */
package br.com.cydenor.campo.ui.componentes

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Backspace
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import br.com.cydenor.campo.ui.theme.Pilar

/**
 * Defaults to null, so any reader of this local must handle the case where no ancestor provides a
 * keypad state.
 */
val LocalTecladoNumerico = compositionLocalOf<EstadoTecladoNumerico?> { null }

@Composable
fun PainelTecladoNumerico(
    estado: EstadoTecladoNumerico,
    modifier: Modifier = Modifier,
) {
    // While the state is not open, the panel emits nothing and takes no space in the layout.
    if (!estado.aberto) return

    Column(
        modifier = modifier
            .width(320.dp)
            .background(Pilar.navy, RoundedCornerShape(20.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
            Text(
                text = estado.rotuloAtivo.uppercase(),
                style = MaterialTheme.typography.labelSmall,
                color = Color.White.copy(alpha = 0.55f),
            )
            // A blank display is shown as a dash placeholder rather than as empty text.
            Text(
                text = estado.visor.ifBlank { "—" },
                style = MaterialTheme.typography.headlineMedium,
                color = Color.White,
            )
        }

        // Four rows of three keys, in calculator order from 7 at the top down to 0, with comma and
        // backspace either side of 0.
        val linhas = listOf(
            listOf("7", "8", "9"),
            listOf("4", "5", "6"),
            listOf("1", "2", "3"),
            listOf(",", "0", "←"),
        )
        linhas.forEach { linha ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Each key has weight 1f, so the keys share the row equally: 320dp minus 32dp of
                // padding and 20dp of spacing, divided by 3, gives about 89.3dp per key.
                linha.forEach { rotulo ->
                    Tecla(
                        rotulo = rotulo,
                        modifier = Modifier.weight(1f),
                        aoTocar = {
                            if (rotulo == "←") estado.apagar() else estado.digitar(rotulo.first())
                        },
                    )
                }
            }
        }

        // Both actions here are method references on the same state object that the digit keys
        // use.
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Tecla(
                rotulo = "Limpar",
                modifier = Modifier.weight(1f),
                fundo = Color.White.copy(alpha = 0.08f),
                aoTocar = estado::limpar,
            )
            Tecla(
                rotulo = "Pronto",
                modifier = Modifier.weight(1f),
                fundo = Pilar.laranja,
                tinta = Pilar.navy,
                aoTocar = estado::fechar,
            )
        }
    }
}

/**
 * Draws one key as a 58dp-tall rounded box, clickable over its whole area.
 */
@Composable
private fun Tecla(
    rotulo: String,
    modifier: Modifier = Modifier,
    fundo: Color = Color.White.copy(alpha = 0.12f),
    tinta: Color = Color.White,
    aoTocar: () -> Unit,
) {
    Box(
        modifier = modifier
            .height(58.dp)
            .background(fundo, RoundedCornerShape(12.dp))
            .clickable(onClick = aoTocar),
        contentAlignment = Alignment.Center,
    ) {
        // This repeats the glyph check from the tap handler, so changing the backspace label means
        // changing both places.
        if (rotulo == "←") {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.Backspace,
                contentDescription = "Apagar",
                tint = tinta,
            )
        } else {
            Text(
                text = rotulo,
                color = tinta,
                style = if (rotulo.length > 1) MaterialTheme.typography.labelLarge
                        else MaterialTheme.typography.headlineSmall,
                textAlign = TextAlign.Center,
            )
        }
    }
}
