package br.com.cydenor.campo.data.local

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Furo desenhado na planta baixa do talão (modo Croqui).
 */
@Entity(
    tableName = "croqui_furos",
    indices = [Index("talaoId")]
)
/**
 * Rows belong to a talão through talaoId, which is indexed for the per-talão queries.
 */
data class CroquiFuroEntity(
    @PrimaryKey val id: String,
    val talaoId: String,
    /** Número sequencial do furo no croqui (1, 2, 3...). */
    val numero: Int,
    /** Coordenada X (em pixels do canvas). */
    val x: Double,
    /** Coordenada Y (em pixels do canvas). */
    val y: Double,
    /** Retardo MS configurado na hora de desenhar o croqui. */
    val retardoMs: Int? = null,
    /** Situação do furo; começa como "previsto". */
    val situacao: String = "previsto"
)
