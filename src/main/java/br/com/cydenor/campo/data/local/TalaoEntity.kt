/*
 * Room row for a talão, whose situacao drives the lists in TalaoDao and whose id is the parent key
 * of produtos_consumidos.
 */
package br.com.cydenor.campo.data.local

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The numero index is not unique; TalaoDao.numeroEmUso counts other rows that share a number.
 */
@Entity(tableName = "taloes", indices = [Index("numero")])
data class TalaoEntity(
    @PrimaryKey val id: String,
    /** Número do talão. */
    val numero: String,
    /** Vazio por padrão em talões novos. */
    val codigo: String = "",
    /** ID do cliente. */
    val clienteId: String,
    val localidade: String,
    val descricao: String,
    val situacao: SituacaoTalao,
    val previstoInicio: Long? = null,
    val previstoFim: Long? = null,
    val responsavelTecnico: String? = null,
    val criadoEm: Long,
    val atualizadoEm: Long,
)
