package br.com.cydenor.campo.ui.componentes

import androidx.compose.runtime.MutableState

private fun lerTexto(texto: MutableState<String>): String = texto.value

private fun definirTexto(texto: MutableState<String>, valor: String) {
    texto.value = valor
}

private fun lerFocado(focado: MutableState<Boolean>): Boolean = focado.value

private fun definirFocado(focado: MutableState<Boolean>, valor: Boolean) {
    focado.value = valor
}

// Mantém só dígitos (e vírgula/ponto quando não é inteiro), guarda o texto e avisa quem chamou
private fun registrarEntrada(
    apenasInteiro: Boolean,
    aoMudar: (String) -> Unit,
    texto: MutableState<String>,
    entrada: String
) {
    // isDigit keeps any Unicode digit, not only 0-9, and repeated separators survive, so "1,2.3"
    // passes unchanged.
    val filtrado = if (apenasInteiro) {
        entrada.filter { it.isDigit() }
    } else {
        entrada.filter { it.isDigit() || it == ',' || it == '.' }
    }
    // The state is updated first, so aoMudar sees the same filtered text.
    definirTexto(texto, filtrado)
    aoMudar(filtrado)
}
