package br.com.cydenor.campo.dominio

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Estado da sessão: `true` após [entrar], `false` após [sair].
 */
@Singleton
class Sessao @Inject constructor() {
    /**
     * Starts closed; StateFlow ignores setting an equal value, so repeated entrar or sair emits
     * nothing new.
     */
    private val _aberta = MutableStateFlow(false)
    val aberta: StateFlow<Boolean> = _aberta.asStateFlow()

    /** Abre a sessão. */
    fun entrar() {
        _aberta.value = true
    }

    /** Fecha a sessão. */
    fun sair() {
        _aberta.value = false
    }
}
