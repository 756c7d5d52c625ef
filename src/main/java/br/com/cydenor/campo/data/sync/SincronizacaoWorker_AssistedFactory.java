/*
 * Lets the worker factory create a SincronizacaoWorker, supplying its Context and WorkerParameters
 * at run time.
 */
package br.com.cydenor.campo.data.sync;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SincronizacaoWorker_AssistedFactory extends WorkerAssistedFactory<SincronizacaoWorker> {
}
