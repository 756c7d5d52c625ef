/*
 * Keeps the search text as state and maps each new value to a repository query; flatMapLatest
 * drops the previous query when the text changes.
 */
package br.com.cydenor.campo.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.cydenor.campo.data.local.ClienteEntity
import br.com.cydenor.campo.data.repo.Repositorio
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn

/**
 * Catálogo de clientes, filtrado pelo texto de busca.
 */
@HiltViewModel
class ClientesViewModel @Inject constructor(private val repo: Repositorio) : ViewModel() {

    private val _busca = MutableStateFlow("")
    val busca: StateFlow<String> = _busca
    /**
     * Emits an empty list until the first query result; the query stays active for 5 s after the
     * last collector leaves.
     */
    val clientes: StateFlow<List<ClienteEntity>> = _busca.flatMapLatest { repo.observarClientes(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    fun buscar(texto: String) { _busca.value = texto }
}
