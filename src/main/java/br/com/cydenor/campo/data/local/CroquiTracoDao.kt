/*
 * Room access to a talão's croqui strokes: replace-by-id saves, reads in drawing order as Flow or
 * suspend call, the latest stroke, and deletes.
 */
package br.com.cydenor.campo.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface CroquiTracoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun salvar(traco: CroquiTracoEntity)

    /**
     * Strokes that share the same ordem are ordered by criadoEm as a tiebreak.
     */
    @Query("SELECT * FROM croqui_tracos WHERE talaoId = :talaoId ORDER BY ordem ASC, criadoEm ASC")
    fun observarPorTalao(talaoId: String): Flow<List<CroquiTracoEntity>>

    @Query("SELECT * FROM croqui_tracos WHERE talaoId = :talaoId ORDER BY ordem ASC, criadoEm ASC")
    suspend fun porTalao(talaoId: String): List<CroquiTracoEntity>

    @Query("SELECT MAX(ordem) FROM croqui_tracos WHERE talaoId = :talaoId")
    suspend fun ultimaOrdem(talaoId: String): Int

    /**
     * Reverses the list order and keeps one row, giving the latest stroke, or null when the talão
     * has none.
     */
    @Query("SELECT * FROM croqui_tracos WHERE talaoId = :talaoId ORDER BY ordem DESC, criadoEm DESC LIMIT 1")
    suspend fun ultimo(talaoId: String): CroquiTracoEntity?

    @Query("DELETE FROM croqui_tracos WHERE id = :id")
    suspend fun remover(id: String)

    @Query("DELETE FROM croqui_tracos WHERE talaoId = :talaoId")
    suspend fun limpar(talaoId: String)
}
