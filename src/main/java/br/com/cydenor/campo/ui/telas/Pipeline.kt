/*
 * Builds the ticket pipeline screen in Jetpack Compose, along with shared pieces used elsewhere:
 * the branded top bar, the dashboard module boxes and connector arrows, the app-update banner and
 * the weather panel. TalaoPipelineTela collects the view model's pipeline and documento flows and
 * builds the four Folha entries from the pipeline counts. It then passes plain values or State
 * holders down to stateless composables, which report taps only through callbacks. The PDF card
 * hands a ready file to abrir, which turns it into a view or share intent. Closing the ticket
 * first sets a local confirmation flag, and only the dialog's confirm button calls vm.fecharTalao
 * with the aoFechado callback.
 */
package br.com.cydenor.campo.ui.telas

import androidx.compose.runtime.rememberUpdatedState
import br.com.cydenor.campo.data.local.SituacaoTalao
import android.content.Context
import android.content.Intent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.AcUnit
import androidx.compose.material.icons.filled.Air
import androidx.compose.material.icons.filled.Bolt
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Cloud
import androidx.compose.material.icons.filled.FilterDrama
import androidx.compose.material.icons.filled.Grain
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Opacity
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material.icons.filled.SystemUpdate
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.icons.filled.WaterDrop
import androidx.compose.material.icons.filled.WbSunny
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import br.com.cydenor.campo.R
import br.com.cydenor.campo.data.local.PrevisaoEntity
import br.com.cydenor.campo.data.sync.Atualizacao
import br.com.cydenor.campo.data.sync.Atualizacao.Estado
import br.com.cydenor.campo.data.sync.Atualizacao.Estado.Baixando
import br.com.cydenor.campo.data.sync.Atualizacao.Estado.Disponivel
import br.com.cydenor.campo.data.sync.Atualizacao.Estado.Falhou
import br.com.cydenor.campo.data.sync.Atualizacao.Estado.Pronta
import br.com.cydenor.campo.dominio.Tempo
import br.com.cydenor.campo.ui.EstadoPipeline
import br.com.cydenor.campo.ui.TalaoViewModel
import br.com.cydenor.campo.ui.componentes.Cartao
import br.com.cydenor.campo.ui.componentes.telaLarga
import br.com.cydenor.campo.ui.theme.Pilar
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Both formatters are top-level objects, built once with the Brazilian Portuguese locale. No time
 * zone is set, so they format in the device's default zone. The pattern gives day.month.year, then
 * the quoted literal "às", then the 24-hour hour:minute.
 */
private val formatoData = SimpleDateFormat("dd.MM.yyyy 'às' HH:mm", Locale("pt", "BR"))
private val formatoHora = SimpleDateFormat("HH:mm", Locale("pt", "BR"))
/**
 * The receiver is nullable so callers can pass optional timestamps directly. A null yields the em
 * dash. A value is read as milliseconds since the epoch, because that is what Date(Long) takes.
 */
fun Long?.comoDataHora(): String = this?.let { formatoData.format(Date(it)) } ?: "—"
/**
 * Handles null the same way as comoDataHora, but prints only hour and minute. CaixaTempo uses it
 * for the time of the weather reading.
 */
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
    // The title slot holds one row with up to three parts in order: the number badge, the logo
    // with its optional divider, and the title block.
    TopAppBar(
        title = {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The badge is drawn whenever numeroTalao is non-null, even when it is an empty
                // string. The 14 dp spacer after the badge appears and disappears with it.
                if (numeroTalao != null) {
                    Box(
                        modifier = Modifier
                            .background(Pilar.laranja, RoundedCornerShape(8.dp))
                            .padding(horizontal = 10.dp, vertical = 3.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // Bottom alignment sets the smaller code text on the same floor as the
                        // larger number. The 2 dp bottom padding on the code lifts it slightly so
                        // it sits closer to the number's baseline.
                        Row(verticalAlignment = Alignment.Bottom) {
                            Text(
                                text = numeroTalao,
                                color = Pilar.navy,
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.titleLarge,
                            )
                            // The number is checked only for null, but the code must also be
                            // non-blank. So a code of "  " shows nothing and adds no spacer.
                            if (!codigoTalao.isNullOrBlank()) {
                                Spacer(Modifier.width(5.dp))
                                Text(
                                    text = codigoTalao,
                                    color = Pilar.navy.copy(alpha = 0.62f),
                                    style = MaterialTheme.typography.labelMedium,
                                    modifier = Modifier.padding(bottom = 2.dp),
                                )
                            }
                        }
                    }
                    Spacer(Modifier.width(14.dp))
                }
                // telaLarga() is read once here and reused for both decisions below: whether to
                // draw the divider, and whether to show the title block next to the logo.
                val larga = telaLarga()
                if (comMarca) {
                    Image(
                        painter = painterResource(R.drawable.logo_pilar),
                        contentDescription = "Pilar Química do Brasil",
                        modifier = Modifier.height(34.dp),
                    )
                    // The white divider and its two 16 dp spacers appear only when the logo is
                    // shown on a wide screen. A narrow screen with the logo gets neither the
                    // divider nor the title.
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
                        // The subtitle line is left out entirely when subtitulo is null. An empty
                        // string still takes up a line.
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
                // The back button appears only when aoVoltar is supplied. Otherwise the navigation
                // slot stays empty and the title moves to the left.
                IconButton(onClick = it) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Voltar")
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

// Opens the generated PDF of the ticket, or shares it through a chooser when acao is "enviar".
private fun abrir(vm: TalaoViewModel, contexto: Context, documento: State<TalaoViewModel.Documento>, estado: State<EstadoPipeline>, acao: String) {
    // Returns silently unless the document is Pronto. For example, if the document state changed
    // after the buttons were drawn, the tap does nothing.
    val pronto = documento.value as? TalaoViewModel.Documento.Pronto ?: return
    // The URI comes from the view model for the generated file. The app that opens it can read it
    // through the read-permission flag added further down.
    val uri = vm.uriDoPdf(pronto.arquivo)
    // Only the exact string "enviar" takes the share branch. "ver" and any other value open the
    // file for viewing.
    val intencao = if (acao == "enviar") {
        Intent(Intent.ACTION_SEND).apply {
            type = "application/pdf"
            putExtra(Intent.EXTRA_STREAM, uri)
            // The subject reads "Talão <number> — <client name>". orEmpty leaves a blank where
            // talao or cliente is missing, so the word "null" never appears.
            putExtra(
                Intent.EXTRA_SUBJECT,
                "Talão ${estado.value.talao?.numero.orEmpty()} — ${estado.value.cliente?.nomeCampo.orEmpty()}",
            )
        }
    } else {
        Intent(Intent.ACTION_VIEW).apply { setDataAndType(uri, "application/pdf") }
    }
    // The flag is added to the inner intent before it is wrapped in the chooser. This grants
    // temporary read access to the content URI to whichever app handles the intent.
    intencao.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    // The share case is wrapped in a chooser, so the user picks a target on every send. The view
    // case starts the intent directly and goes to the default PDF handler.
    contexto.startActivity(if (acao == "enviar") Intent.createChooser(intencao, "Enviar o talão") else intencao)
}

/**
 * Rodapé discreto de crédito de desenvolvimento: cor esmaecida, peso
 * tipográfico leve, tamanho reduzido. Não é clicável nem interativo.
 */
@Composable
fun RodapeCredito(modifier: Modifier = Modifier) {
    // A full-width column, centred horizontally. The 28 dp top padding separates it from the
    // content above, and the hairline below marks the boundary.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 28.dp, bottom = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Linha fina acima do crédito.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Pilar.borda),
        )
        Spacer(Modifier.height(14.dp))
        // The version label is a literal in this composable. Nothing here reads it from the build.
        Text(
            text = "Versão 0.17.0",
            color = Pilar.tintaSuave,
            style = MaterialTheme.typography.labelMedium,
        )
        Spacer(Modifier.height(4.dp))
        // The credit line uses the fainter tint. The contact line below it uses the slightly
        // stronger soft tint.
        Text(
            text = "Desenvolvido por Fulano Exemplo · 2026 · Todos os direitos reservados",
            color = Pilar.tintaFraca,
            style = MaterialTheme.typography.bodySmall,
        )
        Text(
            text = "contato@autor.example",
            color = Pilar.tintaSuave,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/** Uma caixa de módulo do pipeline; bloqueada, não responde ao toque. */
@Composable
internal fun CaixaModulo(
    passo: Int,
    titulo: String,
    detalhe: String,
    valor: String,
    rotuloValor: String,
    icone: ImageVector,
    estado: EstadoModulo,
    aoAbrir: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // BLOQUEADO is the only state that disables the click and greys out the icon tile, the title
    // and the value. DISPONIVEL draws like ATUAL except for the border and the step badge.
    val bloqueado = estado == EstadoModulo.BLOQUEADO
    // Border by state: ATUAL gets orange at 2 dp, CONCLUIDO gets translucent green at 1 dp, and
    // DISPONIVEL and BLOQUEADO get the default border at 1 dp. The width is chosen separately
    // below.
    val corBorda = when (estado) {
        EstadoModulo.ATUAL -> Pilar.laranja
        EstadoModulo.CONCLUIDO -> Pilar.ok.copy(alpha = 0.45f)
        else -> Pilar.borda
    }

    // The fixed 196 dp height matches the row height in SetaLigacao, so the arrows between boxes
    // centre on them. clickable comes before padding, so the whole box, padding included, is the
    // touch target.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .height(196.dp)
            .background(Pilar.superficie, RoundedCornerShape(16.dp))
            .border(
                width = if (estado == EstadoModulo.ATUAL) 2.dp else 1.dp,
                color = corBorda,
                shape = RoundedCornerShape(16.dp),
            )
            .clickable(enabled = !bloqueado, onClick = aoAbrir)
            .padding(16.dp),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .size(42.dp)
                    .background(
                        if (bloqueado) Pilar.fundoFrio else Pilar.laranjaSuave,
                        RoundedCornerShape(12.dp),
                    ),
            ) {
                Icon(
                    imageVector = icone,
                    contentDescription = null,
                    tint = if (bloqueado) Pilar.tintaFraca else Pilar.laranjaForte,
                )
            }
            // The weighted spacer pushes the step badge to the right edge, whatever the icon's
            // width.
            Spacer(Modifier.weight(1f))
            SeloDoPasso(passo, estado)
        }

        Spacer(Modifier.height(12.dp))
        Text(
            titulo,
            style = MaterialTheme.typography.titleMedium,
            color = if (bloqueado) Pilar.tintaSuave else Pilar.tinta,
        )
        Spacer(Modifier.height(2.dp))
        Text(detalhe, style = MaterialTheme.typography.bodySmall, color = Pilar.tintaFraca)

        // Inside the fixed-height column, this weighted spacer takes the leftover height. It pins
        // the value row to the bottom of the box however short the title and detail are.
        Spacer(Modifier.weight(1f))
        Row(
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The large value and its small label share a bottom-aligned row. The label's 4 dp
            // bottom padding lifts it to roughly the value's baseline.
            Text(
                valor,
                style = MaterialTheme.typography.headlineMedium,
                color = if (bloqueado) Pilar.tintaFraca else Pilar.navy,
            )
            Spacer(Modifier.width(6.dp))
            Text(
                rotuloValor,
                style = MaterialTheme.typography.bodySmall,
                color = Pilar.tintaFraca,
                modifier = Modifier.padding(bottom = 4.dp),
            )
        }
    }
}

@Composable
// Selo circular com o número do passo: laranja no atual, check no concluído,
// número apagado nos demais.
private fun SeloDoPasso(passo: Int, estado: EstadoModulo) {
    // DISPONIVEL and BLOQUEADO share the muted pair through the else branch, so the badge alone
    // does not tell them apart.
    val (fundo, tinta) = when (estado) {
        EstadoModulo.ATUAL -> Pilar.laranja to Pilar.navy
        EstadoModulo.CONCLUIDO -> Pilar.okFundo to Pilar.ok
        else -> Pilar.fundoFrio to Pilar.tintaFraca
    }
    // The 999 dp corner radius is more than half the 28 dp size, so the box is drawn as a circle.
    Box(
        Modifier
            .size(28.dp)
            .background(fundo, RoundedCornerShape(999.dp)),
        contentAlignment = Alignment.Center
    ) {
        // Only CONCLUIDO swaps the number for a check icon, which carries its own accessibility
        // description. Every other state shows the step number as text.
        if (estado == EstadoModulo.CONCLUIDO) {
            Icon(
                Icons.Default.Check,
                contentDescription = "concluído",
                modifier = Modifier.size(17.dp),
                tint = tinta
            )
        } else {
            Text(
                "$passo",
                color = tinta,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}

@Composable
// Conector horizontal entre cards adjacentes do pipeline, centrado na altura
// do card; acende em laranja quando ativo.
fun SetaLigacao(ligada: Boolean) {
    val cor = if (ligada) Pilar.laranja else Pilar.borda
    // The row has the same 196 dp height as CaixaModulo, so vertical centring places the arrow at
    // the box's mid-height. The 6 dp horizontal padding keeps it off both neighbouring boxes.
    Row(
        Modifier
            .height(196.dp)
            .padding(horizontal = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 10 dp by 2 dp stub line is drawn before the arrow head and tinted the same colour, so
        // together they read as one connector.
        Box(Modifier.width(10.dp).height(2.dp).background(cor))
        Icon(Icons.AutoMirrored.Filled.ArrowForward, null, Modifier.size(18.dp), tint = cor)
    }
}

// Update banner: status text, progress and action buttons for each state of an app update.
@Composable
internal fun FaixaAtualizacao(
    estado: Estado,
    precisaAutorizar: Boolean,
    aoBaixar: () -> Unit,
    aoInstalar: () -> Unit,
    aoAutorizar: () -> Unit,
    aoDispensar: () -> Unit,
) {
    // Only Falhou switches to the danger palette for background, border and icon. Every other
    // state, EmDia included, uses the orange palette.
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

        // The weighted text column takes the remaining width, so the buttons at the end keep their
        // natural size and long notes wrap instead of pushing the buttons away.
        Column(modifier = Modifier.weight(1f)) {
            // The when is exhaustive over Estado. EmDia leaves this column empty, although the
            // banner row, its icon and its background are still drawn.
            when (estado) {
                is Disponivel -> {
                    Text(
                        "Versão ${estado.versao.nome} disponível",
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // Release notes are shown only when non-null and not blank. Otherwise the
                    // fixed message about downloading over the operation's network appears.
                    Text(
                        estado.versao.notas?.takeIf { it.isNotBlank() }
                            ?: "Baixe pela rede da operação, sem cabo e sem loja.",
                        style = MaterialTheme.typography.bodySmall,
                        color = Pilar.tintaSuave,
                    )
                }

                is Baixando -> {
                    // progresso is treated as a fraction from 0 to 1. For example, 0.426 becomes
                    // 42.6, and roundToInt gives "43%". A value of zero or less drops the
                    // percentage and ends the text with an ellipsis.
                    Text(
                        if (estado.progresso > 0f) {
                            "Baixando a versão ${estado.versao.nome} — ${(estado.progresso * 100).roundToInt()}%"
                        } else {
                            "Baixando a versão ${estado.versao.nome}…"
                        },
                        style = MaterialTheme.typography.titleMedium,
                    )
                    Spacer(Modifier.height(6.dp))
                    // The animated value is created whether or not progress is known. That way it
                    // already follows the target once the bar turns determinate, and each jump in
                    // progresso is eased rather than snapped.
                    val progresso by animateFloatAsState(
                        targetValue = estado.progresso,
                        label = "progresso do download",
                    )
                    // Uses the same > 0f test as the title text. Exactly zero means the download
                    // has not reported progress yet, so the indeterminate bar is shown.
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
                    // precisaAutorizar only affects the Pronto state: its hint text here, and
                    // whether the authorise button appears. It is ignored in every other state.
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

                // Listing EmDia explicitly keeps this when exhaustive over the Estado type.
                Atualizacao.Estado.EmDia -> {}
            }
        }

        Spacer(Modifier.width(14.dp))

        // Buttons per state: Disponivel gets dismiss and download; Pronto gets an optional
        // authorise button plus install; Falhou gets a close button that also calls aoDispensar.
        // Baixando and EmDia get no buttons, so nothing here cancels a download.
        when (estado) {
            is Disponivel -> {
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
                // When authorisation is needed, the authorise and install buttons are shown side
                // by side. The install button is not disabled here.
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

// Weather panel for the client's municipality: current reading, warning banner
// and the wind, gust, rain and humidity figures.
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun CaixaTempo(
    previsao: PrevisaoEntity?,
    municipio: String?,
    uf: String?,
) {
    // The warning and the severity come from the same three inputs (condition code, gust, rain
    // chance), both via Tempo. Without a forecast there is no warning, and severity falls back to
    // NORMAL, which makes the border transparent.
    val aviso = previsao?.let {
        Tempo.aviso(it.codigo, it.rajadaKmh, it.chuvaProximasHorasPct)
    }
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
                    // PARAR draws a danger-red border and ATENCAO an orange one. NORMAL uses a
                    // transparent border, which still occupies 1 dp, so the panel keeps the same
                    // size in every state.
                    Tempo.Severidade.PARAR -> Pilar.perigo
                    Tempo.Severidade.ATENCAO -> Pilar.laranja
                    Tempo.Severidade.NORMAL -> Color.Transparent
                },
                shape = RoundedCornerShape(18.dp)
            )
            .padding(20.dp)
    ) {
        // How the place label is built: no municipality gives the placeholder; a municipality with
        // a null or blank UF gives the name alone; otherwise "name/UF". The result is uppercased
        // below. Only null is checked for municipio, so a blank name prints as an empty label.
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
            Spacer(Modifier.weight(1f))
            // On wide screens the status text on the right is always shown. On narrow screens it
            // appears only when a reading exists. Without a reading it reads either "no reading
            // yet" or a prompt to register the client's municipality.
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

        // With no forecast, the body text depends on the municipality. If none is set, it explains
        // that the weather appears once a client has one. If one is set, the missing reading is
        // put down to having had no network since the app opened.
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
            // FlowRow wraps the temperature block and each measure onto a new line when the width
            // runs out, with 10 dp between wrapped lines. The horizontal gaps come from the
            // spacers and from MedidaDoTempo's end padding.
            FlowRow(
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                Icon(
                    iconeDoTempo(previsao.codigo), null,
                    Modifier.size(52.dp), tint = Pilar.laranja
                )
                Spacer(Modifier.width(18.dp))
                Column {
                    // toInt truncates toward zero. For example, 23.8 shows as "23°" and -0.5 as
                    // "0°".
                    Text(
                        "${previsao.temperaturaC.toInt()}°",
                        color = Color.White,
                        style = MaterialTheme.typography.displaySmall
                    )
                    Text(
                        buildString {
                            append(condicao.texto)
                            // The feels-like part is added only when sensacaoC is present, giving
                            // "<condition> · sensação 21°". Otherwise only the condition text
                            // appears.
                            previsao.sensacaoC?.let { append(" · sensação ${it.toInt()}°") }
                        },
                        color = Color.White.copy(alpha = 0.75f),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                Spacer(Modifier.width(32.dp))
                // Each measure is skipped when its value is null, so this row shows anywhere from
                // none to all four of wind, gust, rain and humidity.
                previsao.ventoKmh?.let {
                    // The compass label comes from Tempo.rosaDosVentos. When it returns null, the
                    // caption is just "vento". Otherwise it is "vento de <label>".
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
                // The rain chance is printed as-is with a percent sign. The "6 h" window in the
                // caption is fixed text, not derived from the data.
                previsao.chuvaProximasHorasPct?.let {
                    MedidaDoTempo(Icons.Default.WaterDrop, "$it%", "chuva em 6 h")
                }
                previsao.umidadePct?.let {
                    MedidaDoTempo(Icons.Default.Opacity, "$it%", "umidade")
                }
            }
        }

        // The banner appears only when Tempo.aviso returned text. PARAR gets the red background,
        // and every other severity gets orange, including NORMAL if a warning comes with it.
        if (aviso != null) {
            Spacer(Modifier.height(14.dp))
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
                // The icon tints are literal colours chosen by severity, not Pilar theme tokens,
                // so theme changes do not reach them.
                Icon(
                    Icons.Default.Warning, null, Modifier.size(18.dp),
                    tint = if (severidade == Tempo.Severidade.PARAR)
                        Color(0xFFFF8A80) else Color(0xFFF9A04D)
                )
                Spacer(Modifier.width(10.dp))
                Text(aviso, color = Color.White,
                    style = MaterialTheme.typography.titleMedium)
                Spacer(Modifier.width(12.dp))
                // This disclaimer is shown with every warning, whatever its severity.
                Text(
                    "A decisão de suspender é do responsável técnico.",
                    color = Color.White.copy(alpha = 0.6f),
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

// KPI do tempo: ícone sutil seguido de valor e rótulo.
@Composable private fun MedidaDoTempo(icone: ImageVector, valor: String, rotulo: String) {
    // The 28 dp end padding is what spaces one measure from the next inside the FlowRow.
    Row(modifier = Modifier.padding(end = 28.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(icone, null, Modifier.size(20.dp), tint = Color.White.copy(alpha = 0.55f))
        Spacer(Modifier.width(8.dp))
        Column { Text(valor, color = Color.White, style = MaterialTheme.typography.titleMedium)
            Text(rotulo, color = Color.White.copy(alpha = 0.5f), style = MaterialTheme.typography.bodySmall) }
    }
}

// Escolhe o ícone conforme o código de condição do tempo.
private fun iconeDoTempo(codigo: Int): ImageVector = when (codigo) {
    // Condition codes are grouped into six icons. Any code not listed, negative values included,
    // falls through to the cloud icon.
    0, 1 -> Icons.Default.WbSunny
    2 -> Icons.Default.FilterDrama
    51, 53, 55, 56, 57, 61, 63, 65, 66, 67, 80, 81, 82 -> Icons.Default.Grain
    95, 96, 99 -> Icons.Default.Bolt
    71, 73, 75, 77, 85, 86 -> Icons.Default.AcUnit
    3, 45, 48 -> Icons.Default.Cloud
    else -> Icons.Default.Cloud
}

/**
 * Tela do pipeline do talão: cabeçalho, as quatro folhas, o progresso, o documento
 * e a confirmação de fechamento.
 */
@Composable
fun TalaoPipelineTela(
    aoVoltar: () -> Unit,
    aoAbrirFolha: (Int) -> Unit,
    // Sem destino próprio, fechar o talão volta para a tela anterior.
    aoFechado: () -> Unit = aoVoltar,
    vm: TalaoViewModel = hiltViewModel(),
) {
    // Both flows are collected with lifecycle awareness, so collection stops while the screen is
    // below the STARTED state and resumes with the latest values.
    val estado by vm.pipeline.collectAsStateWithLifecycle()
    val documento by vm.documento.collectAsStateWithLifecycle()
    // The dialog flag uses remember rather than rememberSaveable, so an open confirmation does not
    // survive the activity being recreated.
    var confirmandoFechamento by remember { mutableStateOf(false) }
    val contexto = LocalContext.current

    // Arguments by position: the title is the client name or "Talão", the subtitle is the
    // locality, then the badge number, the badge code, and the back action. comMarca stays false,
    // so the title is always shown.
    Scaffold(
        topBar = {
            BarraPilar(
                estado.cliente?.nomeCampo ?: "Talão",
                estado.talao?.localidade,
                estado.talao?.numero,
                estado.talao?.codigo,
                aoVoltar,
            )
        },
        containerColor = Pilar.fundo,
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text("Folhas do talão", style = MaterialTheme.typography.headlineSmall)
                    Text(
                        "As mesmas quatro folhas do bloco de papel, na mesma ordem.",
                        style = MaterialTheme.typography.bodyMedium,
                        color = Pilar.tintaSuave,
                    )
                }
                Column(horizontalAlignment = Alignment.End) {
                    Text("PROGRESSO", style = MaterialTheme.typography.labelSmall, color = Pilar.tintaSuave)
                    // The total is the fixed number 4, matching the four entries built below.
                    Text(
                        "${estado.concluidas} de 4",
                        style = MaterialTheme.typography.headlineSmall,
                        color = Pilar.navy,
                    )
                }
            }

            // The list is rebuilt on every recomposition from estado. Footer examples: equipeTotal
            // 5 with 3 signed gives "3 de 5 assinaram", and a total of 0 gives "Nenhuma pessoa
            // lançada". Sheet 3's footer follows furosCroqui, not folha3Concluida, so a sheet can
            // show holes without being marked complete.
            val folhas = listOf(
                Folha(1, "Relação nominal da equipe",
                    "Quem esteve no carregamento: nome, CPF, função, empresa e assinatura.",
                    estado.folha1Concluida,
                    if (estado.equipeTotal > 0) "${estado.equipeAssinada} de ${estado.equipeTotal} assinaram"
                    else "Nenhuma pessoa lançada",
                ),
                Folha(2, "Planilha de carregamento",
                    "Malha, furos, produtos consumidos e densidade da emulsão.",
                    estado.folha2Concluida,
                    if (estado.folha2Concluida) "Dados da detonação preenchidos" else "Não iniciada",
                ),
                Folha(3, "Croqui de detonação",
                    "Malha na quadrícula com a sequência de amarração.",
                    estado.folha3Concluida,
                    if (estado.furosCroqui > 0) "${estado.furosCroqui} furos" else "Não iniciado",
                ),
                Folha(4, "DDSMS",
                    "Diálogo diário de segurança, com a lista de presença.",
                    estado.folha4Concluida,
                    if (estado.folha4Concluida) "Preenchido" else "Não iniciado",
                ),
            )

            // weight(1f) gives the list the height left after the header and the two bottom cards.
            // The list scrolls while the cards stay in place.
            LazyColumn(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // A tap reports the sheet's ordem (1 to 4) to the caller, which decides where to
                // go.
                items(folhas) { f -> CartaoFolha(f) { aoAbrirFolha(f.ordem) } }
            }

            Cartao(Modifier.fillMaxWidth()) {
                // rememberUpdatedState wraps the current values in State holders. The card's click
                // lambdas read .value when tapped, so they always see the latest document and
                // pipeline.
                TalaoPipelineCartao(rememberUpdatedState(documento), vm, rememberUpdatedState(estado), contexto)
            }

            Spacer(Modifier.height(12.dp))
            // The closing card only raises the flag. The ticket is not closed until the dialog's
            // confirm button is pressed.
            Cartao(Modifier.fillMaxWidth()) { CartaoFechamento(estado) { confirmandoFechamento = true } }
        }
    }

    if (confirmandoFechamento) {
        // Tapping outside, pressing back, or choosing Voltar only clears the flag. Confirm clears
        // it first, so the dialog disappears at once, then calls vm.fecharTalao with aoFechado to
        // run after the close.
        AlertDialog(
            onDismissRequest = { confirmandoFechamento = false },
            title = {
                Text("Fechar o talão ${estado.talao?.numero ?: ""}?")
            },
            text = {
                Text(
                    "Depois de fechado, o talão não pode mais ser alterado.",
                    style = MaterialTheme.typography.bodySmall,
                    color = Pilar.tintaSuave,
                )
            },
            confirmButton = {
                TextButton(onClick = {
                    confirmandoFechamento = false
                    vm.fecharTalao(aoFechado)
                }) {
                    Text("Fechar", color = Pilar.navy, fontWeight = FontWeight.ExtraBold)
                }
            },
            dismissButton = {
                TextButton(onClick = { confirmandoFechamento = false }) {
                    Text("Voltar", color = Pilar.azulSuave, fontWeight = FontWeight.Bold)
                }
            },
        )
    }
}

// Card for a sheet: shows its order number or a check mark, its title, summary,
// footer and a button that opens it.
@Composable
internal fun CartaoFolha(
    folha: Folha,
    aoAbrir: () -> Unit,
) {
    // The whole card and the button at its end both call aoAbrir. Unfinished sheets get a
    // translucent orange border, and finished ones get the default border.
    Cartao(
        modifier = Modifier.fillMaxWidth().clickable(onClick = aoAbrir),
        corBorda = if (folha.concluida) Pilar.borda else Pilar.laranja.copy(alpha = .45f),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(
                modifier =
                    Modifier
                        .size(52.dp)
                        .background(
                            if (folha.concluida) Pilar.okFundo else Pilar.laranjaSuave,
                            RoundedCornerShape(14.dp),
                        ),
                contentAlignment = Alignment.Center,
            ) {
                // A finished sheet shows a green check tile. Others show their order number in
                // orange.
                if (folha.concluida) {
                    Icon(Icons.Default.Check, contentDescription = null, tint = Pilar.ok)
                } else {
                    Text(
                        folha.ordem.toString(),
                        color = Pilar.laranjaForte,
                        style = MaterialTheme.typography.titleLarge,
                    )
                }
            }
            Spacer(Modifier.width(18.dp))
            Column(Modifier.weight(1f)) {
                Text(folha.titulo, style = MaterialTheme.typography.titleMedium)
                Text(folha.resumo, style = MaterialTheme.typography.bodyMedium, color = Pilar.tintaSuave)
                Spacer(Modifier.height(2.dp))
                Text(folha.rodape, style = MaterialTheme.typography.bodySmall, color = Pilar.tintaFraca)
            }
            // The label reads "Ver" for a finished sheet and "Abrir" otherwise. The action is the
            // same either way.
            OutlinedButton(
                onClick = aoAbrir,
                shape = RoundedCornerShape(999.dp),
                modifier = Modifier.height(46.dp),
                content = { Text(if (folha.concluida) "Ver" else "Abrir") },
            )
        }
    }
}

/**
 * Shared with the dashboard through CartaoFolha; as a data class, equality compares all five fields.
 */
internal data class Folha(
    val ordem: Int,
    val titulo: String,
    val resumo: String,
    val concluida: Boolean,
    val rodape: String,
)

/**
 * The states of a dashboard module box (CaixaModulo).
 */
internal enum class EstadoModulo { CONCLUIDO, ATUAL, DISPONIVEL, BLOQUEADO }

/** Cartão do talão de fogo em PDF: mostra o estado do documento e
 * oferece gerá-lo ou, quando pronto, vê-lo e enviá-lo. */
@Composable
private fun TalaoPipelineCartao(
    documento: State<TalaoViewModel.Documento>,
    vm: TalaoViewModel,
    estado: State<EstadoPipeline>,
    contexto: Context,
) {
    // The row holds the icon, a weighted text column, and then either Ver and Enviar or a single
    // Gerar button. The weighting keeps the buttons at their natural width.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(Icons.Default.PictureAsPdf, contentDescription = null, tint = Pilar.LaranjaForte)
        Spacer(Modifier.width(14.dp))
        Column(Modifier.weight(1f)) {
            Text("Talão de fogo em PDF", style = MaterialTheme.typography.titleMedium)
            // Parado falls to the else branch and shows what the file will contain. On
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
        // Ver and Enviar appear only once the document is Pronto. Both call abrir with the
        // same state and differ only in the mode string.
        if (documento.value is TalaoViewModel.Documento.Pronto) {
            // The "ver" mode makes abrir send a view intent straight to a PDF handler.
            OutlinedButton(
                onClick = { abrir(vm, contexto, documento, estado, "ver") },
                shape = RoundedCornerShape(999.dp),
                modifier = Modifier.height(48.dp),
            ) { Text("Ver") }
            Spacer(Modifier.width(10.dp))
            Button(
                onClick = { abrir(vm, contexto, documento, estado, "enviar") },
                shape = RoundedCornerShape(999.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Pilar.Laranja,
                    contentColor = Pilar.Navy,
                ),
                modifier = Modifier.height(48.dp),
            ) { Text("Enviar") }
        } else {
            // Gerar is shown whenever the document is not Pronto and is disabled only while
            // Gerando. From a Falhou or initial state, tapping it calls vm.gerarPdf again.
            Button(
                onClick = vm::gerarPdf,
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

/** O cartão de fechamento: fecha o talão (pede confirmação) ou diz que já está fechado. */
@Composable
private fun CartaoFechamento(estado: EstadoPipeline, aoFechar: () -> Unit) {
    // The ticket counts as closed only when talao exists and its situacao is FECHADO. A null talao
    // counts as open, so the button stays enabled.
    val fechado = estado.talao?.situacao == SituacaoTalao.FECHADO
    Row(verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text("Fechamento do talão", style = MaterialTheme.typography.titleMedium)
            Text(
                if (fechado) "Talão fechado: não pode mais ser alterado."
                else "${estado.concluidas} de 4 folhas concluídas. Fechar envia a situação ao servidor.",
                style = MaterialTheme.typography.bodyMedium,
                color = Pilar.tintaSuave,
            )
        }
        // Once the ticket is closed, the button is disabled and its label changes to "Fechado", so
        // a second close cannot be started from here.
        Button(
            onClick = aoFechar,
            enabled = !fechado,
            shape = RoundedCornerShape(999.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Pilar.navy, contentColor = Color.White),
            modifier = Modifier.height(48.dp),
        ) { Text(if (fechado) "Fechado" else "Fechar talão") }
    }
}
