package br.com.cydenor.campo.data.repo

import kotlinx.serialization.Serializable

/** Croqui serializável (furos + traços). */
@Serializable
data class CroquiDto(
    val furos: List<FuroDto>,
    val tracos: List<TracoDto>,
)
