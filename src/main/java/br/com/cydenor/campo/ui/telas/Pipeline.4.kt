package br.com.cydenor.campo.ui.telas

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import br.com.cydenor.campo.ui.theme.Pilar

@Composable
// Selo circular com o número do passo: laranja no atual, check no concluído,
// número apagado nos demais.
private fun SeloDoPasso(passo: Int, estado: EstadoModulo) {
    val (fundo, tinta) = when (estado) {
        EstadoModulo.ATUAL -> Pilar.laranja to Pilar.navy
        EstadoModulo.CONCLUIDO -> Pilar.okFundo to Pilar.ok
        else -> Pilar.fundoFrio to Pilar.tintaFraca
    }
    Box(
        Modifier
            .size(28.dp)
            .background(fundo, RoundedCornerShape(999.dp)),
        contentAlignment = Alignment.Center
    ) {
        // A completed step shows only the check, which carries its own spoken description, instead
        // of its number.
        if (estado == EstadoModulo.CONCLUIDO) {
            Icon(
                Icons.Default.Check,
                contentDescription = "concluído",
                modifier = Modifier.size(17.dp),
                tint = tinta
            )
        } else {
            Text(
                "$passo",
                color = tinta,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}

@Composable
// Conector horizontal entre cards adjacentes do pipeline, centrado na altura
// do card; acende em laranja quando ativo.
fun SetaLigacao(ativa: Boolean) {
    val cor = if (ativa) Pilar.laranja else Pilar.borda
    Row(
        Modifier
            .height(196.dp)
            .padding(horizontal = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(Modifier.width(10.dp).height(2.dp).background(cor))
        // The null description leaves the arrow out of accessibility, and the AutoMirrored icon
        // flips in right-to-left layouts.
        Icon(Icons.AutoMirrored.Filled.ArrowForward, null, Modifier.size(18.dp), tint = cor)
    }
}
