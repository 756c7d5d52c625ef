/*
 * Data model for one stroke record synced with a remote store, serialized with
 * kotlinx.serialization.
 */
package br.com.cydenor.campo.data.sync

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field but id has a default, so JSON that omits it still decodes.
 */
@Serializable
data class TracoRemoto(
    val id: String,
    @SerialName("talao_id") val talaoId: String = "",
    val tipo: String = "LIVRE",
    val cor: Long = 0xFF161930L,
    val espessura: Double = 3.0,
    val pontos: String = "",
    val ordem: Int = 0,
)
