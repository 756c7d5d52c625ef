/*
 * Shows what is stored on the device and what has reached the server, driven entirely by state
 * flows read from SincronizacaoViewModel. The screen stacks a summary card, a card for recovering
 * data from the server, and the list of queued operations, with a footer holding the send button.
 * Every flow is collected with the lifecycle, so a change in any of them recomposes the screen,
 * and clicks go straight back to view-model methods. The only state the screen owns is the
 * mostrarEnviadas toggle. cartaoRecuperacao and LinhaFilaPendente are stateless: they render
 * whatever the caller passes in.
 */
package br.com.cydenor.campo.ui.telas

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import br.com.cydenor.campo.data.local.EstadoEnvio
import br.com.cydenor.campo.data.local.OperacaoPendente
import br.com.cydenor.campo.ui.componentes.Distintivo
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cloud
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import br.com.cydenor.campo.ui.SincronizacaoViewModel
import br.com.cydenor.campo.ui.componentes.Cartao
import br.com.cydenor.campo.ui.componentes.LinhaVazia
import br.com.cydenor.campo.ui.componentes.RotuloSecao
import br.com.cydenor.campo.ui.componentes.rodapeSeguro
import br.com.cydenor.campo.ui.theme.FonteTitulo
import br.com.cydenor.campo.ui.theme.Pilar

/**
 * A tela de sincronização: o que está guardado neste tablet e o que já foi para o servidor.
 */
@Composable
fun SincronizacaoTela(aoVoltar: () -> Unit, vm: SincronizacaoViewModel = hiltViewModel()) {
    // collectAsStateWithLifecycle stops collecting while the screen's lifecycle is below STARTED,
    // so these values refresh only while the screen is visible.
    val fila by vm.fila.collectAsStateWithLifecycle()
    val pendentes by vm.pendentes.collectAsStateWithLifecycle()
    val recuperacao by vm.recuperacao.collectAsStateWithLifecycle()
    val enviadas by vm.enviadas.collectAsStateWithLifecycle()
    val totalEnviadas by vm.totalEnviadas.collectAsStateWithLifecycle()
    // remember keeps the toggle across recompositions, but not across a configuration change or a
    // recreated activity; those reset it to false.
    var mostrarEnviadas by remember { mutableStateOf(false) }

    // Scaffold hands the content the padding taken by the top bar, as interno, so the Column below
    // starts under the bar.
    Scaffold(
        topBar = {
            BarraPilar(
                titulo = "Sincronização",
                subtitulo = "O que está guardado no tablet",
                aoVoltar = aoVoltar,
            )
        },
        containerColor = Pilar.fundo,
    ) { interno ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(interno)
                // O botão "Enviar agora" fica logo acima da barra do Android.
                .rodapeSeguro()
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(18.dp),
        ) {
            // Background and border get the same colour, so the border does not show on this card.
            Cartao(
                modifier = Modifier.fillMaxWidth(),
                corFundo = Pilar.navy,
                corBorda = Pilar.navy,
            ) {
                SincronizacaoCartao(vm.pendentes.collectAsStateWithLifecycle())
            }

            Cartao(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The current recovery state is passed in, and the when inside cartaoRecuperacao
                // picks what the card shows.
                cartaoRecuperacao(vm, recuperacao)
            }

            // Só a fila rola; o rodapé com o botão de envio fica sempre visível.
            RotuloSecao(
                texto = if (fila.isEmpty()) "Nada esperando envio" else "${fila.size} esperando envio",
            )

            if (fila.isEmpty()) {
                LinhaVazia(
                    "Tudo entregue",
                    when (totalEnviadas) {
                        0 -> "Nada foi preenchido ainda neste aparelho."
                        1 -> "O único lançamento deste aparelho já chegou ao servidor."
                        else -> "Os $totalEnviadas lançamentos deste aparelho já chegaram ao servidor."
                    },
                )
            } else {
                // weight(1f) gives the list whatever height is left between the cards and the
                // footer, so only the list scrolls; this relies on the parent Column filling the
                // screen.
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Keying by id keeps each row's identity when items enter or leave the queue,
                    // and LazyColumn throws if two items share an id.
                    items(fila, key = { it.id }) { item ->
                        LinhaFilaPendente(item)
                    }
                }
            }

            // Rodapé: alternar a visão do que já foi enviado e enviar agora.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The toggle appears only when at least one item was sent, and it only flips
                // mostrarEnviadas and its own label.
                if (totalEnviadas > 0) {
                    TextButton(onClick = { mostrarEnviadas = !mostrarEnviadas }) {
                        Text(
                            text = if (mostrarEnviadas) "Ocultar o enviado" else "Ver o que já foi enviado ($totalEnviadas)",
                            color = Pilar.navy3,
                            fontFamily = FonteTitulo,
                        )
                    }
                }
                // The weighted spacer pushes the send button to the right edge, whether or not the
                // toggle is shown.
                Spacer(Modifier.weight(1f))
                // The 999.dp corner radius is far more than half of the 56.dp height, so the
                // button is drawn as a pill.
                Button(
                    onClick = vm::tentarAgora,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Pilar.laranja,
                        contentColor = Pilar.navy,
                    ),
                    shape = RoundedCornerShape(999.dp),
                    modifier = Modifier.height(56.dp),
                ) {
                    // The icon has no content description because the "Enviar agora" text next to
                    // it already names the action.
                    Icon(Icons.Default.Cloud, contentDescription = null, modifier = Modifier.size(22.dp))
                    Spacer(Modifier.size(10.dp))
                    Text(
                        "Enviar agora",
                        fontFamily = FonteTitulo,
                        fontWeight = FontWeight.ExtraBold,
                        fontSize = 17.sp,
                    )
                }
            }
        }
    }
}

/** O cartão da recuperação: trazer do servidor tudo o que ele guarda, com o andamento e o resultado. */
@Composable
private fun ColumnScope.cartaoRecuperacao(vm: SincronizacaoViewModel, recuperacao: SincronizacaoViewModel.Recuperacao) {
    RotuloSecao("Recuperar do servidor")
    Spacer(Modifier.height(6.dp))
    // Parada and Baixando are matched as single objects, while Concluida and Falhou are matched
    // with is because they carry data that is read below.
    when (recuperacao) {
        SincronizacaoViewModel.Recuperacao.Parada -> {
            Text(
                "Aparelho novo ou reinstalado? Traga de volta os cadastros e talões guardados no servidor.",
                style = MaterialTheme.typography.bodyMedium,
                color = Pilar.tintaSuave,
            )
            // SincronizacaoRestaurar(vm) is evaluated during composition, and its result becomes
            // the click handler.
            TextButton(onClick = SincronizacaoRestaurar(vm)) { Text("Recuperar agora", fontWeight = FontWeight.Bold) }
        }
        SincronizacaoViewModel.Recuperacao.Baixando -> Row(verticalAlignment = Alignment.CenterVertically) {
            CircularProgressIndicator(Modifier.size(22.dp), color = Pilar.laranja)
            Spacer(Modifier.size(12.dp))
            Text("Baixando do servidor…", color = Pilar.tinta)
        }
        is SincronizacaoViewModel.Recuperacao.Concluida -> {
            // "(s)" covers both singular and plural, so registros 3 and taloes 1 read "3
            // registro(s) recuperado(s), em 1 talão(ões)."
            Text(
                "${recuperacao.registros} registro(s) recuperado(s), em ${recuperacao.taloes} talão(ões).",
                color = Pilar.ok,
                fontWeight = FontWeight.Bold,
            )
            // Leaving the Concluida state is left to the view model through dispensarRecuperacao.
            TextButton(onClick = vm::dispensarRecuperacao) { Text("Ok") }
        }
        is SincronizacaoViewModel.Recuperacao.Falhou -> {
            Text("Não foi possível recuperar: ${recuperacao.motivo}", color = Pilar.perigo)
            Row {
                // Retrying uses the same handler as the first attempt in the Parada state.
                TextButton(onClick = SincronizacaoRestaurar(vm)) { Text("Tentar de novo") }
                TextButton(onClick = vm::dispensarRecuperacao) { Text("Dispensar") }
            }
        }
    }
}

/** Uma operação na fila: o que é, para onde vai e como está (com o motivo de uma recusa). */
@Composable
private fun LinhaFilaPendente(item: OperacaoPendente) {
    // The when yields a label and colour pair, which is destructured so that both the error text
    // and the badge use the same colour.
    val (rotuloEstado, corEstado) = when (item.estado) {
        // A queued item with tentativas 2 shows "Aguardando rede" and one with 0 shows "Na fila";
        // both use the alert colour.
        EstadoEnvio.NA_FILA -> (if (item.tentativas > 0) "Aguardando rede" else "Na fila") to Pilar.alerta
        EstadoEnvio.ENVIANDO -> "Enviando" to Pilar.infoCor
        EstadoEnvio.ENVIADO -> "Enviado" to Pilar.ok
        EstadoEnvio.FALHOU -> "Recusado" to Pilar.perigo
    }
    Cartao(Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(item.rotulo, style = MaterialTheme.typography.titleMedium, color = Pilar.tinta)
                Text(
                    listOfNotNull(item.talaoNumero?.let { "Talão $it" }, "${item.metodo} ${item.caminho}").joinToString(" · "),
                    style = MaterialTheme.typography.bodySmall,
                    color = Pilar.tintaFraca,
                )
                // The last error is shown only when ultimoErro is not null, in the same colour as
                // the state badge.
                item.ultimoErro?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = corEstado) }
            }
            // The badge background is the state colour at 12% alpha, and its text uses the full
            // colour.
            Distintivo(rotuloEstado, corFundo = corEstado.copy(alpha = 0.12f), corTinta = corEstado)
        }
    }
}
