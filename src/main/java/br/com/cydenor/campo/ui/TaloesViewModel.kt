/*
 * Builds live lists of open and closed talões, each paired with its client. Both start empty and
 * keep upstream collection for five seconds after the last collector leaves.
 */
package br.com.cydenor.campo.ui

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.cydenor.campo.data.repo.Repositorio
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/** Listas de talões abertos e fechados, cada um com o seu cliente. */
@HiltViewModel
class TaloesViewModel @Inject constructor(
    repo: Repositorio,
) : ViewModel() {

    /**
     * Recomputes whenever either source emits. A talão whose clienteId matches no client gets a
     * null client.
     */
    val abertos = combine(
        repo.observarTaloesEmAndamento(),
        repo.observarClientes(""),
    ) { taloes, clientes ->
        val porId = clientes.associateBy { it.id }
        // etapasConcluidas is a fixed 0 here, not read from each talão.
        taloes.map { TalaoNaLista(it, porId[it.clienteId], etapasConcluidas = 0) }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val fechados = combine(
        repo.observarTaloesFechados(),
        repo.observarClientes(""),
    ) { taloes, clientes ->
        val porId = clientes.associateBy { it.id }
        // Closed talões all get the fixed count 4.
        taloes.map { TalaoNaLista(it, porId[it.clienteId], etapasConcluidas = 4) }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
}
