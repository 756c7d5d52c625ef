package br.com.cydenor.campo.ui

import br.com.cydenor.campo.data.local.ClienteEntity
import br.com.cydenor.campo.data.local.TalaoEntity

/** Talão com o cliente junto e a contagem de etapas concluídas, pra exibir na lista. */
data class TalaoNaLista(
    val talao: TalaoEntity,
    val cliente: ClienteEntity?,
    val etapasConcluidas: Int,
)
