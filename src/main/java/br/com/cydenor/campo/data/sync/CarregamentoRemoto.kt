package br.com.cydenor.campo.data.sync

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Folha 2 (carregamento) de um talão, na forma em que vem do remoto. */
@Serializable
data class CarregamentoRemoto(
    val id: String,
    @SerialName("talao_id") val talaoId: String = "",
    @SerialName("detonacao_numero") val detonacaoNumero: String? = null,
    @SerialName("tipo_rocha") val tipoRocha: String? = null,
    val responsavel: String? = null,
    @SerialName("malha_afastamento_m") val malhaAfastamentoM: Double? = null,
    @SerialName("malha_espacamento_m") val malhaEspacamentoM: Double? = null,
    @SerialName("diametro_furo_pol") val diametroFuroPol: Double? = null,
    @SerialName("altura_bancada_m") val alturaBancadaM: Double? = null,
    @SerialName("inclinacao_graus") val inclinacaoGraus: Double? = null,
    @SerialName("subfuracao_m") val subfuracaoM: Double? = null,
    @SerialName("profundidade_furo_m") val profundidadeFuroM: Double? = null,
    @SerialName("quantidade_furos") val quantidadeFuros: Int? = null,
    @SerialName("numero_linhas") val numeroLinhas: Int? = null,
    @SerialName("tampao_m") val tampaoM: Double? = null,
    @SerialName("total_bombeado_kg") val totalBombeadoKg: Double? = null,
    @SerialName("densidade_rocha_g_cm3") val densidadeRochaGCm3: Double? = null,
    @SerialName("densidade_explosivo_g_cm3") val densidadeExplosivoGCm3: Double? = null,
    @SerialName("inicio_operacao") val inicioOperacao: Long? = null,
    @SerialName("final_operacao") val finalOperacao: Long? = null,
    @SerialName("hora_detonacao") val horaDetonacao: Long? = null,
    val fragmentacao: String? = null,
    @SerialName("condicao_bit") val condicaoBit: String? = null,
    @SerialName("materiais_consumidos") val materiaisConsumidos: Boolean? = null,
    @SerialName("houve_sobra") val houveSobra: Boolean? = null,
    @SerialName("cpf_responsavel_designado") val cpfResponsavelDesignado: String? = null,
    @SerialName("assinatura_responsavel_designado") val assinaturaResponsavelDesignado: String? = null,
    @SerialName("assinatura_responsavel_pilar") val assinaturaResponsavelPilar: String? = null,
)
