package br.com.cydenor.campo.dominio

/**
 * Regras do CNPJ: máscara, tamanho e dígitos verificadores.
 */
object Cnpj {
    const val TAMANHO = 14

    /** Só os dígitos, no máximo 14. */
    fun apenasDigitos(bruto: String?): String = bruto.orEmpty().filter(Char::isDigit).take(TAMANHO)

    /** Máscara progressiva (XX.XXX.XXX/XXXX-XX); tolera entrada parcial e colada. */
    fun formatar(bruto: String?): String {
        val d = apenasDigitos(bruto)
        val s = StringBuilder()
        // The separator goes before the digit at that index, so "12345" gives "12.345" and partial
        // input never ends in a separator.
        d.forEachIndexed { i, c ->
            when (i) {
                2, 5 -> s.append('.')
                8 -> s.append('/')
                12 -> s.append('-')
            }
            s.append(c)
        }
        return s.toString()
    }

    /** Tem os 14 dígitos. */
    fun completo(bruto: String?): Boolean = apenasDigitos(bruto).length == TAMANHO

    /** Algoritmo dos dígitos verificadores. Rejeita vazio, tamanho errado e dígitos todos iguais. */
    fun valido(bruto: String?): Boolean {
        val d = apenasDigitos(bruto)
        // Repeated-digit strings can satisfy the checksum, so they are rejected explicitly.
        if (d.length != TAMANHO || d.all { it == d[0] }) return false
        // Weights 2..9 cycle from the rightmost of the first `ate` digits; remainder below 2 gives
        // 0. For 12345678000195: dv(12) = 9, dv(13) = 5.
        fun dv(ate: Int): Int {
            var soma = 0
            var peso = 2
            for (i in ate - 1 downTo 0) {
                soma += Character.getNumericValue(d[i]) * peso
                peso = if (peso == 9) 2 else peso + 1
            }
            val resto = soma % 11
            return if (resto < 2) 0 else 11 - resto
        }
        return dv(12) == Character.getNumericValue(d[12]) &&
            dv(13) == Character.getNumericValue(d[13])
    }

    /** Mensagem para CNPJ completo e inválido; `null` enquanto vazio ou incompleto. */
    fun problema(bruto: String?): String? =
        when {
            // Only a complete CNPJ produces a message, so typing in progress shows none.
            apenasDigitos(bruto).isEmpty() -> null
            apenasDigitos(bruto).length < TAMANHO -> null
            !valido(bruto) -> "CNPJ inválido"
            else -> null
        }
}
