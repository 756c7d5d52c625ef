/*
 * Holds hourly rain probabilities read from JSON; individual hours may be null.
 */
package br.com.cydenor.campo.data.sync

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If the "precipitation_probability" key is missing, chuva is null.
 */
@Serializable
internal data class Horas(
    @SerialName("precipitation_probability") val chuva: List<Int?>? = null,
)
