package br.com.cydenor.campo.data.local

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Linha de um participante da lista de presença — ligada ao Talão DDSMS por `talaoId`.
 */
@Entity(tableName = "participante_ddsms",
    indices = [Index(value = ["talaoId"], name = "participante_ddsms_talao")])
/**
 * This index name must match the one MIGRACAO_6_7 creates, or Room's schema check fails after
 * migrating.
 */
data class ParticipanteDdsmsEntity(
    @PrimaryKey val id: String,
    val talaoId: String,
    val ordem: Int,                       // ordenação na lista
    val nome: String = "",
    val cpf: String? = null,
    val funcao: String? = null,
    val assinatura: String? = null,
    val assinadoEm: Long? = null,
)
