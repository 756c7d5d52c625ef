/*
 * Draws the list screen of talões from two lists that the view model exposes, one of open talões
 * and one of closed ones. The top bar shows how many are in each list. Below it come a hint, the
 * new-talão button, the open rows or an empty message, a "FECHADOS" section when there are closed
 * ones, and a credit at the end. Every row and the button only call the callbacks the caller
 * passes in, so navigation happens outside this screen.
 */
package br.com.cydenor.campo.ui.telas

import com.adamglin.PhosphorIcons
import com.adamglin.phosphoricons.Bold
import com.adamglin.phosphoricons.bold.Plus
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.foundation.lazy.items

import br.com.cydenor.campo.ui.TalaoNaLista
import br.com.cydenor.campo.ui.TaloesViewModel
import br.com.cydenor.campo.ui.componentes.Cartao
import br.com.cydenor.campo.ui.componentes.Distintivo
import br.com.cydenor.campo.ui.componentes.rodapeDaLista
import br.com.cydenor.campo.ui.theme.Pilar

/**
 * Leaves back, open and create to the caller; the view model comes from Hilt unless a caller
 * passes one in.
 */
@Composable
fun TaloesTela(
    aoVoltar: () -> Unit,
    aoAbrirTalao: (String) -> Unit,
    aoNovoTalao: () -> Unit,
    vm: TaloesViewModel = hiltViewModel(),
) {
    // Each list is collected with lifecycle awareness, so a new emission recomposes the whole
    // screen, header counts included.
    val abertos by vm.abertos.collectAsStateWithLifecycle()
    val fechados by vm.fechados.collectAsStateWithLifecycle()

    // The subtitle is built from the two sizes, so 2 open and 3 closed talões read "2 em andamento
    // · 3 fechado(s)".
    Scaffold(
        containerColor = Pilar.fundo,
        topBar = {
            BarraPilar(
                titulo = "Talões",
                subtitulo = "${abertos.size} em andamento · ${fechados.size} fechado(s)",
                aoVoltar = aoVoltar,
            )
        },
    ) { pad ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(pad).padding(horizontal = 24.dp),
            contentPadding = rodapeDaLista(),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            item {
                Text(
                    "Toque no talão para iniciar o atendimento e fazer a coleta das amostras.",
                    color = Pilar.tintaSuave,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            item { BotaoNovoTalao(aoNovoTalao) }

            // An empty open list shows a prompt in place of rows, so the button is never followed
            // by a blank area.
            if (abertos.isEmpty()) {
                item {
                    Text(
                        "Nenhum talão em aberto. Toque em \"Novo talão\" para criar.",
                        color = Pilar.tintaFraca,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            } else {
                // Rows are keyed by talão id, and both lists share one LazyColumn, so an id must
                // not appear in both lists; LazyColumn throws on duplicate keys.
                items(abertos, key = { it.talao.id }) { item ->
                    LinhaTalao(item = item, aoAbrir = aoAbrirTalao)
                }
            }

            // The closed header and its rows appear only together, so an empty closed list leaves
            // no stray heading.
            if (fechados.isNotEmpty()) {
                item {
                    Text(
                        "FECHADOS",
                        color = Pilar.tintaFraca,
                        style = MaterialTheme.typography.labelLarge,
                        modifier = Modifier.padding(top = 10.dp),
                    )
                }
                items(fechados, key = { it.talao.id }) { item ->
                    LinhaTalao(item = item, aoAbrir = aoAbrirTalao)
                }
            }

            // The credit is added after both sections, so it always ends the list.
            item { OPilar() }
        }
    }
}

/**
 * The whole card is clickable and passes only the talão id back, not the row object.
 */
@Composable
private fun LinhaTalao(item: TalaoNaLista, aoAbrir: (String) -> Unit) {
    Cartao(modifier = Modifier.fillMaxWidth().clickable { aoAbrir(item.talao.id) }) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A fixed 92dp badge keeps the text column aligned across rows, whatever the length of
            // the number.
            Column(
                modifier = Modifier
                    .width(92.dp)
                    .background(Pilar.fundo, RoundedCornerShape(12.dp))
                    .padding(vertical = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text("TALÃO", color = Pilar.tintaSuave, style = MaterialTheme.typography.labelSmall)
                Text(
                    item.talao.numero,
                    color = Pilar.navy,
                    style = MaterialTheme.typography.headlineMedium,
                )
                // The code line is skipped when it is empty or only whitespace.
                if (item.talao.codigo.isNotBlank()) {
                    Text(
                        item.talao.codigo,
                        color = Pilar.tintaSuave,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
            Spacer(Modifier.width(20.dp))
            Column(Modifier.weight(1f)) {
                // A row whose client is null still renders, with a placeholder name.
                Text(
                    item.cliente?.nomeCampo ?: "Cliente removido",
                    style = MaterialTheme.typography.titleMedium,
                )
                Text(
                    buildString {
                        append(item.talao.localidade)
                        // The municipality and state are appended only when the client and its
                        // municipality are non-null, so "Centro" with "Recife" and "PE" reads
                        // "Centro · Recife/PE", and with no client it stays "Centro".
                        item.cliente?.municipio?.let { append(" · $it/${item.cliente.uf}") }
                    },
                    color = Pilar.tintaSuave,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    "Previsto: ${item.talao.previstoInicio.comoDataHora()}",
                    color = Pilar.tintaFraca,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // The status badge comes from the enum constant name: a constant EM_CAMPO would read
            // "Em campo". The orange colours are the same for every status.
            Distintivo(
                texto = item.talao.situacao.name.replace('_', ' ')
                    .lowercase()
                    .replaceFirstChar { it.uppercase() },
                corFundo = Pilar.laranjaSuave,
                corTinta = Pilar.laranjaForte,
            )
        }
    }
}

/** Botão de novo talão, em faixa. */
@Composable
private fun BotaoNovoTalao(onClick: () -> Unit) {
    // The button passes the screen's create callback straight through.
    Botao("Novo talão", PhosphorIcons.Bold.Plus, faixa = true, aoClicar = onClick)
}

/** O crédito da Pilar no fim da lista. */
@Composable
private fun OPilar() {
    // The 16dp top padding separates the credit from the last row above it.
    RodapeCredito(Modifier.padding(top = 16.dp))
}
