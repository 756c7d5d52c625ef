package br.com.cydenor.campo.data.local

/**
 * Cliente / campo cadastrado.
 */
data class ClienteEntity(
    val id: String,
    val razaoSocial: String,
    val nomeCampo: String,
    val cnpj: String? = null,
    val crNumero: String? = null,
    val crValidade: Long? = null,
    val endereco: String? = null,
    val municipio: String? = null,
    val uf: String? = null,
    val responsavel: String? = null,
    val telefone: String? = null,
    val criadoEm: Long,
    val atualizadoEm: Long,
) {
    /** Nome do campo, com município/UF quando ambos estão preenchidos. */
    val rotulo: String get() = if (municipio != null && uf != null)
        "$nomeCampo ($municipio/$uf)" else nomeCampo
}
