package br.com.cydenor.campo.ui.telas

import br.com.cydenor.campo.ui.CroquiViewModel

/**
 * Returns a callback; redo happens only when the callback is invoked.
 */
private fun CroquiRefazer(vm: CroquiViewModel): () -> Unit = { vm.refazer() }
