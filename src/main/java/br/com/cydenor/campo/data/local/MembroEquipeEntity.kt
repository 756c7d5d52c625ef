/*
 * Room row for one team member tied to a TalaoEntity by talaoId, so deleting that parent row also
 * deletes its members.
 */
package br.com.cydenor.campo.data.local

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The composite index on talaoId and ordem lets queries filter by talaoId and sort by ordem
 * straight from the index.
 */
@Entity(
    tableName = "membro_equipe",
    indices = [Index("talaoId"), Index("talaoId", "ordem")],
    foreignKeys = [
        ForeignKey(
            entity = TalaoEntity::class,
            parentColumns = ["id"],
            childColumns = ["talaoId"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
)
data class MembroEquipeEntity(
    @PrimaryKey val id: String,
    val talaoId: String,
    val ordem: Int,
    val nome: String,
    val cpf: String? = null,
    val funcao: String? = null,
    val empresa: String? = null,
    /** data:image/png;base64, ... — PNG da assinatura. */
    val assinatura: String? = null,
    val assinadoEm: Long? = null,
)
