package br.com.cydenor.campo.ui.componentes

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Estado do teclado numérico: centraliza qual campo está sendo preenchido e o valor mostrado
 * no visor; cada mudança é repassada ao callback informado em [abrir].
 */
class EstadoTecladoNumerico {
    var campoAtivo: String? by mutableStateOf(null)
        private set
    var rotuloAtivo: String by mutableStateOf("")
        private set
    var visor: String by mutableStateOf("")
        private set

    private var texto = ""
    /** Quando verdadeiro, a vírgula é ignorada e o valor fica inteiro. */
    private var apenasInteiro = false
    private var aoMudar: (String) -> Unit = { }

    val aberto: Boolean get() = campoAtivo != null

    fun abrir(
        id: String,
        rotulo: String,
        valorAtual: String,
        somenteInteiro: Boolean,
        aoDigitar: (String) -> Unit
    ) {
        campoAtivo = id
        rotuloAtivo = rotulo
        texto = valorAtual
        visor = valorAtual
        apenasInteiro = somenteInteiro
        aoMudar = aoDigitar
    }

    fun fechar() {
        campoAtivo = null
        aoMudar = { }
    }

    fun digitar(c: Char) {
        if (c == ',' && (apenasInteiro || ',' in texto)) return
        aplicar(texto + c)
    }

    fun apagar() {
        if (texto.isNotEmpty()) aplicar(texto.dropLast(1))
    }

    fun limpar() = aplicar("")

    private fun aplicar(novo: String) {
        texto = novo
        visor = novo
        // O valor é repassado a cada toque.
        aoMudar(novo)
    }
}
