/*
 * Stores one consumed-product line under a talão as a Room row in produtos_consumidos, linked to
 * taloes by talaoId. Deleting the parent talão deletes these rows, and so does replacing it
 * through TalaoDao.salvar's REPLACE strategy.
 */
package br.com.cydenor.campo.data.local

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "produtos_consumidos",
    foreignKeys = [
        ForeignKey(
            entity = TalaoEntity::class,
            parentColumns = ["id"],
            childColumns = ["talaoId"],
            onDelete = ForeignKey.CASCADE,
        )
    ],
    indices = [Index("talaoId")],
)
data class ProdutoConsumidoEntity(
    @PrimaryKey val id: String,
    val talaoId: String,
    val produto: String,
    val tipo: String? = null,
    val quantidade: Double? = null,
    val unidade: String,
    val explosivo: Boolean,
    val ordem: Int,
)
