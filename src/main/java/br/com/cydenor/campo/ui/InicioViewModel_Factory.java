/*
 * Builds InicioViewModel from a single Repositorio provider. create() stores that provider. Each
 * get() fetches a repository from it and passes the repository to newInstance, which calls the
 * constructor.
 */
package br.com.cydenor.campo.ui;

import br.com.cydenor.campo.data.repo.Repositorio;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InicioViewModel_Factory implements Factory<InicioViewModel> {
  private final Provider<Repositorio> repoProvider;

  public InicioViewModel_Factory(Provider<Repositorio> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public InicioViewModel get() {
    return newInstance(repoProvider.get());
  }

  public static InicioViewModel_Factory create(Provider<Repositorio> repoProvider) {
    return new InicioViewModel_Factory(repoProvider);
  }

  public static InicioViewModel newInstance(Repositorio repo) {
    return new InicioViewModel(repo);
  }
}
