package br.com.cydenor.campo.ui.telas

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import br.com.cydenor.campo.ui.EstadoCroqui
import br.com.cydenor.campo.ui.theme.Pilar

@Composable
private fun ContagemFurosTracos(estado: State<EstadoCroqui>) {
    // Shows both counts on one line, e.g. 3 holes and 1 stroke read "3 furos · 1 traços".
    Text(
        "${lerEstado(estado).furos.size} furos · " +
            "${lerEstado(estado).tracos.size} traços",
        color = Pilar.tintaSuave,
        style = MaterialTheme.typography.bodyLarge,
    )
}
