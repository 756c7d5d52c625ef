package br.com.cydenor.campo.ui

/** Os dois arranjos de furação. */
enum class TipoMalha(val rotulo: String, val detalhe: String) {
    /**
     * rotulo is the label shown; detalhe says how each row sits.
     */
    QUADRADA("Quadrada", "furos alinhados com a linha de cima"),
    TRIANGULAR("Triangular", "cada linha desencontrada da anterior"),
}
