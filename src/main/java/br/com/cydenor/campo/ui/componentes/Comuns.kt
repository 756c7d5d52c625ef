package br.com.cydenor.campo.ui.componentes

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import br.com.cydenor.campo.dominio.Cnpj
import br.com.cydenor.campo.dominio.Cpf
import br.com.cydenor.campo.dominio.Telefone
import br.com.cydenor.campo.ui.theme.Pilar
import br.com.cydenor.campo.ui.theme.alvoMinimo
import java.util.UUID

/** Cabeçalhos pequenos em maiúsculo, como no protótipo ("PENDENTES", "SINCRONIZADO"...). */
@Composable
fun RotuloSecao(
    texto: String,
    modifier: Modifier = Modifier,
    cor: Color = Pilar.laranjaForte,
) {
    // uppercase() is locale-invariant, so callers may pass text in any case.
    Text(
        text = texto.uppercase(),
        style = MaterialTheme.typography.labelSmall,
        color = cor,
        modifier = modifier,
    )
}

/** Cartão com fundo de superfície e borda sutil — bloco básico de agrupamento. */
@Composable
fun Cartao(
    modifier: Modifier = Modifier,
    corFundo: Color = Pilar.superficie,
    corBorda: Color = Pilar.borda,
    corEsquerda: Color? = null,
    conteudo: @Composable ColumnScope.() -> Unit,
) {
    // Background and border come before padding so they span the padded area. Both use the same
    // shape so the border follows the fill. corEsquerda paints a stripe along the left edge.
    Column(
        modifier = modifier
            .background(corFundo, RoundedCornerShape(16.dp))
            .then(
                if (corEsquerda == null) Modifier
                else Modifier.clip(RoundedCornerShape(16.dp)).drawBehind { drawRect(corEsquerda, size = Size(6.dp.toPx(), size.height)) },
            )
            .border(1.dp, corBorda, RoundedCornerShape(16.dp))
            .padding(16.dp),
    ) {
        conteudo()
    }
}

/** Pílula de distintivo (ok / pendente / erro / aviso). */
@Composable
fun Distintivo(
    texto: String,
    corFundo: Color,
    corTinta: Color,
    modifier: Modifier = Modifier,
) {
    // A 999 dp radius is larger than half of any realistic badge height, so the corners are
    // clamped and both ends come out fully round, whatever the text length.
    Box(
        modifier = modifier
            .background(corFundo, RoundedCornerShape(999.dp))
            .padding(horizontal = 12.dp, vertical = 5.dp),
    ) {
        Text(
            text = texto,
            style = MaterialTheme.typography.labelMedium,
            color = corTinta,
        )
    }
}

/** Linha inferior: campo de conteúdo variável + folga fixa para a barra do sistema. */
@Composable
fun AreaRodape(conteudo: @Composable () -> Unit) {
    // Outer modifiers apply first. The bottom gap and the navigation bar inset add up, so content
    // sits 14 dp above the system bar rather than overlapping it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp)
            .padding(bottom = FOLGA_RODAPE)
            .windowInsetsPadding(WindowInsets.navigationBars),
        horizontalAlignment = Alignment.Start,
    ) {
        conteudo()
    }
}


// A labelled outlined text field that marks required fields and shows an
// optional error message.
@Composable
fun CampoTexto(rotulo: String, valor: String, aoMudar: (String) -> Unit, modifier: Modifier = Modifier, obrigatorio: Boolean = false, linhas: Int = 1, erro: String? = null) {
    // Typed text lives here and is passed up through aoMudar. valor only seeds it and is applied
    // later by the effect, so typing never waits on the parent passing each keystroke back.
    var texto by remember {
        mutableStateOf(valor)
    }
    var focado by remember {
        mutableStateOf(false)
    }
    // Take over an outside value only while the field is not focused.
    LaunchedEffect(valor, focado) {
        // Losing focus reruns this check, so a valor that the parent changed while the user was
        // typing replaces the typed text at that point.
        if (!focado && valor != texto) {
            texto = valor
        }
    }
    Column(modifier = modifier) {
        // More than one line lets the text wrap, with a 120 dp minimum height.
        OutlinedTextField(
            value = texto,
            onValueChange = { novo ->
                texto = novo
                aoMudar(novo)
            },
            label = { Row(verticalAlignment = Alignment.Top) {
                Text(rotulo)
                if (obrigatorio) Text(" *", color = Pilar.perigo)
            } },
            singleLine = linhas == 1,
            minLines = linhas,
            isError = erro != null,
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = Pilar.superficie,
                unfocusedContainerColor = Pilar.superficie,
                focusedBorderColor = Pilar.laranja,
                unfocusedBorderColor = Pilar.borda
            ),
            modifier = Modifier.fillMaxWidth()
                .heightIn(min = if (linhas > 1) 120.dp else 64.dp)
                .onFocusChanged { focado = it.isFocused }
        )
        // The same null check sets isError. An empty erro still turns the border red and adds an
        // empty line.
        if (erro != null) {
            Text(erro, modifier = Modifier.padding(start = 16.dp, top = 4.dp), color = Pilar.perigo, style = MaterialTheme.typography.bodySmall)
        }
    }
}

// Numeric field composable CampoMedida.
// It keeps the typed text, tracks focus, and syncs with the shared numeric keypad,
// filtering input to digits (and separators when decimals are allowed).
@Composable
fun CampoMedida(
    rotulo: String,
    valor: String,
    unidade: String,
    aoMudar: (String) -> Unit,
    modifier: Modifier = Modifier,
    apenasInteiro: Boolean = false,
) {
    // Buffer local do texto: so e ressincronizado com `valor` quando o campo
    // nao esta focado nem em edicao. Cada campo recebe um id unico para que
    // o teclado numerico identifique qual campo esta sendo editado.
    var local by remember { mutableStateOf(valor) }
    var focado by remember { mutableStateOf(false) }
    val teclado = LocalTecladoNumerico.current
    // Remembered so the id stays the same across recompositions; a fresh id each time would never
    // match the keypad's active field.
    val id = remember { UUID.randomUUID().toString() }
    // False whenever no numeric keypad is provided, so the field then resyncs on focus alone.
    val emEdicao = teclado?.campoAtivo == id

    // Outside updates to `valor` are applied only when the user is neither focused nor typing on
    // the keypad, so typed text is never overwritten mid-edit.
    LaunchedEffect(valor, focado, emEdicao) {
        if (!focado && !emEdicao && valor != local) local = valor
    }
    // Ao ganhar foco, abre o teclado numerico proprio para este campo
    LaunchedEffect(focado) {
        // Skips reopening when the keypad already edits this field, which would reset its text to
        // `local`.
        if (focado && teclado != null && teclado.campoAtivo != id) {
            teclado.abrir(
                id,
                if (unidade.isBlank()) rotulo else "$rotulo · $unidade",
                local,
                apenasInteiro,
            ) { novo ->
                val formatado = if (apenasInteiro) {
                    // Keypad text is filtered the same way as typed text, e.g. "12a3" becomes
                    // "123".
                    novo.filter { it.isDigit() }
                } else {
                    // Several separators may survive, e.g. "1.2,3" passes unchanged.
                    novo.filter { it.isDigit() || it == ',' || it == '.' }
                }
                local = formatado
                aoMudar(formatado)
            }
        }
    }
    OutlinedTextField(
        value = local,
        onValueChange = { novo ->
            // Filtra caracteres invalidos antes de repassar ao chamador
            val formatado = if (apenasInteiro) {
                novo.filter { it.isDigit() }
            } else {
                novo.filter { it.isDigit() || it == ',' || it == '.' }
            }
            local = formatado
            aoMudar(formatado)
        },
        modifier = modifier
            .heightIn(min = 64.dp)
            .onFocusChanged { focado = it.isFocused },
        // Com o teclado numerico proprio disponivel, o campo fica somente leitura
        readOnly = teclado != null,
        label = { if (!rotulo.isBlank()) Text(rotulo) },
        suffix = { Text(unidade, color = Pilar.tintaFraca) },
        keyboardOptions = KeyboardOptions(
            keyboardType = if (apenasInteiro) KeyboardType.Number else KeyboardType.Decimal,
        ),
        singleLine = true,
        shape = RoundedCornerShape(12.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = Pilar.superficie,
            unfocusedContainerColor = Pilar.superficie,
            focusedBorderColor = Pilar.laranja,
            unfocusedBorderColor = if (emEdicao) Pilar.laranja else Pilar.borda,
        ),
    )
}

// State accessors for the text field (text and focus) and its change handler.
private fun MutableState<String>.lerTexto(): String = value
private fun MutableState<String>.gravarTexto(
    novo: String
) {
    value = novo
}

private fun MutableState<Boolean>.lerFocado(): Boolean = value
private fun MutableState<Boolean>.gravarFocado(
    novo: Boolean
) {
    value = novo
}

private fun aoMudarCampoTexto(
    aoMudar: (String) -> Unit,
    texto: MutableState<String>,
    novo: String
) {
    // Stores the text before notifying the caller, so the field keeps what was typed even if
    // aoMudar throws or ignores the value.
    texto.gravarTexto(novo)
    aoMudar(novo)
}

/**
 * Read-only row for a derived value: label and formula on the left, value and unit on the right,
 * at a fixed 68 dp height.
 */
@Composable
fun ValorCalculado(
    rotulo: String,
    formula: String,
    valor: String,
    unidade: String,
    modifier: Modifier = Modifier
) {
    // Background and border use the same 12 dp rounded shape, so the outline follows the filled
    // corners.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(68.dp)
            .background(Color(0xFFF4FAF6), RoundedCornerShape(12.dp))
            .border(1.dp, Color(0xFFCFE6D8), RoundedCornerShape(12.dp))
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives this column all width the value row leaves, pushing value and unit to
        // the right edge.
        Column(Modifier.weight(1f)) {
            Text(rotulo, color = Color(0xFF3D6A4D), style = MaterialTheme.typography.bodyMedium)
            Text(formula, color = Color(0xFF6D8F7B), style = MaterialTheme.typography.bodySmall)
        }
        Row(
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            Text(
                valor,
                color = Pilar.ok,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.headlineSmall
            )
            // The row is bottom-aligned, so this 3 dp padding lifts the smaller unit text above
            // the bottom edge of the larger value.
            Text(
                unidade,
                modifier = Modifier.padding(bottom = 3.dp),
                color = Color(0xFF6D8F7B),
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

// Empty-state placeholder that centres a title and an optional detail text in a padded column.
@Composable
fun LinhaVazia(titulo: String, detalhe: String? = null, modifier: Modifier = Modifier) {
    // Horizontal padding is zero, so the text can span the full width.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 40.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            titulo,
            style = MaterialTheme.typography.titleMedium,
            color = Pilar.TintaSuave,
        )
        // An empty string still counts as present and adds the 4dp gap, because only null skips
        // both the spacer and the detail text.
        if (detalhe != null) {
            Spacer(Modifier.height(4.dp))
            // TextAlign.Center keeps wrapped detail lines centred. The title has no alignment, so
            // if it wraps, its lines align to the start.
            Text(
                detalhe,
                style = MaterialTheme.typography.bodyMedium,
                color = Pilar.TintaFraca,
                textAlign = TextAlign.Center,
            )
        }
    }
}

// --------------------------------------------------------------------------------------------
// Componentes e utilidades de uso geral
// --------------------------------------------------------------------------------------------

/**
 * A folga extra abaixo da área segura do rodapé, somada ao inset da barra
 * de navegação em [rodapeSeguro] e [rodapeDaLista].
 */
val FOLGA_RODAPE = 14.dp

/**
 * Um bloco de aviso: título na cor da borda, detalhe opcional abaixo e um
 * ícone opcional à esquerda, sobre um fundo arredondado.
 */
@Composable
fun Aviso(
    titulo: String,
    detalhe: String? = null,
    corBorda: Color = Pilar.alerta,
    corFundo: Color = Pilar.alertaFundo,
    icone: ImageVector? = null,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(corFundo, RoundedCornerShape(12.dp))
            .padding(14.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Without an icon the column is the only child, so spacedBy adds no gap and the text
        // starts right at the padding.
        if (icone != null) {
            // The title text carries the message, so screen readers skip the icon.
            Icon(
                icone,
                contentDescription = null,
                tint = corBorda,
            )
        }
        Column {
            Text(titulo, style = MaterialTheme.typography.titleMedium, color = corBorda)
            if (detalhe != null) {
                // Only the title and the icon take corBorda. The detail always uses the regular
                // text color.
                Text(detalhe, style = MaterialTheme.typography.bodyMedium, color = Pilar.tinta)
            }
        }
    }
}

/**
 * O recuo do rodapé: respeita a área segura da barra de navegação do
 * sistema e acrescenta [FOLGA_RODAPE] embaixo.
 */
@Composable
fun Modifier.rodapeSeguro(): Modifier =
    windowInsetsPadding(WindowInsets.navigationBars).padding(bottom = FOLGA_RODAPE)

/**
 * O mesmo recuo, como PaddingValues para o conteúdo de listas rolantes:
 * a altura da barra de navegação mais [FOLGA_RODAPE], só embaixo.
 */
@Composable
fun rodapeDaLista(): PaddingValues = PaddingValues(
    bottom = WindowInsets.navigationBars.asPaddingValues()
        .calculateBottomPadding() + FOLGA_RODAPE,
)

/**
 * A altura mínima de um alvo de toque. Vide [alvoMinimo].
 */
fun Modifier.alvoDeToque(): Modifier = heightIn(min = alvoMinimo)

/**
 * Máscara de dígitos: mostra o texto já passado por [formatar] e mapeia o
 * cursor entre o texto original e o formatado pelas posições dos dígitos.
 */
private fun mascaraDeDigitos(formatar: (String) -> String): VisualTransformation =
    VisualTransformation { original ->
        val texto = formatar(original.text)
        // Positions of the digits in the masked text. The cursor maps by digit count, so mask
        // characters never hold a cursor stop of their own. If formatar turns "1234" into "12-34",
        // the positions are [0, 1, 3, 4]: original offset 2 maps to 3, offset 4 (past the last
        // digit) maps to the end, 5, and masked offset 3 maps back to 2. With no digits, every
        // original offset maps to the end of the text and every masked offset maps back to 0.
        val posicoes = texto.indices.filter { texto[it].isDigit() }
        // The masked text is rebuilt as plain text, so any styling on the original is not carried
        // over.
        TransformedText(
            AnnotatedString(texto),
            object : OffsetMapping {
                // Quantidade de dígitos -> posição no texto mascarado.
                override fun originalToTransformed(offset: Int) =
                    if (offset >= posicoes.size) texto.length else posicoes[offset]

                // Posição no texto mascarado -> quantidade de dígitos antes dela.
                override fun transformedToOriginal(offset: Int) = posicoes.count { it < offset }
            },
        )
    }

// Campo de texto que aceita só dígitos, aplica uma máscara e mostra erro e confirmação.
@Composable
private fun CampoDeDigitos(
    rotulo: String,
    valor: String,
    modelo: String,
    tamanho: Int,
    formatar: (String) -> String,
    limpar: (String) -> String,
    aoMudar: (String) -> Unit,
    modifier: Modifier = Modifier,
    obrigatorio: Boolean = false,
    problema: (String) -> String? = { null },
    conferido: (String) -> Boolean = { false },
    descricaoConferido: String = "Válido",
) {
    // Guarda local do texto; sincroniza com o valor vindo de fora.
    var texto by remember { mutableStateOf(limpar(valor)) }
    // Só aceita o valor vindo de fora com o campo desfocado,
    // pra não sobrescrever o que está sendo digitado.
    var focado by remember { mutableStateOf(false) }
    // Keyed on focus too, so an outside value that changed while the user was typing is applied as
    // soon as the field loses focus.
    LaunchedEffect(valor, focado) {
        val limpo = limpar(valor)
        // Both sides are compared after limpar, so a value that differs only in formatting causes
        // no reset.
        if (!focado && limpo != texto) texto = limpo
    }
    // Checks run on the local text, not on valor, so errors and the check mark follow each
    // keystroke.
    val erro = problema(texto)
    val ok = conferido(texto)
    // Keyed on formatar: a new lambda on every recomposition would rebuild the mask each time.
    val transformacao = remember(formatar) { mascaraDeDigitos(formatar) }
    val corBorda = when {
        erro != null -> Pilar.perigo
        else -> Pilar.laranja
    }
    // An error keeps the red border even when the field is unfocused.
    val corBordaRepouso = if (erro != null) Pilar.perigo else Pilar.borda
    Column(modifier = modifier) {
        // The mask is only visual: texto and aoMudar get limpar's output cut to tamanho, so pasted
        // extra characters are dropped.
        OutlinedTextField(
            value = texto,
            onValueChange = { entrada ->
                val numeros = limpar(entrada).take(tamanho)
                texto = numeros
                aoMudar(numeros)
            },
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 64.dp)
                .onFocusChanged { focado = it.isFocused },
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            label = {
                Row {
                    Text(rotulo)
                    if (obrigatorio) Text(" *", color = Pilar.perigo)
                }
            },
            placeholder = { Text(modelo, color = Pilar.tintaFraca) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            visualTransformation = transformacao,
            isError = erro != null,
            trailingIcon = {
                if (ok) Icon(Icons.Filled.Check, descricaoConferido, tint = Pilar.ok)
            },
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = Pilar.superficie,
                unfocusedContainerColor = Pilar.superficie,
                focusedBorderColor = corBorda,
                unfocusedBorderColor = corBordaRepouso,
            ),
        )
        // A null from problema means no error; the check mark is decided separately by conferido.
        if (erro != null) {
            Text(
                erro,
                modifier = Modifier.padding(start = 16.dp, top = 2.dp),
                style = MaterialTheme.typography.bodySmall,
                color = Pilar.perigo,
            )
        }
    }
}

/**
 * Keep tamanho equal to the count of 0s in mascara: eleven for CPF. Validation and the success
 * message come from Cpf.
 */
@Composable
fun CampoCpf(
    valor: String,
    aoMudar: (String) -> Unit,
    modifier: Modifier = Modifier,
    rotulo: String = "CPF",
    obrigatorio: Boolean = false
) = CampoDeDigitos(
    rotulo = rotulo,
    valor = valor,
    modelo = "000.000.000-00",
    tamanho = 11,
    formatar = Cpf::formatar,
    limpar = Cpf::apenasDigitos,
    aoMudar = aoMudar,
    modifier = modifier,
    obrigatorio = obrigatorio,
    problema = Cpf::problema,
    conferido = Cpf::valido,
    descricaoConferido = "CPF válido"
)

/**
 * Same wiring as CampoCpf with Cnpj's functions; the mask has fourteen 0s, matching tamanho.
 */
@Composable
fun CampoCnpj(
    valor: String,
    aoMudar: (String) -> Unit,
    modifier: Modifier = Modifier,
    rotulo: String = "CNPJ",
    obrigatorio: Boolean = false
) = CampoDeDigitos(
    rotulo = rotulo,
    valor = valor,
    modelo = "00.000.000/0000-00",
    tamanho = 14,
    formatar = Cnpj::formatar,
    limpar = Cnpj::apenasDigitos,
    aoMudar = aoMudar,
    modifier = modifier,
    obrigatorio = obrigatorio,
    problema = Cnpj::problema,
    conferido = Cnpj::valido,
    descricaoConferido = "CNPJ válido"
)

/** Campo de telefone com máscara (00) 00000-0000. */
@Composable
fun CampoTelefone(
    valor: String,
    aoMudar: (String) -> Unit,
    modifier: Modifier = Modifier,
    rotulo: String = "Telefone",
    obrigatorio: Boolean = false
) = CampoDeDigitos(
    rotulo = rotulo,
    valor = valor,
    modelo = "(00) 00000-0000",
    tamanho = 11,
    formatar = Telefone::formatar,
    limpar = Telefone::apenasDigitos,
    aoMudar = aoMudar,
    modifier = modifier,
    obrigatorio = obrigatorio,
    problema = Telefone::problema
)
