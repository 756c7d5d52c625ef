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
 * estado.value is read inside the function, so this item recomposes when the loaded talao changes.
 */
@Composable
internal fun AssinaturasItem(
    entity: CarregamentoEntity?,
    model: CarregamentoViewModel,
    estado: State<EstadoCarregamento>,
) {
    Row(
        // Assinaturas (duas metades iguais).
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The "CPF" prefix is only built when a CPF is set; otherwise the subtitle is null.
        BlocoAssinatura(
            rotulo = "Responsável designado",
            assinatura = entity?.assinaturaResponsavelDesignado,
            subtitulo = entity?.cpfResponsavelDesignado?.let { "CPF $it" },
            aoAssinar = { p -> model.atualizar { it.copy(assinaturaResponsavelDesignado = p) } },
            modifier = Modifier.weight(1f),
        )
        // No subtitle while talao is null. Each aoAssinar stores the signature p in its own field,
        // leaving the other signature untouched.
        BlocoAssinatura(
            rotulo = "Responsável Pilar",
            assinatura = entity?.assinaturaResponsavelPilar,
            subtitulo = estado.value.talao?.responsavelTecnico,
            aoAssinar = { p -> model.atualizar { it.copy(assinaturaResponsavelPilar = p) } },
            modifier = Modifier.weight(1f),
        )
    }
}
