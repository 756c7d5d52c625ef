/*
 * Renders the DDSMS sheet as a Compose screen. It reads four flows from DdsmsViewModel: the sheet
 * record, the team, the attendance list and a catalogue suggestion. Every edit is written back
 * through the view model. Edits to the sheet record go through vm.atualizar as a copy applied to
 * the current record. Attendee edits go through salvarParticipante, cpfDigitado and
 * removerParticipante with a whole changed entity. The helpers Horario, CartaoTema and
 * CartaoParticipante receive the view model or a callback rather than owning any state.
 */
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import br.com.cydenor.campo.data.local.DdsmsEntity
import br.com.cydenor.campo.data.local.ParticipanteDdsmsEntity
import br.com.cydenor.campo.ui.DdsmsViewModel
import br.com.cydenor.campo.ui.componentes.AreaRodape
import br.com.cydenor.campo.ui.componentes.BlocoAssinatura
import br.com.cydenor.campo.ui.componentes.CampoCpf
import br.com.cydenor.campo.ui.componentes.CampoTexto
import br.com.cydenor.campo.ui.componentes.Cartao
import br.com.cydenor.campo.ui.componentes.RotuloSecao
import br.com.cydenor.campo.ui.theme.Pilar

/**
 * Folha 4 — DDSMS. Data e horários, responsável, o tema (com sugestão do catálogo), a lista de
 * presença (copiável da Folha 1) com as assinaturas, e a conclusão da folha.
 */
@Composable
fun DdsmsTela(onVoltar: () -> Unit, onConcluido: () -> Unit, vm: DdsmsViewModel = hiltViewModel()) {
    // collectAsStateWithLifecycle only collects while the screen is at least STARTED, so each
    // value holds the flow's last emission while the screen is visible.
    val ddsms by vm.ddsms.collectAsStateWithLifecycle()
    val equipe by vm.equipe.collectAsStateWithLifecycle()
    val participantes by vm.participantes.collectAsStateWithLifecycle()
    val sugestao by vm.sugestao.collectAsStateWithLifecycle()
    // ddsms is copied into a local so the null check in the footer can smart-cast it, because a
    // delegated property cannot be smart-cast. d is null until the record arrives, so every read
    // below goes through ?. and falls back to orEmpty or null.
    val d = ddsms
    Scaffold(
        topBar = { BarraPilar("Folha 4 · DDSMS", "Diálogo diário de segurança, meio ambiente e saúde", aoVoltar = onVoltar) },
        bottomBar = {
            AreaRodape {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // Once concluidoEm is set, the footer shows the conclusion time instead of the
                    // count. With three attendees and no conclusion yet, it reads "3
                    // participante(s)".
                    Text(
                        if (d?.concluidoEm != null) "Concluído às ${d.concluidoEm.comoHora()}" else "${participantes.size} participante(s)",
                        Modifier.weight(1f),
                        color = Pilar.tintaSuave,
                    )
                    // The screen never navigates by itself here: onConcluido is handed to
                    // vm.concluir, which decides whether and when to call it.
                    Button(
                        onClick = { vm.concluir(onConcluido) },
                        shape = RoundedCornerShape(999.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Pilar.laranja, contentColor = Pilar.navy),
                        modifier = Modifier.height(56.dp),
                    ) { Text("Concluir DDSMS") }
                }
            }
        },
        containerColor = Pilar.fundo,
    ) { padding ->
        LazyColumn(
            Modifier.fillMaxSize().padding(padding).padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            item {
                Cartao(Modifier.fillMaxWidth()) {
                    RotuloSecao("Quando e quem")
                    Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                        // Each Horario stamps the tap moment, and atualizar applies the copy to
                        // the current record. Data is formatted as date and time, while Início and
                        // Fim show only the hour.
                        Horario("Data", d?.data.comoDataHora()) { agora -> vm.atualizar { it.copy(data = agora) } }
                        Horario("Início", d?.horarioInicial.comoHora()) { agora -> vm.atualizar { it.copy(horarioInicial = agora) } }
                        Horario("Fim", d?.horarioFinal.comoHora()) { agora -> vm.atualizar { it.copy(horarioFinal = agora) } }
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                        // Responsável is the only field on this card marked obrigatorio. Its value
                        // is also the subtitle of the responsible signature at the end of the
                        // list.
                        CampoTexto("Responsável", d?.responsavel.orEmpty(), { t -> vm.atualizar { it.copy(responsavel = t) } }, Modifier.weight(1f), obrigatorio = true)
                        CampoTexto("Função", d?.funcaoResponsavel.orEmpty(), { t -> vm.atualizar { it.copy(funcaoResponsavel = t) } }, Modifier.weight(1f))
                    }
                }
            }
            // Only the suggestion's category and text are passed; applying or redrawing a
            // suggestion is done by the view model.
            item { CartaoTema(d, sugestao.categoria, sugestao.texto, vm) }
            item {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    RotuloSecao("Lista de presença", Modifier.weight(1f))
                    // Disabled while the team list is empty, so from this screen copiarDaFolha1 is
                    // only called with at least one team member.
                    TextButton(onClick = { vm.copiarDaFolha1(equipe) }, enabled = equipe.isNotEmpty()) { Text("Copiar da Folha 1") }
                    // The new row appears only when the view model's participantes flow emits it;
                    // nothing is added to a local list.
                    OutlinedButton(onClick = vm::novoParticipante) { Text("Adicionar") }
                }
            }
            // Keying by id keeps each card's composition state with its participant when rows are
            // removed. Compose requires these ids to be unique within the list.
            items(participantes, key = { it.id }) { p -> CartaoParticipante(p, vm) }
            item {
                // The responsible's signature is stored on the sheet record itself through
                // atualizar, unlike attendee signatures, which are saved on each participant.
                BlocoAssinatura(
                    rotulo = "Assinatura do responsável",
                    assinatura = d?.assinaturaResponsavel,
                    subtitulo = d?.responsavel,
                    aoAssinar = { a -> vm.atualizar { it.copy(assinaturaResponsavel = a) } },
                )
            }
        }
    }
}

/** Um horário da folha: mostra o valor e marca o momento atual ao toque. */
@Composable
private fun Horario(rotulo: String, valor: String, aoMarcar: (Long) -> Unit) {
    Column {
        Text(rotulo.uppercase(), style = MaterialTheme.typography.labelSmall, color = Pilar.tintaSuave)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(valor, style = MaterialTheme.typography.titleMedium, color = Pilar.tinta)
            // The value can only be set to the current epoch milliseconds at the tap; this
            // composable has no manual entry.
            TextButton(onClick = { aoMarcar(System.currentTimeMillis()) }) { Text("Agora") }
        }
    }
}

/** O tema do dia: campos editáveis e a sugestão do catálogo, que pode ser aplicada ou trocada. */
@Composable
private fun CartaoTema(d: DdsmsEntity?, categoria: String, texto: String, vm: DdsmsViewModel) {
    Cartao(Modifier.fillMaxWidth()) {
        RotuloSecao("Tema abordado")
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // Typed text is stored as is, so clearing Categoria or Tema keeps an empty string,
            // whereas Função on a participant turns blank into null.
            CampoTexto("Categoria", d?.temaCategoria.orEmpty(), { t -> vm.atualizar { it.copy(temaCategoria = t) } }, Modifier.weight(1f))
            // Weight 2f against 1f gives Tema two thirds of the row and Categoria one third.
            CampoTexto("Tema", d?.temaAbordado.orEmpty(), { t -> vm.atualizar { it.copy(temaAbordado = t) } }, Modifier.weight(2f))
        }
        Spacer(Modifier.height(6.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                // The suggestion is shown apart from the stored fields. Those fields take it over
                // only when aplicarSugestao updates the record and the ddsms flow re-emits.
                Text("Sugestão · $categoria", style = MaterialTheme.typography.labelMedium, color = Pilar.laranjaForte)
                Text(texto, style = MaterialTheme.typography.bodyMedium, color = Pilar.tinta)
            }
            TextButton(onClick = vm::sortearOutraSugestao) { Text("Outra") }
            OutlinedButton(onClick = vm::aplicarSugestao) { Text("Usar sugestão") }
        }
    }
}

/** Um participante: CPF (completa pelo cadastro), nome, função e assinatura. */
@Composable
private fun CartaoParticipante(p: ParticipanteDdsmsEntity, vm: DdsmsViewModel) {
    Cartao(Modifier.fillMaxWidth()) {
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
            // CPF input goes to cpfDigitado with the whole participant rather than a saved copy,
            // so what ends up stored for it is up to the view model.
            CampoCpf(p.cpf.orEmpty(), { vm.cpfDigitado(p, it) }, Modifier.weight(1f))
            // Each keystroke saves a copy of p as last emitted by the list, so an edit is based on
            // the participant as it was when the card was last composed.
            CampoTexto("Nome", p.nome, { vm.salvarParticipante(p.copy(nome = it)) }, Modifier.weight(1f))
            // Blank text is saved as null, and orEmpty shows null as an empty field again.
            CampoTexto("Função", p.funcao.orEmpty(), { vm.salvarParticipante(p.copy(funcao = it.ifBlank { null })) }, Modifier.weight(1f))
            TextButton(onClick = { vm.removerParticipante(p.id) }) { Text("Remover", color = Pilar.perigo) }
        }
        // Signing is enabled only once the name is not blank, so a freshly added row with an empty
        // name cannot sign. The signature and assinadoEm, set to the signing moment, go in the
        // same save, which lets the subtitle show "Assinado às" with that hour.
        BlocoAssinatura(
            rotulo = "Assinatura",
            assinatura = p.assinatura,
            subtitulo = p.assinadoEm?.let { "Assinado às ${it.comoHora()}" },
            habilitado = p.nome.isNotBlank(),
            aoAssinar = { a -> vm.salvarParticipante(p.copy(assinatura = a, assinadoEm = System.currentTimeMillis())) },
        )
    }
}
