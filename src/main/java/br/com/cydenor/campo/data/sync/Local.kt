package br.com.cydenor.campo.data.sync

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Localização com coordenadas e estado opcional; o estado chega no campo "admin1".
 */
@Serializable
internal data class Local(
    val latitude: Double,
    val longitude: Double,
    @SerialName("admin1") val estado: String? = null
)
