package br.com.cydenor.campo.dominio

/**
 * Resultados do cálculo de carregamento. Tudo opcional.
 */
data class ResultadosCarregamento(
    val totalPerfuradoM: Double? = null,   // total de metros perfurados
    val volumeInSituM3: Double? = null,    // volume in situ, em m³
    val volumeInSituTon: Double? = null,   // volume in situ, em toneladas
    val kgPorFuro: Double? = null,         // kg por furo
    val razaoCargaGM3: Double? = null,     // razão de carga, em g/m³
    val razaoCargaGTon: Double? = null     // razão de carga, em g/ton
)
