/*
 * Room access to participante_ddsms rows by talaoId: an observable Flow and a one-shot read with
 * the same ordering, plus upsert, delete by id and the highest ordem in use.
 */
package br.com.cydenor.campo.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface ParticipanteDdsmsDao {
    /**
     * Relator rows come first because Room stores the Boolean as 1 or 0, then rows follow in
     * ascending ordem.
     */
    @Query(
        "SELECT * FROM participante_ddsms WHERE talaoId = :talaoId " +
            "ORDER BY ehRelator DESC, ordem ASC",
    )
    fun observarPorTalao(talaoId: String): Flow<List<ParticipanteDdsmsEntity>>

    @Query(
        "SELECT * FROM participante_ddsms WHERE talaoId = :talaoId " +
            "ORDER BY ehRelator DESC, ordem ASC",
    )
    suspend fun porTalao(talaoId: String): List<ParticipanteDdsmsEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun salvar(participante: ParticipanteDdsmsEntity)

    @Query("DELETE FROM participante_ddsms WHERE id = :id")
    suspend fun remover(id: String)

    /**
     * COALESCE turns the NULL that MAX gives over zero rows into 0.
     */
    @Query("SELECT COALESCE(MAX(ordem), 0) FROM participante_ddsms WHERE talaoId = :talaoId")
    suspend fun ultimaOrdem(talaoId: String): Int
}
