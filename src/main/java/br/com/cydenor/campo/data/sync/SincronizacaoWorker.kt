package br.com.cydenor.campo.data.sync

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import br.com.cydenor.campo.data.local.EstadoEnvio
import br.com.cydenor.campo.data.local.FilaDao
import br.com.cydenor.campo.data.local.OperacaoPendente
import br.com.cydenor.campo.data.repo.Repositorio
import dagger.Lazy
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Drena a fila de operações pendentes para o servidor e, nos trabalhos de ciclo,
 * desce os dados do servidor.
 *
 * A descida nunca se mistura à subida: haver algo ainda na fila, em voo ou tropeçando,
 * faz o trajeto pular a descida desta vez em vez de trazer uma foto de dados antigos
 * por cima das alterações que ainda não chegaram à nuvem.
 */
@HiltWorker
class SincronizacaoWorker @AssistedInject constructor(
    @Assisted private val contexto: Context,
    @Assisted parametros: WorkerParameters,
    private val fila: FilaDao,
    private val api: ApiCliente,
    private val recuperacao: Lazy<Repositorio>,
) : CoroutineWorker(contexto, parametros) {

    /**
     * Only a network failure yields retry. A server rejection still ends in success, because
     * retrying would get the same answer.
     */
    override suspend fun doWork(): Result = drenagem.withLock {
        // Só os trabalhos de ciclo e periódico pedem a descida do servidor.
        val puxar = inputData.getBoolean(PUXAR, false)

        val pendentes = fila.proximas()
        Log.i(TAG, "sincronizando ${pendentes.size} operação(ões)")

        var houveFalhaDeRede = false

        for (op in pendentes) {
            // The row shows as in flight while the request runs; each outcome below overwrites
            // this state.
            fila.atualizar(op.copy(estado = EstadoEnvio.ENVIANDO))

            when (val r = api.enviar(op)) {
                is ApiCliente.Resultado.Ok -> {
                    fila.marcarEnviada(op, System.currentTimeMillis())
                }
                is ApiCliente.Resultado.Recusado -> {
                    // O servidor disse não: marca como falha em vez de devolver à fila.
                    Log.w(TAG, "recusado pelo servidor: ${op.rotulo} — ${r.motivo}")
                    // Leaves houveFalhaDeRede untouched, so the loop goes on to the next operation
                    // and the row is not sent again by this worker.
                    fila.atualizar(
                        op.copy(
                            estado = EstadoEnvio.FALHOU,
                            tentativas = op.tentativas + 1,
                            ultimoErro = r.motivo,
                        )
                    )
                }
                is ApiCliente.Resultado.Falhou -> {
                    // Sem rede de verdade. Devolve para a fila, para o envio e deixa o
                    // WorkManager tentar de novo.
                    houveFalhaDeRede = true
                    // Back to NA_FILA with one more attempt counted, so the next run picks it up
                    // again.
                    fila.atualizar(
                        op.copy(
                            estado = EstadoEnvio.NA_FILA,
                            tentativas = op.tentativas + 1,
                            ultimoErro = r.motivo,
                        )
                    )
                    // Stops at the first network failure. The rest of the batch keeps its state,
                    // and this run also skips the pull.
                    break
                }
            }
        }

        // Limpa o histórico com mais de 7 dias.
        fila.limparAntigas(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7))

        if (puxar && !houveFalhaDeRede) {
            // A descida só acontece depois da subida e com a fila inteira vazia,
            // não só a leva que este trajeto tentou drenar.
            val restantes = fila.proximas()
            if (restantes.isEmpty()) {
                // A pull failure is only logged; it never turns the run into retry or failure.
                recuperacao.get().restaurarDoServidor().onSuccess {
                    Log.i(TAG, "recebidos ${it.registros} registro(s) do servidor")
                }.onFailure { Log.w(TAG, "descida falhou: ${it.message}") }
            } else {
                Log.i(TAG, "descida adiada: ${restantes.size} operação(ões) ainda na fila")
            }
            // Agenda o próximo ciclo. Após falha de rede, não: o REPLACE cancelaria este trabalho
            // e o seu retry.
            agendarCiclo(contexto, primeiraVez = false)
        }

        // Retry follows the request's exponential backoff. For the immediate job that is about 30
        // s, 60 s, 120 s; for the cycle job it is 1, 2, 4 minutes.
        return if (houveFalhaDeRede) Result.retry() else Result.success()
    }

    companion object {
        /** Intervalo entre os ciclos de descida, em minutos. */
        const val MINUTOS_DO_CICLO = 10L

        /**
         * Um trabalho drena a fila por vez: o imediato e o de ciclo ou periódico leriam as mesmas
         * pendências e as enviariam duas vezes.
         */
        private val drenagem = Mutex()

        /**
         * Missing from the immediate job's input, so getBoolean falls back to false and that job
         * only pushes.
         */
        private const val PUXAR = "puxar"
        private const val TRABALHO_IMEDIATO = "sincronizacao-imediata"
        private const val TRABALHO_PERIODICO = "sincronizacao-periodica"
        private const val TRABALHO_CICLO = "sincronizacao-ciclo"

        /**
         * Shared by all three jobs; none of them runs without a connected network.
         */
        private val exigeRede = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        /**
         * Envia a fila assim que houver rede. O nome do trabalho é único e REPLACE:
         * pedidos seguidos viram uma tentativa, não várias.
         */
        fun agendarAgora(contexto: Context) {
            val trabalho = OneTimeWorkRequestBuilder<SincronizacaoWorker>()
                .setConstraints(exigeRede)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
                .build()

            WorkManager.getInstance(contexto).enqueueUniqueWork(
                TRABALHO_IMEDIATO,
                ExistingWorkPolicy.REPLACE,
                trabalho,
            )
        }

        /**
         * Agenda o próximo trabalho do ciclo de descida. Com [primeiraVez] ele roda após
         * 1 minuto; os seguintes esperam [MINUTOS_DO_CICLO]. O nome único e REPLACE
         * mantém um só trabalho de ciclo agendado.
         */
        fun agendarCiclo(contexto: Context, primeiraVez: Boolean = true) {
            val trabalho = OneTimeWorkRequestBuilder<SincronizacaoWorker>()
                .setConstraints(exigeRede)
                .setInputData(workDataOf(PUXAR to true))
                .setInitialDelay(
                    if (primeiraVez) 1L else MINUTOS_DO_CICLO,
                    TimeUnit.MINUTES,
                )
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.MINUTES)
                .build()

            WorkManager.getInstance(contexto).enqueueUniqueWork(
                TRABALHO_CICLO,
                ExistingWorkPolicy.REPLACE,
                trabalho,
            )
        }

        /**
         * Rede de segurança: a cada 15 minutos, com rede, sobe a fila e desce o servidor.
         * KEEP preserva o agendamento já existente.
         */
        fun agendarPeriodica(contexto: Context) {
            // 15 minutes is WorkManager's minimum periodic interval.
            val trabalho = PeriodicWorkRequestBuilder<SincronizacaoWorker>(15, TimeUnit.MINUTES)
                .setConstraints(exigeRede)
                .setInputData(workDataOf(PUXAR to true))
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.MINUTES)
                .build()

            // KEEP means calling this on every start does not restart the period count.
            WorkManager.getInstance(contexto).enqueueUniquePeriodicWork(
                TRABALHO_PERIODICO,
                ExistingPeriodicWorkPolicy.KEEP,
                trabalho,
            )
        }
    }
}
