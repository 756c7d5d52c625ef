/*
 * Turns the repository's stream of saved professionals into screen state and passes removals to
 * the repository, which should push the shorter list back through that same stream.
 */
package br.com.cydenor.campo.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.cydenor.campo.data.local.ProfissionalEntity
import br.com.cydenor.campo.data.repo.Repositorio
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** Lista os profissionais salvos no aparelho e permite remover. */
@HiltViewModel
class ProfissionaisViewModel @Inject constructor(
    private val repo: Repositorio,
) : ViewModel() {

    /**
     * Empty until the repository first emits; the stream stays collected for 5 seconds after the
     * last observer leaves, so a rotation does not restart it.
     */
    val profissionais: StateFlow<List<ProfissionalEntity>> = repo.observarProfissionais()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    fun remover(id: String) {
        viewModelScope.launch { repo.removerProfissional(id) }
    }
}
