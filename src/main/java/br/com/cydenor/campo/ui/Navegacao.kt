/*
 * Shows either the login screen or the app's navigation graph, depending on the session state.
 * PilarApp watches the session flag and passes the session's exit and entry callbacks down.
 * NavegacaoPilar maps each Rotas route to a screen and turns every screen callback into a navigate
 * or popBackStack call on one shared controller. A talão id travels as a route argument through
 * the pipeline and its sheets. A newly saved client id reaches the new-talão screen through the
 * back stack entry's saved state.
 */
package br.com.cydenor.campo.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import br.com.cydenor.campo.ui.theme.ModoTema

import br.com.cydenor.campo.ui.telas.CarregamentoTela
import br.com.cydenor.campo.ui.telas.ClienteFormTela
import br.com.cydenor.campo.ui.telas.ClientesTela
import br.com.cydenor.campo.ui.telas.CroquiTela
import br.com.cydenor.campo.ui.telas.DdsmsTela
import br.com.cydenor.campo.ui.telas.EquipeTela
import br.com.cydenor.campo.ui.telas.InicioTela
import br.com.cydenor.campo.ui.telas.LoginTela
import br.com.cydenor.campo.ui.telas.ProfissionaisTela
import br.com.cydenor.campo.ui.telas.SincronizacaoTela
import br.com.cydenor.campo.ui.telas.TalaoNovoTela
import br.com.cydenor.campo.ui.telas.TalaoPipelineTela
import br.com.cydenor.campo.ui.telas.TaloesTela

/**
 * Raiz do app: controla Login ↔ navegação.
 * O estado de sessão vem do SessaoViewModel.
 */
@Composable
fun PilarApp(
    modoTema: ModoTema?,
    onDefinirTemaAtual: (ModoTema) -> Unit,
    sessao: SessaoViewModel = hiltViewModel(),
) {
    // Each change of the session flag recomposes this function and flips the branch below.
    val aberta by sessao.aberta.collectAsStateWithLifecycle()
    // The controller is remembered inside NavegacaoPilar, so closing the session removes it from
    // composition and discards the back stack, and a later login starts again at INICIO.
    if (aberta) NavegacaoPilar(modoTema, onDefinirTemaAtual, sessao::sair) else LoginTela(sessao::entrar)
}

/** Pipeline: 1 Equipe → 2 Carregamento → 3 Croqui → 4 DDSMS. */
@Composable
fun NavegacaoPilar(
    modoTema: ModoTema?,
    onDefinirTemaAtual: (ModoTema) -> Unit,
    aoSair: () -> Unit,
    nav: NavHostController = rememberNavController(),
) {
    // One argument definition, typed as a string, reused by every route that carries the talão id.
    val argTalao = listOf(navArgument(Rotas.ARG_TALAO) { type = NavType.StringType })
    NavHost(navController = nav, startDestination = Rotas.INICIO) {
        composable(Rotas.INICIO) {
            InicioTela(
                onAbrirTalao = { id -> nav.navigate(Rotas.pipeline(id)) },
                onNovoTalao = { nav.navigate(Rotas.TALAO_NOVO) },
                onClientes = { nav.navigate(Rotas.CLIENTES) },
                onProfissionais = { nav.navigate(Rotas.PROFISSIONAIS) },
                onTaloes = { nav.navigate(Rotas.TALOES) },
                onSincronizacao = { nav.navigate(Rotas.SINCRONIZACAO) },
                modoTema = modoTema,
                onDefinirTemaAtual = onDefinirTemaAtual,
                aoSair = aoSair,
            )
        }
        composable(Rotas.PROFISSIONAIS) {
            ProfissionaisTela(aoVoltar = { nav.popBackStack() })
        }
        composable(Rotas.TALOES) {
            TaloesTela(
                aoVoltar = { nav.popBackStack() },
                aoAbrirTalao = { id -> nav.navigate(Rotas.pipeline(id)) },
                aoNovoTalao = { nav.navigate(Rotas.TALAO_NOVO) },
            )
        }
        composable(Rotas.CLIENTES) {
            ClientesTela(
                aoVoltar = { nav.popBackStack() },
                aoNovo = { nav.navigate(Rotas.CLIENTE_NOVO) },
            )
        }
        composable(Rotas.CLIENTE_NOVO) {
            ClienteFormTela(
                aoVoltar = { nav.popBackStack() },
                aoSalvar = { id ->
                    // Após salvar o cliente, volta e segue para o novo talão, já com ele escolhido.
                    nav.popBackStack()
                    nav.navigate(Rotas.TALAO_NOVO)
                    nav.currentBackStackEntry?.savedStateHandle?.set("clienteId", id)
                },
            )
        }
        composable(Rotas.TALAO_NOVO) { entrada ->
            val vm: TalaoNovoViewModel = hiltViewModel()
            // The client form sets this value after navigating here, when currentBackStackEntry is
            // already this new TALAO_NOVO entry; it is null when the form was opened any other
            // way.
            val clienteNovo = entrada.savedStateHandle.get<String>("clienteId")
            // Keyed on the id, so the client is copied into the view model's state once per
            // distinct value rather than on every recomposition; a null id does nothing.
            LaunchedEffect(clienteNovo) { clienteNovo?.let { id -> vm.atualizar { it.copy(clienteId = id) } } }
            TalaoNovoTela(
                aoVoltar = { nav.popBackStack() },
                aoAbrir = { id ->
                    nav.popBackStack(Rotas.INICIO, inclusive = false)
                    nav.navigate(Rotas.pipeline(id))
                },
                aoNovoCliente = { nav.navigate(Rotas.CLIENTE_NOVO) },
                vm = vm,
            )
        }
        composable(Rotas.TALAO_PIPELINE, arguments = argTalao) { entrada ->
            val id = entrada.arguments?.getString(Rotas.ARG_TALAO) ?: ""
            TalaoPipelineTela(
                aoVoltar = { nav.popBackStack() },
                aoAbrirFolha = { etapa ->
                    when (etapa) {
                        1 -> nav.navigate(Rotas.equipe(id))
                        2 -> nav.navigate(Rotas.carregamento(id))
                        3 -> nav.navigate(Rotas.croqui(id))
                        else -> nav.navigate(Rotas.ddsms(id))
                    }
                },
                aoFechado = { nav.popBackStack(Rotas.INICIO, inclusive = false) },
            )
        }
        composable(Rotas.FOLHA_EQUIPE, arguments = argTalao) { entrada ->
            val id = entrada.arguments?.getString(Rotas.ARG_TALAO) ?: ""
            // Next pushes the following sheet instead of replacing this one, so after Equipe →
            // Carregamento → Croqui → DDSMS, back returns to Croqui.
            EquipeTela(onVoltar = { nav.popBackStack() }, onProxima = { nav.navigate(Rotas.carregamento(id)) })
        }
        composable(Rotas.FOLHA_CARREGAMENTO, arguments = argTalao) { entrada ->
            val id = entrada.arguments?.getString(Rotas.ARG_TALAO) ?: ""
            CarregamentoTela(onVoltar = { nav.popBackStack() }, onProxima = { nav.navigate(Rotas.croqui(id)) })
        }
        composable(Rotas.FOLHA_CROQUI, arguments = argTalao) { entrada ->
            val id = entrada.arguments?.getString(Rotas.ARG_TALAO) ?: ""
            CroquiTela(onVoltar = { nav.popBackStack() }, onProxima = { nav.navigate(Rotas.ddsms(id)) })
        }
        composable(Rotas.FOLHA_DDSMS, arguments = argTalao) {
            // This route does not read the id; finishing pops straight to INICIO, dropping every
            // sheet and the pipeline screen.
            DdsmsTela(onVoltar = { nav.popBackStack() }, onConcluido = { nav.popBackStack(Rotas.INICIO, inclusive = false) })
        }
        composable(Rotas.SINCRONIZACAO) {
            SincronizacaoTela(aoVoltar = { nav.popBackStack() })
        }
    }
}
