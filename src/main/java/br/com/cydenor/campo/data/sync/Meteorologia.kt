package br.com.cydenor.campo.data.sync

import br.com.cydenor.campo.data.local.PrevisaoEntity
import br.com.cydenor.campo.dominio.Tempo
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.isSuccess
import kotlin.coroutines.cancellation.CancellationException

/**
 * Clima do local via Open-Meteo.
 *
 * Em qualquer falha devolve [Resultado.Indisponivel] em vez de lançar exceção.
 */
class Meteorologia(private val http: HttpClient) {

    sealed interface Resultado {
        data class Ok(val previsao: PrevisaoEntity) : Resultado
        data class Indisponivel(val motivo: String) : Resultado
    }

    suspend fun buscar(municipio: String, uf: String?): Resultado = try {
        // Labels the place "municipio/uf", or just the municipio when uf is null or blank.
        val local = if (uf.isNullOrBlank()) municipio else "$municipio/$uf"
        val coordenadas = coordenadas(municipio, uf) ?: return Resultado.Indisponivel("Município não encontrado")
        val agora = previsao(coordenadas.latitude, coordenadas.longitude)
            ?: return Resultado.Indisponivel("Previsão indisponível")
        // chuvaProximasHorasPct is the highest hourly precipitation probability, ignoring null hours, e.g.
        // [10, null, 40] gives 40; it is null when the series is missing or empty.
        Resultado.Ok(
            PrevisaoEntity(
                local = local,
                latitude = coordenadas.latitude,
                longitude = coordenadas.longitude,
                temperaturaC = agora.atual.temperatura,
                sensacaoC = agora.atual.sensacao,
                umidadePct = agora.atual.umidade,
                codigo = agora.atual.codigo,
                ventoKmh = agora.atual.vento,
                rajadaKmh = agora.atual.rajada,
                direcaoGraus = agora.atual.direcao,
                chuvaProximasHorasPct = agora.horas?.chuva?.filterNotNull()?.maxOrNull(),
                lidoEm = System.currentTimeMillis(),
            ),
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Any other exception from the network or from parsing becomes Indisponivel; when the exception
        // has no message, a fixed text is used.
        Resultado.Indisponivel(e.message ?: "Falha ao consultar")
    }

    private suspend fun coordenadas(municipio: String, uf: String?): Local? {
        val resposta = http.get(GEOCODIFICACAO) {
            parameter("name", municipio)
            // Asks for up to ten matches so the state filter below can choose among towns sharing
            // the name.
            parameter("count", 10)
            parameter("language", "pt")
            parameter("format", "json")
            parameter("countryCode", "BR")
        }
        // A non-2xx status returns null, which buscar reports as "Município não encontrado".
        if (!resposta.status.isSuccess()) return null
        val encontrados = resposta.body<RespostaLocais>().resultados.orEmpty()
        val estadoEsperado = Tempo.estadoDaUf(uf)
        // Priorizamos o que bate com o estado informado, caindo para o primeiro resultado.
        return encontrados.firstOrNull { estadoEsperado != null && it.estado == estadoEsperado }
            ?: encontrados.firstOrNull()
    }

    private suspend fun previsao(latitude: Double, longitude: Double): RespostaPrevisao? {
        val resposta = http.get(PREVISAO) {
            parameter("latitude", latitude)
            parameter("longitude", longitude)
            parameter(
                "current",
                "temperature_2m,apparent_temperature,relative_humidity_2m,weather_code," +
                    "wind_speed_10m,wind_gusts_10m,wind_direction_10m",
            )
            parameter("hourly", "precipitation_probability")
            // Limits the hourly series to six hours, so chuvaProximasHorasPct covers only the next six
            // hours.
            parameter("forecast_hours", 6)
            parameter("timezone", "auto")
        }
        if (!resposta.status.isSuccess()) return null
        return resposta.body()
    }

    private companion object {
        // The system property pilar.meteorologia (a base URL) points both calls at another host.
        val GEOCODIFICACAO = System.getProperty("pilar.meteorologia", "https://geocoding-api.open-meteo.com") + "/v1/search"
        val PREVISAO = System.getProperty("pilar.meteorologia", "https://api.open-meteo.com") + "/v1/forecast"
    }
}
