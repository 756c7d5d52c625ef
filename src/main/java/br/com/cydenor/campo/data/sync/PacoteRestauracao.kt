/*
 * Carries a serializable restore package of eleven lists of remote records, with "presenca_ddsms"
 * as the encoded key for presencaDdsms, and exposes a derived count of all records.
 */
package br.com.cydenor.campo.data.sync

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Pacote de restauração. Listas ausentes chegam vazias.
 */
@Serializable
data class PacoteRestauracao(
    val clientes: List<ClienteRemoto> = emptyList(),
    val profissionais: List<ProfissionalRemoto> = emptyList(),
    val taloes: List<TalaoRemoto> = emptyList(),
    val equipe: List<MembroRemoto> = emptyList(),
    val carregamentos: List<CarregamentoRemoto> = emptyList(),
    val produtos: List<ProdutoRemoto> = emptyList(),
    val amostras: List<AmostraRemota> = emptyList(),
    val furos: List<FuroRemoto> = emptyList(),
    val tracos: List<TracoRemoto> = emptyList(),
    val ddsms: List<DdsmsRemoto> = emptyList(),
    @SerialName("presenca_ddsms") val presencaDdsms: List<PresencaRemota> = emptyList(),
) {
    /**
     * Recomputed on each access as the sum of the eleven list sizes, with no backing field, so
     * serialization skips it; for example, 3 clients and 2 products with the other lists empty
     * gives 5.
     */
    val total: Int
        get() = clientes.size + profissionais.size + taloes.size + equipe.size + carregamentos.size +
            produtos.size + amostras.size + furos.size + tracos.size + ddsms.size + presencaDdsms.size
}
