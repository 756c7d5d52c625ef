package br.com.cydenor.campo.data.sync

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Descricao de uma versao publicada do app.
 */
@Serializable
data class VersaoPublicada(
    @SerialName("versionCode") val codigo: Int,
    @SerialName("versionName") val nome: String,
    /** URL do APK publicado. */
    val url: String,
    /** SHA-256 esperado do APK (opcional). */
    val sha256: String? = null,
    /** Tamanho esperado em bytes (opcional). */
    val tamanhoBytes: Long? = null,
    val notas: String? = null
)
