package br.com.cydenor.campo.ui.telas

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.FactCheck
import androidx.compose.material.icons.automirrored.filled.ListAlt
import androidx.compose.material.icons.filled.Badge
import androidx.compose.material.icons.filled.CloudSync
import androidx.compose.material.icons.filled.LocalFireDepartment
import androidx.compose.material.icons.filled.People
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import br.com.cydenor.campo.ui.EstadoCadastros
import br.com.cydenor.campo.ui.TalaoNaLista
import br.com.cydenor.campo.ui.componentes.telaLarga

/**
 * A ordem de trabalho: as etapas do campo numa fila. Cada caixa mostra o estado
 * do trabalho e abre a tela certa; fora da tela larga a fila vira trilho rolável.
 */
private class InicioTelaModulosItem(
    private val temCliente: Boolean,
    private val aoClientes: () -> Unit,
    private val aoProfissionais: () -> Unit,
    private val temTalao: Boolean,
    private val aoNovoTalao: () -> Unit,
    private val aoTaloes: () -> Unit,
    private val talaoEmFoco: TalaoNaLista?,
    private val aoAbrirTalao: (String) -> Unit,
    private val aoSincronizacao: () -> Unit,
    private val cadastros: State<EstadoCadastros>,
    private val pendentes: State<Int>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Both states are read once here, so every box in this pass uses the same counts.
        val c = cadastros.value
        val fila = pendentes.value
        val larga = telaLarga()
        // A scrolling row has unbounded width, so weights only apply on wide screens; otherwise
        // every box gets a fixed 210 dp.
        Row(
            modifier = Modifier.fillMaxWidth().then(if (larga) Modifier else Modifier.horizontalScroll(rememberScrollState())),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The singular unit is used only for exactly 1; zero takes the plural, as in "0
            // cadastrados".
            CaixaModulo(
                etapa = 1,
                titulo = "Clientes",
                descricao = "Unidade operacional, CR e local",
                valor = "${c.clientes}",
                unidadeValor = if (c.clientes == 1) "cadastrado" else "cadastrados",
                icone = Icons.Default.People,
                estado = if (temCliente) EstadoModulo.CONCLUIDO else EstadoModulo.ATUAL,
                aoAbrir = aoClientes,
                modifier = if (larga) Modifier.weight(1f) else Modifier.width(210.dp),
            )
            // This arrow and the next one are lit by the client alone, because step 3 depends on a
            // client and not on professionals.
            SetaLigacao(ligada = temCliente)
            CaixaModulo(
                etapa = 2,
                titulo = "Profissionais",
                descricao = "Entram pelo CPF na folha 1",
                valor = "${c.profissionais}",
                unidadeValor = if (c.profissionais == 1) "pessoa" else "pessoas",
                icone = Icons.Default.Badge,
                estado = if (c.profissionais > 0) EstadoModulo.CONCLUIDO else EstadoModulo.DISPONIVEL,
                aoAbrir = aoProfissionais,
                modifier = if (larga) Modifier.weight(1f) else Modifier.width(210.dp),
            )
            SetaLigacao(ligada = temCliente)
            CaixaModulo(
                etapa = 3,
                titulo = "Abertura de talão",
                descricao = if (temCliente) "Número vem do bloco em mãos" else "Cadastre um cliente antes",
                valor = "${c.taloesAbertos}",
                unidadeValor = if (c.taloesAbertos == 1) "aberto" else "abertos",
                icone = Icons.AutoMirrored.Filled.ListAlt,
                estado = when {
                    // Order matters: with no client the step stays blocked even if a talão exists.
                    !temCliente -> EstadoModulo.BLOQUEADO
                    temTalao -> EstadoModulo.CONCLUIDO
                    else -> EstadoModulo.ATUAL
                },
                aoAbrir = aoNovoTalao,
                modifier = if (larga) Modifier.weight(1f) else Modifier.width(210.dp),
            )
            SetaLigacao(ligada = temTalao)
            // The total counts open and closed talões, so 2 open and 3 closed show 5.
            CaixaModulo(
                etapa = 4,
                titulo = "Talões",
                descricao = "Andamento e talões já fechados",
                valor = "${c.taloesAbertos + c.taloesFechados}",
                unidadeValor = "no total",
                icone = Icons.AutoMirrored.Filled.FactCheck,
                estado = if (temTalao) EstadoModulo.DISPONIVEL else EstadoModulo.BLOQUEADO,
                aoAbrir = aoTaloes,
                modifier = if (larga) Modifier.weight(1f) else Modifier.width(210.dp),
            )
            SetaLigacao(ligada = temTalao)
            // With no talão in focus, tapping this box does nothing.
            CaixaModulo(
                etapa = 5,
                titulo = "Folhas de fogo",
                descricao = talaoEmFoco?.let { "Talão ${it.talao.numero} · quatro folhas" }
                    ?: "Abra um talão para preencher",
                valor = if (talaoEmFoco != null) "4" else "—",
                unidadeValor = "folhas",
                icone = Icons.Default.LocalFireDepartment,
                estado = when {
                    // A talão in focus outranks closed ones, so the step shows as current rather
                    // than done.
                    talaoEmFoco != null -> EstadoModulo.ATUAL
                    c.taloesFechados > 0 -> EstadoModulo.CONCLUIDO
                    else -> EstadoModulo.BLOQUEADO
                },
                aoAbrir = { talaoEmFoco?.let { aoAbrirTalao(it.talao.id) } },
                modifier = if (larga) Modifier.weight(1f) else Modifier.width(210.dp),
            )
            // This arrow is lit whenever step 5 is not blocked.
            SetaLigacao(ligada = talaoEmFoco != null || c.taloesFechados > 0)
            // Any pending item makes this the current step; an empty queue counts as done.
            CaixaModulo(
                etapa = 6,
                titulo = "Sincronização",
                descricao = if (fila > 0) "Sobe sozinho quando a rede voltar" else "Nada esperando envio",
                valor = "$fila",
                unidadeValor = "na fila",
                icone = Icons.Default.CloudSync,
                estado = if (fila > 0) EstadoModulo.ATUAL else EstadoModulo.CONCLUIDO,
                aoAbrir = aoSincronizacao,
                modifier = if (larga) Modifier.weight(1f) else Modifier.width(210.dp),
            )
        }
    }
}
