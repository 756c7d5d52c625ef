/*
 * Serializable copy of a professional entity, built field for field by de from its five values.
 */
package br.com.cydenor.campo.data.repo

import br.com.cydenor.campo.data.local.ProfissionalEntity
import kotlinx.serialization.Serializable

@Serializable
data class ProfissionalDto(
    val id: String,
    val cpf: String,
    val nome: String,
    val funcao: String? = null,
    val empresa: String? = null,
) {
    companion object {
        fun de(e: ProfissionalEntity) =
            ProfissionalDto(e.id, e.cpf, e.nome, e.funcao, e.empresa)
    }
}
