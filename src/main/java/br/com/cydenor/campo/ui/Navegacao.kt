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
    val aberta by sessao.aberta.collectAsStateWithLifecycle()
    // When aberta turns false, the whole NavHost leaves composition along with its back stack, so
    // the next login starts again at inicio.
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
    // Shared by every route with {talaoId}, so all of them read the id as a string.
    val argTalao = listOf(navArgument("talaoId") { type = NavType.StringType })
    NavHost(navController = nav, startDestination = "inicio") {
        composable("inicio") {
            InicioTela(
                onAbrirTalao = { id -> nav.navigate(Rotas.pipeline(id)) },
                onNovoTalao = { nav.navigate("talao/novo") },
                onClientes = { nav.navigate("clientes") },
                onProfissionais = { nav.navigate("profissionais") },
                onTaloes = { nav.navigate("taloes") },
                onSincronizacao = { nav.navigate("sincronizacao") },
                modoTema = modoTema,
                onDefinirTemaAtual = onDefinirTemaAtual,
                aoSair = aoSair,
            )
        }
        composable("profissionais") {
            ProfissionaisTela(aoVoltar = { nav.popBackStack() })
        }
        composable("taloes") {
            TaloesTela(
                aoVoltar = { nav.popBackStack() },
                aoAbrirTalao = { id -> nav.navigate(Rotas.pipeline(id)) },
                aoNovoTalao = { nav.navigate("talao/novo") },
            )
        }
        composable("clientes") {
            ClientesTela(
                aoVoltar = { nav.popBackStack() },
                aoNovo = { nav.navigate("cliente/novo") },
            )
        }
        // On save, this form is popped and a new talao/novo is pushed on whatever opened the form.
        // When that was talao/novo itself, a second instance sits above the first.
        composable("cliente/novo") {
            ClienteFormTela(
                aoVoltar = { nav.popBackStack() },
                aoSalvar = { id ->
                    // Após salvar o cliente, volta e segue para o novo talão, já com ele escolhido.
                    nav.popBackStack()
                    nav.navigate("talao/novo")
                    nav.currentBackStackEntry?.savedStateHandle?.set("clienteId", id)
                },
            )
        }
        composable("talao/novo") { entrada ->
            val vm: TalaoNovoViewModel = hiltViewModel()
            val clienteNovo = entrada.savedStateHandle.get<String>("clienteId")
            LaunchedEffect(clienteNovo) { clienteNovo?.let { id -> vm.atualizar { it.copy(clienteId = id) } } }
            // On creation, the stack is cut back to inicio before the pipeline opens, so Back from
            // the pipeline returns to inicio and skips this form.
            TalaoNovoTela(
                aoVoltar = { nav.popBackStack() },
                aoAbrir = { id ->
                    nav.popBackStack("inicio", inclusive = false)
                    nav.navigate(Rotas.pipeline(id))
                },
                aoNovoCliente = { nav.navigate("cliente/novo") },
                vm = vm,
            )
        }
        // A missing talaoId argument yields an empty id, which is still passed on to every step
        // route.
        composable("talao/{talaoId}", arguments = argTalao) { entrada ->
            val id = entrada.arguments?.getString("talaoId") ?: ""
            TalaoPipelineTela(
                aoVoltar = { nav.popBackStack() },
                aoAbrirFolha = { etapa ->
                    when (etapa) {
                        // Any etapa other than 1, 2 or 3, including out-of-range values, opens
                        // DDSMS.
                        1 -> nav.navigate(Rotas.equipe(id))
                        2 -> nav.navigate(Rotas.carregamento(id))
                        3 -> nav.navigate(Rotas.croqui(id))
                        else -> nav.navigate(Rotas.ddsms(id))
                    }
                },
                aoFechado = { nav.popBackStack("inicio", inclusive = false) },
            )
        }
        // Each step's onProxima pushes the next step, so the stack grows pipeline → equipe →
        // carregamento → croqui → ddsms, and Back walks through them one at a time.
        composable("talao/{talaoId}/equipe", arguments = argTalao) { entrada ->
            val id = entrada.arguments?.getString("talaoId") ?: ""
            EquipeTela(onVoltar = { nav.popBackStack() }, onProxima = { nav.navigate(Rotas.carregamento(id)) })
        }
        composable("talao/{talaoId}/carregamento", arguments = argTalao) { entrada ->
            val id = entrada.arguments?.getString("talaoId") ?: ""
            CarregamentoTela(onVoltar = { nav.popBackStack() }, onProxima = { nav.navigate(Rotas.croqui(id)) })
        }
        composable("talao/{talaoId}/croqui", arguments = argTalao) { entrada ->
            val id = entrada.arguments?.getString("talaoId") ?: ""
            CroquiTela(onVoltar = { nav.popBackStack() }, onProxima = { nav.navigate(Rotas.ddsms(id)) })
        }
        composable("talao/{talaoId}/ddsms", arguments = argTalao) {
            // Concluding pops every pipeline screen back to inicio, which stays on the stack.
            DdsmsTela(onVoltar = { nav.popBackStack() }, onConcluido = { nav.popBackStack("inicio", inclusive = false) })
        }
        composable("sincronizacao") {
            SincronizacaoTela(aoVoltar = { nav.popBackStack() })
        }
    }
}
