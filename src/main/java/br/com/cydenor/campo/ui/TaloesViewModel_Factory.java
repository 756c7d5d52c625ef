/*
 * Builds TaloesViewModel from a single Repositorio provider. create wraps the provider, and each
 * get fetches a repository and hands it to newInstance, so every call returns a new ViewModel.
 */
package br.com.cydenor.campo.ui;

import br.com.cydenor.campo.data.repo.Repositorio;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaloesViewModel_Factory implements Factory<TaloesViewModel> {
  private final Provider<Repositorio> repoProvider;

  public TaloesViewModel_Factory(Provider<Repositorio> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public TaloesViewModel get() {
    return newInstance(repoProvider.get());
  }

  public static TaloesViewModel_Factory create(Provider<Repositorio> repoProvider) {
    return new TaloesViewModel_Factory(repoProvider);
  }

  public static TaloesViewModel newInstance(Repositorio repo) {
    return new TaloesViewModel(repo);
  }
}
