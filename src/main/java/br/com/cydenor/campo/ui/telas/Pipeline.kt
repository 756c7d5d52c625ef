package br.com.cydenor.campo.ui.telas

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import br.com.cydenor.campo.R
import br.com.cydenor.campo.ui.componentes.telaLarga
import br.com.cydenor.campo.ui.theme.Pilar
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shared by every call. The time zone is fixed when this formatter is created, and output uses a
 * 24-hour clock, as in "dd.MM.yyyy às HH:mm".
 */
private val formatoData = SimpleDateFormat("dd.MM.yyyy 'às' HH:mm", Locale("pt", "BR"))
private val formatoHora = SimpleDateFormat("HH:mm", Locale("pt", "BR"))
/**
 * Takes epoch milliseconds. Null gives "—" so empty fields still show a placeholder.
 */
fun Long?.comoDataHora(): String = this?.let { formatoData.format(Date(it)) } ?: "—"
fun Long?.comoHora(): String = this?.let { formatoHora.format(Date(it)) } ?: "—"

// ─────────────────────────────────────────────────────────────────────────────
// Barra superior padrão da marca

/**
 * Barra superior padrão: fundo navy + título em branco + ações.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BarraPilar(
    titulo: String,
    subtitulo: String? = null,
    numeroTalao: String? = null,
    codigoTalao: String? = null,
    aoVoltar: (() -> Unit)? = null,
    comMarca: Boolean = false,
    acoes: @Composable () -> Unit = {},
) {
    TopAppBar(
        title = {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The badge appears whenever a number is given, even an empty one. Only null hides
                // it.
                if (numeroTalao != null) {
                    Box(
                        modifier = Modifier
                            .background(Pilar.laranja, RoundedCornerShape(8.dp))
                            .padding(horizontal = 10.dp, vertical = 3.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Row(verticalAlignment = Alignment.Bottom) {
                            Text(
                                text = numeroTalao,
                                color = Pilar.navy,
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.titleLarge,
                            )
                            // A blank code skips both the spacer and the label, which leaves no
                            // stray gap after the number.
                            if (!codigoTalao.isNullOrBlank()) {
                                Spacer(Modifier.width(5.dp))
                                // The row aligns to the bottom, so this padding lifts the smaller
                                // label to sit near the number's baseline.
                                Text(
                                    text = codigoTalao,
                                    color = Pilar.navy.copy(alpha = 0.62f),
                                    style = MaterialTheme.typography.labelMedium,
                                    modifier = Modifier.padding(bottom = 2.dp),
                                )
                            }
                        }
                    }
                    // This gap exists only when the badge is shown, so the logo or title starts
                    // flush otherwise.
                    Spacer(Modifier.width(14.dp))
                }
                // Read once so the divider and the title visibility below always follow the same
                // width decision.
                val larga = telaLarga()
                if (comMarca) {
                    Image(
                        painter = painterResource(R.drawable.logo_pilar),
                        contentDescription = "Pilar Química do Brasil",
                        modifier = Modifier.height(34.dp),
                    )
                    // The divider only separates the logo from a title, and a title only follows
                    // on wide screens.
                    if (larga) {
                        Spacer(Modifier.width(16.dp))
                        Box(
                            modifier = Modifier
                                .height(30.dp)
                                .width(1.dp)
                                .background(Color.White.copy(alpha = 0.18f)),
                        )
                        Spacer(Modifier.width(16.dp))
                    }
                }
                // Com a marca em telas estreitas, título e subtítulo não são exibidos.
                if (!comMarca || larga) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = titulo,
                            color = Color.White,
                            style = MaterialTheme.typography.titleMedium,
                        )
                        // Only null drops the subtitle. An empty string still adds a line.
                        subtitulo?.let {
                            Text(
                                text = it,
                                color = Color.White.copy(alpha = 0.6f),
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                }
            }
        },
        navigationIcon = {
            aoVoltar?.let {
                IconButton(onClick = it) {

                }
            }
        },
        actions = { acoes() },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Pilar.navy,
            navigationIconContentColor = Color.White,
            titleContentColor = Color.White,
        ),
    )
}
