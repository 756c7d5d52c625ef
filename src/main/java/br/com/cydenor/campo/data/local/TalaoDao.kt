/*
 * Room access to taloes: insert-or-replace, live lists split by situacao with the most recently
 * updated first, lookup by id as a Flow or a single read, and a count for duplicate numbers.
 */
package br.com.cydenor.campo.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface TalaoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun salvar(talao: TalaoEntity)

    /**
     * CANCELADO talões appear in neither this list nor observarFechados.
     */
    @Query("SELECT * FROM taloes WHERE situacao IN ('ABERTO', 'EM_CAMPO') ORDER BY atualizadoEm DESC")
    fun observarEmAndamento(): Flow<List<TalaoEntity>>

    @Query("SELECT * FROM taloes WHERE situacao = 'FECHADO' ORDER BY atualizadoEm DESC")
    fun observarFechados(): Flow<List<TalaoEntity>>

    /**
     * Emits null when the row is absent or later deleted.
     */
    @Query("SELECT * FROM taloes WHERE id = :id")
    fun observarPorId(id: String): Flow<TalaoEntity?>

    @Query("SELECT * FROM taloes WHERE id = :id")
    suspend fun porId(id: String): TalaoEntity?

    @Query("SELECT COUNT(*) FROM taloes WHERE numero = :numero AND id != :ignorandoId")
    suspend fun numeroEmUso(numero: String, ignorandoId: String = ""): Int
}
