package br.com.cydenor.campo.ui.telas

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import br.com.cydenor.campo.ui.componentes.Cartao
import br.com.cydenor.campo.ui.theme.Pilar

// Card for a sheet: shows its order number or a check mark, its title, summary,
// footer and a button that opens it.
@Composable
fun CartaoFolha(
    folha: Folha,
    aoAbrir: () -> Unit,
) {
    // Pending sheets get a translucent orange border to stand out from completed ones.
    Cartao(
        modifier = Modifier.fillMaxWidth().clickable(onClick = aoAbrir),
        borda = if (folha.concluida) Pilar.borda else Pilar.laranja.copy(alpha = .45f),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(
                modifier =
                    Modifier
                        .size(52.dp)
                        .background(
                            if (folha.concluida) Pilar.okFundo else Pilar.laranjaSuave,
                            RoundedCornerShape(14.dp),
                        ),
                contentAlignment = Alignment.Center,
            ) {
                if (folha.concluida) {
                    // The icon has no description because completion is also shown by the button
                    // label.
                    Icon(Icons.Default.Check, contentDescription = null, tint = Pilar.ok)
                } else {
                    Text(
                        folha.ordem.toString(),
                        color = Pilar.laranjaForte,
                        style = MaterialTheme.typography.titleLarge,
                    )
                }
            }
            Spacer(Modifier.width(18.dp))
            // The weight takes all leftover width, keeping the button at the far end while long
            // text wraps instead.
            Column(Modifier.weight(1f)) {
                Text(folha.titulo, style = MaterialTheme.typography.titleMedium)
                Text(folha.resumo, style = MaterialTheme.typography.bodyMedium, color = Pilar.tintaSuave)
                Spacer(Modifier.height(2.dp))
                Text(folha.rodape, style = MaterialTheme.typography.bodySmall, color = Pilar.tintaFraca)
            }
            // Runs the same aoAbrir as the card, so tapping either opens the sheet. The label
            // switches to "Ver" once it is done.
            OutlinedButton(
                onClick = aoAbrir,
                shape = RoundedCornerShape(999.dp),
                modifier = Modifier.height(46.dp),
                content = { Text(if (folha.concluida) "Ver" else "Abrir") },
            )
        }
    }
}
