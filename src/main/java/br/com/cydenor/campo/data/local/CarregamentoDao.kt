/*
 * Declares access, keyed by talão id, to a talão's carregamento, its consumed products and its
 * density samples; the observar methods return Flows to watch, while the suspend methods give
 * one-off lists, counts and writes.
 */
package br.com.cydenor.campo.data.local

import kotlinx.coroutines.flow.Flow

interface CarregamentoDao {
    /**
     * The element type is nullable, so callers must handle a talão with no carregamento.
     */
    fun observarPorTalao(talaoId: String): Flow<CarregamentoEntity?>

    suspend fun porTalao(talaoId: String): CarregamentoEntity?

    suspend fun salvar(carregamento: CarregamentoEntity)

    fun observarProdutos(talaoId: String): Flow<List<ProdutoConsumidoEntity>>

    suspend fun produtosPorTalao(talaoId: String): List<ProdutoConsumidoEntity>

    suspend fun contarProdutos(talaoId: String): Int

    suspend fun inserirProdutos(produtos: List<ProdutoConsumidoEntity>)

    suspend fun salvarProduto(produto: ProdutoConsumidoEntity)

    fun observarAmostras(talaoId: String): Flow<List<AmostraDensidadeEntity>>

    suspend fun amostrasPorTalao(talaoId: String): List<AmostraDensidadeEntity>

    suspend fun contarAmostras(talaoId: String): Int

    suspend fun inserirAmostras(amostras: List<AmostraDensidadeEntity>)

    suspend fun salvarAmostra(amostra: AmostraDensidadeEntity)
}
