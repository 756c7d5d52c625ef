package br.com.cydenor.campo.dominio

import br.com.cydenor.campo.data.local.AmostraDensidadeEntity
import br.com.cydenor.campo.data.local.CarregamentoEntity
import br.com.cydenor.campo.data.local.ClienteEntity
import br.com.cydenor.campo.data.local.CroquiFuroEntity
import br.com.cydenor.campo.data.local.CroquiTracoEntity
import br.com.cydenor.campo.data.local.DdsmsEntity
import br.com.cydenor.campo.data.local.MembroEquipeEntity
import br.com.cydenor.campo.data.local.ParticipanteDdsmsEntity
import br.com.cydenor.campo.data.local.ProdutoConsumidoEntity
import br.com.cydenor.campo.data.local.TalaoEntity

/** Um talão com todos os registros das quatro folhas, como o PDF os lê. */
data class TalaoCompleto(
    val talao: TalaoEntity,
    val cliente: ClienteEntity?,
    val equipe: List<MembroEquipeEntity>,
    val carregamento: CarregamentoEntity?,
    val produtos: List<ProdutoConsumidoEntity>,
    val amostras: List<AmostraDensidadeEntity>,
    val furos: List<CroquiFuroEntity>,
    val tracos: List<CroquiTracoEntity>,
    val ddsms: DdsmsEntity?,
    val presencaDdsms: List<ParticipanteDdsmsEntity>,
)
