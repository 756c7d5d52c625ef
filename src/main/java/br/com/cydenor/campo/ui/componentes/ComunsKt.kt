package br.com.cydenor.campo.ui.componentes

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import br.com.cydenor.campo.ui.theme.Pilar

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
