/*
 * Serializable flat copy of a CroquiTracoEntity, built through the companion's de function, with
 * every field kept as a primitive or string.
 */
package br.com.cydenor.campo.data.repo

import br.com.cydenor.campo.data.local.CroquiTracoEntity
import kotlinx.serialization.Serializable

@Serializable
data class TracoDto(
    val id: String,
    val tipo: String,
    val cor: Long,
    val espessura: Float,
    val pontos: String,
    val ordem: Int,
) {
    companion object {
        /**
         * tipo is stored by its name string, so renaming a tipo value changes serialized output;
         * pontos stays an opaque string.
         */
        fun de(e: CroquiTracoEntity) = TracoDto(
            id = e.id,
            tipo = e.tipo.name,
            cor = e.cor,
            espessura = e.espessura,
            pontos = e.pontos,
            ordem = e.ordem,
        )
    }
}
