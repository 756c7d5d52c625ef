package br.com.cydenor.campo.ui.telas

/**
 * Private to this file; as a data class, equality compares all five fields.
 */
private data class Folha(
    val ordem: Int,
    val titulo: String,
    val resumo: String,
    val concluida: Boolean,
    val rodape: String,
)
