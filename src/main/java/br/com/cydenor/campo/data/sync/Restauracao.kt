/*
 * Downloads the restore package with a single GET and reduces every outcome to a Resultado: a
 * success status yields Ok with the decoded body, and other statuses or exceptions yield Falhou
 * with a readable reason.
 */
package br.com.cydenor.campo.data.sync

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.timeout
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlin.coroutines.cancellation.CancellationException

/** Baixa do servidor o pacote de restauração; qualquer erro vira [Resultado.Falhou]. */
class Restauracao(private val http: HttpClient) {

    sealed interface Resultado {
        data class Ok(val pacote: PacoteRestauracao) : Resultado
        data class Falhou(val motivo: String) : Resultado
    }

    suspend fun baixar(): Resultado = try {
        val resp: HttpResponse = http.prepareGet(System.getProperty("pilar.restauracao", "https://api-servidor.example") + "/api/restauracao") {
            // The whole request may take up to 180 s, but any 30 s stall between socket reads
            // aborts it earlier.
            timeout { requestTimeoutMillis = 180_000 ; socketTimeoutMillis = 30_000 }
        }.execute()
        if (resp.status.isSuccess()) Resultado.Ok(resp.body<PacoteRestauracao>())
        else Resultado.Falhou("Servidor respondeu ${resp.status.value}")
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation still propagates instead of being reported as Falhou.
        throw e
    } catch (e: Exception) {
        // Exceptions without a message fall back to the fixed no-connection text.
        Resultado.Falhou(e.message ?: "Sem conexão com o servidor")
    }
}
