package br.com.cydenor.campo.data.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

/**
 * The assisted factory that HiltWorkerFactory calls: it hands WorkManager's context and
 * parameters to the worker's factory, which supplies the injected rest.
 */
public final class SincronizacaoWorker_AssistedFactory_Impl implements SincronizacaoWorker_AssistedFactory {
  private final SincronizacaoWorker_Factory delegateFactory;

  SincronizacaoWorker_AssistedFactory_Impl(SincronizacaoWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SincronizacaoWorker create(Context contexto, WorkerParameters parametros) {
    return delegateFactory.get(contexto, parametros);
  }

  public static dagger.internal.Provider<SincronizacaoWorker_AssistedFactory> createFactoryProvider(
      SincronizacaoWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SincronizacaoWorker_AssistedFactory_Impl(delegateFactory));
  }
}
