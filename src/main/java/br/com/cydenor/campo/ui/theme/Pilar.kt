package br.com.cydenor.campo.ui.theme

import androidx.compose.runtime.mutableStateOf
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

    // Cores em uso, da paleta do modo atual (PilarTheme a troca). São valores simples, lidos
    // também dentro de DrawScope; a leitura do estado recompõe quem as usa quando o modo muda.
    // Null until PilarTheme sets one; read as CLARA (Paleta is built from the constants above,
    // so Pilar must not touch it while initialising).
    private val paletaEscolhida = mutableStateOf<Paleta?>(null)
    internal var paleta: Paleta
        get() = paletaEscolhida.value ?: Paleta.CLARA
        set(valor) { paletaEscolhida.value = valor }

    @get:JvmName("laranjaAtual")
    val laranja get() = paleta.laranja
    @get:JvmName("laranjaForteAtual")
    val laranjaForte get() = paleta.laranjaForte
    @get:JvmName("laranjaSuaveAtual")
    val laranjaSuave get() = paleta.laranjaSuave
    @get:JvmName("navyAtual")
    val navy get() = paleta.navy
    val navy3 get() = paleta.navy3
    @get:JvmName("tintaAtual")
    val tinta get() = paleta.tinta
    @get:JvmName("tintaSuaveAtual")
    val tintaSuave get() = paleta.tintaSuave
    @get:JvmName("tintaFracaAtual")
    val tintaFraca get() = paleta.tintaFraca
    @get:JvmName("fundoAtual")
    val fundo get() = paleta.fundo
    @get:JvmName("fundoFrioAtual")
    val fundoFrio get() = paleta.fundoFrio
    val bgTerc get() = paleta.bgTerc
    @get:JvmName("superficieAtual")
    val superficie get() = paleta.superficie
    @get:JvmName("bordaAtual")
    val borda get() = paleta.borda
    val azulSuave get() = paleta.azulSuave
    val infoCor get() = paleta.infoCor
    @get:JvmName("okAtual")
    val ok get() = paleta.ok
    @get:JvmName("okFundoAtual")
    val okFundo get() = paleta.okFundo
    @get:JvmName("alertaAtual")
    val alerta get() = paleta.alerta
    @get:JvmName("alertaFundoAtual")
    val alertaFundo get() = paleta.alertaFundo
    @get:JvmName("perigoAtual")
    val perigo get() = paleta.perigo
    @get:JvmName("perigoFundoAtual")
    val perigoFundo get() = paleta.perigoFundo
    val erro get() = paleta.perigo
}

/** Uma paleta completa; CLARA é a institucional acima. */
internal class Paleta(
    val laranja: Color, val laranjaForte: Color, val laranjaSuave: Color,
    val navy: Color, val navy3: Color,
    val tinta: Color, val tintaSuave: Color, val tintaFraca: Color,
    val fundo: Color, val fundoFrio: Color, val bgTerc: Color, val superficie: Color, val borda: Color,
    val azulSuave: Color, val infoCor: Color,
    val ok: Color, val okFundo: Color, val alerta: Color, val alertaFundo: Color,
    val perigo: Color, val perigoFundo: Color,
) {
    companion object {
        val CLARA = Paleta(
            Pilar.Laranja, Pilar.LaranjaForte, Pilar.LaranjaSuave, Pilar.Navy, Pilar.NavyClaro,
            Pilar.Tinta, Pilar.TintaSuave, Pilar.TintaFraca,
            Pilar.Fundo, Pilar.FundoFrio, Color(0xFFF7F9FC), Pilar.Superficie, Pilar.Borda,
            Color(0xFF2F5DA8), Color(0xFF2F5DA8),
            Pilar.Ok, Pilar.OkFundo, Pilar.Alerta, Pilar.AlertaFundo, Pilar.Perigo, Pilar.PerigoFundo,
        )
        val ESCURA = Paleta(
            Color(0xFFFF8A2A), Color(0xFFFFAA5C), Color(0xFF3B2A1A), Pilar.Indigo, Color(0xFF6B76D6),
            Color(0xFFE6E9F2), Color(0xFFB4BDD3), Color(0xFF8D97AE),
            Color(0xFF12141F), Color(0xFF181B29), Color(0xFF1E2233), Color(0xFF1C2030), Color(0xFF343A52),
            Color(0xFF8DB0F0), Color(0xFF8DB0F0),
            Color(0xFF6FD08F), Color(0xFF173322), Color(0xFFF0B45C), Color(0xFF3A2C15),
            Color(0xFFFF8A80), Color(0xFF3D1C1A),
        )
        // Clara, preto sobre branco: navy é texto na superfície, texto no laranja e fundo sob texto
        // branco, e o laranja lê tanto como texto no branco quanto sob texto preto.
        val ALTO_CONTRASTE = Paleta(
            Color(0xFFC05800), Color(0xFF8A3B00), Color(0xFFFFF4EA), Color(0xFF000000), Color(0xFF000000),
            Color(0xFF000000), Color(0xFF262626), Color(0xFF4D4D4D),
            Color(0xFFFFFFFF), Color(0xFFEEEEEE), Color(0xFFEEEEEE), Color(0xFFFFFFFF), Color(0xFF000000),
            Color(0xFF0038A8), Color(0xFF0047AB),
            Color(0xFF006B21), Color(0xFFE3F2E6), Color(0xFF7A4A00), Color(0xFFFFF3D6),
            Color(0xFFEB0000), Color(0xFFFFF0F0),
        )
    }
}
