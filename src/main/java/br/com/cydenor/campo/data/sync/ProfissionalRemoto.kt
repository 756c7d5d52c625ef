/*
 * Decodes a record in which only id is required: absent cpf and nome become empty strings, and
 * absent funcao and empresa become null.
 */
package br.com.cydenor.campo.data.sync

import kotlinx.serialization.Serializable

@Serializable
data class ProfissionalRemoto(
    val id: String,
    val cpf: String = "",
    val nome: String = "",
    val funcao: String? = null,
    val empresa: String? = null
)
