package br.com.cydenor.campo.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface FilaDao {
    /**
     * A row with the same id overwrites the existing one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun enfileirar(operacao: OperacaoPendente)

    /**
     * Enfileira considerando o agregado dono do caminho. Operações `PUT` substituem as pendências
     * ainda não enviadas do mesmo caminho, de modo que só a última fica na fila. Operações `POST`
     * não são agregadas.
     */
    @Transaction
    suspend fun enfileirarSubstituindo(operacao: OperacaoPendente) {
        // The delete and the insert share one transaction, so readers never see the path without
        // its latest PUT. Rows already ENVIADO are kept.
        if (operacao.metodo == "PUT") descartarNaFila(operacao.caminho)
        enfileirar(operacao)
    }

    @Update
    suspend fun atualizar(operacao: OperacaoPendente)

    /**
     * FALHOU and ENVIANDO rows come back too, oldest first, so retries keep creation order.
     */
    @Query("SELECT * FROM fila_pendente WHERE estado NOT IN ('ENVIADO') ORDER BY criadoEm ASC LIMIT :limite")
    suspend fun proximas(limite: Int = 50): List<OperacaoPendente>

    @Query("SELECT * FROM fila_pendente WHERE estado NOT IN ('ENVIADO') ORDER BY criadoEm DESC")
    fun observarPendentes(): Flow<List<OperacaoPendente>>

    @Query("SELECT COUNT(*) FROM fila_pendente WHERE estado NOT IN ('ENVIADO')")
    fun contarPendentes(): Flow<Int>

    @Transaction
    suspend fun marcarEnviada(operacao: OperacaoPendente, quando: Long) {
        // Setting enviadoEm matters, because observarEnviadas and limparAntigas sort and filter on
        // it.
        atualizar(operacao.copy(estado = EstadoEnvio.ENVIADO, ultimoErro = null, enviadoEm = quando))
    }

    // Remove pendências não enviadas de um caminho.
    @Query("DELETE FROM fila_pendente WHERE caminho = :caminho AND estado != 'ENVIADO'")
    suspend fun descartarNaFila(caminho: String)

    /**
     * The list is capped at 100 rows, while contarEnviadas counts every sent row.
     */
    @Query("SELECT * FROM fila_pendente WHERE estado = 'ENVIADO' ORDER BY enviadoEm DESC LIMIT 100")
    fun observarEnviadas(): Flow<List<OperacaoPendente>>

    @Query("SELECT COUNT(*) FROM fila_pendente WHERE estado = 'ENVIADO'")
    fun contarEnviadas(): Flow<Int>

    // Remove as operações já enviadas antes do `antesDe` informado.
    @Query("DELETE FROM fila_pendente WHERE estado = 'ENVIADO' AND enviadoEm IS NOT NULL AND enviadoEm < :antesDe")
    suspend fun limparAntigas(antesDe: Long)
}
