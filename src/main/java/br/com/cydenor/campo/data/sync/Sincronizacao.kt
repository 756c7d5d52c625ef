package br.com.cydenor.campo.data.sync

/**
 * Etiqueta dos registros de log da sincronização.
 */
internal const val TAG = "PilarSync"
