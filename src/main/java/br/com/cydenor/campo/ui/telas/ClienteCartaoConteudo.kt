/*
 * Draws one client's card row inside the caller's Column from a single ClienteEntity: a rounded 48
 * dp badge with the start of nomeCampo, then the name over razaoSocial, then location and CR
 * number aligned to the right. Colors come from Pilar and text styles from MaterialTheme.
 */
package br.com.cydenor.campo.ui.telas

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import br.com.cydenor.campo.data.local.ClienteEntity
import br.com.cydenor.campo.ui.theme.Pilar

@Composable
internal fun ColumnScope.ClienteCartaoConteudo(cliente: ClienteEntity) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(
            modifier = Modifier
                .size(48.dp)
                .background(Pilar.fundo, RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = cliente.nomeCampo.take(3).uppercase(),
                style = MaterialTheme.typography.labelLarge,
                color = Pilar.tintaSuave,
            )
        }
        Spacer(Modifier.width(14.dp))
        // Weight 1 lets this column take all width left after the badge, spacer and right column,
        // so the location block sits at the row's end.
        Column(Modifier.weight(1f)) {
            Text(cliente.nomeCampo, style = MaterialTheme.typography.titleMedium)
            Text(
                cliente.razaoSocial,
                style = MaterialTheme.typography.bodySmall,
                color = Pilar.tintaFraca,
            )
        }
        Column(horizontalAlignment = Alignment.End) {
            Text(
                cliente.municipio?.let { "$it/${cliente.uf}" } ?: "—",
                style = MaterialTheme.typography.bodyMedium,
                color = Pilar.tintaSuave,
            )
            // A missing CR number is highlighted as a warning
            Text(
                cliente.crNumero ?: "sem CR",
                style = MaterialTheme.typography.bodySmall,
                color = if (cliente.crNumero == null) Pilar.perigo else Pilar.tintaFraca,
            )
        }
    }
}
