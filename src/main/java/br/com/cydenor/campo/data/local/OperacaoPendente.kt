package br.com.cydenor.campo.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

// Operacao pendente na fila de envio ao backend. O JSON serializado
// guarda o corpo da chamada a ser enviada.
@Entity(tableName = "fila_pendente")
data class OperacaoPendente(
    @PrimaryKey val id: String,
    val chaveIdempotencia: String,
    val metodo: String, // POST | PUT
    val caminho: String, // caminho relativo, ex. /registros/123/epis
    val corpoJson: String,
    val rotulo: String, // legivel para a UI, ex. "Entrega de EPIs"
    val talaoNumero: String? = null, // para exibicao na fila
    val estado: EstadoEnvio,
    val tentativas: Int = 0,
    val ultimoErro: String? = null,
    val criadoEm: Long,
    val enviadoEm: Long? = null,
)
