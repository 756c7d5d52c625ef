package br.com.cydenor.campo.ui.telas

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import br.com.cydenor.campo.ui.CroquiViewModel

/**
 * Calls vm.concluir() when the effect leaves composition, not when it starts.
 */
private fun DisposableEffectScope.ConcluirCroquiAoSair(vm: CroquiViewModel): DisposableEffectResult =
    onDispose { vm.concluir() }
