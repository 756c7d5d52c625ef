package br.com.cydenor.campo.ui.componentes

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import br.com.cydenor.campo.dominio.Cnpj
import br.com.cydenor.campo.dominio.Cpf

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
    mascara = "000.000.000-00",
    tamanho = 11,
    formatar = Cpf::formatar,
    limpar = Cpf::apenasDigitos,
    aoMudar = aoMudar,
    modifier = modifier,
    obrigatorio = obrigatorio,
    problema = Cpf::problema,
    valido = Cpf::valido,
    mensagemValido = "CPF válido"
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
    mascara = "00.000.000/0000-00",
    tamanho = 14,
    formatar = Cnpj::formatar,
    limpar = Cnpj::apenasDigitos,
    aoMudar = aoMudar,
    modifier = modifier,
    obrigatorio = obrigatorio,
    problema = Cnpj::problema,
    valido = Cnpj::valido,
    mensagemValido = "CNPJ válido"
)
