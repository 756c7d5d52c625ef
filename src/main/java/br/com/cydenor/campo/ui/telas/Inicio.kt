/*
 * Builds the home screen from InicioViewModel and AtualizacaoViewModel flows. A lazy column shows
 * an update banner unless the app is up to date, a weather box for the operation's location, and a
 * row of six numbered step boxes. Each box's state comes from the registry counts, the
 * pending-queue size and the first talão in the list. A send-now button uploads the queue. The top
 * bar holds a theme picker whose choice is passed to onDefinirTemaAtual, and an exit button. The
 * update view model re-checks its install permission each time the screen resumes.
 */
package br.com.cydenor.campo.ui.telas

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.FactCheck
import androidx.compose.material.icons.automirrored.filled.ListAlt
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material.icons.filled.Badge
import androidx.compose.material.icons.filled.CloudSync
import androidx.compose.material.icons.filled.CloudUpload
import androidx.compose.material.icons.filled.Contrast
import androidx.compose.material.icons.filled.LocalFireDepartment
import androidx.compose.material.icons.filled.People
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import br.com.cydenor.campo.data.local.PrevisaoEntity
import br.com.cydenor.campo.data.sync.Atualizacao
import br.com.cydenor.campo.ui.AtualizacaoViewModel
import br.com.cydenor.campo.ui.EstadoCadastros
import br.com.cydenor.campo.ui.InicioViewModel
import br.com.cydenor.campo.ui.LocalOperacao
import br.com.cydenor.campo.ui.TalaoNaLista
import br.com.cydenor.campo.ui.componentes.rodapeDaLista
import br.com.cydenor.campo.ui.componentes.telaLarga
import br.com.cydenor.campo.ui.theme.ModoTema
import br.com.cydenor.campo.ui.theme.Pilar

/**
 * O painel de início: aviso de atualização, tempo no local da operação, a fila de etapas do
 * trabalho (com o talão em andamento em foco) e o envio imediato da fila. A barra traz o tema e a saída.
 */
@Composable
fun InicioTela(
    onAbrirTalao: (String) -> Unit,
    onNovoTalao: () -> Unit,
    onClientes: () -> Unit,
    onProfissionais: () -> Unit,
    onTaloes: () -> Unit,
    onSincronizacao: () -> Unit,
    modoTema: ModoTema?,
    onDefinirTemaAtual: (ModoTema) -> Unit,
    aoSair: () -> Unit,
    vm: InicioViewModel = hiltViewModel(),
    atualizacao: AtualizacaoViewModel = hiltViewModel(),
) {
    // cadastros, pendentes, previsao and local stay as State objects and are passed down, so their
    // values are read inside the child composables that use them.
    val cadastros = vm.cadastros.collectAsState()
    val pendentes = vm.pendentes.collectAsState()
    // Only the first talão of this list is used here, as the one in focus for step 5; an empty
    // list means no talão is in focus.
    val taloes by vm.taloes.collectAsStateWithLifecycle()
    val previsao = vm.previsao.collectAsState()
    val local = vm.localOperacao.collectAsState()
    val estadoAtualizacao by atualizacao.estado.collectAsStateWithLifecycle()
    val precisaAutorizar by atualizacao.precisaAutorizar.collectAsStateWithLifecycle()
    // The install permission is granted in the system settings, so it is read again on return.
    LifecycleResumeEffect(Unit) {
        // Keyed on Unit, so the effect is not restarted by recomposition; it runs again on each
        // resume.
        atualizacao.reavaliarPermissao()
        // Nothing needs undoing on pause or dispose; the effect is only there for its resume call.
        onPauseOrDispose { }
    }
    Scaffold(
        topBar = {
            BarraPilar("Início", "Ordem de trabalho do campo", comMarca = true) {
                SeletorDeTema(modoTema, onDefinirTemaAtual)
                IconButton(onClick = aoSair) {
                    Icon(Icons.AutoMirrored.Filled.Logout, contentDescription = "Sair", tint = Color.White)
                }
            }
        },
        containerColor = Pilar.fundo,
    ) { inner ->
        LazyColumn(
            modifier = Modifier.padding(inner),
            contentPadding = rodapeDaLista(),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // The banner appears for every update state except EmDia. Each action is a method
            // reference on the update view model, so the banner itself holds no logic.
            if (estadoAtualizacao !is Atualizacao.Estado.EmDia) {
                item {
                    Box(Modifier.padding(horizontal = 14.dp)) {
                        FaixaAtualizacao(
                            estado = estadoAtualizacao,
                            precisaAutorizar = precisaAutorizar,
                            aoBaixar = atualizacao::baixar,
                            aoInstalar = atualizacao::instalar,
                            aoAutorizar = atualizacao::autorizarInstalacao,
                            aoDispensar = atualizacao::dispensar,
                        )
                    }
                }
            }
            // A wrapper that reads the forecast and location States and passes plain values to
            // CaixaTempo.
            item { Box(Modifier.padding(horizontal = 14.dp)) { CaixaTempoDoInicio(previsao, local) } }
            item {
                Box(Modifier.padding(horizontal = 14.dp)) {
                    // temCliente and temTalao come from the counts of clients and open talões.
                    // talaoEmFoco is null when the list is empty, and the boxes use it to decide
                    // step 5.
                    ModulosDoInicio(
                        temCliente = cadastros.value.clientes > 0,
                        aoClientes = onClientes,
                        aoProfissionais = onProfissionais,
                        temTalao = cadastros.value.taloesAbertos > 0,
                        aoNovoTalao = onNovoTalao,
                        aoTaloes = onTaloes,
                        talaoEmFoco = taloes.firstOrNull(),
                        aoAbrirTalao = onAbrirTalao,
                        aoSincronizacao = onSincronizacao,
                        cadastros = cadastros,
                        pendentes = pendentes,
                    )
                }
            }
            item {
                // Disabled when nothing is pending; the label repeats the current queue size.
                Button(
                    onClick = vm::sincronizar,
                    enabled = pendentes.value > 0,
                    colors = ButtonDefaults.buttonColors(containerColor = Pilar.laranja, contentColor = Pilar.navy),
                    modifier = Modifier.padding(horizontal = 14.dp).fillMaxWidth(),
                ) {
                    Icon(Icons.Default.CloudUpload, contentDescription = null)
                    Text("  Enviar agora (${pendentes.value})")
                }
            }
            item { RodapeCredito(Modifier.padding(horizontal = 14.dp)) }
        }
    }
}

/** O controle de tema da barra: abre a lista dos quatro modos e marca o atual. */
@Composable
private fun SeletorDeTema(modoTema: ModoTema?, aoDefinir: (ModoTema) -> Unit) {
    // The menu's open flag is local to this control and closes both on dismiss and after a pick.
    var aberto by remember { mutableStateOf(false) }
    // mapOf keeps insertion order, so the menu lists the modes in this order. nomes.getValue below
    // throws if atual is not one of these keys.
    val nomes = mapOf(
        ModoTema.SISTEMA to "Seguir o sistema",
        ModoTema.CLARO to "Claro",
        ModoTema.ESCURO to "Escuro",
        ModoTema.ALTO_CONTRASTE to "Alto contraste",
    )
    // A null mode is shown, and marked in the menu, as SISTEMA.
    val atual = modoTema ?: ModoTema.SISTEMA
    Box {
        IconButton(onClick = { aberto = true }) {
            Icon(Icons.Default.Contrast, contentDescription = "Tema: ${nomes.getValue(atual)}", tint = Color.White)
        }
        DropdownMenu(expanded = aberto, onDismissRequest = { aberto = false }) {
            nomes.forEach { (modo, nome) ->
                DropdownMenuItem(
                    text = { Text(if (modo == atual) "✓ $nome" else nome) },
                    onClick = {
                        aberto = false
                        aoDefinir(modo)
                    },
                )
            }
        }
    }
}

/**
 * A ordem de trabalho: as etapas do campo numa fila. Cada caixa mostra o estado
 * do trabalho e abre a tela certa; fora da tela larga a fila vira trilho rolável.
 */
@Composable
private fun LazyItemScope.ModulosDoInicio(
    temCliente: Boolean,
    aoClientes: () -> Unit,
    aoProfissionais: () -> Unit,
    temTalao: Boolean,
    aoNovoTalao: () -> Unit,
    aoTaloes: () -> Unit,
    talaoEmFoco: TalaoNaLista?,
    aoAbrirTalao: (String) -> Unit,
    aoSincronizacao: () -> Unit,
    cadastros: State<EstadoCadastros>,
    pendentes: State<Int>,
) {
    // Reads the two counts once per composition. On a wide screen each box takes an equal share of
    // the row through weight(1f). Otherwise each box is a fixed 210 dp and the row scrolls
    // sideways.
    val c = cadastros.value
    val fila = pendentes.value
    val larga = telaLarga()
    Row(
        modifier = Modifier.fillMaxWidth().then(if (larga) Modifier else Modifier.horizontalScroll(rememberScrollState())),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Step 1 is the current step until a client exists, then it shows as done.
        CaixaModulo(
            passo = 1,
            titulo = "Clientes",
            detalhe = "Unidade operacional, CR e local",
            valor = "${c.clientes}",
            rotuloValor = if (c.clientes == 1) "cadastrado" else "cadastrados",
            icone = Icons.Default.People,
            estado = if (temCliente) EstadoModulo.CONCLUIDO else EstadoModulo.ATUAL,
            aoAbrir = aoClientes,
            modifier = if (larga) Modifier.weight(1f) else Modifier.width(210.dp),
        )
        // The arrows light up as prerequisites are met: the two after step 1 when a client exists,
        // the two after step 3 when a talão is open, and the last when a talão is in focus or any
        // is closed.
        SetaLigacao(ligada = temCliente)
        // Step 2 is never blocked: it is available with no professionals and done once any are
        // registered.
        CaixaModulo(
            passo = 2,
            titulo = "Profissionais",
            detalhe = "Entram pelo CPF na folha 1",
            valor = "${c.profissionais}",
            rotuloValor = if (c.profissionais == 1) "pessoa" else "pessoas",
            icone = Icons.Default.Badge,
            estado = if (c.profissionais > 0) EstadoModulo.CONCLUIDO else EstadoModulo.DISPONIVEL,
            aoAbrir = aoProfissionais,
            modifier = if (larga) Modifier.weight(1f) else Modifier.width(210.dp),
        )
        SetaLigacao(ligada = temCliente)
        // Step 3's detail text says the talão number comes from the block in hand when a client
        // exists; otherwise it tells the user to register a client first.
        CaixaModulo(
            passo = 3,
            titulo = "Abertura de talão",
            detalhe = if (temCliente) "Número vem do bloco em mãos" else "Cadastre um cliente antes",
            valor = "${c.taloesAbertos}",
            rotuloValor = if (c.taloesAbertos == 1) "aberto" else "abertos",
            icone = Icons.AutoMirrored.Filled.ListAlt,
            estado = when {
                // A missing client blocks step 3 even if talões exist. With a client, the step is
                // done once any talão is open, and otherwise it is the current step.
                !temCliente -> EstadoModulo.BLOQUEADO
                temTalao -> EstadoModulo.CONCLUIDO
                else -> EstadoModulo.ATUAL
            },
            aoAbrir = aoNovoTalao,
            modifier = if (larga) Modifier.weight(1f) else Modifier.width(210.dp),
        )
        SetaLigacao(ligada = temTalao)
        // The count covers open plus closed talões, but the step is available only while a talão
        // is open, so with only closed talões it shows as blocked.
        CaixaModulo(
            passo = 4,
            titulo = "Talões",
            detalhe = "Andamento e talões já fechados",
            valor = "${c.taloesAbertos + c.taloesFechados}",
            rotuloValor = "no total",
            icone = Icons.AutoMirrored.Filled.FactCheck,
            estado = if (temTalao) EstadoModulo.DISPONIVEL else EstadoModulo.BLOQUEADO,
            aoAbrir = aoTaloes,
            modifier = if (larga) Modifier.weight(1f) else Modifier.width(210.dp),
        )
        SetaLigacao(ligada = temTalao)
        CaixaModulo(
            passo = 5,
            titulo = "Folhas de fogo",
            detalhe = talaoEmFoco?.let { "Talão ${it.talao.numero} · quatro folhas" }
                ?: "Abra um talão para preencher",
            valor = if (talaoEmFoco != null) "4" else "—",
            rotuloValor = "folhas",
            icone = Icons.Default.LocalFireDepartment,
            estado = when {
                // Step 5 is the current step when a talão is in focus, and done when none is in
                // focus but some are closed. Without a focused talão its click does nothing.
                talaoEmFoco != null -> EstadoModulo.ATUAL
                c.taloesFechados > 0 -> EstadoModulo.CONCLUIDO
                else -> EstadoModulo.BLOQUEADO
            },
            aoAbrir = { talaoEmFoco?.let { aoAbrirTalao(it.talao.id) } },
            modifier = if (larga) Modifier.weight(1f) else Modifier.width(210.dp),
        )
        SetaLigacao(ligada = talaoEmFoco != null || c.taloesFechados > 0)
        // Step 6 is the current step whenever anything waits in the queue, and done when the queue
        // is empty.
        CaixaModulo(
            passo = 6,
            titulo = "Sincronização",
            detalhe = if (fila > 0) "Sobe sozinho quando a rede voltar" else "Nada esperando envio",
            valor = "$fila",
            rotuloValor = "na fila",
            icone = Icons.Default.CloudSync,
            estado = if (fila > 0) EstadoModulo.ATUAL else EstadoModulo.CONCLUIDO,
            aoAbrir = aoSincronizacao,
            modifier = if (larga) Modifier.weight(1f) else Modifier.width(210.dp),
        )
    }
}

/** Um item único da lista (uma linha com a caixa de tempo) — chama `CaixaTempo` aqui. */
@Composable
private fun LazyItemScope.CaixaTempoDoInicio(
    previsao: State<PrevisaoEntity?>,
    local: State<LocalOperacao?>,
) {
    // The States are read here, so only this item recomposes when the forecast or location
    // changes.
    CaixaTempo(previsao = previsao.value, municipio = local.value?.municipio, uf = local.value?.uf)
}
