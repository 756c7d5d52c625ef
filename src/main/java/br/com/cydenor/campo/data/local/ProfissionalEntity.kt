/*
 * Room row for a professional, with cpf unique and nome indexed for searches.
 */
package br.com.cydenor.campo.data.local

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import br.com.cydenor.campo.dominio.Cpf

@Entity(
    tableName = "profissionais",
    indices = [Index("cpf", unique = true), Index("nome")],
)
data class ProfissionalEntity(
    @PrimaryKey val id: String,
    val cpf: String,
    val nome: String,
    val funcao: String? = null,
    val empresa: String? = null,
    val criadoEm: Long,
    val atualizadoEm: Long,
) {
    /**
     * When the length equals Cpf.TAMANHO, joins characters 1–3, 4–6 and 7–9 with dots and puts the
     * last two after a hyphen; any other length shows cpf as stored.
     */
    val cpfFormatado: String
        get() = if (cpf.length == Cpf.TAMANHO) {
            "${cpf.take(3)}.${cpf.substring(3, 6)}.${cpf.substring(6, 9)}-${cpf.takeLast(2)}"
        } else {
            cpf
        }
}
