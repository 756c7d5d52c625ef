/*
 * Builds folha 2, the loading sheet, in Compose. CarregamentoTela collects the view model's state
 * and shows a placeholder until the entity exists. After that it provides one numeric keyboard
 * state to the content through LocalTecladoNumerico. The Item functions are LazyItemScope
 * extensions that each draw one row of the sheet. Their edits go back to the view model through
 * atualizar, salvarAmostra and a product updater, and the next emitted state recomposes the rows.
 * Calculated rows read ResultadosCarregamento, and density readings are checked against
 * FaixaDensidadeEmulsao.
 */
package br.com.cydenor.campo.ui.telas

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import br.com.cydenor.campo.data.local.AmostraDensidadeEntity
import br.com.cydenor.campo.data.local.CarregamentoEntity
import br.com.cydenor.campo.data.local.ProdutoConsumidoEntity
import br.com.cydenor.campo.dominio.FaixaDensidadeEmulsao
import br.com.cydenor.campo.dominio.ResultadosCarregamento
import br.com.cydenor.campo.ui.CarregamentoViewModel
import br.com.cydenor.campo.ui.EstadoCarregamento
import br.com.cydenor.campo.ui.componentes.CampoMedida
import br.com.cydenor.campo.ui.componentes.CampoTexto
import br.com.cydenor.campo.ui.componentes.EstadoTecladoNumerico
import br.com.cydenor.campo.ui.componentes.LinhaVazia
import br.com.cydenor.campo.ui.componentes.LocalTecladoNumerico
import br.com.cydenor.campo.ui.componentes.RotuloSecao
import br.com.cydenor.campo.ui.componentes.ValorCalculado
import br.com.cydenor.campo.ui.componentes.rodapeSeguro
import br.com.cydenor.campo.ui.paraDouble
import br.com.cydenor.campo.ui.textoOuVazio
import br.com.cydenor.campo.ui.theme.Pilar

/**
 * Folha 2 — carregamento. A tela dona do teclado numérico: os campos de medida o abrem pelo
 * [LocalTecladoNumerico], e os resultados vêm prontos de CalculosCarregamento pelo ViewModel.
 */
@Composable
fun CarregamentoTela(onVoltar: () -> Unit, onProxima: () -> Unit, vm: CarregamentoViewModel = hiltViewModel()) {
    // Kept as a State, not unwrapped, so it can be passed to the items and read later through
    // carregamentoEstado; each emission recomposes whoever reads it.
    val estado = vm.estadoTela.collectAsState()
    // remember keeps one keyboard state across recompositions; the same instance is provided to
    // the fields and closed by the next button.
    val teclado = remember { EstadoTecladoNumerico() }
    val talao = estado.value.talao
    Scaffold(
        topBar = { BarraPilar("Folha 2 · Carregamento", "Planilha de carregamento", talao?.numero, talao?.codigo, onVoltar) },
        bottomBar = {
            Row(Modifier.fillMaxWidth().rodapeSeguro().padding(horizontal = 24.dp), horizontalArrangement = Arrangement.End) {
                Button(
                    onClick = { teclado.fechar(); onProxima() },
                    shape = RoundedCornerShape(999.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Pilar.laranja, contentColor = Pilar.navy),
                    modifier = Modifier.height(56.dp),
                ) { Text("Próxima: croqui") }
            }
        },
        containerColor = Pilar.fundo,
    ) { padding ->
        val entidade = estado.value.entidade
        // The entity is null until the view model has loaded or prepared it, so the fields are not
        // drawn before then.
        if (entidade == null) {
            LinhaVazia("Preparando a folha 2…", modifier = Modifier.padding(padding))
        } else {
            // The provider wraps only the loaded content, so LocalTecladoNumerico is present only
            // while there is an entity to edit.
            CompositionLocalProvider(LocalTecladoNumerico provides teclado) {
                CarregamentoTelaConteudo(padding, teclado, entidade, vm, estado, estado.value.resultados)
            }
        }
    }
}

/** Cabeçalho de seção da folha. */
@Composable
internal fun Cabecalho(texto: String) {
    RotuloSecao(texto, Modifier.padding(top = 10.dp))
}

/** O estado atual da folha, lido do State (recompõe quem lê quando muda). */
internal fun carregamentoEstado(estado: State<EstadoCarregamento>): EstadoCarregamento = estado.value

/** Um produto consumido: nome e tipo, e a quantidade na unidade dele. */
@Composable
internal fun LazyItemScope.ItemProduto(produtos: List<ProdutoConsumidoEntity>, vm: CarregamentoViewModel, i: Int) {
    // i is a position in produtos and must be in range.
    val produto = produtos[i]
    Row(verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(produto.produto, style = MaterialTheme.typography.titleSmall, color = Pilar.tinta)
            produto.tipo?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = Pilar.tintaFraca) }
        }
        CampoMedida(
            rotulo = "Quantidade",
            valor = produto.quantidade.textoOuVazio(if (produto.unidade == "Kg") 1 else 0),
            unidade = produto.unidade,
            aoMudar = ProdutoValorAtualizador(vm, produto),
            modifier = Modifier.width(200.dp),
            apenasInteiro = produto.unidade == "Pç",
        )
    }
}

/** Insumos e observação, e as duas assinaturas da folha. */
@Composable
internal fun LazyItemScope.ItemObservacoesEAssinaturas(entity: CarregamentoEntity, vm: CarregamentoViewModel, estado: State<EstadoCarregamento>) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        CampoTexto(
            "Observações",
            entity.observacoes.orEmpty(),
            { texto -> vm.atualizar { it.copy(observacoes = texto.ifBlank { null }) } },
            linhas = 3,
        )
        // Receives the State itself, not its value, like the other items that read the sheet
        // state.
        AssinaturasItem(entity, vm, estado)
    }
}

@Composable
internal fun LazyItemScope.ItemTotalPerfurado(entity: CarregamentoEntity, r: ResultadosCarregamento) =
    ValorCalculado("Total perfurado", "${entity.quantidadeFuros ?: "—"} furos × profundidade", r.totalPerfuradoM.textoOuVazio(1), "m")

@Composable
internal fun LazyItemScope.ItemVolumeInSituM3(r: ResultadosCarregamento) =
    ValorCalculado("Volume in situ", "A × E × altura × furos", r.volumeInSituM3.textoOuVazio(1), "m³")

@Composable
internal fun LazyItemScope.ItemVolumeInSituTon(r: ResultadosCarregamento) =
    ValorCalculado("Volume in situ", "m³ × densidade da rocha", r.volumeInSituTon.textoOuVazio(1), "t")

@Composable
internal fun LazyItemScope.ItemTotalBombeado(entity: CarregamentoEntity) =
    ValorCalculado("Total bombeado", "soma dos explosivos em Kg", entity.totalBombeadoKg.textoOuVazio(1), "kg")

@Composable
internal fun LazyItemScope.ItemCargaPorFuro(r: ResultadosCarregamento) =
    ValorCalculado("Carga por furo", "total ÷ furos", r.kgPorFuro.textoOuVazio(1), "kg/furo")

@Composable
internal fun LazyItemScope.ItemRazaoCargaGM3(r: ResultadosCarregamento) =
    ValorCalculado("Razão de carga", "g de explosivo ÷ m³", r.razaoCargaGM3.textoOuVazio(0), "g/m³")

@Composable
internal fun LazyItemScope.ItemRazaoCargaGTon(r: ResultadosCarregamento) =
    ValorCalculado("Razão de carga", "g de explosivo ÷ t", r.razaoCargaGTon.textoOuVazio(0), "g/t")

/** Uma amostra de calda: furo, temperaturas e as seis leituras de densidade (0' a 100'). */
@Composable
internal fun LazyItemScope.ItemAmostra(
    amostras: List<AmostraDensidadeEntity>,
    i: Int,
    vm: CarregamentoViewModel = hiltViewModel(),
) {
    // i is a position in amostras and must be in range.
    val a = amostras[i]
    // Each Triple pairs a label, the current reading and a function that copies the sample with
    // that one reading replaced, so the loop below builds six fields with one body.
    val leituras = listOf(
        Triple("0'", a.leitura0000) { v: Double? -> a.copy(leitura0000 = v) },
        Triple("5'", a.leitura0005) { v: Double? -> a.copy(leitura0005 = v) },
        Triple("10'", a.leitura0010) { v: Double? -> a.copy(leitura0010 = v) },
        Triple("15'", a.leitura0015) { v: Double? -> a.copy(leitura0015 = v) },
        Triple("30'", a.leitura0030) { v: Double? -> a.copy(leitura0030 = v) },
        Triple("100'", a.leitura0100) { v: Double? -> a.copy(leitura0100 = v) },
    )
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text("Amostra ${a.numero}", style = MaterialTheme.typography.titleSmall, color = Pilar.tinta)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The hole number is kept as text, and a blank entry is stored as null.
            CampoMedida("Furo", a.furoNumero.orEmpty(), "", { v -> vm.salvarAmostra(a.copy(furoNumero = v.ifBlank { null })) }, Modifier.weight(1f), apenasInteiro = true)
            CampoMedida("Emulsão", a.tempEmulsaoC.textoOuVazio(1), "°C", { v -> vm.salvarAmostra(a.copy(tempEmulsaoC = v.paraDouble())) }, Modifier.weight(1f))
            CampoMedida("Ambiente", a.tempAmbienteC.textoOuVazio(1), "°C", { v -> vm.salvarAmostra(a.copy(tempAmbienteC = v.paraDouble())) }, Modifier.weight(1f))
        }
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            leituras.forEach { (rotulo, valor, com) ->
                // A reading outside the emulsion range (FaixaDensidadeEmulsao) is shown in the danger colour.
                val fora = FaixaDensidadeEmulsao.dentroDaFaixa(valor) == false
                Column(Modifier.weight(1f)) {
                    // Every edit saves a whole copy of this sample with one reading changed.
                    CampoMedida(rotulo, valor.textoOuVazio(2), "", { v -> vm.salvarAmostra(com(v.paraDouble())) })
                    if (fora) Text("fora da faixa", style = MaterialTheme.typography.labelSmall, color = Pilar.perigo)
                }
            }
        }
    }
}

/** A faixa aceitável da densidade da emulsão e quantas leituras ficaram fora dela. */
@Composable
internal fun LazyItemScope.ItemFaixaDaEmulsao(estado: State<EstadoCarregamento>) {
    // Six readings per sample: two samples give twelve values to check, empty ones included.
    val leituras = carregamentoEstado(estado).amostras.flatMap {
        listOf(it.leitura0000, it.leitura0005, it.leitura0010, it.leitura0015, it.leitura0030, it.leitura0100)
    }
    // The same rule applies here: with readings null, in range and out of range, fora is 1.
    val fora = leituras.count { FaixaDensidadeEmulsao.dentroDaFaixa(it) == false }
    Spacer(Modifier.height(4.dp))
    // The count is appended and the danger colour is used only when fora is above zero.
    Text(
        "Faixa da emulsão: ${FaixaDensidadeEmulsao.MINIMA.textoOuVazio(2)} a ${FaixaDensidadeEmulsao.MAXIMA.textoOuVazio(2)} g/cm³" +
            if (fora > 0) " · $fora leitura(s) fora da faixa" else "",
        style = MaterialTheme.typography.bodySmall,
        color = if (fora > 0) Pilar.perigo else Pilar.tintaSuave,
    )
}
