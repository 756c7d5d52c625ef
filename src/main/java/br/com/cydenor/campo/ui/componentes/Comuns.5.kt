package br.com.cydenor.campo.ui.componentes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import br.com.cydenor.campo.ui.theme.Pilar

// Empty-state placeholder that centres a title and an optional detail text in a padded column.
@Composable
fun LinhaVazia(titulo: String, detalhe: String? = null, modifier: Modifier = Modifier) {
    // Horizontal padding is zero, so the text can span the full width.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 40.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            titulo,
            style = MaterialTheme.typography.titleMedium,
            color = Pilar.TintaSuave,
        )
        // An empty string still counts as present and adds the 4dp gap, because only null skips
        // both the spacer and the detail text.
        if (detalhe != null) {
            Spacer(Modifier.height(4.dp))
            // TextAlign.Center keeps wrapped detail lines centred. The title has no alignment, so
            // if it wraps, its lines align to the start.
            Text(
                detalhe,
                style = MaterialTheme.typography.bodyMedium,
                color = Pilar.TintaFraca,
                textAlign = TextAlign.Center,
            )
        }
    }
}
