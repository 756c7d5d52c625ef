/*
 * Room access to a talão's team members, listed in creation order as Flow or once, with a live
 * count of signed members and removal by id.
 */
package br.com.cydenor.campo.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface EquipeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun salvar(membro: MembroEquipeEntity)

    @Query("SELECT * FROM membros_equipe WHERE talaoId = :talaoId ORDER BY criadoEm ASC")
    fun observarPorTalao(talaoId: String): Flow<List<MembroEquipeEntity>>

    @Query("SELECT * FROM membros_equipe WHERE talaoId = :talaoId ORDER BY criadoEm ASC")
    suspend fun porTalao(talaoId: String): List<MembroEquipeEntity>

    /**
     * A member counts as signed only if assinaturaBase64 is non-null and non-empty, so blank
     * strings are excluded.
     */
    @Query("SELECT COUNT(*) FROM membros_equipe WHERE talaoId = :talaoId AND assinaturaBase64 IS NOT NULL AND assinaturaBase64 <> ''")
    fun contarAssinados(talaoId: String): Flow<Int>

    @Query("DELETE FROM membros_equipe WHERE id = :id")
    suspend fun remover(id: String)
}
