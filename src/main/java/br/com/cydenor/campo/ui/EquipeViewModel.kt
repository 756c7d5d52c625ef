/*
 * Manages the team of one talão, whose id comes from the navigation arguments. Team and talão are
 * read from the repository as state flows that start empty or null. Each action launches a
 * coroutine that writes through the repository, and saves pass the talão number, which is null
 * until the talão has loaded.
 */
package br.com.cydenor.campo.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.cydenor.campo.data.local.MembroEquipeEntity
import br.com.cydenor.campo.data.local.TalaoEntity
import br.com.cydenor.campo.data.repo.Repositorio
import br.com.cydenor.campo.dominio.Cpf
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** Equipe do talão: cadastro dos membros e assinatura de cada um. */
@HiltViewModel
class EquipeViewModel @Inject constructor(
    private val repo: Repositorio,
    estado: SavedStateHandle,
) : ViewModel() {

    /**
     * Throws if the navigation argument is missing, so the ViewModel fails at creation rather than
     * later.
     */
    private val talaoId: String = checkNotNull(estado[Rotas.ARG_TALAO])
    val equipe: StateFlow<List<MembroEquipeEntity>> = repo.observarEquipe(talaoId).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
    val talao: StateFlow<TalaoEntity?> = repo.observarTalao(talaoId).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    fun adicionar() {
        viewModelScope.launch {
            // The new member's ordinal is the current list size plus one, so 3 members gives 4; it
            // reads the cached list, which is still empty before the first emission.
            repo.salvarMembro(repo.novoMembro(talaoId, equipe.value.size + 1), talao.value?.numero)
        }
    }

    fun salvar(membro: MembroEquipeEntity) {
        viewModelScope.launch {
            repo.salvarMembro(membro, talao.value?.numero)
        }
    }

    /** Preenchimento por CPF: se já cadastrado, completa nome/função/empresa em branco
     *  com os dados dele; se não, só grava o CPF digitado. */
    fun cpfDigitado(membro: MembroEquipeEntity, cpf: String) {
        val limpo = cpf.filter { it.isDigit() }
        viewModelScope.launch {
            // Only a digit string of full CPF length triggers the lookup; shorter input just
            // stores the digits.
            val profissional = if (limpo.length == Cpf.TAMANHO) repo.profissionalPorCpf(limpo) else null
            val atualizado = if (profissional != null) {
                // Typed fields take priority: only a blank name, or a null or blank function or
                // company, takes the registered professional's value.
                membro.copy(
                    nome = membro.nome.ifBlank { profissional.nome },
                    cpf = limpo,
                    funcao = membro.funcao?.ifBlank { null } ?: profissional.funcao,
                    empresa = membro.empresa?.ifBlank { null } ?: profissional.empresa,
                )
            } else {
                membro.copy(cpf = limpo)
            }
            repo.salvarMembro(atualizado, talao.value?.numero)
        }
    }

    /** Persiste a assinatura (traço) e o horário em que foi feita. */
    fun assinar(membro: MembroEquipeEntity, traco: String) {
        viewModelScope.launch {
            repo.salvarMembro(
                membro.copy(assinatura = traco, assinadoEm = System.currentTimeMillis()),
                talao.value?.numero,
            )
        }
    }

    fun remover(id: String) {
        viewModelScope.launch { repo.removerMembro(id) }
    }
}
