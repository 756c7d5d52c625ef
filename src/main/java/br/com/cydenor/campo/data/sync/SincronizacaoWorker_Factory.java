/*
 * Creates a SincronizacaoWorker from two run-time arguments, the Context and WorkerParameters
 * handed in by the caller, plus a FilaDao, an ApiCliente and a Repositorio taken from stored
 * providers. It has no no-argument get because the worker cannot be built without those run-time
 * values.
 */
package br.com.cydenor.campo.data.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import br.com.cydenor.campo.data.local.FilaDao;
import br.com.cydenor.campo.data.repo.Repositorio;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SincronizacaoWorker_Factory {
  private final Provider<FilaDao> filaProvider;

  private final Provider<ApiCliente> apiProvider;

  private final Provider<Repositorio> recuperacaoProvider;

  public SincronizacaoWorker_Factory(Provider<FilaDao> filaProvider,
      Provider<ApiCliente> apiProvider, Provider<Repositorio> recuperacaoProvider) {
    this.filaProvider = filaProvider;
    this.apiProvider = apiProvider;
    this.recuperacaoProvider = recuperacaoProvider;
  }

  public SincronizacaoWorker get(Context contexto, WorkerParameters parametros) {
    // The Repositorio is wrapped in DoubleCheck.lazy, so it is not built until the worker first
    // calls get on the Lazy, and later calls on that Lazy return the same instance.
    return newInstance(contexto, parametros, filaProvider.get(), apiProvider.get(), DoubleCheck.lazy(recuperacaoProvider));
  }

  public static SincronizacaoWorker_Factory create(Provider<FilaDao> filaProvider,
      Provider<ApiCliente> apiProvider, Provider<Repositorio> recuperacaoProvider) {
    return new SincronizacaoWorker_Factory(filaProvider, apiProvider, recuperacaoProvider);
  }

  public static SincronizacaoWorker newInstance(Context contexto, WorkerParameters parametros,
      FilaDao fila, ApiCliente api, Lazy<Repositorio> recuperacao) {
    return new SincronizacaoWorker(contexto, parametros, fila, api, recuperacao);
  }
}
