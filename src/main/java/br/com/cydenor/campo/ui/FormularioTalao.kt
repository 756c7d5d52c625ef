/*
 * Immutable talão form state; validity is recomputed from the fields on every read, including
 * numeroEmUso, which the code that builds the form must set.
 */
package br.com.cydenor.campo.ui

data class FormularioTalao(
    val numero: String = "",
    val clienteId: String = "",
    val localidade: String = "",
    val descricao: String = "",
    val responsavelTecnico: String = "",
    val numeroEmUso: Boolean = false,
) {
    /** Número com 3 a 8 caracteres e ainda não usado. */
    val numeroValido: Boolean
        get() = numero.length in 3..8 && !numeroEmUso

    /**
     * Whitespace-only text fails, e.g. localidade "  "; responsavelTecnico is never checked.
     */
    val valido: Boolean
        get() = numeroValido && clienteId.isNotBlank() &&
            localidade.isNotBlank() && descricao.isNotBlank()
}
