package br.com.cydenor.campo.data.sync

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Resposta da previsão do tempo: condições atuais e, opcionalmente, a série por hora. */
@Serializable
internal data class RespostaPrevisao(
    @SerialName("current") val atual: Atual,
    @SerialName("hourly") val horas: Horas? = null,
)
