/*
 * Room access to profissionais: insert-or-replace, lookup by CPF, text search, deletion by id, and
 * live lists and counts that Room re-emits whenever the table changes.
 */
package br.com.cydenor.campo.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface ProfissionalDao {
    /**
     * Because cpf has a unique index, saving a new id with an existing cpf replaces that row
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun salvar(profissional: ProfissionalEntity)

    @Query("SELECT * FROM profissionais ORDER BY nome ASC")
    fun observarTodos(): Flow<List<ProfissionalEntity>>

    @Query("SELECT * FROM profissionais WHERE cpf = :cpf LIMIT 1")
    suspend fun porCpf(cpf: String): ProfissionalEntity?

    @Query(
        "SELECT * FROM profissionais WHERE nome LIKE '%' || :busca || '%' OR cpf LIKE '%' || :busca || '%' ORDER BY nome ASC",
    )
    fun buscar(busca: String): Flow<List<ProfissionalEntity>>

    @Query("DELETE FROM profissionais WHERE id = :id")
    suspend fun remover(id: String)

    @Query("SELECT COUNT(*) FROM profissionais")
    fun contar(): Flow<Int>
}
