/*
 * Shows two equal-width fields for rock density and explosive density in g/cm³, both bound to the
 * loaded entity. Each field displays its value through textoOuVazio(2). On edit, each one passes
 * model.atualizar a copy of the record where only its own density is replaced by the parsed text.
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
import br.com.cydenor.campo.ui.componentes.CampoMedida
import br.com.cydenor.campo.ui.paraDouble
import br.com.cydenor.campo.ui.textoOuVazio

/**
 * The LazyItemScope receiver means this item can only be called from inside a lazy list's item
 * content.
 */
@Composable
internal fun LazyItemScope.DensidadesItem(
    entity: CarregamentoEntity?,
    model: CarregamentoViewModel,
) {
    Row(
        // Densidade rocha + explosivo (duas metades iguais).
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Modifier.weight(1f) on both fields splits the row's width equally once the 10 dp gap is
        // taken out.
        CampoMedida(
            rotulo = "Densidade da rocha",
            valor = entity?.densidadeRochaGCm3.textoOuVazio(2),
            unidade = "g/cm³",
            aoMudar = { v -> model.atualizar { it.copy(densidadeRochaGCm3 = v.paraDouble()) } },
            modifier = Modifier.weight(1f),
        )
        CampoMedida(
            rotulo = "Densidade do explosivo",
            valor = entity?.densidadeExplosivoGCm3.textoOuVazio(2),
            unidade = "g/cm³",
            aoMudar = { v -> model.atualizar { it.copy(densidadeExplosivoGCm3 = v.paraDouble()) } },
            modifier = Modifier.weight(1f),
        )
    }
}
