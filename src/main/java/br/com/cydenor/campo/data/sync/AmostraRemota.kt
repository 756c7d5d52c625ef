/*
 * Holds one sample record in the JSON form used for sync, mapping snake_case keys such as talao_id
 * to Kotlin properties.
 */
package br.com.cydenor.campo.data.sync

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id must be present when decoding; a missing key takes its default, and leituras may contain
 * null entries.
 */
@Serializable
data class AmostraRemota(
    val id: String,
    @SerialName("talao_id") val talaoId: String = "",
    val numero: Int = 0,
    val hora: Long? = null,
    @SerialName("temp_emulsao_c") val tempEmulsaoC: Double? = null,
    @SerialName("temp_ambiente_c") val tempAmbienteC: Double? = null,
    @SerialName("furo_numero") val furoNumero: String? = null,
    val leituras: List<Double?> = emptyList(),
)
