// Stand-in for the Phosphor icon library (see README): Plus, MagnifyingGlass and Hash as plain
// strokes on a 24 x 24 grid, tinted by Icon like any ImageVector.
package com.adamglin.phosphoricons.bold

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.adamglin.phosphoricons.Bold

/**
 * Each icon is built on first read, and icone puts all its strokes into one black, round-capped
 * path 2.5 units wide.
 */
private fun icone(nome: String, tracos: PathBuilder.() -> Unit): ImageVector =
    ImageVector.Builder(nome, 24.dp, 24.dp, 24f, 24f).path(
        stroke = SolidColor(Color.Black), strokeLineWidth = 2.5f, strokeLineCap = StrokeCap.Round,
        pathBuilder = tracos,
    ).build()

val Bold.Plus: ImageVector by lazy {
    icone("Plus") { moveTo(12f, 4f); lineTo(12f, 20f); moveTo(4f, 12f); lineTo(20f, 12f) }
}

val Bold.MagnifyingGlass: ImageVector by lazy {
    icone("MagnifyingGlass") {
        moveTo(17f, 10.5f)
        arcTo(6.5f, 6.5f, 0f, true, true, 4f, 10.5f)
        arcTo(6.5f, 6.5f, 0f, true, true, 17f, 10.5f)
        moveTo(15.2f, 15.2f); lineTo(20f, 20f)
    }
}

val Bold.Hash: ImageVector by lazy {
    icone("Hash") {
        moveTo(9f, 4f); lineTo(7f, 20f); moveTo(17f, 4f); lineTo(15f, 20f)
        moveTo(4.5f, 9f); lineTo(20f, 9f); moveTo(4f, 15f); lineTo(19.5f, 15f)
    }
}
