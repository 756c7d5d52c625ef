package br.com.cydenor.campo.data.local

/**
 * Amostra de densidade de um talão.
 */
data class AmostraDensidadeEntity(
    val id: String,
    val talaoId: String,
    val numero: Int,
    val hora: Long? = null,
    val tempEmulsaoC: Double? = null,
    val tempAmbienteC: Double? = null,
    val furoNumero: String? = null,
    val leitura0000: Double? = null,
    val leitura0005: Double? = null,
    val leitura0010: Double? = null,
    val leitura0015: Double? = null,
    val leitura0030: Double? = null,
    val leitura0100: Double? = null,
)
