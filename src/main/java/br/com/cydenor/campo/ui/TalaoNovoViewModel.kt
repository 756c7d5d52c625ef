package br.com.cydenor.campo.ui

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.cydenor.campo.data.local.ClienteEntity
import br.com.cydenor.campo.data.repo.Repositorio
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** Abre um talão novo. */
@HiltViewModel
class TalaoNovoViewModel @Inject constructor(
    private val repo: Repositorio,
) : ViewModel() {

    private val _form = MutableStateFlow(FormularioTalao())
    val form: StateFlow<FormularioTalao> = _form

    /** Todos os clientes (filtro vazio). */
    val clientes = repo.observarClientes("")
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList<ClienteEntity>())

    /**
     * The block receives the current form and its return value replaces it whole.
     */
    fun atualizar(bloco: (FormularioTalao) -> FormularioTalao) {
        _form.value = bloco(_form.value)
    }

    /**
     * Confere se o número de talão está livre e grava no formulário o número
     * e se ele é duplicado.
     */
    fun conferirNumero(numero: String) {
        viewModelScope.launch {
            val livre = repo.numeroDeTalaoDisponivel(numero)
            // Reads the form again after the lookup, so edits made meanwhile survive; only numero
            // and numeroEmUso are replaced.
            _form.value = _form.value.copy(numero = numero, numeroEmUso = !livre)
        }
    }

    fun abrir(aoConcluir: (localId: String) -> Unit) {
        // The form is read once here; edits made after this call do not reach the repository.
        val f = _form.value
        // An invalid form returns without launching, so aoConcluir is not called.
        if (!f.valido) return
        viewModelScope.launch {
            val id = repo.abrirTalao(
                numero = f.numero.trim(),
                clienteId = f.clienteId,
                localidade = f.localidade.trim(),
                descricao = f.descricao.trim(),
                previstoInicio = System.currentTimeMillis(),
                previstoFim = null,
                responsavelTecnico = f.responsavelTecnico.trim().takeIf { it.isNotBlank() },
            )
            aoConcluir(id)
        }
    }
}
