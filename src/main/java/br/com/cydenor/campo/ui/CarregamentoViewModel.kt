/*
 * Builds the live screen state for one talão's loading record and saves edits to it. Four
 * repository flows are combined, and each emission recomputes the pumped total and the loading
 * calculations. The talão id comes from the navigation arguments, and init asks the repository to
 * rebuild Folha 2 when the screen opens. Every write runs on viewModelScope and passes the talão
 * number taken from the latest value of estadoTela.
 */
package br.com.cydenor.campo.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.cydenor.campo.data.local.AmostraDensidadeEntity
import br.com.cydenor.campo.data.local.CarregamentoEntity
import br.com.cydenor.campo.data.local.ProdutoConsumidoEntity
import br.com.cydenor.campo.data.repo.Repositorio
import br.com.cydenor.campo.dominio.CalculosCarregamento
import br.com.cydenor.campo.dominio.MedidasCarregamento
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class CarregamentoViewModel @Inject constructor(
    private val repo: Repositorio,
    estado: SavedStateHandle,
) : ViewModel() {

    /**
     * checkNotNull throws IllegalStateException when the route argument is absent, so creating the
     * ViewModel fails instead of running with no talão.
     */
    private val talaoId: String = checkNotNull(estado[Rotas.ARG_TALAO])

    init {
        // Recompõe a Folha 2 do talão ao abrir a tela.
        viewModelScope.launch { repo.recomporFolha2(talaoId) }
    }

    /**
     * Until the first combined emission, the value is the default EstadoCarregamento().
     * WhileSubscribed(5_000) keeps the upstream flows alive for 5 seconds after the last collector
     * leaves.
     */
    val estadoTela: StateFlow<EstadoCarregamento> =
        combine(
            repo.observarCarregamento(talaoId),
            repo.observarProdutos(talaoId),
            repo.observarAmostras(talaoId),
            repo.observarTalao(talaoId),
        ) { carregamento, produtos, amostras, talao ->
            // Total bombeado somado dos produtos explosivos em Kg.
            val totalDerivado = produtos
                .filter { it.explosivo && it.unidade.equals("Kg", ignoreCase = true) }
                .sumOf { it.quantidade ?: 0.0 }
                .takeIf { it > 0.0 }

            // A positive sum from products overrides the stored total. For example, explosive "kg"
            // products of 120.0 and null give 120.0. With no such products, or a zero sum, the
            // stored value stays. With no carregamento, base is null and every measure below is
            // null.
            val base = carregamento?.copy(
                totalBombeadoKg = totalDerivado ?: carregamento.totalBombeadoKg,
            )

            val resultados = CalculosCarregamento.calcular(
                MedidasCarregamento(
                    malhaAfastamentoM = base?.malhaAfastamentoM,
                    malhaEspacamentoM = base?.malhaEspacamentoM,
                    alturaBancadaM = base?.alturaBancadaM,
                    profundidadeFuroM = base?.profundidadeFuroM,
                    quantidadeFuros = base?.quantidadeFuros,
                    totalBombeadoKg = base?.totalBombeadoKg,
                    densidadeRochaGCm3 = base?.densidadeRochaGCm3,
                ),
            )

            EstadoCarregamento(base, produtos, amostras, resultados, talao)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), EstadoCarregamento())

    /** Atualiza o carregamento do talão, criando-o se ainda não existir. */
    fun atualizar(bloco: (CarregamentoEntity) -> CarregamentoEntity) {
        viewModelScope.launch {
            // The entity is the derived base, so a save also persists the product-derived total.
            // With no record yet, a new one gets a fresh id and the current time.
            val atual = estadoTela.value.entidade
                ?: CarregamentoEntity(id = repo.novoIdentificador(), talaoId = talaoId, atualizadoEm = System.currentTimeMillis())
            repo.salvarCarregamento(bloco(atual), estadoTela.value.talao?.numero)
        }
    }

    fun salvarProduto(produto: ProdutoConsumidoEntity) {
        viewModelScope.launch {
            // Like the other writes, this uses whatever talão number the state holds at launch
            // time.
            repo.salvarProduto(produto, estadoTela.value.talao?.numero)
        }
    }

    fun salvarAmostra(amostra: AmostraDensidadeEntity) {
        viewModelScope.launch {
            repo.salvarAmostra(amostra, estadoTela.value.talao?.numero)
        }
    }
}
