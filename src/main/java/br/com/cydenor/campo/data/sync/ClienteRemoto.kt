package br.com.cydenor.campo.data.sync

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Cliente do catálogo, na forma em que vem do remoto. */
@Serializable
data class ClienteRemoto(
    val id: String,
    @SerialName("razao_social") val razaoSocial: String = "",
    @SerialName("nome_campo") val nomeCampo: String = "",
    val cnpj: String? = null,
    @SerialName("cr_numero") val crNumero: String? = null,
    @SerialName("cr_validade") val crValidade: Long? = null,
    val endereco: String? = null,
    val municipio: String? = null,
    val uf: String? = null,
    val responsavel: String? = null,
    val telefone: String? = null,
)
