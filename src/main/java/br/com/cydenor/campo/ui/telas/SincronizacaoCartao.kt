/*
 * Draws a card row that tells the user that filled-in data is stored on the device and uploads
 * once the network returns, beside a count of queued items taken from pendentes. Reading the State
 * inside the composable makes the count redraw when it changes.
 */
package br.com.cydenor.campo.ui.telas

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import br.com.cydenor.campo.ui.theme.Pilar

@Composable
fun ColumnScope.SincronizacaoCartao(pendentes: State<Int>) {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // A 999.dp corner radius is more than half of the 64.dp size, so the tinted background is
        // drawn as a circle.
        Box(
            Modifier.size(64.dp).background(Pilar.Laranja.copy(alpha = 0.16f), RoundedCornerShape(999.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Icon(Icons.Default.Sync, contentDescription = null, tint = Color(0xFFF9A04D))
        }
        Spacer(Modifier.width(20.dp))
        // weight(1f) comes from the enclosing Row, so the text takes the width left by the icon
        // and the counter and wraps instead of pushing the counter out.
        Column(Modifier.weight(1f)) {
            Text("Nada foi perdido", style = MaterialTheme.typography.headlineSmall, color = Color.White)
            Text(
                "Tudo que você preencheu está gravado no aparelho. Quando a rede voltar, sobe sozinho — e " +
                    "reenviar não duplica nada.",
                style = MaterialTheme.typography.bodyMedium,
                color = Color.White.copy(alpha = 0.7f),
            )
        }
        Column(horizontalAlignment = Alignment.End) {
            // Reading value here subscribes this composable, so the number refreshes on each queue
            // change; zero shows as 0.
            Text("${pendentes.value}", style = MaterialTheme.typography.displaySmall, color = Pilar.Laranja)
            Text("na fila", style = MaterialTheme.typography.bodySmall, color = Color.White.copy(alpha = 0.6f))
        }
    }
}
