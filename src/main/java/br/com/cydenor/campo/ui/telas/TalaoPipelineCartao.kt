package br.com.cydenor.campo.ui.telas

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import br.com.cydenor.campo.ui.EstadoPipeline
import br.com.cydenor.campo.ui.TalaoViewModel
import br.com.cydenor.campo.ui.theme.Pilar

/** Cartão do talão de fogo em PDF: mostra o estado do documento e
 * oferece gerá-lo ou, quando pronto, vê-lo e enviá-lo. */
@Composable
private fun TalaoPipelineCartao(
    documento: State<TalaoViewModel.Documento?>,
    vm: TalaoViewModel,
    estado: State<EstadoPipeline>,
    contexto: Context,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(Icons.Default.PictureAsPdf, contentDescription = null, tint = Pilar.LaranjaForte)
        Spacer(Modifier.width(14.dp))
        // Weight takes the leftover width, so long status text wraps instead of squeezing the
        // buttons.
        Column(Modifier.weight(1f)) {
            Text("Talão de fogo em PDF", style = MaterialTheme.typography.titleMedium)
            // A null document falls to the else branch and shows what the file will contain. On
            // Falhou the message is the failure's own motivo, shown in the danger colour.
            Text(
                when (val doc = documento.value) {
                    is TalaoViewModel.Documento.Gerando -> "Montando as quatro folhas…"
                    is TalaoViewModel.Documento.Pronto -> "Pronto — quatro folhas na ordem do bloco de papel."
                    is TalaoViewModel.Documento.Falhou -> doc.motivo
                    else -> "DDSMS, planilha de carregamento, relação nominal e croqui, num arquivo só, no formato do papel."
                },
                style = MaterialTheme.typography.bodyMedium,
                color = when (documento.value) {
                    is TalaoViewModel.Documento.Falhou -> Pilar.Perigo
                    is TalaoViewModel.Documento.Pronto -> Pilar.Ok
                    else -> Pilar.TintaSuave
                },
            )
        }
        // Ver and Enviar appear only once the document is Pronto. Both call abrirTalao with the
        // same state and differ only in the mode string.
        if (documento.value is TalaoViewModel.Documento.Pronto) {
            OutlinedButton(
                onClick = { abrirTalao(vm, contexto, documento, estado, "ver") },
                shape = RoundedCornerShape(999.dp),
                modifier = Modifier.height(48.dp),
            ) { Text("Ver") }
            Spacer(Modifier.width(10.dp))
            Button(
                onClick = { abrirTalao(vm, contexto, documento, estado, "enviar") },
                shape = RoundedCornerShape(999.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Pilar.Laranja,
                    contentColor = Pilar.Navy,
                ),
                modifier = Modifier.height(48.dp),
            ) { Text("Enviar") }
        } else {
            // Disabled only while Gerando, so a second tap cannot start a parallel generation.
            // After Falhou or with no document it is enabled again, which doubles as retry.
            Button(
                onClick = vm::gerarTalao,
                enabled = documento.value !is TalaoViewModel.Documento.Gerando,
                shape = RoundedCornerShape(999.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Pilar.Laranja,
                    contentColor = Pilar.Navy,
                ),
                modifier = Modifier.height(48.dp),
            ) { Text("Gerar") }
        }
    }
}
