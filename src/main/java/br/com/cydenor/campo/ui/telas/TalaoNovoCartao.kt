/*
 * Draws a card, inside a parent Column, with a text prompt on the left and a large field for the
 * booklet number on the right. Each edit is reduced to at most eight digits and stored in the
 * local numeroDigitado state before that same string goes to vm.conferirNumero. The field's error
 * border and the status line below it both read numeroEmUso from the form state f, so that flag
 * alone decides how repetition is shown.
 */
package br.com.cydenor.campo.ui.telas

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import br.com.cydenor.campo.ui.FormularioTalao
import br.com.cydenor.campo.ui.TalaoNovoViewModel
import br.com.cydenor.campo.ui.theme.Pilar

/** Cartão do número do talão: instrução à esquerda + campo grande à direita. */
@Composable
private fun ColumnScope.TalaoNovoCartao(
    vm: TalaoNovoViewModel,
    numeroDigitado: MutableState<String>,
    f: State<FormularioTalao>,
) {
    // The ColumnScope receiver means this card can only be called from inside a Column's content,
    // while the Row lays out the prompt and the field side by side, centred vertically.
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The weight of 1f gives the prompt column all the width left after the fixed 24dp gap and
        // the 220dp field, so the long instruction wraps instead of pushing the field aside.
        Column(Modifier.weight(1f)) {
            Text("NÚMERO DO TALÃO", color = Pilar.laranja, style = MaterialTheme.typography.labelSmall)
            Spacer(Modifier.height(4.dp))
            Text(
                "Digite o número impresso no bloco de papel que você tem em mãos. É ele que amarra as quatro folhas ao registro digital.",
                color = Color.White.copy(alpha = 0.7f),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        // Fixed gap between the wrapping prompt and the number field.
        Spacer(Modifier.width(24.dp))
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // Non-digits are dropped and the result is cut to eight characters, so typing 12a-345
            // keeps 12345 and pasting 1234567890 keeps 12345678. The eight-digit cap matches the
            // eight zeros in the placeholder. The ViewModel only ever receives the filtered
            // string.
            OutlinedTextField(
                // numeroDigitado (local) dirige a EXIBIÇÃO; o ViewModel só entra na
                // verificação de repetição.
                value = numeroDigitado.value,
                onValueChange = { v ->
                    val digitos = v.filter { it.isDigit() }.take(8)
                    numeroDigitado.value = digitos
                    vm.conferirNumero(digitos)
                },
                modifier = Modifier.width(220.dp).height(84.dp),
                textStyle = MaterialTheme.typography.displaySmall.copy(
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                ),
                placeholder = {
                    Text(
                        "0".repeat(8),
                        color = Color.White.copy(alpha = 0.35f),
                        style = MaterialTheme.typography.displaySmall.copy(
                            fontWeight = FontWeight.Bold,
                        ),
                    )
                },
                isError = f.value.numeroEmUso,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                shape = RoundedCornerShape(14.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = Color.White,
                    unfocusedTextColor = Color.White,
                    errorTextColor = Color.White,
                    focusedContainerColor = Color.White.copy(alpha = 0.06f),
                    unfocusedContainerColor = Color.White.copy(alpha = 0.06f),
                    errorContainerColor = Color.White.copy(alpha = 0.06f),
                    cursorColor = Pilar.laranja,
                    focusedBorderColor = Pilar.laranja,
                    unfocusedBorderColor = Color.White.copy(alpha = 0.35f),
                    errorBorderColor = Pilar.perigo,
                ),
            )
            // Small gap between the field and its status line.
            Spacer(Modifier.height(6.dp))
            // Uses the same numeroEmUso flag as isError on the field, so the red border and the
            // repeated-number message always appear together. When the flag is false, a dimmed sem
            // repetição is shown instead.
            Text(
                if (f.value.numeroEmUso) "Já existe talão com este número" else "sem repetição",
                color = if (f.value.numeroEmUso) Pilar.perigo else Color.White.copy(alpha = 0.5f),
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
