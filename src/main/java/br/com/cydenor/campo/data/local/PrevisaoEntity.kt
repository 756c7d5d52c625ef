package br.com.cydenor.campo.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Última previsão conhecida de cada local; [local] é a chave.
 */
@Entity(tableName = "previsao")
data class PrevisaoEntity(
    @PrimaryKey val local: String,
    val latitude: Double,
    val longitude: Double,
    val temperaturaC: Double,
    val sensacaoC: Double? = null,
    val umidadePct: Int? = null,
    val codigo: Int,                      // código bruto do tempo
    val ventoKmh: Double? = null,
    val rajadaKmh: Double? = null,
    val direcaoGraus: Int? = null,
    val chuvaProximasHorasPct: Int? = null,
    val lidoEm: Long,
)
