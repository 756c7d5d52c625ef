/*
 * Renders one row of a lazy list item with two equally weighted metre inputs, subfuracaoM and
 * profundidadeFuroM, for a CarregamentoEntity that may be null. Each edit is parsed with
 * paraDouble and passed through viewModel.atualizar as a copy of the entity with that single field
 * changed, leaving the other fields as they were.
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

@Composable
internal fun LazyItemScope.CarregamentoItemSubfuracaoProfundidade(
  entity: CarregamentoEntity?,
  viewModel: CarregamentoViewModel,
) {
  Row(
    Modifier,
    horizontalArrangement = Arrangement.spacedBy(10.dp),
    verticalAlignment = Alignment.Top,
  ) {
    CampoMedida(
      rotulo = "Subfuração",
      valor = entity?.subfuracaoM.textoOuVazio(1),
      unidade = "m",
      aoMudar = { v ->
        viewModel.atualizar {
          it.copy(subfuracaoM = v.paraDouble())
        }
      },
      modifier = Modifier.weight(1f),
    )
    // Both metre fields pass textoOuVazio(1) and leave apenasInteiro out, unlike the count fields
    // that set it to true.
    CampoMedida(
      rotulo = "Profundidade",
      valor = entity?.profundidadeFuroM.textoOuVazio(1),
      unidade = "m",
      aoMudar = { v ->
        viewModel.atualizar {
          it.copy(profundidadeFuroM = v.paraDouble())
        }
      },
      modifier = Modifier.weight(1f),
    )
  }
}
