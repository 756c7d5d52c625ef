package br.com.cydenor.campo.data.sync

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Snapshot da hora corrente. */
@Serializable
internal data class Atual(
    @SerialName("temperature_2m") val temperatura: Double,
    @SerialName("apparent_temperature") val sensacao: Double? = null,
    @SerialName("relative_humidity_2m") val umidade: Int? = null,
    @SerialName("weather_code") val codigo: Int,
    @SerialName("wind_speed_10m") val vento: Double? = null,
    @SerialName("wind_gusts_10m") val rajada: Double? = null,
    @SerialName("wind_direction_10m") val direcao: Int? = null,
)
