package br.com.cydenor.campo.data.local

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Traço desenhado na planta baixa do croqui.
 *
 * Persistimos como pontos crus (lista de x,y em pixels do canvas).
 */
@Entity(
    tableName = "croqui_tracos",
    indices = [Index("talaoId")]
)
/**
 * tipo is stored by enum name through Conversores, and an unknown name reads back as LIVRE. Two
 * points serialize as "10,20;30,40".
 */
data class CroquiTracoEntity(
    @PrimaryKey val id: String,
    val talaoId: String,
    val tipo: TipoTraco,
    /** Cor ARGB (ex.: 0xFF1976D2). */
    val cor: Long,
    /** Espessura visual do traço em pixels do canvas. */
    val espessura: Float,
    /**
     * Lista de pontos serializados como "x1,y1;x2,y2;...".
     */
    val pontos: String,
    /** Ordem relativa de criação. */
    val ordem: Int,
    val criadoEm: Long
)
