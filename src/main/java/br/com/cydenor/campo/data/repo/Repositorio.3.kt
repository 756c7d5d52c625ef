package br.com.cydenor.campo.data.repo

import br.com.cydenor.campo.data.local.AmostraDensidadeEntity
import br.com.cydenor.campo.data.local.CarregamentoDao
import br.com.cydenor.campo.data.local.CarregamentoEntity
import br.com.cydenor.campo.data.local.CroquiDao
import br.com.cydenor.campo.data.local.CroquiFuroEntity
import br.com.cydenor.campo.data.local.CroquiTracoDao
import br.com.cydenor.campo.data.local.CroquiTracoEntity
import br.com.cydenor.campo.data.local.ProdutoConsumidoEntity
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.Json

@Singleton
class Repositorio @Inject constructor(
    private val carregamentoDao: CarregamentoDao,
    private val croquiDao: CroquiDao,
    private val croquiTracoDao: CroquiTracoDao,
    private val json: Json,
) {

    // ---------- Folha 2 — carregamento de explosivo ----------

    /** Salva o carregamento de um talão e enfileira para sincronização. */
    suspend fun salvarCarregamento(carregamento: CarregamentoEntity, talaoNumero: String) {
        // Stamping before the save makes the local row and the queued body carry the same
        // atualizadoEm.
        val preparado = carregamento.copy(atualizadoEm = agora())
        carregamentoDao.salvar(preparado)
        // The body is built from preparado, not the argument, so it holds that same timestamp.
        val corpo = json.encodeToString(CarregamentoDto.serializer(), CarregamentoDto.de(preparado))
        enfileirarJson(
            metodo = "PUT",
            caminho = "/api/taloes/${preparado.talaoId}/carregamento",
            corpoJson = corpo,
            rotulo = "Dados da detonação",
            talaoNumero = talaoNumero,
        )
    }

    /** Salva uma linha de produto consumido e enfileira para sincronização. */
    suspend fun salvarProduto(produto: ProdutoConsumidoEntity, talaoNumero: String) {
        carregamentoDao.salvarProduto(produto)
        val corpo = json.encodeToString(ProdutoDto.serializer(), ProdutoDto.de(produto))
        // The path includes the product id, so saving the same line again targets the same
        // resource instead of adding one.
        enfileirarJson(
            metodo = "PUT",
            caminho = "/api/taloes/${produto.talaoId}/produtos/${produto.id}",
            corpoJson = corpo,
            rotulo = "Produto — ${produto.produto}",
            talaoNumero = talaoNumero,
        )
    }

    /** Salva uma amostra de densidade e enfileira para sincronização. */
    suspend fun salvarAmostra(amostra: AmostraDensidadeEntity, talaoNumero: String) {
        carregamentoDao.salvarAmostra(amostra)
        val corpo = json.encodeToString(AmostraDto.serializer(), AmostraDto.de(amostra))
        enfileirarJson(
            metodo = "PUT",
            caminho = "/api/taloes/${amostra.talaoId}/densidade/${amostra.id}",
            corpoJson = corpo,
            rotulo = "Densidade — amostra ${amostra.numero}",
            talaoNumero = talaoNumero,
        )
    }

    /** Cria os registros padrão da Folha 2 que ainda faltam para o talão. */
    private suspend fun semearFolha2(talaoId: String) {
        // Each group is seeded only when absent, so repeated calls create no duplicates; these
        // defaults are stored locally and never queued.
        if (carregamentoDao.porTalao(talaoId) == null) {
            carregamentoDao.salvar(
                CarregamentoEntity(id = novoId(), talaoId = talaoId, atualizadoEm = agora()),
            )
        }
        // Only an empty list is seeded; a talão with even one product gets no missing defaults
        // added.
        if (carregamentoDao.contarProdutos(talaoId) == 0) {
            carregamentoDao.inserirProdutos(produtosPadrao(talaoId))
        }
        if (carregamentoDao.contarAmostras(talaoId) == 0) {
            // Sample numbers run 1 to 3, matching the number used in each sample's sync label.
            val amostras = (1..3).map {
                AmostraDensidadeEntity(id = novoId(), talaoId = talaoId, numero = it)
            }
            carregamentoDao.inserirAmostras(amostras)
        }
    }

    private fun produtosPadrao(talaoId: String): List<ProdutoConsumidoEntity> {
        // Shared by both helpers, so ordem follows list position: 0 to 8 for explosives, 9 to 15
        // for accessories.
        var ordem = 0
        fun explosivo(nome: String, tipo: String?, unidade: String) =
            ProdutoConsumidoEntity(
                novoId(), talaoId, nome, tipo, null, unidade, true, ordem++,
            )

        // Accessories are flagged false for the explosive flag and always counted in pieces.
        fun acessorio(nome: String) =
            ProdutoConsumidoEntity(novoId(), talaoId, nome, null, null, "Pç", false, ordem++)

        // Order here sets ordem, so reordering entries changes the stored display order.
        return listOf(
            explosivo("Emulsão", "Bombeada a granel", "Kg"),
            explosivo("Anfo", "Granel", "Kg"),
            explosivo("Encartuchado", "1\" × 24\"", "Kg"),
            explosivo("Encartuchado", "2\" × 24\"", "Kg"),
            explosivo("Encartuchado", "2 1/4\" × 24\"", "Kg"),
            explosivo("Encartuchado", "2 1/2\" × 24\"", "Kg"),
            explosivo("Booster", "150 g", "Pç"),
            explosivo("Booster", "300 g", "Pç"),
            explosivo("Cordel detonante", null, "m"),
            acessorio("Não elétrico — fundo"),
            acessorio("Não elétrico — superfície 17 ms"),
            acessorio("Não elétrico — superfície 25 ms"),
            acessorio("Não elétrico — superfície 42 ms"),
            acessorio("Não elétrico — superfície 65 ms"),
            acessorio("Retardo de linha"),
            acessorio("Estopim"),
        )
    }

    // ---------- Croqui ----------

    /** Fluxo reativo dos furos do croqui de um talão. */
    fun observarCroqui(talaoId: String): Flow<List<CroquiFuroEntity>> =
        croquiDao.observarPorTalao(talaoId)

    /** Contagem reativa dos furos do croqui. */
    fun contarFurosCroqui(talaoId: String): Flow<Int> = croquiDao.contar(talaoId)

    /** Salva um furo do croqui. */
    suspend fun salvarFuroCroqui(furo: CroquiFuroEntity) {
        // Unlike the Folha 2 saves, nothing is queued for sync here.
        croquiDao.salvar(furo)
    }

    /** Fluxo reativo dos traços do croqui de um talão. */
    fun observarTracos(talaoId: String): Flow<List<CroquiTracoEntity>> =
        croquiTracoDao.observarPorTalao(talaoId)

    private companion object
}
