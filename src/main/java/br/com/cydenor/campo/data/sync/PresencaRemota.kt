package br.com.cydenor.campo.data.sync

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Participante da lista de presença do DDSMS, na forma em que vem do remoto. */
@Serializable
data class PresencaRemota(
    val id: String,
    @SerialName("talao_id") val talaoId: String = "",
    val ordem: Int = 0,
    val nome: String = "",
    val cpf: String? = null,
    val funcao: String? = null,
    val assinatura: String? = null,
    @SerialName("assinado_em") val assinadoEm: Long? = null,
)
