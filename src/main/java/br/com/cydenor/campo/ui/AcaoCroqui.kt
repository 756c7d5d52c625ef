package br.com.cydenor.campo.ui

import br.com.cydenor.campo.data.local.CroquiFuroEntity
import br.com.cydenor.campo.data.local.CroquiTracoEntity

/**
 * Uma ação do editor de croqui, em linhas de Room: os furos e traços criados e
 * removidos por ela, o suficiente para desfazer e refazer. `rotulo` descreve a ação.
 */
data class AcaoCroqui(
    val rotulo: String,
    val furosCriados: List<CroquiFuroEntity> = emptyList(),
    val furosRemovidos: List<CroquiFuroEntity> = emptyList(),
    val tracosCriados: List<CroquiTracoEntity> = emptyList(),
    val tracosRemovidos: List<CroquiTracoEntity> = emptyList(),
)
