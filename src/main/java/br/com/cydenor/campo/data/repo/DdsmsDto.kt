/*
 * Carries one day's DDSMS of a talão to the server. de builds it from a DdsmsEntity by copying the
 * eleven fields it holds one to one. id and talaoId are required and every other field may be
 * null. The null defaults let a payload that lacks optional keys still decode.
 */
package br.com.cydenor.campo.data.repo

import br.com.cydenor.campo.data.local.DdsmsEntity
import kotlinx.serialization.Serializable

/** DDSMS do dia enviado ao servidor. */
@Serializable
data class DdsmsDto(
    val id: String,
    val talaoId: String,
    val data: Long? = null,
    val horarioInicial: Long? = null,
    val horarioFinal: Long? = null,
    val responsavel: String? = null,
    val funcaoResponsavel: String? = null,
    val temaCategoria: String? = null,
    val temaAbordado: String? = null,
    val assinaturaResponsavel: String? = null,
    val concluidoEm: Long? = null,
) {
    companion object {
        /**
         * Named arguments keep each entity field matched to the field of the same name even if the
         * order changes.
         */
        fun de(e: DdsmsEntity) = DdsmsDto(
            id = e.id,
            talaoId = e.talaoId,
            data = e.data,
            horarioInicial = e.horarioInicial,
            horarioFinal = e.horarioFinal,
            responsavel = e.responsavel,
            funcaoResponsavel = e.funcaoResponsavel,
            temaCategoria = e.temaCategoria,
            temaAbordado = e.temaAbordado,
            assinaturaResponsavel = e.assinaturaResponsavel,
            concluidoEm = e.concluidoEm,
        )
    }
}
