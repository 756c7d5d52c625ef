package br.com.cydenor.campo.ui.componentes

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import br.com.cydenor.campo.ui.theme.Pilar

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
