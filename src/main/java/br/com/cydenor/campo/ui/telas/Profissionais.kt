/*
 * Shows the professionals held by the view model as a list of cards and lets the user remove one
 * after confirming. The list is collected as lifecycle-aware state, so each change recomposes both
 * the rows and the count in the top bar. Tapping Remover on a row only stores that entity in
 * paraRemover. A non-null value makes the dialog at the end appear. Confirming calls vm.remover
 * with the entity's id and clears the state, while dismissing or choosing Manter only clears it.
 */
package br.com.cydenor.campo.ui.telas

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import br.com.cydenor.campo.ui.componentes.Cartao
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import br.com.cydenor.campo.data.local.ProfissionalEntity
import br.com.cydenor.campo.ui.ProfissionaisViewModel
import br.com.cydenor.campo.ui.componentes.Aviso
import br.com.cydenor.campo.ui.componentes.LinhaVazia
import br.com.cydenor.campo.ui.componentes.rodapeDaLista
import br.com.cydenor.campo.ui.theme.Pilar

@Composable
fun ProfissionaisTela(aoVoltar: () -> Unit, vm: ProfissionaisViewModel = hiltViewModel()) {
    val profissionais by vm.profissionais.collectAsStateWithLifecycle()
    // Null means no confirmation is pending. This is held with remember rather than
    // rememberSaveable, so a configuration change such as rotation drops a pending confirmation.
    var paraRemover by remember { mutableStateOf<ProfissionalEntity?>(null) }

    // The subtitle count comes from the same collected list, so it drops by one as soon as a
    // removal reaches the flow.
    Scaffold(
        topBar = { BarraPilar("Profissionais", "${profissionais.size} cadastrado(s) pelo CPF", aoVoltar = aoVoltar) },
        containerColor = Pilar.fundo,
    ) { p ->
        Column(
            Modifier.fillMaxSize().padding(p).padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
        ) {
            Spacer(Modifier.height(16.dp))
            Aviso(
                titulo = "Cadastrados enquanto você lança a equipe",
                detalhe = "Na folha 1, digite o CPF: se a pessoa já trabalhou em outro talão, " +
                    "nome, função e empresa vêm preenchidos. Quem é novo entra aqui automaticamente. " +
                    "Remover alguém daqui não altera nenhuma folha já preenchida.",
                Pilar.tintaSuave,
                Pilar.fundoFrio,
            )
            Spacer(Modifier.height(16.dp))
            // An empty list shows the LinhaVazia placeholder instead of an empty LazyColumn.
            if (profissionais.isEmpty()) {
                LinhaVazia("Nenhum profissional cadastrado",
                    "O primeiro entra quando você lançar a equipe de um talão.")
            } else {
                LazyColumn(contentPadding = rodapeDaLista(), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    // Keying by id keeps each row's identity when another row is removed. Ids must
                    // be unique, because LazyColumn throws on duplicate keys.
                    items(profissionais, key = { it.id }) { prof ->
                        Linha(
                            painelDireito = {
                                TextButton({ paraRemover = prof }) {
                                    Text("Remover", color = Pilar.erro)
                                }
                            }
                        ) {
                            Text(prof.nome, style = MaterialTheme.typography.titleMedium, color = Pilar.tinta)
                            // listOfNotNull drops missing fields before joining, so a professional
                            // without an empresa shows "cpf · funcao" with no trailing separator.
                            // If all three fields are null, the line is an empty text.
                            Text(listOfNotNull(prof.cpfFormatado, prof.funcao, prof.empresa).joinToString(" · "),
                                style = MaterialTheme.typography.bodyMedium, color = Pilar.tintaSuave)
                        }
                    }
                }
            }
        }
    }

    // Confirmação antes de remover.
    paraRemover?.let { alvo ->
        AlertDialog(
            onDismissRequest = { paraRemover = null },
            confirmButton = {
                TextButton({ vm.remover(alvo.id); paraRemover = null }) { Text("Remover") }
            },
            dismissButton = {
                TextButton({ paraRemover = null }) { Text("Manter") }
            },
            title = { Text("Remover ${alvo.nome} do cadastro?") },
            text = {
                Text("A pessoa deixa de aparecer quando você buscar um CPF nos próximos talões. " +
                    "Quem já está escalado em uma folha continua lá, com os dados que foram para o papel.")
            },
        )
    }
}

/** Linha de cadastro em cartão: conteúdo à esquerda, [painelDireito] à direita. */
@Composable
private fun Linha(painelDireito: @Composable () -> Unit, conteudo: @Composable ColumnScope.() -> Unit) {
    Cartao(Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the text column all the width left over. The right panel keeps its
            // natural size at the row's end and is never squeezed by long names.
            Column(Modifier.weight(1f), content = conteudo)
            painelDireito()
        }
    }
}
