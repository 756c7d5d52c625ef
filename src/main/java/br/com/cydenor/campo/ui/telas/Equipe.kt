/*
 * Renders the team sheet from EquipeViewModel's team list and talao record, with one card per
 * member, and sends every edit back to the view model. Name, function and company edits save a
 * copy of the member. CPF input goes through cpfDigitado, and signatures go through assinar with
 * the member and the captured signature. The footer counts signed members against the total, adds
 * members and calls onProxima directly, whatever that count is. With no members, an empty-state
 * message replaces the list.
 */
package br.com.cydenor.campo.ui.telas

import androidx.compose.foundation.layout.Arrangement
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
import br.com.cydenor.campo.data.local.MembroEquipeEntity
import br.com.cydenor.campo.ui.EquipeViewModel
import br.com.cydenor.campo.ui.componentes.AreaRodape
import br.com.cydenor.campo.ui.componentes.BlocoAssinatura
import br.com.cydenor.campo.ui.componentes.CampoCpf
import br.com.cydenor.campo.ui.componentes.CampoTexto
import br.com.cydenor.campo.ui.componentes.Cartao
import br.com.cydenor.campo.ui.componentes.LinhaVazia
import br.com.cydenor.campo.ui.theme.Pilar

/**
 * Folha 1 — equipe. Cada integrante com CPF (que completa nome, função e empresa de um
 * profissional já cadastrado), dados e assinatura; cada alteração é salva e enfileirada.
 */
@Composable
fun EquipeTela(onVoltar: () -> Unit, onProxima: () -> Unit, vm: EquipeViewModel = hiltViewModel()) {
    val equipe by vm.equipe.collectAsStateWithLifecycle()
    val talao by vm.talao.collectAsStateWithLifecycle()
    // Counts members whose assinatura is non-null; two signed out of five gives "2 de 5
    // assinaram".
    val assinados = equipe.count { it.assinatura != null }
    Scaffold(
        topBar = { BarraPilar("Folha 1 · Equipe", "Relação nominal e assinaturas", talao?.numero, talao?.codigo, onVoltar) },
        bottomBar = {
            AreaRodape {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text("$assinados de ${equipe.size} assinaram", Modifier.weight(1f), color = Pilar.tintaSuave)
                    OutlinedButton(onClick = vm::adicionar, modifier = Modifier.height(56.dp)) { Text("Adicionar integrante") }
                    // padding(6.dp) on an otherwise empty Spacer adds 6dp on every side, giving a
                    // 12dp gap between the two buttons.
                    Spacer(Modifier.padding(6.dp))
                    Button(
                        onClick = onProxima,
                        shape = RoundedCornerShape(999.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Pilar.laranja, contentColor = Pilar.navy),
                        modifier = Modifier.height(56.dp),
                    ) { Text("Próxima: carregamento") }
                }
            }
        },
        containerColor = Pilar.fundo,
    ) { padding ->
        if (equipe.isEmpty()) {
            // The empty state only gets the scaffold padding, without the 24dp horizontal inset
            // the list uses.
            LinhaVazia("Nenhum integrante", "Toque em \"Adicionar integrante\" para lançar a equipe.", Modifier.padding(padding))
        } else {
            LazyColumn(
                Modifier.fillMaxSize().padding(padding).padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Keyed by id so each card keeps its state with its member when others are
                // removed; the ids must be unique within the list.
                items(equipe, key = { it.id }) { membro -> CartaoMembro(membro, vm) }
            }
        }
    }
}

/** Um integrante: CPF, nome, função, empresa e assinatura. */
@Composable
private fun CartaoMembro(membro: MembroEquipeEntity, vm: EquipeViewModel) {
    Cartao(Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The number shown is the member's stored ordem, not its position in the list, so
            // removals do not renumber it here.
            Text("${membro.ordem}.", style = MaterialTheme.typography.titleMedium, color = Pilar.navy)
            Spacer(Modifier.padding(6.dp))
            // The CPF goes to cpfDigitado with the member rather than being saved as a copy, so
            // the view model decides what is stored for it.
            CampoCpf(membro.cpf.orEmpty(), { vm.cpfDigitado(membro, it) }, Modifier.weight(1f))
            TextButton(onClick = { vm.remover(membro.id) }) { Text("Remover", color = Pilar.perigo) }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            CampoTexto("Nome", membro.nome, { vm.salvar(membro.copy(nome = it)) }, Modifier.weight(1f), obrigatorio = true)
            // Function and company turn blank text into null, while the name keeps whatever string
            // was typed, including an empty one.
            CampoTexto("Função", membro.funcao.orEmpty(), { vm.salvar(membro.copy(funcao = it.ifBlank { null })) }, Modifier.weight(1f))
            CampoTexto("Empresa", membro.empresa.orEmpty(), { vm.salvar(membro.copy(empresa = it.ifBlank { null })) }, Modifier.weight(1f))
        }
        Spacer(Modifier.height(8.dp))
        BlocoAssinatura(
            rotulo = "Assinatura",
            assinatura = membro.assinatura,
            subtitulo = membro.assinadoEm?.let { "Assinado às ${it.comoHora()}" },
            habilitado = membro.nome.isNotBlank(),
            aoAssinar = { vm.assinar(membro, it) },
        )
    }
}
