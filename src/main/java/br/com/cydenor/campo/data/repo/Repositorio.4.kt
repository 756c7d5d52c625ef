package br.com.cydenor.campo.data.repo

import br.com.cydenor.campo.data.local.CroquiDao
import br.com.cydenor.campo.data.local.CroquiFuroEntity
import br.com.cydenor.campo.data.local.CroquiTracoDao
import br.com.cydenor.campo.data.local.CroquiTracoEntity
import br.com.cydenor.campo.data.local.DdsmsDao
import br.com.cydenor.campo.data.local.DdsmsEntity
import br.com.cydenor.campo.data.local.TipoTraco
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.Json

@Singleton
class Repositorio @Inject constructor(
    private val croquiDao: CroquiDao,
    private val croquiTracoDao: CroquiTracoDao,
    private val ddsmsDao: DdsmsDao,
    private val json: Json
) {

    // ===== Croqui: furos e traços =====

    suspend fun acrescentarFuro(
        talaoId: String,
        x: Double,
        y: Double,
        retardoMs: Int?,
        furosAtuais: List<CroquiFuroEntity>
    ): CroquiFuroEntity {
        // The number is one above the highest current number, not the list size, so gaps left by
        // removed furos are never reused. For example, furos 1, 2 and 5 give 6, and an empty list
        // gives 1.
        val numero = (furosAtuais.maxOfOrNull { it.numero } ?: 0) + 1
        val furo = CroquiFuroEntity(
            id = novoId(),
            talaoId = talaoId,
            numero = numero,
            xMetros = x,
            yMetros = y,
            retardoMs = retardoMs
        )
        croquiDao.salvar(furo)
        return furo
    }

    suspend fun removerFuroCroqui(id: String) = croquiDao.remover(id)

    /** Gera um identificador único. */
    fun novoIdentificador(): String = novoId()

    /**
     * Acrescenta vários furos de uma vez, numerados a partir do maior número atual, numa única
     * inserção. Não faz nada se a lista estiver vazia.
     */
    suspend fun acrescentarFuros(
        talaoId: String, pontos: List<Pair<Double, Double>>, retardoMs: Int?, furosAtuais: List<CroquiFuroEntity>
    ) {
        if (pontos.isEmpty()) return
        var numero = (furosAtuais.maxOfOrNull { it.numero } ?: 0) + 1
        val furos = pontos.map { (x, y) ->
            CroquiFuroEntity(
                id = novoId(), talaoId = talaoId, numero = numero++,
                xMetros = x, yMetros = y, retardoMs = retardoMs
            )
        }
        croquiDao.inserirTodos(furos)
    }

    /**
     * Aplica várias alterações do croqui, nesta ordem: remove furos, insere furos, remove traços
     * e salva traços. Os ids vêm prontos do chamador.
     */
    suspend fun aplicarNoCroqui(
        furosParaInserir: List<CroquiFuroEntity> = emptyList(),
        furosParaRemover: List<CroquiFuroEntity> = emptyList(),
        tracosParaInserir: List<CroquiTracoEntity> = emptyList(),
        tracosParaRemover: List<CroquiTracoEntity> = emptyList()
    ) {
        // Removals run before inserts, so a furo listed in both lists with the same id is removed
        // and then inserted again.
        furosParaRemover.forEach { croquiDao.remover(it.id) }
        if (furosParaInserir.isNotEmpty()) croquiDao.inserirTodos(furosParaInserir)
        tracosParaRemover.forEach { croquiTracoDao.remover(it.id) }
        tracosParaInserir.forEach { croquiTracoDao.salvar(it) }
    }

    suspend fun salvarTraco(
        talaoId: String,
        tipo: TipoTraco,
        cor: Long,
        espessura: Float,
        pontos: String
    ) {
        // ordem de desenho = última ordem do talão + 1
        val ordem = croquiTracoDao.ultimaOrdem(talaoId) + 1
        croquiTracoDao.salvar(
            CroquiTracoEntity(
                id = novoId(),
                talaoId = talaoId,
                tipo = tipo,
                cor = cor,
                espessuraMetros = espessura,
                pontosJson = pontos,
                ordem = ordem,
                atualizadoEm = agora()
            )
        )
    }

    suspend fun removerTraco(id: String) = croquiTracoDao.remover(id)

    /**
     * Publica o croqui (furos + traços) do talão: enfileira um PUT /api/taloes/{id}/croqui.
     * Não faz nada se o talão não tiver qualquer furo nem traço. O rótulo traz a contagem de
     * furos e traços.
     */
    suspend fun publicarCroqui(talaoId: String, talaoNumero: String) {
        // Both lists are read before the empty check so that the payload and the label counts come
        // from the same reads.
        val furos = croquiDao.porTalao(talaoId)
        val tracos = croquiTracoDao.porTalao(talaoId)
        if (furos.isEmpty() && tracos.isEmpty()) return
        val dto = CroquiDto(
            furos = furos.map { FuroDto.de(it) },
            tracos = tracos.map { TracoDto.de(it) }
        )
        // The body is serialized here, so the queued request carries the croqui as it was at this
        // call.
        val corpo = json.encodeToString(CroquiDto.serializer(), dto)
        enfileirarJson(
            metodo = "PUT",
            caminho = "/api/taloes/$talaoId/croqui",
            corpoJson = corpo,
            rotulo = "Croqui — ${furos.size} furos, ${tracos.size} traços",
            talaoNumero = talaoNumero
        )
    }

    // ===== DDS / MS =====

    fun observarDdsms(talaoId: String): Flow<DdsmsEntity?> =
        ddsmsDao.observarPorTalao(talaoId)

    private companion object
}
