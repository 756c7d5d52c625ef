package br.com.cydenor.campo.ui.componentes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import br.com.cydenor.campo.ui.theme.Pilar
import br.com.cydenor.campo.ui.theme.alvoMinimo

// --------------------------------------------------------------------------------------------
// Componentes e utilidades de uso geral
// --------------------------------------------------------------------------------------------

/**
 * A folga extra abaixo da área segura do rodapé, somada ao inset da barra
 * de navegação em [rodapeSeguro] e [rodapeDaLista].
 */
val FOLGA_RODAPE = 0.dp

/**
 * Um bloco de aviso: título na cor da borda, detalhe opcional abaixo e um
 * ícone opcional à esquerda, sobre um fundo arredondado.
 */
@Composable
fun Aviso(
    titulo: String,
    detalhe: String? = null,
    corBorda: Color = Pilar.alerta,
    corFundo: Color = Pilar.alertaFundo,
    icone: ImageVector? = null,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(corFundo, RoundedCornerShape(12.dp))
            .padding(14.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Without an icon the column is the only child, so spacedBy adds no gap and the text
        // starts right at the padding.
        if (icone != null) {
            // The title text carries the message, so screen readers skip the icon.
            Icon(
                icone,
                contentDescription = null,
                tint = corBorda,
            )
        }
        Column {
            Text(titulo, style = MaterialTheme.typography.titleMedium, color = corBorda)
            if (detalhe != null) {
                // Only the title and the icon take corBorda. The detail always uses the regular
                // text color.
                Text(detalhe, style = MaterialTheme.typography.bodyMedium, color = Pilar.tinta)
            }
        }
    }
}

/**
 * O recuo do rodapé: respeita a área segura da barra de navegação do
 * sistema e acrescenta [FOLGA_RODAPE] embaixo.
 */
@Composable
fun Modifier.rodapeSeguro(): Modifier =
    windowInsetsPadding(WindowInsets.navigationBars).padding(bottom = FOLGA_RODAPE)

/**
 * O mesmo recuo, como PaddingValues para o conteúdo de listas rolantes:
 * a altura da barra de navegação mais [FOLGA_RODAPE], só embaixo.
 */
@Composable
fun rodapeDaLista(): PaddingValues = PaddingValues(
    bottom = WindowInsets.navigationBars.asPaddingValues()
        .calculateBottomPadding() + FOLGA_RODAPE,
)

/**
 * A altura mínima de um alvo de toque. Vide [alvoMinimo].
 */
fun Modifier.alvoDeToque(): Modifier = heightIn(min = alvoMinimo)

/**
 * Máscara de dígitos: mostra o texto já passado por [formatar] e mapeia o
 * cursor entre o texto original e o formatado pelas posições dos dígitos.
 */
private fun mascaraDeDigitos(formatar: (String) -> String): VisualTransformation =
    VisualTransformation { original ->
        val texto = formatar(original.text)
        // Positions of the digits in the masked text. The cursor maps by digit count, so mask
        // characters never hold a cursor stop of their own. If formatar turns "1234" into "12-34",
        // the positions are [0, 1, 3, 4]: original offset 2 maps to 3, offset 4 (past the last
        // digit) maps to the end, 5, and masked offset 3 maps back to 2. With no digits, every
        // original offset maps to the end of the text and every masked offset maps back to 0.
        val posicoes = texto.indices.filter { texto[it].isDigit() }
        // The masked text is rebuilt as plain text, so any styling on the original is not carried
        // over.
        TransformedText(
            AnnotatedString(texto),
            object : OffsetMapping {
                // Quantidade de dígitos -> posição no texto mascarado.
                override fun originalToTransformed(offset: Int) =
                    if (offset >= posicoes.size) texto.length else posicoes[offset]

                // Posição no texto mascarado -> quantidade de dígitos antes dela.
                override fun transformedToOriginal(offset: Int) = posicoes.count { it < offset }
            },
        )
    }
