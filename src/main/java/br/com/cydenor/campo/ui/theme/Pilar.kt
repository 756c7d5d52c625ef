package br.com.cydenor.campo.ui.theme

import androidx.compose.ui.graphics.Color

/** Paleta institucional. */
object Pilar {
    // Laranja.
    val Laranja = Color(0xFFF77707)
    /**
     * Values are 0xAARRGGBB, and the leading FF makes every colour in this palette fully opaque.
     */
    val LaranjaForte = Color(0xFFB85700)
    val LaranjaSuave = Color(0xFFFFF1E2)

    // Azul escuro.
    val Navy = Color(0xFF161930)
    val NavyClaro = Color(0xFF2A2F52)
    val Indigo = Color(0xFF4E5AC3)

    // Cores da marca.
    val AzulMarca = Color(0xFF0000FF)
    val LaranjaMarca = Color(0xFFFF6600)

    // Superfícies e texto.
    val Tinta = Color(0xFF1E2333)
    val TintaSuave = Color(0xFF516283)
    val TintaFraca = Color(0xFF8B95AB)
    val Fundo = Color(0xFFF2F5F9)
    val FundoFrio = Color(0xFFECEFF4)
    val Superficie = Color(0xFFFFFFFF)
    val Borda = Color(0xFFDDE3ED)

    // Estados.
    val Ok = Color(0xFF1B7F3B)
    /**
     * Each Fundo value is a pale shade paired by name with the state colour above it.
     */
    val OkFundo = Color(0xFFE7F4EC)
    val Alerta = Color(0xFFA15C00)
    val AlertaFundo = Color(0xFFFDF3E3)
    val Perigo = Color(0xFFB3261E)
    val PerigoFundo = Color(0xFFFCEBEA)
}
