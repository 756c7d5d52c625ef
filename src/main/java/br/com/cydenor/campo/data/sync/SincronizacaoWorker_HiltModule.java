/*
 * Adds the SincronizacaoWorker assisted factory to the singleton component's map of worker
 * factories.
 */
package br.com.cydenor.campo.data.sync;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(SingletonComponent.class)
public interface SincronizacaoWorker_HiltModule {
  /**
   * The key must match the worker's fully qualified class name, by which the Hilt worker factory
   * finds it.
   */
  @Binds
  @IntoMap
  @StringKey("br.com.cydenor.campo.data.sync.SincronizacaoWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      SincronizacaoWorker_AssistedFactory factory);
}
