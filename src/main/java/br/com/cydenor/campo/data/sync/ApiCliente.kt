package br.com.cydenor.campo.data.sync

import br.com.cydenor.campo.data.local.OperacaoPendente
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlin.coroutines.cancellation.CancellationException

/**
 * Envia UMA operação pendente ao backend. Nunca lança: devolve
 * [Resultado]. Toda requisição leva o header Idempotency-Key.
 */
class ApiCliente(private val http: HttpClient) {

    sealed interface Resultado {
        data object Ok : Resultado
        /** Erro transitório (rede, 404/408/410/429, 5xx ou código fora de 2xx-5xx). */
        data class Falhou(val motivo: String) : Resultado
        /** Rejeição do servidor (demais 4xx), com o início do corpo da resposta. */
        data class Recusado(val motivo: String) : Resultado
    }

    suspend fun enviar(op: OperacaoPendente): Resultado {
        return try {
            val resposta = http.request(System.getProperty("pilar.api", "https://campo-api.example") + op.caminho) {
                method = HttpMethod.parse(op.metodo)
                contentType(ContentType.Application.Json)
                // The key comes from the operation, so every resend of the same operation carries
                // the same key.
                header("Idempotency-Key", op.chaveIdempotencia)
                header("X-Origem", "pilar-campo-android")
                // GET requests are sent without a body.
                if (op.metodo != "GET") {
                    setBody(op.corpoJson)
                }
            }
            val codigo = resposta.status.value
            when {
                codigo in 200..299 -> Resultado.Ok
                // These checks must stay above the 400..499 branch, or 404, 410 and 408 would
                // become Recusado instead of Falhou.
                codigo == 404 || codigo == 410 || codigo == 408 -> Resultado.Falhou("HTTP $codigo")
                codigo == 429 || codigo in 500..599 -> Resultado.Falhou("HTTP $codigo")
                // The body is read only for a rejection and cut to its first 300 characters. Codes
                // outside 200..599, such as 3xx, fall through to Falhou.
                codigo in 400..499 -> Resultado.Recusado(
                    "$codigo: ${resposta.bodyAsText().take(300)}",
                )
                else -> Resultado.Falhou("HTTP $codigo")
            }
        } catch (erro: CancellationException) {
            // A cancelled send stops the caller too; it is not a network failure.
            throw erro
        } catch (erro: Exception) {
            // Rede, DNS, timeout, erro de serialização... viram Falhou em vez de propagar.
            Resultado.Falhou(erro.message ?: erro::class.simpleName ?: "falha de rede")
        }
    }
}
