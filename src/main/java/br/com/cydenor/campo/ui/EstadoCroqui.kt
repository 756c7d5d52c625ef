/*
 * Immutable UI state for a croqui, holding its furos and traços lists plus the optional
 * carregamento and talão, empty or null by default.
 */
package br.com.cydenor.campo.ui

import br.com.cydenor.campo.data.local.CarregamentoEntity
import br.com.cydenor.campo.data.local.CroquiFuroEntity
import br.com.cydenor.campo.data.local.CroquiTracoEntity
import br.com.cydenor.campo.data.local.TalaoEntity

data class EstadoCroqui(
    val furos: List<CroquiFuroEntity> = emptyList(),
    val tracos: List<CroquiTracoEntity> = emptyList(),
    val carregamento: CarregamentoEntity? = null,
    val talao: TalaoEntity? = null
)
