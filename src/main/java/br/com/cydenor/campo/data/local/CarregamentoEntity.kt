package br.com.cydenor.campo.data.local

/**
 * Folha de carregamento de campo, vinculada a um talao.
 */
data class CarregamentoEntity(
    val id: String,
    val talaoId: String,

    // Identificacao
    val detonacaoNumero: String? = null,
    val tipoRocha: String? = null,
    val responsavel: String? = null,

    // Malha e furacao
    val malhaAfastamentoM: Double? = null,
    val malhaEspacamentoM: Double? = null,
    val diametroFuroPol: Double? = null,
    val alturaBancadaM: Double? = null,
    val inclinacaoGraus: Double? = null,
    val subfuracaoM: Double? = null,
    val profundidadeFuroM: Double? = null,
    val quantidadeFuros: Int? = null,
    val numeroLinhas: Int? = null,
    /** Tampao (m) */
    val tampaoM: Double? = null,

    // Carga
    val totalBombeadoKg: Double? = null,
    val densidadeRochaGCm3: Double? = null,
    val densidadeExplosivoGCm3: Double? = null,

    // Operacao
    val inicioOperacao: Long? = null,
    val finalOperacao: Long? = null,
    val horaDetonacao: Long? = null,
    val fragmentacao: String? = null,
    val condicaoBit: String? = null,

    // Controle de material operacional
    val materiaisConsumidos: Boolean? = null,
    val houveSobra: Boolean? = null,
    val sobraDestruida: Boolean? = null,

    val observacoes: String? = null,

    // Cabecalho
    val local: String? = null,
    val data: Long? = null,

    // Assinatura eletronica digital
    val cpfResponsavelDesignado: String? = null,
    val assinaturaResponsavelDesignado: String? = null,
    val assinaturaResponsavelPilar: String? = null,

    /** Marca de tempo da ultima alteracao. */
    val atualizadoEm: Long
)
