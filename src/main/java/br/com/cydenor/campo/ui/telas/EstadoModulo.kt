package br.com.cydenor.campo.ui.telas

/**
 * Private to this file, so only code in this file can use these states.
 */
private enum class EstadoModulo { CONCLUIDO, ATUAL, DISPONIVEL, BLOQUEADO }
