/*
 * Checks CalculosCarregamento.calcular against one complete set of measurements and against copies
 * with one figure zeroed, negative or null. Each case asserts which results come back null and
 * which keep their values because they do not need the missing figure. This lets the rule for each
 * input be changed on its own.
 */
package br.com.cydenor.campo.dominio

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The loading-sheet rules: the figures, and what makes each result unavailable. */
class CalculosCarregamentoTest {
    private val completo = MedidasCarregamento(
        malhaAfastamentoM = 3.0, malhaEspacamentoM = 4.0, alturaBancadaM = 10.0,
        profundidadeFuroM = 12.0, quantidadeFuros = 10, totalBombeadoKg = 6000.0, densidadeRochaGCm3 = 2.5,
    )

    @Test
    fun fullSetOfFigures() {
        val r = CalculosCarregamento.calcular(completo)
        // 120 m drilled is 10 holes of 12 m. 1200 m³ is 3 × 4 × 10 m per hole over 10 holes, and
        // 3000 t is that volume at 2.5 g/cm³.
        assertEquals(120.0, r.totalPerfuradoM!!, 1e-9)
        assertEquals(1200.0, r.volumeInSituM3!!, 1e-9)
        assertEquals(3000.0, r.volumeInSituTon!!, 1e-9)
        // 600 kg per hole is 6000 kg over 10 holes. 5000 g/m³ and 2000 g/t are 6,000,000 g over
        // 1200 m³ and over 3000 t.
        assertEquals(600.0, r.kgPorFuro!!, 1e-9)
        assertEquals(5000.0, r.razaoCargaGM3!!, 1e-9)
        assertEquals(2000.0, r.razaoCargaGTon!!, 1e-9)
    }

    @Test
    fun zeroOrNegativeHoleCountLeavesPerHoleAndVolumeResultsOut() {
        for (furos in listOf(0, -3)) {
            val r = CalculosCarregamento.calcular(completo.copy(quantidadeFuros = furos))
            assertNull(r.totalPerfuradoM)
            assertNull(r.volumeInSituM3)
            assertNull(r.kgPorFuro)
            assertNull(r.razaoCargaGTon)
        }
    }

    @Test
    fun aNonPositiveBenchFigureLeavesTheVolumeAndItsRatiosOut() {
        val r = CalculosCarregamento.calcular(completo.copy(alturaBancadaM = 0.0))
        assertNull(r.volumeInSituM3)
        assertNull(r.volumeInSituTon)
        assertNull(r.razaoCargaGM3)
        // Drilled length and charge per hole do not use the bench height, so they keep their full
        // values.
        assertEquals(120.0, r.totalPerfuradoM!!, 1e-9)
        assertEquals(600.0, r.kgPorFuro!!, 1e-9)
    }

    @Test
    fun missingRockDensityOrChargeOnlyDropsWhatNeedsThem() {
        val semDensidade = CalculosCarregamento.calcular(completo.copy(densidadeRochaGCm3 = null))
        assertNull(semDensidade.volumeInSituTon)
        assertNull(semDensidade.razaoCargaGTon)
        assertEquals(5000.0, semDensidade.razaoCargaGM3!!, 1e-9)
        val semCarga = CalculosCarregamento.calcular(completo.copy(totalBombeadoKg = null))
        assertNull(semCarga.kgPorFuro)
        assertNull(semCarga.razaoCargaGM3)
        assertEquals(3000.0, semCarga.volumeInSituTon!!, 1e-9)
    }
}
