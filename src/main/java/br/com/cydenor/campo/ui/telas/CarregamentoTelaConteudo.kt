/*
 * Builds a two-column screen over a numeric keypad panel. The left column shows operation fields
 * bound to entity and vm, then the product list and the notes. The right column shows derived
 * figures from r, then the sample list and the emulsion range. Both lists are read from estado
 * through carregamentoEstado. The keypad panel is drawn last in the Box, so it floats over both
 * columns.
 */
package br.com.cydenor.campo.ui.telas

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import br.com.cydenor.campo.data.local.CarregamentoEntity
import br.com.cydenor.campo.dominio.ResultadosCarregamento
import br.com.cydenor.campo.ui.CarregamentoViewModel
import br.com.cydenor.campo.ui.EstadoCarregamento
import br.com.cydenor.campo.ui.componentes.EstadoTecladoNumerico
import br.com.cydenor.campo.ui.componentes.PainelTecladoNumerico
import br.com.cydenor.campo.ui.componentes.telaLarga

@Composable
internal fun CarregamentoTelaConteudo(
    padding: PaddingValues,
    teclado: EstadoTecladoNumerico,
    entity: CarregamentoEntity,
    vm: CarregamentoViewModel,
    estado: State<EstadoCarregamento>,
    r: ResultadosCarregamento,
) {
    Box(Modifier.fillMaxSize().padding(padding)) {
        // Em tela larga nao ha scroll horizontal; em tela estreita a linha rola
        // na horizontal e a coluna esquerda recebe largura fixa.
        val larga = telaLarga()
        // The padding comes after horizontalScroll in the chain, so on narrow screens the 24.dp
        // margins belong to the scrolled content and move with it.
        Row(
            Modifier
                .fillMaxSize()
                .then(if (larga) Modifier else Modifier.horizontalScroll(rememberScrollState()))
                .padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Coluna esquerda: dados da operacao.
            LazyColumn(
                modifier = if (larga) Modifier.weight(1f) else Modifier.width(520.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                item { Cabecalho("Dados da operação") }
                item { CarregamentoMalhaItem(entity, vm) }
                item { CarregamentoFuroItem(entity, vm) }
                item { CarregamentoItemSubfuracaoProfundidade(entity, vm) }
                item { CarregamentoItemFuros(entity, vm) }
                item { DensidadesItem(entity, vm) }

                item { Cabecalho("Produtos carregados") }
                // Each product id must be unique within this column, because LazyColumn rejects
                // duplicate keys. Keying by id keeps each row's state with its product when
                // products are added or removed.
                val produtos = carregamentoEstado(estado).produtos
                items(produtos.size, key = { produtos[it].id }) { i ->
                    ItemProduto(produtos, vm, i)
                }

                item { Cabecalho("Insumos / observação") }
                item { ItemObservacoesEAssinaturas(entity, vm, estado) }
            }

            // Coluna direita: resultados derivados + amostras.
            LazyColumn(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                item { Cabecalho("Resultados do carregamento") }
                item { ItemTotalPerfurado(entity, r) }
                item { ItemVolumeInSituM3(r) }
                item { ItemVolumeInSituTon(r) }
                item { ItemTotalBombeado(entity) }
                item { ItemCargaPorFuro(r) }
                item { ItemRazaoCargaGM3(r) }
                item { ItemRazaoCargaGTon(r) }

                item { Cabecalho("Amostras de calda") }
                val amostras = carregamentoEstado(estado).amostras
                // Sample ids need to be unique only within this column. Each LazyColumn checks its
                // own keys, so a sample may share an id with a product.
                items(amostras.size, key = { amostras[it].id }) { i ->
                    ItemAmostra(amostras, i)
                }
                // The emulsion range row reads estado directly, so it updates with the samples
                // above it rather than with r.
                item { ItemFaixaDaEmulsao(estado) }
                // The media header is the last entry, and nothing follows it in this column.
                item { Cabecalho("Mídia") }
            }
        }

        // Align and padding anchor the panel at the bottom-right of the Box. The columns do not
        // reserve space for it, so it can cover their lower rows.
        PainelTecladoNumerico(
            teclado,
            Modifier.align(Alignment.BottomEnd).padding(end = 24.dp, bottom = 16.dp),
        )
    }
}
