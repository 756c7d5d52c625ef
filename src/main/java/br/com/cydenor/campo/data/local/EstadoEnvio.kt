/*
 * Send states of a queued operation; FilaDao counts every state except ENVIADO as pending.
 */
package br.com.cydenor.campo.data.local

enum class EstadoEnvio { NA_FILA, ENVIANDO, ENVIADO, FALHOU }
