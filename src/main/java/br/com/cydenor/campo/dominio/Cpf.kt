package br.com.cydenor.campo.dominio

/**
 * Utilitário puro de CPF: sanitização de dígitos, formatação e validação dos dois dígitos
 * verificadores.
 */
object Cpf {

    const val TAMANHO = 11

    /** Mantém apenas os dígitos do texto (ignora pontos, traços e espaços), até 11. */
    fun apenasDigitos(bruto: String?): String =
        bruto.orEmpty().filter { it.isDigit() }.take(TAMANHO)

    /** Formata progressivamente no padrão 000.000.000-00 conforme os dígitos presentes. */
    fun formatar(bruto: String?): String {
        val d = apenasDigitos(bruto)
        return buildString {
            // Separators precede digits 3, 6 and 9, so "1234" becomes "123.4" with none trailing.
            d.forEachIndexed { i, c ->
                when (i) {
                    3, 6 -> append('.')
                    9 -> append('-')
                }
                append(c)
            }
        }
    }

    /** True quando o texto tem exatamente 11 dígitos (independente de validade). */
    fun completo(bruto: String?): Boolean = apenasDigitos(bruto).length == TAMANHO

    /** True quando o CPF possui 11 dígitos válidos (inclui verificação dos DV). */
    fun valido(bruto: String?): Boolean {
        val d = apenasDigitos(bruto)
        if (d.length != TAMANHO) return false
        // Sequências de dígitos repetidos são inválidas.
        if (d.all { it == d[0] }) return false
        return digitoVerificador(d, posicao = 9) == Character.getNumericValue(d[9]) &&
            digitoVerificador(d, posicao = 10) == Character.getNumericValue(d[10])
    }

    /**
     * Calcula o dígito verificador. [posicao] é o índice do DV a conferir (9 ou 10),
     * usando os dígitos anteriores com pesos decrescentes a partir de [posicao] + 1.
     */
    private fun digitoVerificador(d: String, posicao: Int): Int {
        var soma = 0
        for (i in 0 until posicao) {
            // Weights run from posicao+1 down to 2: 10..2 for the first check digit, 11..2 for the
            // second.
            soma += Character.getNumericValue(d[i]) * (posicao + 1 - i)
        }
        val resto = soma % 11
        // Remainder 0 or 1 yields 0; e.g. sum 106 gives remainder 7, so digit 4.
        return if (resto < 2) 0 else 11 - resto
    }

    /** Mensagem de ajuda para orientar correção:
     *  null = vazio, ainda incompleto ou válido;
     *  "CPF inválido" = 11 dígitos preenchidos que reprovam na verificação. */
    fun problema(bruto: String?): String? {
        val d = apenasDigitos(bruto)
        // Null for anything shorter than 11 digits; only complete input is judged.
        if (d.isEmpty() || d.length < TAMANHO) return null
        return if (valido(d)) null else "CPF inválido"
    }
}
