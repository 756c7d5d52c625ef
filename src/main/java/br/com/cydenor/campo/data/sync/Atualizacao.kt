package br.com.cydenor.campo.data.sync

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.core.content.FileProvider

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.timeout
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.contentLength
import io.ktor.http.isSuccess
import io.ktor.utils.io.core.isEmpty
import io.ktor.utils.io.core.readBytes
import io.ktor.utils.io.readRemaining

import java.io.File
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.MessageDigest
import kotlin.coroutines.cancellation.CancellationException

/**
 * Verifica no servidor se tem versão nova do app e, se sim, baixa o APK
 * para o Android abrir o dialog nativo de instalação.
 *
 * Ciclo: [verificar] → [baixar] → [podeInstalar] (pedir permissão ao SO) →
 * [instalar] → SO assume.
 */
class Atualizacao(
    private val http: HttpClient,
    private val contexto: Context,
) {

    /** Silencioso. Retorna [Estado.EmDia] se não deu pra saber (offline, erro do servidor). */
    suspend fun verificar(): Estado =
        try {
            val resposta = http.get("$SERVIDOR/api/versao")
            if (!resposta.status.isSuccess()) Estado.EmDia
            else {
                val publicada: VersaoPublicada = resposta.body()
                if (publicada.codigo > 17) Estado.Disponivel(publicada)
                else Estado.EmDia
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Estado.EmDia
        }

    /**
     * Baixa o APK em cacheDir/pilar-campo-<codigo>.apk e valida o SHA-256 contra
     * o que o servidor publicou. Progresso emite por callback (0.0..1.0).
     *
     * Lê o corpo pelo canal em blocos de [BLOCO], escrevendo em disco e
     * atualizando o hash a cada bloco.
     *
     * Timeout de leitura por chunk (`socketTimeoutMillis = 30s`): se a rede cair
     * no meio, o download falha em vez de ficar pendurado.
     *
     * Se já existe um cache válido com mesmo SHA, reaproveita sem rebaixar.
     */
    suspend fun baixar(
        publicada: VersaoPublicada,
        aoProgredir: (Float) -> Unit,
    ): Estado {
        return try {
            val destino = File(contexto.cacheDir, "pilar-campo-${publicada.codigo}.apk")
            destino.takeIf { it.exists() && it.length() > 0 }?.let { existente ->
                if (publicada.sha256 != null && resumoDe(existente).equals(publicada.sha256, ignoreCase = true)) {
                    return Estado.Pronta(publicada, existente)
                }
            }
            if (destino.exists()) destino.delete()

            val resposta = http.get(publicada.url) {
                // Deixa o socketTimeoutMillis controlar: requestTimeoutMillis cobre a
                // janela inteira da requisição.
                timeout {
                    requestTimeoutMillis = Long.MAX_VALUE
                    socketTimeoutMillis = 30_000
                }
            }
            if (!resposta.status.isSuccess()) {
                return Estado.Falhou("Servidor respondeu ${resposta.status.value}")
            }
            val total = publicada.tamanhoBytes ?: resposta.contentLength() ?: 0L
            var lidos = 0L
            var ultimoRelatado = -1
            val digest = MessageDigest.getInstance("SHA-256")
            destino.outputStream().use { saida ->
                val canal = resposta.bodyAsChannel()
                while (!canal.isClosedForRead) {
                    val pacote = canal.readRemaining(BLOCO)
                    while (!pacote.isEmpty) {
                        val chunk = pacote.readBytes()
                        saida.write(chunk)
                        digest.update(chunk)
                        lidos += chunk.size
                        if (total > 0) {
                            val pct = (lidos * 100 / total).toInt()
                            if (pct != ultimoRelatado) {
                                ultimoRelatado = pct
                                aoProgredir((lidos.toFloat() / total).coerceIn(0f, 1f))
                            }
                        }
                    }
                }
            }
            val shaBaixado = digest.digest().joinToString("") { "%02x".format(it) }
            if (publicada.sha256 != null && !shaBaixado.equals(publicada.sha256, ignoreCase = true)) {
                destino.delete()
                return Estado.Falhou(
                    "Download veio incompleto. Tente de novo com sinal melhor."
                )
            }
            if (destino.length() == 0L) {
                destino.delete()
                return Estado.Falhou("Arquivo vazio")
            }
            Estado.Pronta(publicada, destino)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val msg = when {
                e is HttpRequestTimeoutException ||
                    e is SocketTimeoutException ->
                    "A rede parou no meio do download. Tente com sinal melhor."
                e is UnknownHostException ->
                    "Sem conexão com ${SERVIDOR.substringAfter("://")}."
                else -> e.message ?: "Falha no download"
            }
            Estado.Falhou(msg)
        }
    }

    /**
     * True se este app já está autorizado a pedir instalação de APK.
     */
    fun podeInstalar(): Boolean =
        contexto.packageManager.canRequestPackageInstalls()

    /** Abre a tela de "instalar apps desconhecidos" específica deste app (ações do usuário). */
    fun pedirPermissaoDeInstalar() {
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:${contexto.packageName}"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        contexto.startActivity(intent)
    }

    /** Abre o instalador do Android para o APK via FileProvider. */
    fun instalar(arquivo: File) {
        val uri = FileProvider.getUriForFile(
            contexto, "${contexto.packageName}.arquivos", arquivo
        )
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/vnd.android.package-archive")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        contexto.startActivity(intent)
    }

    private fun resumoDe(arquivo: File): String {
        val digest = MessageDigest.getInstance("SHA-256")
        arquivo.inputStream().use { stream ->
            val buf = ByteArray(BLOCO.toInt())
            while (true) {
                val lidos = stream.read(buf)
                if (lidos <= 0) break
                digest.update(buf, 0, lidos)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    private companion object {
        const val BLOCO = 65536L
        // The system property pilar.atualizacoes points the version check at another server.
        val SERVIDOR: String = System.getProperty("pilar.atualizacoes", "https://atualizacoes.example")
    }

    sealed interface Estado {
        data object EmDia : Estado
        data class Disponivel(val versao: VersaoPublicada) : Estado
        /** Não é retornado por [baixar]; o progresso do download chega por `aoProgredir`. */
        data class Baixando(val versao: VersaoPublicada, val progresso: Float) : Estado
        data class Pronta(val versao: VersaoPublicada, val arquivo: File) : Estado
        data class Falhou(val motivo: String) : Estado
    }
}
