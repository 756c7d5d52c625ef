package br.com.cydenor.campo.ui.componentes

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import br.com.cydenor.campo.ui.theme.Pilar

// State accessors for the text field (text and focus) and its change handler.
private fun MutableState<String>.lerTexto(): String = value
private fun MutableState<String>.gravarTexto(
    novo: String
) {
    value = novo
}

private fun MutableState<Boolean>.lerFocado(): Boolean = value
private fun MutableState<Boolean>.gravarFocado(
    novo: Boolean
) {
    value = novo
}

private fun aoMudarCampoTexto(
    aoMudar: (String) -> Unit,
    texto: MutableState<String>,
    novo: String
) {
    // Stores the text before notifying the caller, so the field keeps what was typed even if
    // aoMudar throws or ignores the value.
    texto.gravarTexto(novo)
    aoMudar(novo)
}

/**
 * Read-only row for a derived value: label and formula on the left, value and unit on the right,
 * at a fixed 68 dp height.
 */
@Composable
fun ValorCalculado(
    rotulo: String,
    formula: String,
    valor: String,
    unidade: String,
    modifier: Modifier = Modifier
) {
    // Background and border use the same 12 dp rounded shape, so the outline follows the filled
    // corners.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(68.dp)
            .background(Color(0xFFF4FAF6), RoundedCornerShape(12.dp))
            .border(1.dp, Color(0xFFCFE6D8), RoundedCornerShape(12.dp))
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives this column all width the value row leaves, pushing value and unit to
        // the right edge.
        Column(Modifier.weight(1f)) {
            Text(rotulo, color = Color(0xFF3D6A4D), style = MaterialTheme.typography.bodyMedium)
            Text(formula, color = Color(0xFF6D8F7B), style = MaterialTheme.typography.bodySmall)
        }
        Row(
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            Text(
                valor,
                color = Pilar.ok,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.headlineSmall
            )
            // The row is bottom-aligned, so this 3 dp padding lifts the smaller unit text above
            // the bottom edge of the larger value.
            Text(
                unidade,
                modifier = Modifier.padding(bottom = 3.dp),
                color = Color(0xFF6D8F7B),
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
