/*
 * Serializable copy of a ParticipanteDdsmsEntity, built by the companion factory; the five
 * nullable fields may be absent when decoding and then become null.
 */
package br.com.cydenor.campo.data.repo

import br.com.cydenor.campo.data.local.ParticipanteDdsmsEntity
import kotlinx.serialization.Serializable

@Serializable
data class ParticipanteDdsmsDto(
    val id: String,
    val ordem: Int,
    val nome: String,
    val cpf: String? = null,
    val funcao: String? = null,
    val assinatura: String? = null,
    val assinadoEm: Long? = null,
) {
    companion object {
        /**
         * Copies each entity field one to one without conversion, so the DTO holds the entity's
         * values as of this call.
         */
        fun de(e: ParticipanteDdsmsEntity) = ParticipanteDdsmsDto(
            id = e.id, ordem = e.ordem, nome = e.nome,
            cpf = e.cpf, funcao = e.funcao,
            assinatura = e.assinatura, assinadoEm = e.assinadoEm
        )
    }
}
