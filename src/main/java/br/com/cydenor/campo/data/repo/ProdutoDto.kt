/*
 * Serializable copy of a consumed-product entity, built field for field by de from the entity's
 * six values.
 */
package br.com.cydenor.campo.data.repo

import br.com.cydenor.campo.data.local.ProdutoConsumidoEntity
import kotlinx.serialization.Serializable

@Serializable
data class ProdutoDto(
    val id: String,
    val produto: String,
    val tipo: String? = null,
    val quantidade: Double? = null,
    val unidade: String,
    val explosivo: Boolean,
) {
    companion object {
        fun de(e: ProdutoConsumidoEntity) =
            ProdutoDto(e.id, e.produto, e.tipo, e.quantidade, e.unidade, e.explosivo)
    }
}
