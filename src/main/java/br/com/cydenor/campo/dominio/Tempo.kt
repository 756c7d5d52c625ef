package br.com.cydenor.campo.dominio

/**
 * Tempo traduzido para a linguagem de campo: descrição curta, severidade e avisos
 * a partir do código de tempo, rajada e chance de chuva.
 */
object Tempo {

    /**
     * `severidade` ranks by ordinal, so reordering these entries changes which level wins.
     */
    enum class Severidade { NORMAL, ATENCAO, PARAR }

    data class Condicao(
        val texto: String,
        val severidade: Severidade,
    )

    /**
     * Descrição e severidade de um código de tempo.
     * Código desconhecido vira "Sem leitura".
     */
    fun condicao(codigo: Int): Condicao = when (codigo) {
        0 -> Condicao("Céu limpo", Severidade.NORMAL)
        1 -> Condicao("Poucas nuvens", Severidade.NORMAL)
        2 -> Condicao("Parcialmente nublado", Severidade.NORMAL)
        3 -> Condicao("Nublado", Severidade.NORMAL)
        45, 48 -> Condicao("Nevoeiro", Severidade.ATENCAO)
        51, 53 -> Condicao("Garoa", Severidade.NORMAL)
        55 -> Condicao("Garoa densa", Severidade.ATENCAO)
        56, 57 -> Condicao("Garoa congelante", Severidade.ATENCAO)
        61 -> Condicao("Chuva fraca", Severidade.NORMAL)
        63 -> Condicao("Chuva moderada", Severidade.ATENCAO)
        65 -> Condicao("Chuva forte", Severidade.ATENCAO)
        66, 67 -> Condicao("Chuva congelante", Severidade.ATENCAO)
        71, 73, 75, 77, 85, 86 -> Condicao("Neve", Severidade.ATENCAO)
        80 -> Condicao("Pancadas fracas", Severidade.NORMAL)
        81 -> Condicao("Pancadas moderadas", Severidade.ATENCAO)
        82 -> Condicao("Pancadas violentas", Severidade.PARAR)
        95 -> Condicao("Trovoada", Severidade.PARAR)
        96, 99 -> Condicao("Trovoada com granizo", Severidade.PARAR)
        else -> Condicao("Sem leitura", Severidade.NORMAL)
    }

    /** Limiares que acendem o aviso. */
    const val RAJADA_ATENCAO = 40.0 // km/h
    const val CHUVA_ATENCAO = 60 // % de chance de chuva

    /**
     * Aviso curto para campo, ou null se está tranquilo.
     * Tempestade pesa sobre rajada e chuva; rajada pesa sobre chuva.
     */
    fun aviso(codigo: Int, rajadaKmh: Double?, chuvaPct: Int?): String? {
        val cond = condicao(codigo)
        return when {
            // The branch order sets priority. An ATENCAO code with a strong gust reports the gust,
            // not the condition text.
            cond.severidade == Severidade.PARAR ->
                "${cond.texto} na região"
            rajadaKmh != null && rajadaKmh >= RAJADA_ATENCAO ->
                "Rajada de ${rajadaKmh.toInt()} km/h"
            chuvaPct != null && chuvaPct >= CHUVA_ATENCAO ->
                "$chuvaPct% de chance de chuva nas próximas horas"
            cond.severidade == Severidade.ATENCAO ->
                cond.texto
            else -> null
        }
    }

    /**
     * Severidade mais alta entre a condição do código, a rajada e a chuva,
     * com os mesmos limiares do `aviso`.
     */
    fun severidade(codigo: Int, rajadaKmh: Double?, chuvaPct: Int?): Severidade {
        // Wind and rain can raise the result to ATENCAO at most. Only the code yields PARAR.
        val daCondicao = condicao(codigo).severidade
        // The threshold is inclusive, so exactly 40.0 km/h or 60% counts, matching `aviso`.
        val doVento = if (rajadaKmh != null && rajadaKmh >= RAJADA_ATENCAO) {
            Severidade.ATENCAO
        } else {
            Severidade.NORMAL
        }
        val daChuva = if (chuvaPct != null && chuvaPct >= CHUVA_ATENCAO) {
            Severidade.ATENCAO
        } else {
            Severidade.NORMAL
        }
        // NORMAL < ATENCAO < PARAR pela ordem de declaração do enum.
        return listOf(daCondicao, doVento, daChuva).maxBy { it.ordinal }
    }

    /** Rosa dos ventos de 8 pontos a partir de graus de origem. */
    fun rosaDosVentos(graus: Int?): String? {
        if (graus == null) return null
        val pontos = listOf("N", "NE", "L", "SE", "S", "SO", "O", "NO")
        // Shifting by 22 centres each 45-degree sector on its point, and the double modulo folds
        // negative or large angles into 0..359. For example, -10 becomes 350, then (350+22)/45 =
        // 8, and 8 % 8 = 0, giving "N". For 100, (100+22)/45 = 2, giving "L".
        val indice = ((((graus % 360) + 360) % 360 + 22) / 45) % 8
        return pontos[indice]
    }

    /**
     * Nome completo de uma UF brasileira a partir da sigla.
     * Devolve null para sigla desconhecida.
     */
    fun estadoDaUf(uf: String?): String? = when (uf?.trim()?.uppercase()) {
        "AC" -> "Acre"
        "AL" -> "Alagoas"
        "AM" -> "Amazonas"
        "AP" -> "Amapá"
        "BA" -> "Bahia"
        "CE" -> "Ceará"
        "DF" -> "Distrito Federal"
        "ES" -> "Espírito Santo"
        "GO" -> "Goiás"
        "MA" -> "Maranhão"
        "MG" -> "Minas Gerais"
        "MS" -> "Mato Grosso do Sul"
        "MT" -> "Mato Grosso"
        "PA" -> "Pará"
        "PB" -> "Paraíba"
        "PE" -> "Pernambuco"
        "PI" -> "Piauí"
        "PR" -> "Paraná"
        "RJ" -> "Rio de Janeiro"
        "RN" -> "Rio Grande do Norte"
        "RO" -> "Rondônia"
        "RR" -> "Roraima"
        "RS" -> "Rio Grande do Sul"
        "SC" -> "Santa Catarina"
        "SE" -> "Sergipe"
        "SP" -> "São Paulo"
        "TO" -> "Tocantins"
        else -> null
    }
}
