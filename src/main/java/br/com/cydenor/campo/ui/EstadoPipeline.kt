/*
 * Derived getters turn the stored counts and flags into completion for each folha, and concluidas
 * counts the finished ones, from 0 to 4.
 */
package br.com.cydenor.campo.ui

import br.com.cydenor.campo.data.local.ClienteEntity
import br.com.cydenor.campo.data.local.TalaoEntity

// ============================================================
//  Pipeline de fluxo do talão (Folha 1 → Folha 4)
// ============================================================

data class EstadoPipeline(
    val talao: TalaoEntity? = null,
    val cliente: ClienteEntity? = null,
    val equipeTotal: Int = 0,
    val equipeAssinada: Int = 0,
    val carregamentoIniciado: Boolean = false,
    val furosCroqui: Int = 0,
    val ddsmsPreenchido: Boolean = false
) {
    /**
     * A team of zero stays false even though 0 == 0; 3 of 3 signed gives true.
     */
    val folha1Concluida: Boolean get() = equipeTotal > 0 && equipeAssinada == equipeTotal
    val folha2Concluida: Boolean get() = carregamentoIniciado
    val folha3Concluida: Boolean get() = furosCroqui > 0
    val folha4Concluida: Boolean get() = ddsmsPreenchido
    /**
     * Recomputed on each read; for example, folhas 1 and 3 done gives 2.
     */
    val concluidas: Int get() = listOf(folha1Concluida, folha2Concluida, folha3Concluida, folha4Concluida).count { it }
}
