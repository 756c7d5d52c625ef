package br.com.cydenor.campo.ui.telas

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import br.com.cydenor.campo.data.local.CarregamentoEntity
import br.com.cydenor.campo.ui.CarregamentoViewModel
import br.com.cydenor.campo.ui.EstadoCarregamento
import br.com.cydenor.campo.ui.componentes.BlocoAssinatura

/**
 * estado.value is read inside invoke, so this item recomposes when the loaded talao changes.
 */
private class AssinaturasItem(
    private val entity: CarregamentoEntity?,
    private val model: CarregamentoViewModel,
    private val estado: State<EstadoCarregamento>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        Row(
            // Assinaturas (duas metades iguais).
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The "CPF" prefix is only built when a CPF is set; otherwise the subtitle is null.
            BlocoAssinatura(
                rotulo = "Responsável designado",
                caminho = entity?.assinaturaResponsavelDesignado,
                subtitulo = entity?.cpfResponsavelDesignado?.let { "CPF $it" },
                onAssinada = { p -> model.atualizar { it.copy(assinaturaResponsavelDesignado = p) } },
                modifier = Modifier.weight(1f),
            )
            // No subtitle while talao is null. Each onAssinada stores the path p in its own field,
            // leaving the other signature untouched.
            BlocoAssinatura(
                rotulo = "Responsável Pilar",
                caminho = entity?.assinaturaResponsavelPilar,
                subtitulo = estado.value.talao?.responsavelTecnico,
                onAssinada = { p -> model.atualizar { it.copy(assinaturaResponsavelPilar = p) } },
                modifier = Modifier.weight(1f),
            )
        }
    }
}
