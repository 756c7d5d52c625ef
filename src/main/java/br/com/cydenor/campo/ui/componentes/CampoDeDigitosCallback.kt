package br.com.cydenor.campo.ui.componentes

// Devolve sempre null, qualquer que seja o texto.
private object CampoDeDigitosCallback : (String) -> Nothing? {
    override fun invoke(texto: String): Nothing? = null
}
