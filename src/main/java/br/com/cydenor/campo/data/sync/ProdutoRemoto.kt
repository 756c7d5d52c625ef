package br.com.cydenor.campo.data.sync

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Produto consumido de um talão, na forma em que vem do remoto. */
@Serializable
data class ProdutoRemoto(
    val id: String,
    @SerialName("talao_id") val talaoId: String = "",
    val produto: String = "",
    val tipo: String? = null,
    val quantidade: Double? = null,
    val unidade: String = "",
    val explosivo: Boolean = false,
)
