package br.com.cydenor.campo.ui.telas

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import br.com.cydenor.campo.ui.theme.Pilar

/** Uma caixa de módulo do pipeline; bloqueada, não responde ao toque. */
@Composable
internal fun CaixaModulo(
    passo: Int,
    titulo: String,
    detalhe: String,
    valor: String,
    rotuloValor: String,
    icone: ImageVector,
    estado: EstadoModulo,
    aoAbrir: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val bloqueado = estado == EstadoModulo.BLOQUEADO
    // Any state other than ATUAL or CONCLUIDO, BLOQUEADO included, gets the neutral border.
    val corBorda = when (estado) {
        EstadoModulo.ATUAL -> Pilar.laranja
        EstadoModulo.CONCLUIDO -> Pilar.ok.copy(alpha = 0.45f)
        else -> Pilar.borda
    }

    // Clickable comes before padding, so the whole box, padding included, takes taps. The fixed
    // height keeps neighbouring boxes the same size.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .height(196.dp)
            .background(Pilar.superficie, RoundedCornerShape(16.dp))
            .border(
                width = if (estado == EstadoModulo.ATUAL) 2.dp else 1.dp,
                color = corBorda,
                shape = RoundedCornerShape(16.dp),
            )
            .clickable(enabled = !bloqueado, onClick = aoAbrir)
            .padding(16.dp),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .size(42.dp)
                    .background(
                        if (bloqueado) Pilar.fundoFrio else Pilar.laranjaSuave,
                        RoundedCornerShape(12.dp),
                    ),
            ) {
                // The icon is decorative, so screen readers skip it and read the title below
                // instead.
                Icon(
                    imageVector = icone,
                    contentDescription = null,
                    tint = if (bloqueado) Pilar.tintaFraca else Pilar.laranjaForte,
                )
            }
            // Pushes the step badge to the right edge of the row.
            Spacer(Modifier.weight(1f))
            SeloDoPasso(passo, estado)
        }

        Spacer(Modifier.height(12.dp))
        Text(
            titulo,
            style = MaterialTheme.typography.titleMedium,
            color = if (bloqueado) Pilar.tintaSuave else Pilar.tinta,
        )
        Spacer(Modifier.height(2.dp))
        Text(detalhe, style = MaterialTheme.typography.bodySmall, color = Pilar.tintaFraca)

        // Takes whatever height is left in the fixed 196 dp box, so the value row always sits at
        // the bottom however long the detail text is.
        Spacer(Modifier.weight(1f))
        Row(
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                valor,
                style = MaterialTheme.typography.headlineMedium,
                color = if (bloqueado) Pilar.tintaFraca else Pilar.navy,
            )
            Spacer(Modifier.width(6.dp))
            // The rows are bottom-aligned, and the 4 dp bottom padding lifts the small label
            // closer to the baseline of the larger value beside it.
            Text(
                rotuloValor,
                style = MaterialTheme.typography.bodySmall,
                color = Pilar.tintaFraca,
                modifier = Modifier.padding(bottom = 4.dp),
            )
        }
    }
}
