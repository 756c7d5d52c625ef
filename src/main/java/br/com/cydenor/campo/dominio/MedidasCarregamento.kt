package br.com.cydenor.campo.dominio

/**
 * Entradas do cálculo de carregamento medidas em campo (números digitados).
 * Tudo opcional.
 */
data class MedidasCarregamento(
    /** Malha de afastamento, em metros. */
    val malhaAfastamentoM: Double? = null,
    /** Malha de espaçamento, em metros. */
    val malhaEspacamentoM: Double? = null,
    /** Altura da bancada, em metros. */
    val alturaBancadaM: Double? = null,
    /** Profundidade do furo, em metros. */
    val profundidadeFuroM: Double? = null,
    /** Quantidade de furos. */
    val quantidadeFuros: Int? = null,
    /** Total bombeado, em kg. */
    val totalBombeadoKg: Double? = null,
    /** Densidade da rocha, em g/cm³. */
    val densidadeRochaGCm3: Double? = null
)
