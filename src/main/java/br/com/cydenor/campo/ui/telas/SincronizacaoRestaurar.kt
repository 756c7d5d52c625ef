/*
 * Wraps viewModel.restaurar() in a lambda that can be passed as a click handler.
 */
package br.com.cydenor.campo.ui.telas

import br.com.cydenor.campo.ui.SincronizacaoViewModel

fun SincronizacaoRestaurar(viewModel: SincronizacaoViewModel): () -> Unit = { viewModel.restaurar() }
