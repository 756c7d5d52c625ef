/*
 * Room access to the single DDSMS header of a talão, saved with replace and read as Flow or once.
 */
package br.com.cydenor.campo.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface DdsmsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun salvar(ddsms: DdsmsEntity)

    /**
     * Yields null until the talão has a header.
     */
    @Query("SELECT * FROM ddsms WHERE talaoId = :talaoId LIMIT 1")
    fun observarPorTalao(talaoId: String): Flow<DdsmsEntity?>

    @Query("SELECT * FROM ddsms WHERE talaoId = :talaoId LIMIT 1")
    suspend fun porTalao(talaoId: String): DdsmsEntity?
}
