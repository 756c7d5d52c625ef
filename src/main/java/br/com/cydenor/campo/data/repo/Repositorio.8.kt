package br.com.cydenor.campo.data.repo

import android.content.Context
import br.com.cydenor.campo.data.local.AmostraDensidadeEntity
import br.com.cydenor.campo.data.local.CarregamentoDao
import br.com.cydenor.campo.data.local.CarregamentoEntity
import br.com.cydenor.campo.data.local.FilaDao
import br.com.cydenor.campo.data.local.OperacaoPendente
import br.com.cydenor.campo.data.sync.SincronizacaoWorker
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class Repositorio @Inject constructor(
    private val contexto: Context,
    private val carregamentoDao: CarregamentoDao,
    private val filaDao: FilaDao
) {

    /** Garante a Folha 2 de um talão e seus filhos (produtos padrão e amostras 1 a 3),
     *  criando apenas o que ainda faltar. */
    suspend fun recomporFolha2(talaoId: String) {
        // Created only when the talão has none yet.
        if (carregamentoDao.porTalao(talaoId) == null) {
            carregamentoDao.salvar(CarregamentoEntity(id = novoId(), talaoId = talaoId, atualizadoEm = agora()))
        }
        // Products match on produto and tipo joined with "|", with a null tipo read as empty, so
        // null and empty tipo count as the same product.
        val existentes = carregamentoDao.produtosPorTalao(talaoId).map { "${it.produto}|${it.tipo ?: ""}" }.toSet()
        // Inserting only the missing defaults lets this run again on the same talão without
        // duplicating products.
        val faltantes = produtosPadrao(talaoId).filter { "${it.produto}|${it.tipo ?: ""}" !in existentes }
        if (faltantes.isNotEmpty()) carregamentoDao.inserirProdutos(faltantes)
        val presentes = carregamentoDao.amostrasPorTalao(talaoId).map { it.numero }.toSet()
        // Only numbers 1 to 3 are filled in: a talão holding samples 1 and 3 gets just sample 2.
        val faltantesAm = (1..3).filter { it !in presentes }
            .map { AmostraDensidadeEntity(id = novoId(), talaoId = talaoId, numero = it) }
        if (faltantesAm.isNotEmpty()) carregamentoDao.inserirAmostras(faltantesAm)
    }

    fun observarFila(): Flow<List<OperacaoPendente>> = filaDao.observarPendentes()
    fun observarEnviadas(): Flow<List<OperacaoPendente>> = filaDao.observarEnviadas()
    fun contarEnviadas(): Flow<Int> = filaDao.contarEnviadas()
    fun contarPendentes(): Flow<Int> = filaDao.contarPendentes()

    /** Dispara o sincronismo em segundo plano. */
    fun sincronizarAgora() {
        SincronizacaoWorker.agendarAgora(contexto)
    }

    /** Quantidade de registros e de talões recuperados. */
    data class Recuperado(val registros: Int, val taloes: Int)
}
