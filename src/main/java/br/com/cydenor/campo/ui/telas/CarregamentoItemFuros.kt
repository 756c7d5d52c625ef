/*
 * Renders one row of a lazy list item with three equally weighted measurement inputs for a
 * CarregamentoEntity, two integer counts and one metre value. Each field reads its value from the
 * entity, which may be null, and on change hands viewModel.atualizar a lambda that copies the
 * entity with only that field replaced.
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
import br.com.cydenor.campo.ui.paraInt
import br.com.cydenor.campo.ui.textoOuVazio

@Composable
internal fun LazyItemScope.CarregamentoItemFuros(
  entity: CarregamentoEntity?,
  viewModel: CarregamentoViewModel,
) {
  Row(
    Modifier,
    horizontalArrangement = Arrangement.spacedBy(10.dp),
    verticalAlignment = Alignment.Top,
  ) {
    // The Int count is widened to Double so it can share textoOuVazio with the metre fields;
    // counts pass 0 where metre fields pass 1.
    CampoMedida(
      rotulo = "Furos",
      valor = entity?.quantidadeFuros?.toDouble().textoOuVazio(0),
      unidade = "un",
      aoMudar = { v ->
        viewModel.atualizar {
          // Parsed with paraInt and paired with apenasInteiro, unlike the metre fields, which use
          // paraDouble.
          it.copy(quantidadeFuros = v.paraInt())
        }
      },
      modifier = Modifier.weight(1f),
      apenasInteiro = true,
    )
    CampoMedida(
      rotulo = "Linhas",
      valor = entity?.numeroLinhas?.toDouble().textoOuVazio(0),
      unidade = "un",
      aoMudar = { v ->
        viewModel.atualizar {
          it.copy(numeroLinhas = v.paraInt())
        }
      },
      modifier = Modifier.weight(1f),
      apenasInteiro = true,
    )
    // Weight 1f on each of the three fields, available through the Row scope, splits the row width
    // evenly among them.
    CampoMedida(
      rotulo = "Tampão",
      valor = entity?.tampaoM.textoOuVazio(1),
      unidade = "m",
      aoMudar = { v ->
        viewModel.atualizar {
          it.copy(tampaoM = v.paraDouble())
        }
      },
      modifier = Modifier.weight(1f),
    )
  }
}
