/*
 * Draws one row of a professional's card: a rounded square with name initials, two equal-width
 * text columns and a delete button. The button removes nothing itself; it writes the entity into
 * the shared paraRemover state, which the caller owns and reads to act on the removal.
 * ProfissionalRemoverIcone supplies the button's icon, whose label carries the name.
 */
package br.com.cydenor.campo.ui.telas

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import br.com.cydenor.campo.data.local.ProfissionalEntity
import br.com.cydenor.campo.ui.theme.Pilar

/** Conteúdo do cartão: avatar com iniciais, nome/CPF, função/empresa, botão remover. */
@Composable
private fun ColumnScope.ProfissionalCartaoConteudo(
    entity: ProfissionalEntity,
    paraRemover: MutableState<ProfissionalEntity?>,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(
            Modifier
                .size(46.dp)
                .background(Pilar.fundo, RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.Center,
        ) {
            // take(2) on "Ana" gives "An", shown as "AN"; a one-letter name shows one letter and
            // an empty name leaves the box blank.
            Text(
                entity.nome.take(2).uppercase(),
                style = MaterialTheme.typography.labelLarge,
                color = Pilar.tintaSuave,
            )
        }
        Spacer(Modifier.width(14.dp))
        // Both columns use weight 1f, so they split equally the width left after the 46dp box, the
        // 14dp spacer and the button.
        Column(Modifier.weight(1f)) {
            Text(entity.nome, style = MaterialTheme.typography.titleMedium)
            Text(
                entity.cpfFormatado,
                color = Pilar.tintaFraca,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Column(Modifier.weight(1f)) {
            // A null function or company shows a dash instead of leaving the line empty.
            Text(
                entity.funcao ?: "—",
                style = MaterialTheme.typography.bodyMedium,
                color = Pilar.tintaSuave,
            )
            Text(
                entity.empresa ?: "—",
                style = MaterialTheme.typography.bodySmall,
                color = Pilar.tintaFraca,
            )
        }
        // Keyed on entity, the same click lambda is reused across recompositions, and a new one is
        // built when the row shows a different entity, so the click never targets an old entity.
        IconButton(onClick = remember(entity) { { paraRemover.value = entity } }) {
            ProfissionalRemoverIcone(entity)
        }
    }
}

/** Ícone do botão remover, com o nome para leitores de tela. */
@Composable
private fun ProfissionalRemoverIcone(entity: ProfissionalEntity) {
    Icon(Icons.Default.Delete, contentDescription = "Remover ${entity.nome}", tint = Pilar.perigo)
}
