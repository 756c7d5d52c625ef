/*
 * TalaoDao queries match these constants by literal name, so renaming one breaks them.
 */
package br.com.cydenor.campo.data.local

enum class SituacaoTalao {
    ABERTO,
    EM_CAMPO,
    FECHADO,
    CANCELADO,
}
