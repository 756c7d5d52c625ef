package br.com.cydenor.campo.ui

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.cydenor.campo.data.sync.Atualizacao
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Roteiro: baixar (com progresso) → autorizar instalar das fontes → instalar. Cada
 * passo é explícito — nada instala escondido.
 */
@HiltViewModel
class AtualizacaoViewModel @Inject constructor(
    private val atualizacao: Atualizacao,
) : ViewModel() {

    private val _estado = MutableStateFlow<Atualizacao.Estado>(Atualizacao.Estado.EmDia)
    val estado: StateFlow<Atualizacao.Estado> = _estado

    /** "Verificar atualizações" em curso. */
    private val _verificando = MutableStateFlow(false)
    val verificando: StateFlow<Boolean> = _verificando

    /** Verificação rodou e estava tudo em dia → fica ligado alguns segundos. */
    private val _semNovidade = MutableStateFlow(false)
    val semNovidade: StateFlow<Boolean> = _semNovidade

    init {
        viewModelScope.launch { _estado.value = atualizacao.verificar() }
    }

    /** Se ainda falta autorizar o app a instalar das fontes. */
    private val _precisaAutorizar = MutableStateFlow(!atualizacao.podeInstalar())
    val precisaAutorizar: StateFlow<Boolean> = _precisaAutorizar

    /**
     * Confere manualmente na plataforma e publica o resultado. Se estava tudo
     * em dia, liga [semNovidade] por 4 segundos.
     */
    fun verificarAgora() {
        // Ignores a second request while one is running, so two checks never race to write the
        // state.
        if (_verificando.value) return
        viewModelScope.launch {
            _verificando.value = true
            _semNovidade.value = false
            val resultado = atualizacao.verificar()
            _estado.value = resultado
            _verificando.value = false
            if (resultado is Atualizacao.Estado.EmDia) {
                _semNovidade.value = true
                // A new check clears this flag at its start, so the notice never outlives a later
                // result.
                delay(4_000)
                _semNovidade.value = false
            }
        }
    }

    fun baixar() {
        // Acts only while an update is available; during a download the state is already Baixando,
        // so repeated taps do nothing.
        val disponivel = _estado.value as? Atualizacao.Estado.Disponivel ?: return
        viewModelScope.launch {
            // Shows zero progress at once, before the download moves to the IO dispatcher.
            _estado.value = Atualizacao.Estado.Baixando(disponivel.versao, 0f)
            val resultado = withContext(Dispatchers.IO) {
                atualizacao.baixar(disponivel.versao) { p ->
                    _estado.value = Atualizacao.Estado.Baixando(disponivel.versao, p)
                }
            }
            // Whatever the download returns replaces the last progress value.
            _estado.value = resultado
        }
    }

    /** Chame ao voltar do ajuste de permissão. */
    fun reavaliarPermissao() {
        // The permission is granted outside the app, so it is re-read here rather than cached.
        _precisaAutorizar.value = !atualizacao.podeInstalar()
    }

    fun autorizarInstalacao() {
        atualizacao.pedirPermissaoDeInstalar()
    }

    fun instalar() {
        // Installs only from a finished download.
        val pronta = _estado.value as? Atualizacao.Estado.Pronta ?: return
        atualizacao.instalar(pronta.arquivo)
    }

    /** Tirou a atualização da fila manualmente. Uma verificação posterior volta a procurar. */
    fun dispensar() {
        _estado.value = Atualizacao.Estado.EmDia
    }
}
