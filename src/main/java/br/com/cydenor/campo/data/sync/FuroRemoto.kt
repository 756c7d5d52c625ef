package br.com.cydenor.campo.data.sync

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Linha de furo. */
@Serializable
data class FuroRemoto(
    val id: String,
    @SerialName("talao_id") val talaoId: String = "",
    val numero: Int = 0,
    val x: Double = 0.0,
    val y: Double = 0.0,
    @SerialName("retardo_ms") val retardoMs: Int? = null,
    val situacao: String = "PREVISTO",
)
