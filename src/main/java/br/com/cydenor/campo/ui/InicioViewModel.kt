package br.com.cydenor.campo.ui

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.cydenor.campo.data.local.PrevisaoEntity
import br.com.cydenor.campo.data.repo.Repositorio
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class InicioViewModel @Inject constructor(
    private val repo: Repositorio,
) : ViewModel() {

    /**
     * WhileSubscribed(5_000) keeps the upstream alive for 5 s after the last collector leaves, so
     * a screen rotation does not restart the query.
     */
    val pendentes: StateFlow<Int> =
        repo.contarPendentes().stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 0)

    /**
     * combine emits only after all four flows have emitted once; until then the default
     * EstadoCadastros() is shown.
     */
    val cadastros: StateFlow<EstadoCadastros> = combine(
        repo.observarClientes(""),
        repo.contarProfissionais(),
        repo.observarTaloesEmAndamento(),
        repo.observarTaloesFechados(),
    ) { clientes, profissionais, emAndamento, fechados ->
        EstadoCadastros(
            clientes = clientes.size,
            profissionais = profissionais,
            taloesAbertos = emAndamento.size,
            taloesFechados = fechados.size,
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), EstadoCadastros())

    /**
     * Talões em andamento, cada um com o seu cliente (quando ele existe na
     * lista de clientes).
     */
    val taloes: StateFlow<List<TalaoNaLista>> = combine(
        repo.observarTaloesEmAndamento(),
        repo.observarClientes(""),
    ) { taloes, clientes ->
        val porId = clientes.associateBy { it.id }
        taloes.map { TalaoNaLista(it, porId[it.clienteId], 0) }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    // --- Clima ---

    /**
     * O local da operação: o município do cliente do primeiro talão em
     * andamento que tenha cliente conhecido, ou do primeiro cliente. `null`
     * sem município ou sem chave de previsão para ele.
     */
    val localOperacao: StateFlow<LocalOperacao?> = combine(
        repo.observarTaloesEmAndamento(),
        repo.observarClientes(""),
    ) { taloes, clientes ->
        val porId = clientes.associateBy { it.id }
        // Talões whose client is not in the list are skipped; if none has a known client, the
        // first client is used, even with no talão.
        val cliente = taloes.firstNotNullOfOrNull { porId[it.clienteId] } ?: clientes.firstOrNull()
            ?: return@combine null
        val municipio = cliente.municipio?.trim()?.takeIf { it.isNotBlank() } ?: return@combine null
        // With no forecast key for the municipality this yields null, which also turns previsao to
        // null.
        val chave = repo.localDaPrevisao(municipio, cliente.uf) ?: return@combine null
        LocalOperacao(chave = chave, municipio = municipio, uf = cliente.uf)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    /**
     * A previsão daquele local. `null` sem local de operação ou enquanto não
     * houver previsão guardada para a chave.
     */
    val previsao: StateFlow<PrevisaoEntity?> = localOperacao
        .flatMapLatest { local -> if (local == null) flowOf(null) else repo.observarPrevisao(local.chave) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    init {
        // Local de operação muda → previsão atualizada na hora.
        viewModelScope.launch {
            // This collector stays subscribed for the ViewModel's whole life, so localOperacao
            // stays active even with no screen observing it; distinctUntilChanged skips refreshing
            // for an equal location.
            localOperacao
                .filterNotNull()
                .distinctUntilChanged()
                .collect { repo.atualizarPrevisao(it.chave, it.municipio, it.uf) }
        }
    }

    fun sincronizar() {
        repo.sincronizarAgora()
    }
}
