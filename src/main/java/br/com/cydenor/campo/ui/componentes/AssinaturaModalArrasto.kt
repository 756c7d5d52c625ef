/*
 * Turns each drag gesture into a stroke: the start point opens the current stroke, every move adds
 * a point, and the end saves a copy into tracos. It sets normalizado to false when each gesture
 * starts.
 */
package br.com.cydenor.campo.ui.componentes

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

// Registra o arrasto da assinatura: cada gesto vira um traço, guardado só se tiver mais de um ponto.
internal suspend fun PointerInputScope.detectarArrasto(
    tracoAtual: SnapshotStateList<Offset>,
    normalizado: MutableState<Boolean>,
    tracos: SnapshotStateList<List<Offset>>
) {
    // toList copies the points before the clear. A stroke with only its start point is dropped.
    // Consuming each change keeps parent gestures from taking the drag.
    detectDragGestures(
        onDragStart = { inicio ->
            normalizado.value = false
            tracoAtual.clear()
            tracoAtual.add(inicio)
        },
        onDragEnd = {
            if (tracoAtual.size > 1) tracos.add(tracoAtual.toList())
            tracoAtual.clear()
        },
        onDrag = { mudanca, _ ->
            mudanca.consume()
            tracoAtual.add(mudanca.position)
        }
    )
}
