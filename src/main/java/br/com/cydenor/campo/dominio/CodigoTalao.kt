package br.com.cydenor.campo.dominio

import kotlin.random.Random

/**
 * Código curto de 4 letras (A–Z exceto I e O).
 *
 * A unicidade não é garantida aqui.
 */
object CodigoTalao {
    const val TAMANHO = 4
    /**
     * 24 letters, giving 24⁴ = 331,776 possible codes.
     */
    private const val ALFABETO = "ABCDEFGHJKLMNPQRSTUVWXYZ"

    fun gerar(sorteio: Random = Random.Default): String =
        (1..TAMANHO).map { ALFABETO[sorteio.nextInt(ALFABETO.length)] }.joinToString("")

    /** Formato aceito: 4 letras do alfabeto. */
    fun valido(codigo: String?): Boolean =
        codigo?.length == TAMANHO && codigo.all { it in ALFABETO }
}
