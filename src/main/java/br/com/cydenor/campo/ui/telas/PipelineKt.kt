package br.com.cydenor.campo.ui.telas

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.State
import br.com.cydenor.campo.ui.EstadoPipeline
import br.com.cydenor.campo.ui.TalaoViewModel

// Opens the generated PDF of the ticket, or shares it through a chooser when acao is "enviar".
private fun abrir(vm: TalaoViewModel, contexto: Context, documento: State<TalaoViewModel.Documento>, estado: State<EstadoPipeline>, acao: String) {
    // Does nothing until the document is ready.
    val pronto = documento.value as? TalaoViewModel.Documento.Pronto ?: return
    val uri = vm.uriDoPdf(pronto.arquivo)
    val intencao = if (acao == "enviar") {
        Intent(Intent.ACTION_SEND).apply {
            type = "application/pdf"
            putExtra(Intent.EXTRA_STREAM, uri)
            // A missing ticket or client leaves its part of the subject blank.
            putExtra(
                Intent.EXTRA_SUBJECT,
                "Talão ${estado.value.talao?.numero.orEmpty()} — ${estado.value.cliente?.nomeCampo.orEmpty()}",
            )
        }
    } else {
        Intent(Intent.ACTION_VIEW).apply { setDataAndType(uri, "application/pdf") }
    }
    // The read grant lets the receiving app open the content URI; without it, neither viewing nor
    // sharing can read the PDF.
    intencao.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    contexto.startActivity(if (acao == "enviar") Intent.createChooser(intencao, "Enviar o talão") else intencao)
}
