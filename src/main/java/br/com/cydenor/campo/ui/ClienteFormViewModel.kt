/*
 * Keeps an in-memory client form in a StateFlow that callers change through whole-value
 * transforms. On save, it normalizes the fields and creates and persists a new client through the
 * repository.
 */
package br.com.cydenor.campo.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.cydenor.campo.data.repo.Repositorio
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ClienteFormViewModel @Inject constructor(
    private val repo: Repositorio,
) : ViewModel() {

    private val _form = MutableStateFlow(FormularioCliente())
    val form: StateFlow<FormularioCliente> = _form

    fun atualizar(bloco: (FormularioCliente) -> FormularioCliente) {
        // The transform gets the current form and its result replaces the whole value.
        _form.value = bloco(_form.value)
    }

    /** Salva o cliente e entrega o id criado a [aoConcluir]. */
    fun salvar(aoConcluir: (String) -> Unit) {
        val f = _form.value
        // An invalid form returns silently, and aoConcluir is never called.
        if (!f.valido) return
        viewModelScope.launch {
            // A CNPJ such as "12.345.678/0001-90" keeps only digits, giving "12345678000190".
            // Blank optional fields become null, uf " sp" becomes "SP", and crValidade is always
            // null.
            val cliente = repo.novoCliente(
                razaoSocial = f.razaoSocial.trim(),
                nomeCampo = f.nomeCampo.trim(),
                cnpj = f.cnpj.filter { it.isDigit() }.ifBlank { null },
                crNumero = f.crNumero.trim().ifBlank { null },
                crValidade = null,
                endereco = f.endereco.trim().ifBlank { null },
                municipio = f.municipio.trim(),
                uf = f.uf.trim().uppercase(),
                responsavel = f.responsavel.trim().ifBlank { null },
                telefone = f.telefone.trim().ifBlank { null },
            )
            repo.salvarCliente(cliente)
            // This runs only after salvarCliente completes, and receives the id of the new client.
            aoConcluir(cliente.id)
        }
    }
}
