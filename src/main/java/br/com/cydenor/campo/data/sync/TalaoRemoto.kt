/*
 * Models a remote talão record for kotlinx.serialization, mapping snake_case keys such as
 * cliente_id onto Kotlin properties.
 */
package br.com.cydenor.campo.data.sync

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is required when decoding; any other missing key takes its default, so situacao becomes
 * ABERTO and the three nullable fields stay null.
 */
@Serializable
data class TalaoRemoto(
    val id: String,
    val numero: String = "",
    val codigo: String = "",
    @SerialName("cliente_id") val clienteId: String = "",
    val localidade: String = "",
    val descricao: String = "",
    val situacao: String = "ABERTO",
    @SerialName("previsto_inicio") val previstoInicio: Long? = null,
    @SerialName("previsto_fim") val previstoFim: Long? = null,
    @SerialName("responsavel_tecnico") val responsavelTecnico: String? = null,
)
