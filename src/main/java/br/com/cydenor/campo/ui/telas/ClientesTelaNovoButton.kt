/*
 * Renders a single themed button whose click is forwarded unchanged to the caller's aoNovo lambda,
 * so any navigation or creation logic stays with the caller.
 */
package br.com.cydenor.campo.ui.telas

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import br.com.cydenor.campo.ui.theme.Pilar

/**
 * Bot\u00E3o "Novo" da tela de clientes: p\u00EDlula laranja com texto navy.
 */
@Composable
internal fun ClientesTelaNovoButton(aoNovo: () -> Unit) {
 // The 999.dp radius is far above half the 46.dp height, so the corners clamp to fully rounded
 // ends; the 12.dp padding is only on the end side.
 Button(
  onClick = aoNovo,
  shape = RoundedCornerShape(999.dp),
  colors = ButtonDefaults.buttonColors(
   containerColor = Pilar.laranja,
   contentColor = Pilar.navy,
  ),
  modifier = Modifier
   .padding(end = 12.dp)
   .height(46.dp),
 ) {
  Text("Novo")
 }
}
