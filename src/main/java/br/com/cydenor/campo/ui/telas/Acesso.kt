/*
 * Draws the login screen and decides when to let the user through. Four remembered state values
 * (user, password, reveal toggle, error flag) drive both text fields, the error message and the
 * enabled state of the button. The local function tentar is the only path to a login attempt: both
 * the keyboard Go action and the Entrar button call it. Editing either field clears the error
 * flag. The layout is a full-screen navy Box holding a centered card with the form and a second
 * full-screen column that pins the footer text to the bottom.
 */
package br.com.cydenor.campo.ui.telas

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import br.com.cydenor.campo.R
import br.com.cydenor.campo.dominio.Acesso
import br.com.cydenor.campo.ui.componentes.rodapeSeguro
import br.com.cydenor.campo.ui.theme.Pilar

/**
 * Portão de acesso ao app: pede usuário e senha e só chama [aoEntrar]
 * quando [Acesso.confere] aceita as credenciais.
 */
@Composable
fun LoginTela(aoEntrar: () -> Unit) {
    // The user field starts filled with Acesso.USUARIO_PADRAO. remember keeps these values across
    // recompositions only while the screen stays in composition; it does not use rememberSaveable.
    var usuario by remember { mutableStateOf(Acesso.USUARIO_PADRAO) }
    // The password starts empty, so the Entrar button begins disabled.
    var senha by remember { mutableStateOf("") }
    var revelada by remember { mutableStateOf(false) }
    // One flag drives the password field's isError, its red borders and the message below it; it
    // becomes true only after a failed attempt.
    var erro by remember { mutableStateOf(false) }
    // The keyboard controller can be null, which is why tentar calls hide through a safe call.
    val teclado = LocalSoftwareKeyboardController.current

    // The keyboard is hidden before the credentials are checked, on both success and failure.
    fun tentar() {
        teclado?.hide()
        if (Acesso.confere(usuario, senha)) {
            // The flag is cleared before aoEntrar runs, so the screen does not carry a stale error
            // if it stays composed.
            erro = false
            aoEntrar()
        } else {
            // On failure both fields keep what was typed; the next edit in either one clears the
            // flag again.
            erro = true
        }
    }

    // Box draws its children in order, so the footer column declared later is drawn over the same
    // full-screen area as the card.
    Box(
        Modifier.fillMaxSize().background(Pilar.navy),
        contentAlignment = Alignment.Center,
    ) {
        // Modifier order matters here. The width is capped at 520dp. The first padding leaves a
        // 20dp margin outside the rounded background, and the padding applied after the background
        // sets the card's inner spacing of 28dp by 36dp.
        Column(
            Modifier.widthIn(max = 520.dp).fillMaxWidth()
                .padding(horizontal = 20.dp)
                .background(Pilar.superficie, RoundedCornerShape(20.dp))
                .padding(horizontal = 28.dp, vertical = 36.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            Image(
                painter = painterResource(R.drawable.logo_pilar),
                contentDescription = "Empresa Exemplo",
                modifier = Modifier.height(46.dp),
            )
            Spacer(Modifier.height(10.dp))
            Text("Campo", color = Pilar.tinta, style = MaterialTheme.typography.headlineSmall)
            Text(
                "Operação de desmonte",
                color = Pilar.tintaSuave,
                style = MaterialTheme.typography.bodyMedium,
            )

            Spacer(Modifier.height(28.dp))

            // Only the password field shows isError, but typing here also clears the flag.
            // ImeAction.Next has no custom action, so the default focus move to the next field
            // applies.
            OutlinedTextField(
                value = usuario,
                onValueChange = { usuario = it; erro = false },
                modifier = Modifier.fillMaxWidth().heightIn(min = 64.dp),
                label = { Text("Usuário") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                shape = RoundedCornerShape(12.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = Pilar.superficie,
                    unfocusedContainerColor = Pilar.superficie,
                    focusedBorderColor = Pilar.laranja,
                    unfocusedBorderColor = Pilar.borda,
                ),
            )

            Spacer(Modifier.height(14.dp))

            // The visual transformation only masks what is shown; senha always holds the real
            // text. The Go action calls tentar directly and does not check whether the button is
            // enabled, so a blank password can still be submitted from the keyboard.
            OutlinedTextField(
                value = senha,
                onValueChange = { senha = it; erro = false },
                modifier = Modifier.fillMaxWidth().heightIn(min = 64.dp),
                label = { Text("Senha") },
                isError = erro,
                singleLine = true,
                visualTransformation = if (revelada) VisualTransformation.None
                else PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Go,
                ),
                keyboardActions = KeyboardActions(onGo = { tentar() }),
                shape = RoundedCornerShape(12.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = Pilar.superficie,
                    unfocusedContainerColor = Pilar.superficie,
                    focusedBorderColor = if (erro) Pilar.perigo else Pilar.laranja,
                    unfocusedBorderColor = if (erro) Pilar.perigo else Pilar.borda,
                ),
                trailingIcon = {
                    IconButton(onClick = { revelada = !revelada }) {
                        // The icon shows the action a tap will perform: VisibilityOff while the
                        // password is revealed, Visibility while it is masked.
                        Icon(
                            imageVector = if (revelada) Icons.Default.VisibilityOff
                            else Icons.Default.Visibility,
                            contentDescription = if (revelada) "Ocultar senha" else "Mostrar senha",
                            tint = Pilar.tintaFraca,
                        )
                    }
                },
            )

            // The spacer sits inside the condition, so no gap is left under the field when there
            // is no error.
            if (erro) {
                Spacer(Modifier.height(6.dp))
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text("Usuário ou senha incorretos",
                        color = Pilar.perigo,
                        style = MaterialTheme.typography.bodySmall)
                }
            }

            Spacer(Modifier.height(24.dp))

            // isNotBlank keeps the button disabled for an empty or whitespace-only password. A
            // 999dp corner radius is larger than half of the 56dp height, so the button is drawn
            // as a pill.
            Button(
                onClick = { tentar() },
                modifier = Modifier.fillMaxWidth().height(56.dp),
                enabled = senha.isNotBlank(),
                shape = RoundedCornerShape(999.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Pilar.laranja,
                    contentColor = Pilar.navy,
                ),
            ) { Text("Entrar") }

            Spacer(Modifier.height(22.dp))

            Text(
                "Os dados ficam no tablet e sobem sozinhos quando a rede voltar.",
                color = Pilar.tintaFraca,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // This column fills the whole screen with Arrangement.Bottom, so the footer stays at the
        // bottom no matter how tall the card is; rodapeSeguro is applied after fillMaxSize.
        Column(
            Modifier.fillMaxSize().rodapeSeguro(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The footer lines use white at different alpha values (.55, .45, .60) to set them
            // apart against the navy background.
            Text("Versão 0.17.0",
                color = Color.White.copy(alpha = .55f),
                style = MaterialTheme.typography.labelMedium)
            Spacer(Modifier.height(4.dp))
            Text("Desenvolvido por Fulano Exemplo · 2026 · Todos os direitos reservados",
                color = Color.White.copy(alpha = .45f),
                style = MaterialTheme.typography.bodySmall)
            Text("contato@exemplo.example",
                color = Color.White.copy(alpha = .60f),
                style = MaterialTheme.typography.bodySmall)
        }
    }
}
