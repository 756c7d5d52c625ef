package br.com.cydenor.campo.ui.telas

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Air
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Opacity
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.icons.filled.WaterDrop
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import br.com.cydenor.campo.data.local.PrevisaoEntity
import br.com.cydenor.campo.dominio.Tempo
import br.com.cydenor.campo.ui.componentes.telaLarga
import br.com.cydenor.campo.ui.theme.Pilar

// Weather panel for the client's municipality: current reading, warning banner
// and the wind, gust, rain and humidity figures.
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun CaixaTempo(
    previsao: PrevisaoEntity?,
    municipio: String?,
    uf: String?,
) {
    // Null whenever there is no reading. The warning banner below is drawn only when this is
    // non-null.
    val aviso = previsao?.let {
        Tempo.aviso(it.codigo, it.rajadaKmh, it.chuvaProximasHorasPct)
    }
    // With no reading the severity falls back to NORMAL, so the border stays transparent and no
    // warning colour can show.
    val severidade = previsao?.let {
        Tempo.severidade(it.codigo, it.rajadaKmh, it.chuvaProximasHorasPct)
    } ?: Tempo.Severidade.NORMAL

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Pilar.navy, RoundedCornerShape(18.dp))
            .border(
                width = 1.dp,
                color = when (severidade) {
                    Tempo.Severidade.PARAR -> Pilar.perigo
                    Tempo.Severidade.ATENCAO -> Pilar.laranja
                    Tempo.Severidade.NORMAL -> Color.Transparent
                },
                shape = RoundedCornerShape(18.dp)
            )
            .padding(20.dp)
    ) {
        // A null municipality gets a placeholder. A blank state is left out rather than leaving a
        // dangling slash, e.g. "Campinas/SP" versus "Campinas".
        val local = when {
            municipio == null -> "Local da operação ainda não definido"
            uf.isNullOrBlank() -> municipio
            else -> "$municipio/$uf"
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Default.LocationOn, null, Modifier.size(16.dp), tint = Pilar.laranja)
            Spacer(Modifier.width(6.dp))
            Text(
                local.uppercase(),
                color = Color.White.copy(alpha = 0.72f),
                style = MaterialTheme.typography.labelSmall
            )
            // Takes the leftover width so the status label sits at the far end of the row.
            Spacer(Modifier.weight(1f))
            // On narrow screens the placeholder status texts are hidden to save room; the reading
            // time is always shown when a reading exists.
            if (telaLarga() || previsao != null) {
                Text(
                    when {
                        previsao != null -> "Leitura de ${previsao.lidoEm.comoHora()}"
                        municipio != null -> "Sem leitura ainda"
                        else -> "Cadastre o município do cliente"
                    },
                    color = Color.White.copy(alpha = 0.55f),
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }

        Spacer(Modifier.height(14.dp))

        // Without a reading, the message depends on whether a municipality is known. With one, the
        // missing reading is explained as no network since launch.
        if (previsao == null) {
            Text(
                if (municipio == null)
                    "O tempo aparece aqui assim que houver um cliente com município cadastrado."
                else
                    "Sem rede desde que o app abriu. A leitura aparece quando o sinal voltar.",
                color = Color.White.copy(alpha = 0.7f),
                style = MaterialTheme.typography.bodyMedium
            )
        } else {
            val condicao = Tempo.condicao(previsao.codigo)
            // FlowRow lets the measures wrap onto new lines when the width runs out; the spacers
            // wrap as items too.
            FlowRow(
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                Icon(
                    iconeDoTempo(previsao.codigo), null,
                    Modifier.size(52.dp), tint = Pilar.laranja
                )
                Spacer(Modifier.width(18.dp))
                Column {
                    Text(
                        "${previsao.temperaturaC.toInt()}°",
                        color = Color.White,
                        style = MaterialTheme.typography.displaySmall
                    )
                    Text(
                        buildString {
                            append(condicao.texto)
                            previsao.sensacaoC?.let { append(" · sensação ${it.toInt()}°") }
                        },
                        color = Color.White.copy(alpha = 0.75f),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                Spacer(Modifier.width(32.dp))
                // Each figure appears only when its value is non-null, so missing data leaves no
                // empty slot.
                previsao.ventoKmh?.let {
                    val rosa = Tempo.rosaDosVentos(previsao.direcaoGraus)
                    MedidaDoTempo(
                        Icons.Default.Air,
                        "${it.toInt()} km/h",
                        listOfNotNull("vento", rosa?.let { r -> "de $r" }).joinToString(" ")
                    )
                }
                previsao.rajadaKmh?.let {
                    MedidaDoTempo(Icons.Default.Speed, "${it.toInt()} km/h", "rajada")
                }
                previsao.chuvaProximasHorasPct?.let {
                    MedidaDoTempo(Icons.Default.WaterDrop, "$it%", "chuva em 6 h")
                }
                previsao.umidadePct?.let {
                    MedidaDoTempo(Icons.Default.Opacity, "$it%", "umidade")
                }
            }
        }

        if (aviso != null) {
            Spacer(Modifier.height(14.dp))
            // PARAR gets a stronger red fill; any other severity with a warning uses orange.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        if (severidade == Tempo.Severidade.PARAR)
                            Pilar.perigo.copy(alpha = 0.22f)
                        else
                            Pilar.laranja.copy(alpha = 0.16f),
                        RoundedCornerShape(10.dp)
                    )
                    .padding(horizontal = 14.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    Icons.Default.Warning, null, Modifier.size(18.dp),
                    tint = if (severidade == Tempo.Severidade.PARAR)
                        Color(0xFFFF8A80) else Color(0xFFF9A04D)
                )
                Spacer(Modifier.width(10.dp))
                Text(aviso, color = Color.White,
                    style = MaterialTheme.typography.titleMedium)
                Spacer(Modifier.width(12.dp))
                // Shown with every warning: the banner informs, and the suspension decision stays
                // with the technical lead.
                Text(
                    "A decisão de suspender é do responsável técnico.",
                    color = Color.White.copy(alpha = 0.6f),
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
