package br.com.cydenor.campo.ui

/** Paleta do croqui: cada cor em ARGB totalmente opaco, com seu rótulo. */
enum class CorCroqui(val argb: Long, val rotulo: String) {
    /**
     * Each value is 0xAARRGGBB; the leading FF is alpha 255, fully opaque.
     */
    GRAFITE(0xFF161930, "Contorno"),
    LARANJA(0xFFF77707, "Amarração"),
    VERMELHO(0xFFB3261E, "Atenção"),
    AZUL(0xFF2563EB, "Água"),
    VERDE(0xFF1B7F3B, "Acesso"),
    PINK(0xFFEC4899, "Realce"),
    VERDE_NEON(0xFF39FF14, "Fluorescente"),
}
