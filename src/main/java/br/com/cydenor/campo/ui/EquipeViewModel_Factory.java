/*
 * Creates EquipeViewModel instances from a Repositorio and a SavedStateHandle. create() keeps the
 * two providers. Every get() asks each provider for a current value and passes both to
 * newInstance, which calls the EquipeViewModel constructor.
 */
package br.com.cydenor.campo.ui;

import androidx.lifecycle.SavedStateHandle;

import br.com.cydenor.campo.data.repo.Repositorio;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EquipeViewModel_Factory implements Factory<EquipeViewModel> {
  private final Provider<Repositorio> repoProvider;

  private final Provider<SavedStateHandle> estadoProvider;

  public EquipeViewModel_Factory(Provider<Repositorio> repoProvider,
      Provider<SavedStateHandle> estadoProvider) {
    this.repoProvider = repoProvider;
    this.estadoProvider = estadoProvider;
  }

  @Override
  public EquipeViewModel get() {
    // The providers are called again on each get(), so any sharing of the repository or state
    // between instances comes from the providers' own scoping.
    return newInstance(repoProvider.get(), estadoProvider.get());
  }

  public static EquipeViewModel_Factory create(Provider<Repositorio> repoProvider,
      Provider<SavedStateHandle> estadoProvider) {
    return new EquipeViewModel_Factory(repoProvider, estadoProvider);
  }

  public static EquipeViewModel newInstance(Repositorio repo, SavedStateHandle estado) {
    return new EquipeViewModel(repo, estado);
  }
}
