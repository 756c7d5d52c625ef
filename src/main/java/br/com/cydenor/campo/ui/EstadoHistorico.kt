/*
 * Holds undo and redo flags plus optional next-step strings, false or null by default.
 */
package br.com.cydenor.campo.ui

data class EstadoHistorico(
    val podeDesfazer: Boolean = false,
    val podeRefazer: Boolean = false,
    val proximoDesfazer: String? = null,
    val proximoRefazer: String? = null
)
