/*
 * Shows the pattern's afastamento and espaçamento, both in metres, as two equal-width fields in
 * one lazy-list row, with the same layout and update path as the hole row.
 */
package br.com.cydenor.campo.ui.telas

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import br.com.cydenor.campo.data.local.CarregamentoEntity
import br.com.cydenor.campo.ui.CarregamentoViewModel
import br.com.cydenor.campo.ui.paraDouble
import br.com.cydenor.campo.ui.textoOuVazio
import br.com.cydenor.campo.ui.componentes.CampoMedida

/** Malha — afastamento (A) e espaçamento (E), lado a lado. */
@Composable
fun LazyItemScope.CarregamentoMalhaItem(c: CarregamentoEntity?, vm: CarregamentoViewModel) {
    // weight(1f) on both fields splits the width left after the 10 dp gap in half, so each field
    // gets an equal share.
    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top,
    ) {
        CampoMedida(
            "Afastamento (A)", c?.malhaAfastamentoM.textoOuVazio(1),
            "m", { vm.atualizar { x -> x.copy(malhaAfastamentoM = it.paraDouble()) } },
            Modifier.weight(1f),
        )
        // Each edit copies the entity with only malhaEspacamentoM replaced, so the afastamento
        // value stays as it was.
        CampoMedida(
            "Espaçamento (E)", c?.malhaEspacamentoM.textoOuVazio(1),
            "m", { vm.atualizar { x -> x.copy(malhaEspacamentoM = it.paraDouble()) } },
            Modifier.weight(1f),
        )
    }
}
