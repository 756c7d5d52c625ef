package br.com.cydenor.campo.ui

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.cydenor.campo.data.local.DdsmsEntity
import br.com.cydenor.campo.data.local.MembroEquipeEntity
import br.com.cydenor.campo.data.local.ParticipanteDdsmsEntity
import br.com.cydenor.campo.data.repo.Repositorio
import br.com.cydenor.campo.dominio.Cpf
import br.com.cydenor.campo.dominio.TemasDdsms
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** Estado da folha DDSMS e da lista de participantes. */
@HiltViewModel
class DdsmsViewModel @Inject constructor(
    private val repo: Repositorio,
    estado: SavedStateHandle,
) : ViewModel() {

    /**
     * Throws IllegalStateException when "talaoId" is missing from the saved state.
     */
    private val talaoId: String = checkNotNull(estado[Rotas.ARG_TALAO])

    /**
     * Holds null until the first emission. Upstream stays active 5 s after the last collector
     * leaves.
     */
    val ddsms = repo.observarDdsms(talaoId)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    /** Equipe alocada: base do "copiar da Folha 1". */
    val equipe = repo.observarEquipe(talaoId)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val participantes = repo.observarParticipantesDdsms(talaoId)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /** Collected from the start: nothing on screen reads it, yet every save needs its number. */
    private val talao = repo.observarTalao(talaoId)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    // === Sugestão de tema -- o encarregado não parte de folha em branco.

    private val _sugestao = MutableStateFlow(TemasDdsms.sugestaoPara(talaoId))
    val sugestao: StateFlow<TemasDdsms.Sugestao> = _sugestao

    /** Sorteia outra sugestão do catálogo. */
    fun sortearOutraSugestao() {
        _sugestao.value = TemasDdsms.proxima(_sugestao.value)
    }

    /**
     * Aplica a sugestão à folha atual SEM apagar o que o encarregado já digitou.
     */
    fun aplicarSugestao() {
        val s = _sugestao.value
        atualizar {
            // A null or blank field takes the suggestion. A non-blank field is kept as typed.
            it.copy(
                temaCategoria = it.temaCategoria?.ifBlank { null } ?: s.categoria,
                temaAbordado = it.temaAbordado?.ifBlank { null } ?: s.texto,
            )
        }
    }

    /**
     * "Copiar da Folha 1". Cria um participante com nome, CPF e função de cada membro
     * da equipe que tem nome preenchido.
     */
    fun copiarDaFolha1(equipe: List<MembroEquipeEntity>) {
        viewModelScope.launch {
            // Members with blank names are skipped. Each remaining member is saved separately, in
            // list order.
            equipe.filter { it.nome.isNotBlank() }.forEach { membro ->
                val nova = repo.novaLinhaDdsms(talaoId).copy(
                    nome = membro.nome,
                    cpf = membro.cpf,
                    funcao = membro.funcao,
                )
                // The number is null until the talao flow has emitted.
                repo.salvarParticipanteDdsms(nova, talao.value?.numero)
            }
        }
    }

    /** Linha de participante em branco. */
    fun novoParticipante() {
        viewModelScope.launch {
            repo.novaLinhaDdsms(talaoId)
        }
    }

    fun salvarParticipante(p: ParticipanteDdsmsEntity) {
        viewModelScope.launch {
            repo.salvarParticipanteDdsms(p, talao.value?.numero)
        }
    }

    fun removerParticipante(id: String) {
        viewModelScope.launch {
            repo.removerParticipanteDdsms(id, talaoId, talao.value?.numero)
        }
    }

    /**
     * Grava o CPF digitado e, quando ele é válido e bate com o cadastro de profissionais,
     * preenche nome/função que ainda estejam em branco.
     */
    fun cpfDigitado(linha: ParticipanteDdsmsEntity, cpf: String) {
        viewModelScope.launch {
            // An invalid CPF skips the lookup, but the typed CPF is still saved below.
            val prof = if (Cpf.valido(cpf)) repo.profissionalPorCpf(cpf) else null
            val atualizada = linha.copy(
                cpf = cpf,
                nome = linha.nome.ifBlank { prof?.nome ?: "" },
                funcao = linha.funcao?.ifBlank { null } ?: prof?.funcao,
            )
            repo.salvarParticipanteDdsms(atualizada, talao.value?.numero)
        }
    }

    // === Edição e conclusão da folha

    /** Aplica [bloco] à folha atual (ou a uma nova, se ainda não existe) e salva. */
    fun atualizar(bloco: (DdsmsEntity) -> DdsmsEntity) {
        // When no sheet has been emitted yet, each call builds a new entity with a fresh random
        // id. The snapshot is taken here, before the coroutine starts.
        val atual = ddsms.value ?: DdsmsEntity(
            id = UUID.randomUUID().toString(),
            talaoId = talaoId,
            atualizadoEm = System.currentTimeMillis(),
        )
        viewModelScope.launch {
            repo.salvarDdsms(bloco(atual), talao.value?.numero)
        }
    }

    /** Conclui a folha e chama [aoTerminar] depois de salvar.
     *  `concluidoEm` é definido na primeira conclusão e preservado nas seguintes. */
    fun concluir(aoTerminar: () -> Unit) {
        // Same fallback as in atualizar: with no sheet emitted yet, a new id is generated on every
        // call.
        val atual = ddsms.value ?: DdsmsEntity(
            id = UUID.randomUUID().toString(),
            talaoId = talaoId,
            atualizadoEm = System.currentTimeMillis(),
        )
        viewModelScope.launch {
            repo.salvarDdsms(
                atual.copy(concluidoEm = atual.concluidoEm ?: System.currentTimeMillis()),
                talao.value?.numero,
            )
            // Runs only after salvarDdsms returns, inside viewModelScope.
            aoTerminar()
        }
    }
}
