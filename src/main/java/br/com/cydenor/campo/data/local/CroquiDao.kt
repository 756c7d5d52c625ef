/*
 * Room access to the hole rows of a talão's croqui, keyed by talaoId, with reactive reads as Flow
 * and one-shot suspend reads, both ordered by numero.
 */
package br.com.cydenor.campo.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface CroquiDao {

    /**
     * REPLACE overwrites any row whose id already exists, so re-saving a hole updates it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun inserirTodos(furos: List<CroquiFuroEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun salvar(furo: CroquiFuroEntity)

    @Query("SELECT * FROM croqui_furos WHERE talaoId = :talaoId ORDER BY numero ASC")
    fun observarPorTalao(talaoId: String): Flow<List<CroquiFuroEntity>>

    @Query("SELECT * FROM croqui_furos WHERE talaoId = :talaoId ORDER BY numero ASC")
    suspend fun porTalao(talaoId: String): List<CroquiFuroEntity>

    @Query("SELECT COUNT(*) FROM croqui_furos WHERE talaoId = :talaoId")
    fun contar(talaoId: String): Flow<Int>

    @Query("DELETE FROM croqui_furos WHERE id = :id")
    suspend fun remover(id: String)

    /**
     * Deletes every hole of the talão at once.
     */
    @Query("DELETE FROM croqui_furos WHERE talaoId = :talaoId")
    suspend fun limpar(talaoId: String)
}
