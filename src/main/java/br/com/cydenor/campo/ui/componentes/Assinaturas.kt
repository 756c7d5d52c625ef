/*
 * Converts signature strokes to and from a text form with coordinates normalized to the area, and
 * draws them back at any canvas size. Strokes are separated by ';', points by spaces, and x and y
 * by a comma.
 */
package br.com.cydenor.campo.ui.componentes

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import java.util.Locale

object Assinaturas {

    fun serializar(tracos: List<List<Offset>>, area: Size): String {
        // A zero or negative area would divide by zero, so an empty string is returned instead.
        if (area.width <= 0f || area.height <= 0f) return ""
        return tracos
            .filter { it.size > 1 }
            .joinToString(";") { traco ->
                traco.joinToString(" ") { p ->
                    // Coordenadas normalizadas pela área, limitadas a [0, 1].
                    val x = (p.x / area.width).coerceIn(0f, 1f)
                    // Example: the point (50, 25) in a 200 x 100 area gives "0.2500,0.2500".
                    val y = (p.y / area.height).coerceIn(0f, 1f)
                    "%.4f,%.4f".format(Locale.US, x, y)
                }
            }
    }

    fun desserializar(bruto: String?): List<List<Offset>> {
        // Null, empty or blank input yields no strokes.
        if (bruto.isNullOrBlank()) return emptyList()
        return bruto
            .split(';')
            .mapNotNull { traco ->
                val pontos = traco
                    .trim()
                    .split(' ')
                    .mapNotNull { ponto ->
                        val partes = ponto.split(',')
                        // Any point that does not have exactly two numeric parts is skipped rather
                        // than failing the whole stroke.
                        if (partes.size != 2) null else {
                            val x = partes[0].toFloatOrNull()
                            val y = partes[1].toFloatOrNull()
                            if (x == null || y == null) null else Offset(x, y)
                        }
                    }
                // Strokes left with fewer than two valid points are discarded, the same rule
                // serializar uses.
                pontos.takeIf { it.size > 1 }
            }
    }

    /**
     * True when at least one stroke of two or more points survives parsing.
     */
    fun valida(bruto: String?): Boolean = desserializar(bruto).isNotEmpty()

    fun DrawScope.desenhar(tracos: List<List<Offset>>, cor: Color, espessura: Float) {
        tracos.forEach { traco ->
            val caminho = Path()
            traco.forEachIndexed { indice, p ->
                val x = p.x * size.width
                val y = p.y * size.height
                if (indice == 0) caminho.moveTo(x, y) else caminho.lineTo(x, y)
            }
            drawPath(
                caminho,
                cor,
                style = Stroke(width = espessura)
            )
        }
    }
}
