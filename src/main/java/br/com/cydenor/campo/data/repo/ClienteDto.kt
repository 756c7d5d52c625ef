/*
 * Carries a cliente to the server. de copies eleven fields of a ClienteEntity and leaves out
 * criadoEm and atualizadoEm. Optional fields default to null, so a payload that lacks them still
 * decodes.
 */
package br.com.cydenor.campo.data.repo

import br.com.cydenor.campo.data.local.ClienteEntity
import kotlinx.serialization.Serializable

/** Cliente enviado ao servidor; os carimbos de data ficam no aparelho. */
@Serializable
data class ClienteDto(
    val id: String,
    val razaoSocial: String,
    val nomeCampo: String,
    val cnpj: String? = null,
    val crNumero: String? = null,
    val crValidade: Long? = null,
    val endereco: String? = null,
    val municipio: String? = null,
    val uf: String? = null,
    val responsavel: String? = null,
    val telefone: String? = null,
) {
    companion object {
        /**
         * Copies field by field with named arguments, so nulls pass through unchanged.
         */
        fun de(e: ClienteEntity) = ClienteDto(
            id = e.id,
            razaoSocial = e.razaoSocial,
            nomeCampo = e.nomeCampo,
            cnpj = e.cnpj,
            crNumero = e.crNumero,
            crValidade = e.crValidade,
            endereco = e.endereco,
            municipio = e.municipio,
            uf = e.uf,
            responsavel = e.responsavel,
            telefone = e.telefone,
        )
    }
}
