package br.com.cydenor.campo.ui

import androidx.lifecycle.ViewModel
import br.com.cydenor.campo.dominio.Sessao
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/**
 * Expõe o estado da "sessão de trabalho" e as ações de entrar e sair.
 */
@HiltViewModel
class SessaoViewModel @Inject constructor(
    private val sessao: Sessao,
) : ViewModel() {
    val aberta: StateFlow<Boolean> = sessao.aberta
    /**
     * Only delegates to Sessao; this ViewModel keeps no state of its own.
     */
    fun entrar() = sessao.entrar()
    fun sair() = sessao.sair()
}
