package br.com.cydenor.campo.ui.telas

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import br.com.cydenor.campo.ui.CroquiViewModel
import br.com.cydenor.campo.ui.Ferramenta

/**
 * Arrasto conforme a ferramenta: move a vista (`MOVER`), apaga
 * (`BORRACHA`), traça um segmento único (`FURO`), liga furo a furo
 * (`LIGAR`) ou faz traços livres.
 */
private suspend fun PointerInputScope.detectarArrasto(
    emCurso: SnapshotStateList<Pair<Double, Double>>,
    vm: CroquiViewModel,
    margemPx: Float,
    unidade: Float,
    deslocamento: MutableState<Offset>,
    escala: MutableFloatState,
    ferramenta: State<Ferramenta>,
) = detectDragGestures(
    onDragStart = { inicio ->
        aoIniciarArrasto(
            emCurso, vm, margemPx, unidade,
            deslocamento, escala, ferramenta, inicio,
        )
    },
    onDragEnd = { aoSoltarArrasto(emCurso, vm, ferramenta) },
    onDrag = { mudanca, arrasto ->
        aoArrastar(
            vm, emCurso, ferramenta, deslocamento,
            margemPx, unidade, escala, mudanca, arrasto,
        )
    },
)

/**
 * Each drag starts from an empty path. With LIGAR, the path starts only if a hole is near the
 * touch point, so it may stay empty.
 */
private fun aoIniciarArrasto(
    emCurso: SnapshotStateList<Pair<Double, Double>>,
    vm: CroquiViewModel,
    margemPx: Float,
    unidade: Float,
    deslocamento: MutableState<Offset>,
    escala: MutableFloatState,
    ferramenta: State<Ferramenta>,
    inicio: Offset,
) {
    emCurso.clear()
    val (gx, gy) = paraGrade(
        margemPx, unidade, deslocamento, escala, inicio,
    )
    if (lerFerramenta(ferramenta) == Ferramenta.LIGAR) {
        vm.furoPerto(gx, gy)?.let { emCurso.add(it.x to it.y) }
    } else {
        emCurso.add(gx to gy)
    }
}

private fun aoArrastar(
    vm: CroquiViewModel,
    emCurso: SnapshotStateList<Pair<Double, Double>>,
    ferramenta: State<Ferramenta>,
    deslocamento: MutableState<Offset>,
    margemPx: Float,
    unidade: Float,
    escala: MutableFloatState,
    mudanca: PointerInputChange,
    arrasto: Offset,
) {
    // Consumes the change so other pointer handlers do not also act on this drag.
    mudanca.consume()
    when (lerFerramenta(ferramenta)) {
        // Adds the raw pointer delta to the view offset, in screen pixels rather than grid units.
        Ferramenta.MOVER ->
            definirDeslocamento(deslocamento, lerDeslocamento(deslocamento) + arrasto)
        Ferramenta.BORRACHA -> {
            val (bx, by) = paraGrade(
                margemPx, unidade, deslocamento,
                escala, mudanca.position,
            )
            vm.apagarPerto(bx, by)
        }
        Ferramenta.FURO -> {
            val ponto = paraGrade(
                margemPx, unidade, deslocamento,
                escala, mudanca.position,
            )
            // Keeps at most two points, the start and the latest position, so releasing gives one
            // straight segment.
            if (emCurso.size < 2) emCurso.add(ponto) else emCurso[1] = ponto
        }
        Ferramenta.LIGAR -> {
            val (sx, sy) = paraGrade(
                margemPx, unidade, deslocamento,
                escala, mudanca.position,
            )
            vm.furoPerto(sx, sy)?.let {
                val ponto = it.x to it.y
                // Snaps to the nearest hole and skips only a repeat of the last point, so
                // lingering over one hole adds it once.
                if (emCurso.lastOrNull() != ponto) emCurso.add(ponto)
            }
        }
        else -> emCurso.add(
            paraGrade(
                margemPx, unidade, deslocamento,
                escala, mudanca.position,
            ),
        )
    }
}

private fun aoSoltarArrasto(
    emCurso: SnapshotStateList<Pair<Double, Double>>,
    vm: CroquiViewModel,
    ferramenta: State<Ferramenta>,
) {
    when (lerFerramenta(ferramenta)) {
        Ferramenta.MOVER, Ferramenta.BORRACHA -> Unit
        // Needs two points; a drag that produced no second point draws nothing.
        Ferramenta.FURO -> if (emCurso.size >= 2) {
            vm.acrescentarLinha(emCurso.first(), emCurso.last())
        }
        // A link needs at least two holes; a path with one or none is dropped.
        Ferramenta.LIGAR -> if (emCurso.size >= 2) {
            vm.concluirTraco(emCurso.toList())
        }
        else -> vm.concluirTraco(emCurso.toList())
    }
    // Runs for every tool, so the next drag never inherits points.
    emCurso.clear()
}
