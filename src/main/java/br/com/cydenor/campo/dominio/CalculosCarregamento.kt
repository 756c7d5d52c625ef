/*
 * Derives blast-loading figures from bench measurements: drilled length, in-situ volume in m³ and
 * tonnes, kg per hole, and charge ratios per m³ and per tonne. Missing or non-positive inputs,
 * zero divisors and non-finite results become null rather than exceptions. Those nulls then
 * propagate to every figure built on them.
 */
package br.com.cydenor.campo.dominio

/**
 * Cálculos informativos do mapa de tiros na bancada.
 */
object CalculosCarregamento {
    private const val GRAMAS_POR_QUILO = 1000.0

    /** Encadeamento com nulidade propagada: insumo nulo, segundo operando zero ou resultado não finito → null. */
    private fun combinar(a: Double?, b: Double?, op: (Double, Double) -> Double): Double? =
        if (a == null || b == null || b == 0.0) null else op(a, b).takeIf { it.isFinite() }

    fun calcular(m: MedidasCarregamento): ResultadosCarregamento {
        // A zero or negative hole count is treated as absent.
        val furos = m.quantidadeFuros?.takeIf { it > 0 }
        val totalPerfurado = combinar(furos?.toDouble(), m.profundidadeFuroM) { a, b -> a * b }
        // Example: 3 m × 4 m × 10 m × 20 holes gives 2400 m³.
        val volumeM3 = if (
            furos != null && m.malhaAfastamentoM != null && m.malhaEspacamentoM != null &&
            m.alturaBancadaM != null && m.malhaAfastamentoM > 0 &&
            m.malhaEspacamentoM > 0 && m.alturaBancadaM > 0
        ) m.malhaAfastamentoM * m.malhaEspacamentoM * m.alturaBancadaM * furos else null
        // g/cm³ equals t/m³ numerically, so 2400 m³ × 2.5 gives 6000 t.
        val volumeTon = combinar(volumeM3, m.densidadeRochaGCm3) { a, b -> a * b }
        // Example: 1200 kg over 20 holes gives 60 kg per hole.
        val kgPorFuro = combinar(m.totalBombeadoKg, furos?.toDouble()) { a, b -> a / b }
        // Example: 1200 kg gives 1 200 000 g, which is 500 g/m³ over 2400 m³ and 200 g/t over 6000
        // t.
        return ResultadosCarregamento(
            totalPerfuradoM = totalPerfurado,
            volumeInSituM3 = volumeM3,
            volumeInSituTon = volumeTon,
            kgPorFuro = kgPorFuro,
            razaoCargaGM3 = combinar(m.totalBombeadoKg, volumeM3) { a, b ->
                a * GRAMAS_POR_QUILO / b
            },
            razaoCargaGTon = combinar(m.totalBombeadoKg, volumeTon) { a, b ->
                GRAMAS_POR_QUILO * a / b
            },
        )
    }
}
