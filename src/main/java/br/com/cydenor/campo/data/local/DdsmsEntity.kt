package br.com.cydenor.campo.data.local

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Cabeçalho do DDSMS de um talão.
 */
@Entity(
    tableName = "ddsms",
    indices = [Index("talaoId", unique = true)]
)
/**
 * Only id, talaoId and atualizadoEm are required, so a partly filled header can be saved and
 * completed later.
 */
data class DdsmsEntity(
    @PrimaryKey val id: String,
    val talaoId: String,
    /** Data do DDSMS. */
    val data: Long? = null,
    val horarioInicial: Long? = null,
    val horarioFinal: Long? = null,
    val responsavel: String? = null,
    val funcaoResponsavel: String? = null,
    /** Categoria do tema. */
    val temaCategoria: String? = null,
    /** Conteúdo do tema abordado. */
    val temaAbordado: String? = null,
    /** Assinatura do responsável. */
    val assinaturaResponsavel: String? = null,
    val concluidoEm: Long? = null,
    val atualizadoEm: Long
)
