package br.com.cydenor.campo.ui.telas

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AcUnit
import androidx.compose.material.icons.filled.Bolt
import androidx.compose.material.icons.filled.Cloud
import androidx.compose.material.icons.filled.FilterDrama
import androidx.compose.material.icons.filled.Grain
import androidx.compose.material.icons.filled.WbSunny
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

// KPI do tempo: ícone sutil seguido de valor e rótulo.
@Composable private fun MedidaDoTempo(icone: ImageVector, valor: String, rotulo: String) {
    // The end padding spaces out several of these placed side by side.
    Row(modifier = Modifier.padding(end = 28.dp), verticalAlignment = Alignment.CenterVertically) {
        // A null content description leaves the icon out of accessibility; the value and label
        // text carry the meaning.
        Icon(icone, null, Modifier.size(20.dp), tint = Color.White.copy(alpha = 0.55f))
        Spacer(Modifier.width(8.dp))
        Column { Text(valor, color = Color.White, style = MaterialTheme.typography.titleMedium)
            Text(rotulo, color = Color.White.copy(alpha = 0.5f), style = MaterialTheme.typography.bodySmall) }
    }
}

// Escolhe o ícone conforme o código de condição do tempo.
private fun iconeDoTempo(codigo: Int): ImageVector = when (codigo) {
    0, 1 -> Icons.Default.WbSunny
    2 -> Icons.Default.FilterDrama
    // The code sets in these branches never overlap, so their order can change without changing
    // the result.
    51, 53, 55, 56, 57, 61, 63, 65, 66, 67, 80, 81, 82 -> Icons.Default.Grain
    95, 96, 99 -> Icons.Default.Bolt
    71, 73, 75, 77, 85, 86 -> Icons.Default.AcUnit
    3, 45, 48 -> Icons.Default.Cloud
    else -> Icons.Default.Cloud
}
