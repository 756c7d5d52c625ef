/*
 * Lays out the hole diameter (inches) and bench height (metres) as two equal-width CampoMedida
 * fields in one lazy-list row. Values come from the nullable entity through textoOuVazio with
 * argument 1, and every edit is handed to the view model's atualizar as a copy of the entity.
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

/** Furo — diâmetro e altura da bancada, lado a lado. */
@Composable
fun LazyItemScope.CarregamentoFuroItem(c: CarregamentoEntity?, vm: CarregamentoViewModel) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The callback parses the entered text with paraDouble and copies the entity, changing
        // only diametroFuroPol.
        CampoMedida(
            "Diâmetro", c?.diametroFuroPol.textoOuVazio(1),
            "pol", { vm.atualizar { x -> x.copy(diametroFuroPol = it.paraDouble()) } },
            Modifier.weight(1f),
        )
        CampoMedida(
            "Altura da bancada", c?.alturaBancadaM.textoOuVazio(1),
            "m", { vm.atualizar { x -> x.copy(alturaBancadaM = it.paraDouble()) } },
            Modifier.weight(1f),
        )
    }
}
