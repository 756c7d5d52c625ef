package br.com.cydenor.campo.ui.telas

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import br.com.cydenor.campo.ui.theme.Pilar

/**
 * Rodapé discreto de crédito de desenvolvimento: cor esmaecida, peso
 * tipográfico leve, tamanho reduzido. Não é clicável nem interativo.
 */
@Composable
fun RodapeCredito(modifier: Modifier = Modifier) {
    // The caller's modifier comes first in the chain, so the width and padding here are added
    // after whatever the caller sets. Every child is centered horizontally.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 28.dp, bottom = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Linha fina acima do crédito.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Pilar.borda),
        )
        Spacer(Modifier.height(14.dp))
        // The version is a literal here and does not follow any build setting.
        Text(
            text = "Versão 0.17.0",
            color = Pilar.tintaSuave,
            style = MaterialTheme.typography.labelMedium,
        )
        // The contact line has no spacer before it, so it sits directly under the credit line as
        // one block.
        Spacer(Modifier.height(4.dp))
        Text(
            text = "Desenvolvido por Fulano Exemplo · 2026 · Todos os direitos reservados",
            color = Pilar.tintaFraca,
            style = MaterialTheme.typography.bodySmall,
        )
        // Uses the same tint as the version line, not the credit line's tint.
        Text(
            text = "contato@autor.example",
            color = Pilar.tintaSuave,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
