package br.com.cydenor.campo.ui

/** O município de operação: cliente → chave da previsão. */
data class LocalOperacao(val chave: String, val municipio: String, val uf: String?)
