/*
 * A function object that takes edited text and saves a copy of its fixed product, with quantidade
 * set to the parsed value, through model.salvarProduto.
 */
package br.com.cydenor.campo.ui.telas

import br.com.cydenor.campo.data.local.ProdutoConsumidoEntity
import br.com.cydenor.campo.ui.CarregamentoViewModel
import br.com.cydenor.campo.ui.paraDouble

internal class ProdutoValorAtualizador(
    private val model: CarregamentoViewModel,
    private val produto: ProdutoConsumidoEntity,
) : (String) -> Unit {
    override fun invoke(v: String) { model.salvarProduto(produto.copy(quantidade = v.paraDouble())) }
}
