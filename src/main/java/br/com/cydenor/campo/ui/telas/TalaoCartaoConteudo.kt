/*
 * Draws the body of one talão card as a single row. The row holds a tinted badge with the number
 * and optional code, then a flexible column with client, place and planned start, then a status
 * pill. All text comes from one TalaoNaLista. As a ColumnScope extension, it can only be called
 * inside a Column.
 */
package br.com.cydenor.campo.ui.telas

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import br.com.cydenor.campo.ui.TalaoNaLista
import br.com.cydenor.campo.ui.componentes.Distintivo
import br.com.cydenor.campo.ui.theme.Pilar

/** Conteúdo do cartão de um talão na lista. */
@Composable
private fun ColumnScope.TalaoCartaoConteudo(item: TalaoNaLista) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The fixed 92 dp width keeps the badge the same size on every card, whatever the number's
        // length.
        Column(
            modifier = Modifier
                .width(92.dp)
                .background(Pilar.fundo, RoundedCornerShape(12.dp))
                .padding(vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text("TALÃO", style = MaterialTheme.typography.labelSmall, color = Pilar.tintaSuave)
            Text(
                item.talao.numero,
                style = MaterialTheme.typography.headlineMedium,
                color = Pilar.navy,
            )
            // A blank or whitespace-only codigo drops this line, so the badge shows only two
            // lines.
            if (item.talao.codigo.isNotBlank()) {
                Text(item.talao.codigo, style = MaterialTheme.typography.labelSmall,
                    color = Pilar.tintaSuave)
            }
        }
        Spacer(Modifier.width(20.dp))
        // Weight 1 gives this column whatever width is left after the badge, the spacer and the
        // pill.
        Column(Modifier.weight(1f)) {
            val c = item.cliente
            // A null cliente shows a placeholder instead of a name.
            Text(c?.nomeCampo ?: "Cliente removido", style = MaterialTheme.typography.titleMedium)
            // The suffix appears only when cliente and its municipio are both present: localidade
            // "Centro", municipio "Recife" and uf "PE" give "Centro · Recife/PE", otherwise just
            // "Centro".
            Text(
                item.talao.localidade +
                        (if (c != null && c.municipio != null) " · ${c.municipio}/${c.uf}" else ""),
                style = MaterialTheme.typography.bodyMedium, color = Pilar.tintaSuave,
            )
            Spacer(Modifier.height(4.dp))
            Text("Previsto: ${item.talao.previstoInicio.comoDataHora()}",
                style = MaterialTheme.typography.bodySmall, color = Pilar.tintaFraca)
        }
        // The enum name becomes a label: EM_CAMPO turns into "Em campo".
        Distintivo(
            item.talao.situacao.name.replace('_', ' ').lowercase()
                .replaceFirstChar { it.uppercase() },
            corFundo = Pilar.laranjaSuave, corTinta = Pilar.laranjaForte,
        )
    }
}
