package br.com.cydenor.campo.ui

import br.com.cydenor.campo.dominio.Cnpj
import br.com.cydenor.campo.dominio.Telefone

/**
 * Estados puros dos formulários de cadastro em `br.com.cydenor.campo.ui`.
 */

data class FormularioCliente(
    val razaoSocial: String = "",
    val nomeCampo: String = "",
    val cnpj: String = "",
    val crNumero: String = "",
    val endereco: String = "",
    val municipio: String = "",
    val uf: String = "",
    val responsavel: String = "",
    val telefone: String = "",
) {
    /** Campos mínimos para cadastrar um cliente de forma prática; CNPJ e telefone, se dados, conferidos. */
    val valido: Boolean
        get() = razaoSocial.isNotBlank() && nomeCampo.isNotBlank() &&
            municipio.isNotBlank() && uf.isNotBlank() &&
            (cnpj.isBlank() || Cnpj.valido(cnpj)) && (telefone.isBlank() || Telefone.problema(telefone) == null)
}
