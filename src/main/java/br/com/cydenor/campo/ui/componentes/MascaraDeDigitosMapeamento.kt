/*
 * Maps cursor positions between the raw characters and the masked text.
 */
package br.com.cydenor.campo.ui.componentes

import androidx.compose.ui.text.input.OffsetMapping

/** Mapeamento bidirecional entre cursor de dígitos e cursor do texto mascarado. */
private class MascaraDeDigitosMapeamento(
    private val posicoes: List<Int>,
    private val texto: String
) : OffsetMapping {
    override fun originalToTransformed(offset: Int): Int = when {
        offset <= 0 -> 0
        // After k characters, the cursor goes just past position posicoes[k-1]. Larger offsets go
        // to the end of the text.
        offset <= posicoes.size -> posicoes[offset - 1] + 1
        else -> texto.length
    }

    /**
     * Counts the digits before the clamped cursor.
     */
    override fun transformedToOriginal(offset: Int): Int =
        texto.take(offset.coerceIn(0, texto.length)).count { it.isDigit() }
}
