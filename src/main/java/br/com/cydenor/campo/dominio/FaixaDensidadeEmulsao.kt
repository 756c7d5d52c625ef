package br.com.cydenor.campo.dominio

/**
 * Faixa de densidade aceitável para Emulsão (g/cm³), entre 1,10 e 1,35.
 *
 * Comparação numérica pura: retorna SE o valor cai dentro da faixa, não emite mensagem.
 */
object FaixaDensidadeEmulsao {

    /** Limite superior da faixa. */
    const val MAXIMA = 1.35

    /** Limite inferior da faixa. */
    const val MINIMA = 1.10

    /**
     * Diz se [valor] está DENTRO da faixa [MINIMA]–[MAXIMA]. Null → null (não há o que
     * avaliar).
     */
    fun dentroDaFaixa(valor: Double?): Boolean? =
        valor?.let { it in MINIMA..MAXIMA }
}
