package br.com.cydenor.campo.ui.componentes

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import br.com.cydenor.campo.dominio.Telefone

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
    formatoParcial = "(00) 00000-0000",
    tamanhoMax = 11,
    formatar = Telefone::formatar,
    extrair = Telefone::apenasDigitos,
    aoMudar = aoMudar,
    modifier = modifier,
    obrigatorio = obrigatorio,
    erroDe = Telefone::problema
)
