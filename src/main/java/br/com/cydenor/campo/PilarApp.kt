package br.com.cydenor.campo

import android.app.Application
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import br.com.cydenor.campo.data.sync.SincronizacaoWorker
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

/**
 * Classe Application anotada com [HiltAndroidApp].
 *
 * Com esta anotação, o Hilt gera o grafo de dependências a nível da
 * aplicação.
 *
 * [Configuration.Provider] expõe ao WorkManager a fábrica injetada,
 * de modo que os Workers anotados com @HiltWorker recebam suas
 * dependências via @Inject.
 */
@HiltAndroidApp(Application::class)
class PilarApp : Hilt_PilarApp(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    /**
     * WorkManager reads this getter. Before Hilt injects the lateinit workerFactory, it would
     * throw.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        super.onCreate()
        // Scheduling comes after super.onCreate(), where Hilt injects workerFactory.
        SincronizacaoWorker.agendarPeriodica(this)
        SincronizacaoWorker.agendarCiclo(this)
    }
}
