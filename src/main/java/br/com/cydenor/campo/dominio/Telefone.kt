package br.com.cydenor.campo.dominio

/**
 * Utilitário puro de telefone brasileiro com DDD: sanitização de dígitos, formatação
 * (00) 00000-0000 ou (00) 0000-0000 e conferência do que foi digitado.
 */
object Telefone {

    const val TAMANHO = 11

    /** Mantém apenas os dígitos do texto, até 11 (DDD + 9 dígitos). */
    fun apenasDigitos(bruto: String?): String =
        bruto.orEmpty().filter { it.isDigit() }.take(TAMANHO)

    /** Formata progressivamente: "(31", "(31) 9876", "(31) 98765-4321"; fixo com 10 dígitos. */
    fun formatar(bruto: String?): String {
        val d = apenasDigitos(bruto)
        if (d.isEmpty()) return ""
        // A landline (10 digits) splits 4+4, a mobile (11) 5+4.
        val corte = if (d.length == 10) 6 else 7
        return buildString {
            append('(').append(d.take(2))
            if (d.length > 2) append(") ").append(d.substring(2, minOf(d.length, corte)))
            if (d.length > corte) append('-').append(d.substring(corte))
        }
    }

    /** Mensagem de ajuda: null = vazio ou completo; texto quando faltam dígitos ou o DDD é 0X. */
    fun problema(bruto: String?): String? {
        val d = apenasDigitos(bruto)
        return when {
            d.isEmpty() -> null
            d[0] == '0' -> "DDD inválido"
            d.length < 10 -> "Telefone incompleto"
            else -> null
        }
    }
}
