/*
 * Lets a user sign on screen and keeps the signature as a string produced by Assinaturas.
 * BlocoAssinatura shows a thumbnail when Assinaturas.valida accepts the current string, and
 * otherwise shows a button. Either path opens ModalAssinatura with that string. The modal turns
 * the string back into strokes and records new strokes as lists of Offsets. On confirm it returns
 * the untouched original or serializes the new strokes with the canvas size, and the caller's
 * aoAssinar receives the result. Inside the modal, the gesture handler, the draw block and the
 * buttons all share four state values, with normalizado marking strokes that still come from the
 * saved string.
 */
package br.com.cydenor.campo.ui.componentes

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import br.com.cydenor.campo.ui.theme.Pilar

/**
 * Pad de assinatura digital. Captura via pointerInput: funciona com dedo ou caneta.
 *
 * Layout: [Desfazer] …              [Cancelar] [Confirmar assinatura]
 */

// --- Miniatura ---------------------------------------------------------

/** Desenha a assinatura serializada em miniatura. */
@Composable
fun AssinaturaMiniatura(
    assinatura: String?,
    modifier: Modifier = Modifier,
    cor: Color = Pilar.tinta,
) {
    // The remember is keyed on the string, so strokes are rebuilt only when the signature changes,
    // not on every recomposition.
    val tracos = remember(assinatura) { Assinaturas.desserializar(assinatura) }
    Canvas(modifier) {
        // with brings Assinaturas in as receiver so desenhar can be called inside the Canvas draw
        // scope.
        with(Assinaturas) { desenhar(tracos, cor, 2.5f) }
    }
}

/** O rótulo dos botões da assinatura. */
@Composable
private fun RotuloBotao(texto: String) {
    // All five buttons in this file use this for their label, so they share the same bold style.
    Text(texto, fontWeight = FontWeight.Bold)
}

// --- Modal -------------------------------------------------------------

@Composable
fun ModalAssinatura(
    titulo: String,
    subtitulo: String? = null,
    assinaturaAtual: String? = null,
    aoFechar: () -> Unit,
    aoConfirmar: (String) -> Unit,
) {
    // The list is seeded from assinaturaAtual only once, because remember has no key. A different
    // assinaturaAtual arriving while the dialog is open does not reload it.
    val tracos = remember { mutableStateListOf<List<Offset>>().apply { addAll(Assinaturas.desserializar(assinaturaAtual)) } }
    // This holds the stroke being drawn. It is a state list, so each added point triggers a
    // redraw.
    val tracoAtual = remember { mutableStateListOf<Offset>() }
    // This stays Size.Zero until the canvas draws once. The draw block then records the size that
    // serializar receives on confirm.
    var area by remember { mutableStateOf(Size.Zero) }
    // This is true only while the strokes shown are exactly those loaded from the saved string.
    var normalizado by remember { mutableStateOf(assinaturaAtual != null) }
    // A single point does not count, so a bare tap leaves both Desfazer and Confirmar disabled. A
    // saved string that yields no strokes also leaves them disabled.
    val temAlgo = tracos.isNotEmpty() || tracoAtual.size > 1

    // Turning off the platform default width lets the fixed 900.dp width below take effect.
    Dialog(
        onDismissRequest = aoFechar,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Column(
            Modifier
                .width(900.dp)
                .background(Pilar.superficie, RoundedCornerShape(20.dp))
                .padding(28.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Column {
                Text(titulo, style = MaterialTheme.typography.headlineSmall)
                if (subtitulo != null) Text(subtitulo, style = MaterialTheme.typography.bodyMedium, color = Pilar.tintaSuave)
            }

            Box(
                Modifier
                    .fillMaxWidth()
                    .height(320.dp)
                    .background(Pilar.fundo, RoundedCornerShape(14.dp))
                    .border(1.dp, Pilar.borda, RoundedCornerShape(14.dp)),
                contentAlignment = Alignment.TopStart,
            ) {
                Canvas(
                    Modifier
                        .fillMaxWidth()
                        .height(320.dp)
                        .pointerInput(Unit) {
                            // Cada gesto vira um traço; um traço novo descarta a assinatura já salva.
                            awaitEachGesture {
                                // The first touch on a saved signature wipes it. New strokes
                                // therefore replace the saved signature instead of mixing with it.
                                val inicio = awaitFirstDown()
                                if (normalizado) {
                                    tracos.clear()
                                    normalizado = false
                                }
                                tracoAtual.clear()
                                tracoAtual.add(inicio.position)
                                // Consuming the down and move changes stops outer handlers from
                                // also reacting to the drag.
                                inicio.consume()
                                // Every pressed pointer appends to the same stroke, so two fingers
                                // interleave their points into one line. The loop ends once no
                                // pointer is pressed.
                                do {
                                    val evento = awaitPointerEvent()
                                    evento.changes.forEach { toque ->
                                        if (toque.pressed) tracoAtual.add(toque.position)
                                        toque.consume()
                                    }
                                } while (evento.changes.any { it.pressed })
                                // Strokes with fewer than two points are dropped. toList copies
                                // the points because tracoAtual is cleared on the next line.
                                if (tracoAtual.size > 1) tracos.add(tracoAtual.toList())
                                tracoAtual.clear()
                            }
                        },
                ) {
                    // This records the canvas size in pixels for Assinaturas.serializar.
                    area = size
                    // Linha de apoio da assinatura.
                    val yLinha = size.height * 0.78f
                    drawLine(
                        color = Pilar.borda,
                        start = Offset(size.width * 0.06f, yLinha),
                        end = Offset(size.width * 0.94f, yLinha),
                        strokeWidth = 2f,
                    )
                    // Traço já salvo (normalizado) ou em construção.
                    if (normalizado) {
                        // Only the untouched saved strokes go through Assinaturas.desenhar.
                        // Strokes drawn live use the raw path branch below.
                        with(Assinaturas) { desenhar(tracos.toList(), Pilar.tinta, 4f) }
                    } else {
                        (tracos + listOf(tracoAtual.toList())).forEach { traco ->
                            if (traco.size > 1) {
                                // The points are joined as a polyline: a move to the first point,
                                // then a straight segment to each following point.
                                val p = Path()
                                traco.forEachIndexed { i, ponto ->
                                    if (i == 0) p.moveTo(ponto.x, ponto.y) else p.lineTo(ponto.x, ponto.y)
                                }
                                drawPath(p, Pilar.tinta, style = Stroke(4f))
                            }
                        }
                    }
                }
                // The hint overlays the canvas only while nothing countable has been drawn.
                if (!temAlgo) {
                    Box(Modifier.fillMaxWidth().height(320.dp), contentAlignment = Alignment.Center) {
                        Text("Assine com o dedo ou a caneta", style = MaterialTheme.typography.titleMedium, color = Pilar.tintaFraca)
                    }
                }
            }

            Row(verticalAlignment = Alignment.CenterVertically) {
                // This clears every stroke, not just the last one, and drops the saved-signature
                // mode.
                TextButton(onClick = { tracos.clear(); tracoAtual.clear(); normalizado = false }, enabled = temAlgo) { RotuloBotao("Desfazer") }
                Spacer(Modifier.weight(1f))
                TextButton(onClick = aoFechar, modifier = Modifier.height(56.dp)) { RotuloBotao("Cancelar") }
                Spacer(Modifier.width(10.dp))
                // An untouched saved signature is returned as the original string without
                // re-serializing. A blank result skips aoConfirmar, so the dialog stays open.
                Button(
                    onClick = {
                        val serializado = if (normalizado) assinaturaAtual.orEmpty()
                        else Assinaturas.serializar(tracos.toList(), area)
                        if (serializado.isNotBlank()) aoConfirmar(serializado)
                    },
                    modifier = Modifier.height(56.dp),
                    enabled = temAlgo,
                    shape = RoundedCornerShape(999.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Pilar.laranja, contentColor = Pilar.navy),
                ) { RotuloBotao("Confirmar assinatura") }
            }
        }
    }
}

// --- Bloco completo ----------------------------------------------------

@Composable
fun BlocoAssinatura(
    rotulo: String,
    assinatura: String?,
    subtitulo: String? = null,
    habilitado: Boolean = true,
    modifier: Modifier = Modifier,
    aoAssinar: (String) -> Unit,
) {
    // Closing the modal removes it from composition, which discards its remembered strokes.
    // Reopening it reseeds them from the assinatura passed at that time.
    var modalAberto by remember { mutableStateOf(false) }

    Column(
        modifier
            .background(Pilar.superficie, RoundedCornerShape(12.dp))
            .border(1.dp, if (Assinaturas.valida(assinatura)) Pilar.borda else Pilar.laranja.copy(alpha = 0.5f), RoundedCornerShape(12.dp))
            .padding(horizontal = 14.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
    ) {
        Text(rotulo.uppercase(), style = MaterialTheme.typography.labelSmall, color = Pilar.tintaSuave)
        Box(Modifier.fillMaxWidth().height(56.dp), contentAlignment = Alignment.Center) {
            // A valid signature shows the thumbnail. Otherwise the only action here is Assinar,
            // which is disabled when habilitado is false.
            if (Assinaturas.valida(assinatura)) {
                AssinaturaMiniatura(assinatura, Modifier.fillMaxWidth().height(52.dp))
            } else {
                TextButton(onClick = { modalAberto = true }, enabled = habilitado) { RotuloBotao("Assinar") }
            }
        }
        if (Assinaturas.valida(assinatura)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A null subtitulo becomes empty text that still takes the weight, keeping Refazer
                // pushed to the right.
                Text(subtitulo ?: "", modifier = Modifier.weight(1f), color = Pilar.tintaFraca, style = MaterialTheme.typography.bodySmall)
                TextButton(onClick = { modalAberto = true }, enabled = habilitado) { RotuloBotao("Refazer") }
            }
        }
    }

    if (modalAberto) {
        // The dialog opens in its own window, so placing it after the Column does not affect the
        // block's layout.
        ModalAssinatura(
            titulo = rotulo,
            subtitulo = subtitulo,
            assinaturaAtual = assinatura,
            aoFechar = { modalAberto = false },
            aoConfirmar = { aoAssinar(it); modalAberto = false },
        )
    }
}
