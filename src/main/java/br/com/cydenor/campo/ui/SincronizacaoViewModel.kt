/*
 * Turns the repository's upload-queue flows into screen state and runs a manual restore from the
 * server, tracking its progress in a private state flow. A restore goes from Parada to Baixando,
 * then to Concluida or Falhou, and returns to Parada when the screen dismisses the result.
 */
package br.com.cydenor.campo.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.cydenor.campo.data.local.OperacaoPendente
import br.com.cydenor.campo.data.repo.Repositorio
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Expõe a fila pra tela "Sincronização": o que ainda não subiu
 * e o histórico do que já subiu. Também tem duas ações manuais — sincronizar
 * agora e recuperar os dados salvos no servidor.
 */
@HiltViewModel
class SincronizacaoViewModel @Inject constructor(
    private val repo: Repositorio,
) : ViewModel() {

    val fila: StateFlow<List<OperacaoPendente>> = repo.observarFila()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * Both counts show 0 until the repository first emits, and all four flows stay collected for 5
     * seconds after the screen stops observing.
     */
    val pendentes = repo.contarPendentes()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 0)

    val enviadas: StateFlow<List<OperacaoPendente>> = repo.observarEnviadas()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val totalEnviadas = repo.contarEnviadas()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 0)

    /** Progresso da recuperação manual dos dados do servidor. */
    sealed interface Recuperacao {
        data object Parada : Recuperacao
        data object Baixando : Recuperacao
        data class Concluida(val registros: Int, val taloes: Int) : Recuperacao
        data class Falhou(val motivo: String) : Recuperacao
    }

    private val _recuperacao = MutableStateFlow<Recuperacao>(Recuperacao.Parada)
    val recuperacao: StateFlow<Recuperacao> = _recuperacao

    /**
     * Passes straight to the repository and is not launched in viewModelScope.
     */
    fun tentarAgora() = repo.sincronizarAgora()

    fun restaurar() {
        // Ignores taps while a download runs; Baixando is set before the launch, so a second call
        // made right after already sees it.
        if (_recuperacao.value is Recuperacao.Baixando) return
        _recuperacao.value = Recuperacao.Baixando
        viewModelScope.launch {
            val r = repo.restaurarDoServidor()
            // A success keeps the record and talão counts, and a failure with no message falls
            // back to a fixed text.
            _recuperacao.value = r.fold(
                onSuccess = { s -> Recuperacao.Concluida(s.registros, s.taloes) },
                onFailure = { e -> Recuperacao.Falhou(e.message ?: "Falha ao recuperar") },
            )
        }
    }

    fun dispensarRecuperacao() { _recuperacao.value = Recuperacao.Parada }
}
