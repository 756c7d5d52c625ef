/*
 * Serializable transfer form of a TalaoEntity, built field by field through the companion factory,
 * with situacao carried as a string.
 */
package br.com.cydenor.campo.data.repo

import br.com.cydenor.campo.data.local.TalaoEntity
import kotlinx.serialization.Serializable

/**
 * Properties with defaults may be missing from incoming data and still decode.
 */
@Serializable
data class TalaoDto(
    val id: String,
    val numero: String,
    val codigo: String = "",
    val clienteId: String,
    val localidade: String,
    val descricao: String,
    val situacao: String,
    val previstoInicio: Long? = null,
    val previstoFim: Long? = null,
    val responsavelTecnico: String? = null
) {
    companion object {
        /**
         * situacao is converted to its name string; all other fields copy over unchanged.
         */
        fun de(e: TalaoEntity) = TalaoDto(
            id = e.id,
            numero = e.numero,
            codigo = e.codigo,
            clienteId = e.clienteId,
            localidade = e.localidade,
            descricao = e.descricao,
            situacao = e.situacao.name,
            previstoInicio = e.previstoInicio,
            previstoFim = e.previstoFim,
            responsavelTecnico = e.responsavelTecnico
        )
    }
}
