package br.com.cydenor.campo.data.sync

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** DDSMS do dia de um talão, na forma em que vem do remoto. */
@Serializable
data class DdsmsRemoto(
    val id: String,
    @SerialName("talao_id") val talaoId: String = "",
    val data: Long? = null,
    @SerialName("horario_inicial") val horarioInicial: Long? = null,
    @SerialName("horario_final") val horarioFinal: Long? = null,
    val responsavel: String? = null,
    @SerialName("funcao_responsavel") val funcaoResponsavel: String? = null,
    @SerialName("tema_categoria") val temaCategoria: String? = null,
    @SerialName("tema_abordado") val temaAbordado: String? = null,
    @SerialName("assinatura_responsavel") val assinaturaResponsavel: String? = null,
    @SerialName("concluido_em") val concluidoEm: Long? = null,
)
