package br.com.cydenor.campo.ui.telas

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import br.com.cydenor.campo.ui.TalaoViewModel
import br.com.cydenor.campo.ui.componentes.Cartao
import br.com.cydenor.campo.ui.theme.Pilar

/**
 * Tela do pipeline do talão: cabeçalho, as quatro folhas, o progresso, o documento
 * e a confirmação de fechamento.
 */
@Composable
fun TalaoPipelineTela(
    aoVoltar: () -> Unit,
    aoAbrirFolha: (Int) -> Unit,
    // Sem destino próprio, fechar o talão volta para a tela anterior.
    aoFechado: () -> Unit = aoVoltar,
    vm: TalaoViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle stops collecting while the screen is below STARTED and resumes
    // with the current value.
    val estado by vm.pipeline.collectAsStateWithLifecycle()
    val documento by vm.documento.collectAsStateWithLifecycle()
    // Plain remember keeps this flag only while the screen stays composed. A configuration change
    // such as rotation resets it to false and closes an open confirmation.
    var confirmandoFechamento by remember { mutableStateOf(false) }
    val contexto = LocalContext.current
    val fundo = Pilar.fundo

    Scaffold(
        topBar = {
            BarraPilar(
                estado.cliente?.nomeCampo ?: "Talão",
                estado.talao?.localidade,
                estado.talao?.numero,
                estado.talao?.codigo,
                aoVoltar,
            )
        },
        containerColor = fundo,
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text("Folhas do talão", style = MaterialTheme.typography.headlineSmall)
                    Text(
                        "As mesmas quatro folhas do bloco de papel, na mesma ordem.",
                        style = MaterialTheme.typography.bodyMedium,
                        color = Pilar.tintaSuave,
                    )
                }
                Column(horizontalAlignment = Alignment.End) {
                    Text("PROGRESSO", style = MaterialTheme.typography.labelSmall, color = Pilar.tintaSuave)
                    // The "4" is fixed text and must match the number of entries in folhas below.
                    Text(
                        "${estado.concluidas} de 4",
                        style = MaterialTheme.typography.headlineSmall,
                        color = Pilar.navy,
                    )
                }
            }

            // The folhas list is rebuilt from estado on every recomposition, so each subtitle
            // follows the latest pipeline state. Folha 1 with 5 people and 3 signatures shows "3
            // de 5 assinaram". With zero people it shows the empty text instead.
            val folhas = listOf(
                Folha(1, "Relação nominal da equipe",
                    "Quem esteve no carregamento: nome, CPF, função, empresa e assinatura.",
                    estado.folha1Concluida,
                    if (estado.equipeTotal > 0) "${estado.equipeAssinada} de ${estado.equipeTotal} assinaram"
                    else "Nenhuma pessoa lançada",
                ),
                Folha(2, "Planilha de carregamento",
                    "Malha, furos, produtos consumidos e densidade da emulsão.",
                    estado.folha2Concluida,
                    if (estado.folha2Concluida) "Dados da detonação preenchidos" else "Não iniciada",
                ),
                Folha(3, "Croqui de detonação",
                    "Malha na quadrícula com a sequência de amarração.",
                    estado.folha3Concluida,
                    if (estado.furosCroqui > 0) "${estado.furosCroqui} furos" else "Não iniciado",
                ),
                Folha(4, "DDSMS",
                    "Diálogo diário de segurança, com a lista de presença.",
                    estado.folha4Concluida,
                    if (estado.folha4Concluida) "Preenchido" else "Não iniciado",
                ),
            )

            // weight(1f) gives the list only the height left after the header and the two cards.
            // The list scrolls inside that space and the cards stay at the bottom.
            LazyColumn(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                items(folhas) { f -> FolhaItem(f, aoAbrirFolha) }
            }

            Cartao(Modifier.fillMaxWidth()) {
                CartaoDocumento(documento, vm, estado, contexto)
            }

            // The column already puts 16.dp between children, so this adds up to a 28.dp gap
            // before the closing card.
            Spacer(Modifier.height(12.dp))
            Cartao(Modifier.fillMaxWidth()) { CartaoFechamento(estado) { confirmandoFechamento = true } }
        }
    }

    // The dialog sits outside the Scaffold, so it draws over the whole screen and not inside the
    // padded column.
    if (confirmandoFechamento) {
        AlertDialog(
            onDismissRequest = { confirmandoFechamento = false },
            title = {
                Text("Fechar o talão ${estado.talao?.numero ?: ""}?")
            },
            text = {
                Text(
                    "Depois de fechado, o talão não pode mais ser alterado.",
                    style = MaterialTheme.typography.bodySmall,
                    color = Pilar.tintaSuave,
                )
            },
            confirmButton = {
                TextButton(onClick = {
                    confirmandoFechamento = false
                    vm.fecharTalao(aoFechado)
                }) {
                    Text("Fechar", color = Pilar.navy, fontWeight = FontWeight.ExtraBold)
                }
            },
            dismissButton = {
                TextButton(onClick = { confirmandoFechamento = false }) {
                    Text("Voltar", color = Pilar.azulSuave, fontWeight = FontWeight.Bold)
                }
            },
        )
    }
}
