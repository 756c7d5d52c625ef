/*
 * Serializable copy of a CroquiFuroEntity, built by `de`, which passes each entity field straight
 * into the matching constructor parameter.
 */
package br.com.cydenor.campo.data.repo

import br.com.cydenor.campo.data.local.CroquiFuroEntity
import kotlinx.serialization.Serializable

@Serializable
data class FuroDto(
    val id: String,
    val numero: Int,
    val x: Double,
    val y: Double,
    val retardoMs: Int? = null,
    val situacao: String,
) {
    companion object {
        /**
         * Arguments are positional, so their order must match the constructor's.
         */
        fun de(e: CroquiFuroEntity) =
            FuroDto(e.id, e.numero, e.x, e.y, e.retardoMs, e.situacao)
    }
}
