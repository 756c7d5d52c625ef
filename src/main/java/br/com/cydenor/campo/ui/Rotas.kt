/*
 * Holds the navigation route patterns and the helpers that fill them in: a pattern with {talaoId}
 * declares a destination, and the function of the same name builds the concrete route to navigate
 * to.
 */
package br.com.cydenor.campo.ui

/**
 * Rotas de navegação. Constantes pra evitar strings espalhadas pelo código.
 */
object Rotas {
    const val INICIO = "inicio"
    const val CLIENTES = "clientes"
    const val TALOES = "taloes"
    const val PROFISSIONAIS = "profissionais"
    const val SINCRONIZACAO = "sincronizacao"

    const val CLIENTE_NOVO = "cliente/novo"             // cadastro de cliente
    const val TALAO_NOVO = "talao/novo"                 // novo talão
    const val TALAO_PIPELINE = "talao/{talaoId}"        // pipeline/etapas de um talão
    const val FOLHA_EQUIPE = "talao/{talaoId}/equipe"
    const val FOLHA_CARREGAMENTO = "talao/{talaoId}/carregamento"
    const val FOLHA_CROQUI = "talao/{talaoId}/croqui"
    const val FOLHA_DDSMS = "talao/{talaoId}/ddsms"

    /**
     * This is the same name as the placeholder in the talão patterns above, so the two must change
     * together.
     */
    const val ARG_TALAO = "talaoId"

    /**
     * Each helper mirrors one pattern, e.g. pipeline("42") gives "talao/42", which matches
     * TALAO_PIPELINE.
     */
    fun pipeline(id: String) = "talao/$id"
    fun equipe(id: String) = "talao/$id/equipe"
    fun carregamento(id: String) = "talao/$id/carregamento"
    fun croqui(id: String) = "talao/$id/croqui"
    fun ddsms(id: String) = "talao/$id/ddsms"
}
