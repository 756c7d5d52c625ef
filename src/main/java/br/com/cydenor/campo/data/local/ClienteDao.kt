/*
 * Declares client access: Flows for all clients, one by id and busca results, plus suspend lookup,
 * save and count.
 */
package br.com.cydenor.campo.data.local

import kotlinx.coroutines.flow.Flow

interface ClienteDao {
    fun observarTodos(): Flow<List<ClienteEntity>>

    fun observarPorId(id: String): Flow<ClienteEntity?>

    suspend fun porId(id: String): ClienteEntity?

    fun buscar(busca: String): Flow<List<ClienteEntity>>

    suspend fun salvar(cliente: ClienteEntity)

    suspend fun contar(): Int
}
