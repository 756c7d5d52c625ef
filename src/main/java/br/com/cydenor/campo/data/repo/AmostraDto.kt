/*
 * Serializable copy of one density sample; de builds it from the local entity, gathering six
 * separate reading columns into one list.
 */
package br.com.cydenor.campo.data.repo

import br.com.cydenor.campo.data.local.AmostraDensidadeEntity
import kotlinx.serialization.Serializable

@Serializable
data class AmostraDto(
    val id: String,
    val numero: Int,
    val hora: Long? = null,
    val tempEmulsaoC: Double? = null,
    val tempAmbienteC: Double? = null,
    val furoNumero: String? = null,
    /** 6 slots [0',5',10',15',30',100']. */
    val leituras: List<Double?>,
) {
    companion object {
        /**
         * List position follows the slot order noted on leituras, and listOf keeps nulls, so the
         * list always holds six entries.
         */
        fun de(e: AmostraDensidadeEntity) = AmostraDto(
            id = e.id,
            numero = e.numero,
            hora = e.hora,
            tempEmulsaoC = e.tempEmulsaoC,
            tempAmbienteC = e.tempAmbienteC,
            furoNumero = e.furoNumero,
            leituras = listOf(
                e.leitura0000, e.leitura0005, e.leitura0010,
                e.leitura0015, e.leitura0030, e.leitura0100,
            ),
        )
    }
}
