package br.com.cydenor.campo.ui.componentes

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import br.com.cydenor.campo.ui.theme.Pilar
import java.util.UUID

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
