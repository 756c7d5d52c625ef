/*
 * Builds the screen state for one talão, whose id is read once from saved state and keys every
 * repository query. Six repository streams are merged into one EstadoPipeline, which is then
 * enriched with the linked client whenever there is one. PDF generation runs in the background,
 * and its progress is published in documento: it goes from Parado to Gerando, then to Pronto or
 * Falhou, and dispensarDocumento sets it back to Parado. Closing the talão changes its situation
 * in the repository and then runs a callback.
 */
package br.com.cydenor.campo.ui

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.cydenor.campo.data.local.CarregamentoEntity
import br.com.cydenor.campo.data.local.DdsmsEntity
import br.com.cydenor.campo.data.local.MembroEquipeEntity
import br.com.cydenor.campo.data.local.SituacaoTalao
import br.com.cydenor.campo.data.local.TalaoEntity
import br.com.cydenor.campo.data.pdf.TalaoEmPdf
import br.com.cydenor.campo.data.repo.Repositorio
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class TalaoViewModel @Inject constructor(
    private val repo: Repositorio,
    private val pdf: TalaoEmPdf,
    estado: SavedStateHandle,
) : ViewModel() {

    /**
     * Creating this ViewModel throws IllegalStateException when the route argument is absent.
     */
    private val talaoId: String = checkNotNull(estado[Rotas.ARG_TALAO])

    /**
     * The six-flow combine hands over an untyped array, so each cast below depends on the argument
     * order, and reordering the flows breaks them. Nothing is emitted until every source has
     * emitted once.
     */
    val pipeline: StateFlow<EstadoPipeline> =
        combine(
            repo.observarTalao(talaoId),
            repo.observarEquipe(talaoId),
            repo.contarAssinados(talaoId),
            repo.observarCarregamento(talaoId),
            repo.contarFurosCroqui(talaoId),
            repo.observarDdsms(talaoId),
        ) { valores ->
            val talao = valores[0] as TalaoEntity?
            @Suppress("UNCHECKED_CAST")
            val equipe = valores[1] as List<MembroEquipeEntity>
            val assinados = valores[2] as Int
            val carregamento = valores[3] as CarregamentoEntity?
            val furos = valores[4] as Int
            val ddsms = valores[5] as DdsmsEntity?
            EstadoPipeline(
                talao = talao,
                equipeTotal = equipe.count { it.nome.isNotBlank() },
                equipeAssinada = assinados,
                carregamentoIniciado = carregamento?.quantidadeFuros != null,
                furosCroqui = furos,
                ddsmsPreenchido = ddsms?.concluidoEm != null,
            )
        }
            // Sem cliente vinculado, o estado segue sem ele; com cliente, acompanha as mudanças dele.
            .flatMapLatest { snapshot ->
                val clienteId = snapshot.talao?.clienteId ?: return@flatMapLatest flowOf(snapshot)
                // flatMapLatest drops the previous client subscription each time a new snapshot
                // arrives.
                repo.observarCliente(clienteId).map { cliente -> snapshot.copy(cliente = cliente) }
            }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), EstadoPipeline())

    /** Estado da geração do PDF do talão. */
    private val _documento = MutableStateFlow<Documento>(Documento.Parado)
    val documento: StateFlow<Documento> = _documento

    fun gerarPdf() {
        // A request made while a PDF is already being generated is ignored.
        if (_documento.value is Documento.Gerando) return
        _documento.value = Documento.Gerando

        viewModelScope.launch {
            _documento.value = try {
                // Loading the talão and rendering the PDF both run off the main thread.
                val arquivo = withContext(Dispatchers.Default) {
                    val completo = repo.carregarTalaoCompleto(talaoId)
                        ?: error("Talão não encontrado no aparelho")
                    pdf.gerar(completo)
                }
                Documento.Pronto(arquivo)
            } catch (e: Throwable) {
                // Any failure, including a missing talão, becomes Falhou with its message or the
                // fallback text.
                Documento.Falhou(e.message ?: "Falha ao gerar o PDF")
            }
        }
    }

    fun uriDoPdf(arquivo: File): Uri = pdf.uriDe(arquivo)

    /** Volta o documento ao estado parado. */
    fun dispensarDocumento() {
        _documento.value = Documento.Parado
    }

    /** Marca o talão como FECHADO e chama [aoTerminar] ao fim. */
    fun fecharTalao(aoTerminar: () -> Unit = {}) {
        viewModelScope.launch {
            repo.mudarSituacao(talaoId, SituacaoTalao.FECHADO)
            // The callback runs only after mudarSituacao returns normally.
            aoTerminar()
        }
    }

    sealed interface Documento {
        data object Parado : Documento
        data object Gerando : Documento
        data class Pronto(val arquivo: File) : Documento
        data class Falhou(val motivo: String) : Documento
    }
}
