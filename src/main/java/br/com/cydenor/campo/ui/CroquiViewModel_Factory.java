/*
 * Builds a CroquiViewModel from three injected values: a Repositorio, a CoroutineScope from
 * escopoAppProvider and a SavedStateHandle. get fetches all three from their providers in that
 * order on every call and passes them unchanged to the constructor through newInstance. The
 * factory keeps only the providers, never the values.
 */
package br.com.cydenor.campo.ui;

import androidx.lifecycle.SavedStateHandle;

import br.com.cydenor.campo.data.repo.Repositorio;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class CroquiViewModel_Factory implements Factory<CroquiViewModel> {
  private final Provider<Repositorio> repoProvider;

  /**
   * The CoroutineScope comes from whatever binding the component has for it; this factory neither
   * creates nor cancels it.
   */
  private final Provider<CoroutineScope> escopoAppProvider;

  private final Provider<SavedStateHandle> estadoProvider;

  public CroquiViewModel_Factory(Provider<Repositorio> repoProvider,
      Provider<CoroutineScope> escopoAppProvider, Provider<SavedStateHandle> estadoProvider) {
    this.repoProvider = repoProvider;
    this.escopoAppProvider = escopoAppProvider;
    this.estadoProvider = estadoProvider;
  }

  @Override
  public CroquiViewModel get() {
    return newInstance(repoProvider.get(), escopoAppProvider.get(), estadoProvider.get());
  }

  public static CroquiViewModel_Factory create(Provider<Repositorio> repoProvider,
      Provider<CoroutineScope> escopoAppProvider, Provider<SavedStateHandle> estadoProvider) {
    return new CroquiViewModel_Factory(repoProvider, escopoAppProvider, estadoProvider);
  }

  /**
   * Argument order is repository, scope, then saved state, which create and the constructor must
   * keep alike.
   */
  public static CroquiViewModel newInstance(Repositorio repo, CoroutineScope escopoApp,
      SavedStateHandle estado) {
    return new CroquiViewModel(repo, escopoApp, estado);
  }
}
