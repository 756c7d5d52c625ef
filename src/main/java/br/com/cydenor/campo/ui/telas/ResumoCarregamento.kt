package br.com.cydenor.campo.ui.telas

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import br.com.cydenor.campo.ui.EstadoCroqui

@Composable
private fun ColumnScope.ResumoCarregamento(estado: State<EstadoCroqui>) {
    // When there is no load data, the planned values show a dash instead.
    val carregamento = lerEstado(estado).carregamento
    LinhaResumo(
        "Furos previstos",
        carregamento?.quantidadeFuros?.toString() ?: "—",
    )
    LinhaResumo(
        "Linhas",
        carregamento?.numeroLinhas?.toString() ?: "—",
    )
    // Counts holes actually placed on the sketch, for comparison with the planned count.
    LinhaResumo("No croqui", lerEstado(estado).furos.size.toString())
}
