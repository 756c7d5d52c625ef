package br.com.cydenor.campo.ui.componentes

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import br.com.cydenor.campo.ui.theme.Pilar

/** Cabeçalhos pequenos em maiúsculo, como no protótipo ("PENDENTES", "SINCRONIZADO"...). */
@Composable
fun RotuloSecao(
    texto: String,
    modifier: Modifier = Modifier,
    cor: Color = Pilar.laranjaForte,
) {
    // uppercase() is locale-invariant, so callers may pass text in any case.
    Text(
        text = texto.uppercase(),
        style = MaterialTheme.typography.labelSmall,
        color = cor,
        modifier = modifier,
    )
}

/** Cartão com fundo de superfície e borda sutil — bloco básico de agrupamento. */
@Composable
fun Cartao(
    modifier: Modifier = Modifier,
    corFundo: Color = Pilar.superficie,
    corBorda: Color = Pilar.borda,
    conteudo: @Composable ColumnScope.() -> Unit,
) {
    // Background and border come before padding so they span the padded area. Both use the same
    // shape so the border follows the fill.
    Column(
        modifier = modifier
            .background(corFundo, RoundedCornerShape(16.dp))
            .border(1.dp, corBorda, RoundedCornerShape(16.dp))
            .padding(16.dp),
    ) {
        conteudo()
    }
}

/** Pílula de distintivo (ok / pendente / erro / aviso). */
@Composable
fun Distintivo(
    texto: String,
    corFundo: Color,
    corTinta: Color,
    modifier: Modifier = Modifier,
) {
    // A 999 dp radius is larger than half of any realistic badge height, so the corners are
    // clamped and both ends come out fully round, whatever the text length.
    Box(
        modifier = modifier
            .background(corFundo, RoundedCornerShape(999.dp))
            .padding(horizontal = 12.dp, vertical = 5.dp),
    ) {
        Text(
            text = texto,
            style = MaterialTheme.typography.labelMedium,
            color = corTinta,
        )
    }
}

/** Linha inferior: campo de conteúdo variável + folga fixa para a barra do sistema. */
@Composable
fun AreaRodape(conteudo: @Composable () -> Unit) {
    // Outer modifiers apply first. The bottom gap and the navigation bar inset add up, so content
    // sits 14 dp above the system bar rather than overlapping it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp)
            .padding(bottom = FOLGA_RODAPE)
            .windowInsetsPadding(WindowInsets.navigationBars),
        horizontalAlignment = Alignment.Start,
    ) {
        conteudo()
    }
}

private val FOLGA_RODAPE = 14.dp
