package br.com.cydenor.campo.ui.telas

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import br.com.cydenor.campo.data.local.PrevisaoEntity
import br.com.cydenor.campo.ui.LocalOperacao

/** Um item único da lista (uma linha com a caixa de tempo) — chama `CaixaTempo` aqui. */
private class InicioTelaCaixaTempoItem(
    private val previsao: State<PrevisaoEntity?>,
    private val local: State<LocalOperacao?>,
) {
    /**
     * Reading both states inside the item makes it redraw whenever the forecast or the location
     * changes.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        // With no location, municipality and state both go in as null.
        CaixaTempo(previsao = previsao.value, municipio = local.value?.municipio, uf = local.value?.uf)
    }
}
