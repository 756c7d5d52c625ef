/*
 * Serializable copy of a MembroEquipeEntity, whose nullable fields default to null so decoding
 * tolerates their absence.
 */
package br.com.cydenor.campo.data.repo

import br.com.cydenor.campo.data.local.MembroEquipeEntity
import kotlinx.serialization.Serializable

@Serializable
data class MembroDto(
    val id: String,
    val ordem: Int,
    val nome: String,
    val cpf: String? = null,
    val funcao: String? = null,
    val empresa: String? = null,
    val assinatura: String? = null,
    val assinadoEm: Long? = null,
) {
    companion object {
        /**
         * Arguments are positional, so they must stay in the constructor's parameter order;
         * swapping two same-typed fields would still compile.
         */
        fun de(e: MembroEquipeEntity) = MembroDto(
            e.id, e.ordem, e.nome, e.cpf, e.funcao, e.empresa, e.assinatura, e.assinadoEm
        )
    }
}
