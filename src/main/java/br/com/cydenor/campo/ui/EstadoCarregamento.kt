/*
 * Immutable UI state for one carregamento: its optional entity, consumed products, density
 * samples, computed ResultadosCarregamento and related talão, so an empty default can be shown
 * before anything loads.
 */
package br.com.cydenor.campo.ui

import br.com.cydenor.campo.data.local.AmostraDensidadeEntity
import br.com.cydenor.campo.data.local.CarregamentoEntity
import br.com.cydenor.campo.data.local.ProdutoConsumidoEntity
import br.com.cydenor.campo.data.local.TalaoEntity
import br.com.cydenor.campo.dominio.ResultadosCarregamento

data class EstadoCarregamento(
    val entidade: CarregamentoEntity? = null,
    val produtos: List<ProdutoConsumidoEntity> = emptyList(),
    val amostras: List<AmostraDensidadeEntity> = emptyList(),
    val resultados: ResultadosCarregamento = ResultadosCarregamento(),
    val talao: TalaoEntity? = null
)
