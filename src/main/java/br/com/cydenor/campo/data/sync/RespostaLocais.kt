/*
 * Maps the serialized results field onto a list of Local; the list stays null when that field is
 * absent.
 */
package br.com.cydenor.campo.data.sync

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RespostaLocais(
    @SerialName("results")
    val resultados: List<Local>? = null
)
