package br.com.cydenor.campo.ui.telas

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import br.com.cydenor.campo.ui.CroquiViewModel
import br.com.cydenor.campo.ui.Ferramenta

/**
 * Handles taps only; drags are handled separately by detectarArrasto.
 */
private suspend fun PointerInputScope.detectarToque(
    vm: CroquiViewModel,
    margemPx: Float,
    unidade: Float,
    deslocamento: MutableState<Offset>,
    escala: MutableFloatState,
    ferramenta: State<Ferramenta>,
) = detectTapGestures { toque ->
    aoTocar(
        vm, margemPx, unidade, deslocamento, escala, ferramenta, toque,
    )
}

private fun aoTocar(
    vm: CroquiViewModel,
    margemPx: Float,
    unidade: Float,
    deslocamento: MutableState<Offset>,
    escala: MutableFloatState,
    ferramenta: State<Ferramenta>,
    toque: Offset,
) {
    // Maps the screen point to grid coordinates using margin, unit, view offset and scale.
    val (gx, gy) = paraGrade(
        margemPx, unidade, deslocamento, escala, toque,
    )
    // Only FURO and BORRACHA act on a tap; every other tool ignores it.
    when (lerFerramenta(ferramenta)) {
        Ferramenta.FURO -> vm.tocarNaGrade(gx, gy)
        Ferramenta.BORRACHA -> vm.apagarPerto(gx, gy)
        else -> Unit
    }
}
