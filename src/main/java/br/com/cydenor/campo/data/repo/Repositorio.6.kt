package br.com.cydenor.campo.data.repo

import br.com.cydenor.campo.data.local.CarregamentoDao
import br.com.cydenor.campo.data.local.ClienteDao
import br.com.cydenor.campo.data.local.CroquiDao
import br.com.cydenor.campo.data.local.CroquiTracoDao
import br.com.cydenor.campo.data.local.DdsmsDao
import br.com.cydenor.campo.data.local.EquipeDao
import br.com.cydenor.campo.data.local.ParticipanteDdsmsDao
import br.com.cydenor.campo.data.local.TalaoDao
import br.com.cydenor.campo.dominio.TalaoCompleto
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class Repositorio @Inject constructor(
    private val clienteDao: ClienteDao,
    private val talaoDao: TalaoDao,
    private val equipeDao: EquipeDao,
    private val carregamentoDao: CarregamentoDao,
    private val croquiDao: CroquiDao,
    private val croquiTracoDao: CroquiTracoDao,
    private val participanteDao: ParticipanteDdsmsDao,
    private val ddsmsDao: DdsmsDao,
) {
    // Loads a talão together with all its related records; null when the talão doesn't exist.
    suspend fun carregarTalaoCompleto(talaoId: String): TalaoCompleto? {
        // The talão is read first because the cliente lookup needs its clienteId, and a missing
        // talão returns null before any other query runs.
        val talao = talaoDao.porId(talaoId) ?: return null
        // Every related record is looked up by talaoId except cliente, which uses the talão's
        // clienteId; the queries run one after another in this coroutine.
        return TalaoCompleto(
            talao = talao,
            cliente = clienteDao.porId(talao.clienteId),
            equipe = equipeDao.porTalao(talaoId),
            carregamento = carregamentoDao.porTalao(talaoId),
            produtos = carregamentoDao.produtosPorTalao(talaoId),
            amostras = carregamentoDao.amostrasPorTalao(talaoId),
            croquis = croquiDao.porTalao(talaoId),
            tracos = croquiTracoDao.porTalao(talaoId),
            ddsms = ddsmsDao.porTalao(talaoId),
            participantes = participanteDao.porTalao(talaoId),
        )
    }

}
