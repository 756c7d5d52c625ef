package br.com.cydenor.campo.ui.telas

import br.com.cydenor.campo.ui.CroquiViewModel

/**
 * Returns a callback; undo happens only when the callback is invoked.
 */
private fun CroquiDesfazer(vm: CroquiViewModel): () -> Unit = { vm.desfazer() }
