/*
 * Creates SincronizacaoViewModel from a single Repositorio provider. create() stores the provider.
 * Each get() pulls a repository from it and passes the repository to newInstance. Whether
 * instances share a repository depends on that provider's scoping.
 */
package br.com.cydenor.campo.ui;

import br.com.cydenor.campo.data.repo.Repositorio;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SincronizacaoViewModel_Factory implements Factory<SincronizacaoViewModel> {
  private final Provider<Repositorio> repoProvider;

  public SincronizacaoViewModel_Factory(Provider<Repositorio> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public SincronizacaoViewModel get() {
    return newInstance(repoProvider.get());
  }

  public static SincronizacaoViewModel_Factory create(Provider<Repositorio> repoProvider) {
    return new SincronizacaoViewModel_Factory(repoProvider);
  }

  public static SincronizacaoViewModel newInstance(Repositorio repo) {
    return new SincronizacaoViewModel(repo);
  }
}
