/*
 * Caches the latest forecast per local, with a one-shot suspend read, a Flow of reads and an
 * upsert.
 */
package br.com.cydenor.campo.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface PrevisaoDao {
    @Query("SELECT * FROM previsao WHERE local = :local")
    suspend fun porLocal(local: String): PrevisaoEntity?

    @Query("SELECT * FROM previsao WHERE local = :local")
    fun observar(local: String): Flow<PrevisaoEntity?>

    /**
     * REPLACE on the local key makes a second save for the same local overwrite its row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun salvar(previsao: PrevisaoEntity)
}
