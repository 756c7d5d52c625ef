package br.com.cydenor.campo.ui.telas

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SystemUpdate
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import br.com.cydenor.campo.data.sync.Atualizacao
import br.com.cydenor.campo.data.sync.Atualizacao.Estado
import br.com.cydenor.campo.data.sync.Atualizacao.Estado.Baixando
import br.com.cydenor.campo.data.sync.Atualizacao.Estado.Disponivel
import br.com.cydenor.campo.data.sync.Atualizacao.Estado.Falhou
import br.com.cydenor.campo.data.sync.Atualizacao.Estado.Pronta
import br.com.cydenor.campo.ui.theme.Pilar
import kotlin.math.roundToInt

// Update banner: status text, progress and action buttons for each state of an app update.
@Composable
private fun FaixaAtualizacao(
    estado: Estado,
    precisaAutorizar: Boolean,
    aoBaixar: () -> Unit,
    aoInstalar: () -> Unit,
    aoAutorizar: () -> Unit,
    aoDispensar: () -> Unit,
) {
    // Only Falhou switches the background, border, icon and tint to the danger palette. Every
    // other state uses the orange palette.
    val falhou = estado is Falhou

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = if (falhou) Pilar.perigoFundo else Pilar.laranjaSuave,
                shape = RoundedCornerShape(14.dp),
            )
            .border(
                width = 1.dp,
                color = if (falhou) Pilar.perigo.copy(alpha = 0.4f) else Pilar.laranja.copy(alpha = 0.5f),
                shape = RoundedCornerShape(14.dp),
            )
            .padding(horizontal = 18.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = if (falhou) Icons.Filled.Warning else Icons.Filled.SystemUpdate,
            contentDescription = null,
            tint = if (falhou) Pilar.perigo else Pilar.laranjaForte,
        )

        Spacer(Modifier.width(14.dp))

        // weight(1f) gives the remaining width to the text, so long version names or notes wrap
        // instead of pushing the buttons off the row.
        Column(modifier = Modifier.weight(1f)) {
            when (estado) {
                is Disponivel -> {
                    Text(
                        "Versão ${estado.versao.nome} disponível",
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // Both null and blank notes fall back to the fixed text, so this line is never
                    // empty.
                    Text(
                        estado.versao.notas?.takeIf { it.isNotBlank() }
                            ?: "Baixe pela rede da operação, sem cabo e sem loja.",
                        style = MaterialTheme.typography.bodySmall,
                        color = Pilar.tintaSuave,
                    )
                }

                is Baixando -> {
                    // progresso is a fraction. For example, 0.375 × 100 = 37.5, which roundToInt
                    // shows as 38%. At 0 or below the percentage is left out, which matches the
                    // bar choice further down.
                    Text(
                        if (estado.progresso > 0f) {
                            "Baixando a versão ${estado.versao.nome} — ${(estado.progresso * 100).roundToInt()}%"
                        } else {
                            "Baixando a versão ${estado.versao.nome}…"
                        },
                        style = MaterialTheme.typography.titleMedium,
                    )
                    Spacer(Modifier.height(6.dp))
                    // The animation is set up on every recomposition in this state, even while the
                    // bar is indeterminate, so the first real value animates from the last target
                    // instead of appearing at once.
                    val progresso by animateFloatAsState(
                        targetValue = estado.progresso,
                        label = "progresso do download",
                    )
                    // This uses the same progresso > 0f test as the title, so the text and the bar
                    // agree. A value of exactly 0 gives an indeterminate bar, not an empty
                    // determinate one.
                    if (estado.progresso > 0f) {
                        LinearProgressIndicator(
                            progress = { progresso },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(6.dp),
                            color = Pilar.laranjaForte,
                            trackColor = Color.White,
                        )
                    } else {
                        // sem progresso conhecido ainda, a barra fica indeterminada
                        LinearProgressIndicator(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(6.dp),
                            color = Pilar.laranjaForte,
                            trackColor = Color.White,
                        )
                    }
                }

                is Pronta -> {
                    Text(
                        "Versão ${estado.versao.nome} pronta para instalar",
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // precisaAutorizar changes both the message and its colour. The hint switches
                    // to the alert tone only when install permission is missing.
                    Text(
                        if (precisaAutorizar) {
                            "Este tablet ainda não autoriza instalar fora da loja. Autorize uma vez e volte."
                        } else {
                            "O Android vai pedir a sua confirmação."
                        },
                        style = MaterialTheme.typography.bodySmall,
                        color = if (precisaAutorizar) Pilar.alerta else Pilar.tintaSuave,
                    )
                }

                is Falhou -> {
                    Text(
                        "Não foi possível atualizar",
                        style = MaterialTheme.typography.titleMedium,
                    )
                    Text(
                        estado.motivo,
                        style = MaterialTheme.typography.bodySmall,
                        color = Pilar.tintaSuave,
                    )
                }

                // EmDia adds no text, but the row still draws its background, border and icon.
                Atualizacao.Estado.EmDia -> {}
            }
        }

        Spacer(Modifier.width(14.dp))

        // Actions depend on the state. Baixando and EmDia have no buttons, so a download cannot be
        // dismissed from this banner.
        when (estado) {
            is Disponivel -> {
                // Agora não calls the same aoDispensar callback as Fechar in the failed state.
                TextButton(onClick = aoDispensar) { Text("Agora não") }
                Spacer(Modifier.width(8.dp))
                Button(
                    onClick = aoBaixar,
                    modifier = Modifier.height(48.dp),
                    shape = RoundedCornerShape(999.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Pilar.laranja,
                        contentColor = Pilar.navy,
                    ),
                ) {
                    Icon(Icons.Filled.SystemUpdate, contentDescription = null)
                    Spacer(Modifier.width(8.dp))
                    Text("Baixar atualização", fontWeight = FontWeight.Bold)
                }
            }

            is Pronta -> {
                // When authorization is needed, both buttons are shown with Autorizar first.
                // Install stays available, so the user can retry after authorizing without the
                // state changing.
                if (precisaAutorizar) {
                    Button(
                        onClick = aoAutorizar,
                        modifier = Modifier.height(48.dp),
                        shape = RoundedCornerShape(999.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Pilar.laranja,
                            contentColor = Pilar.navy,
                        ),
                    ) {
                        Text("Autorizar o app", fontWeight = FontWeight.Bold)
                    }
                    Spacer(Modifier.width(8.dp))
                }
                Button(
                    onClick = aoInstalar,
                    modifier = Modifier.height(48.dp),
                    shape = RoundedCornerShape(999.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Pilar.ok,
                        contentColor = Color.White,
                    ),
                ) {
                    Icon(Icons.Filled.SystemUpdate, contentDescription = null)
                    Spacer(Modifier.width(8.dp))
                    Text("Instalar a atualização", fontWeight = FontWeight.Bold)
                }
            }

            is Falhou -> TextButton(onClick = aoDispensar) { Text("Fechar") }

            is Baixando, Atualizacao.Estado.EmDia -> {}
        }
    }
}
