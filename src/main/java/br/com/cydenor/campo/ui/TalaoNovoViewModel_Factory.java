/*
 * Builds TalaoNovoViewModel from a single Repositorio provider. create() keeps that provider. Each
 * get() requests a repository from it and hands the repository to newInstance, which invokes the
 * constructor. Whether instances share a repository is left to that provider's scoping.
 */
package br.com.cydenor.campo.ui;

import br.com.cydenor.campo.data.repo.Repositorio;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TalaoNovoViewModel_Factory implements Factory<TalaoNovoViewModel> {
  private final Provider<Repositorio> repoProvider;

  public TalaoNovoViewModel_Factory(Provider<Repositorio> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public TalaoNovoViewModel get() {
    return newInstance(repoProvider.get());
  }

  public static TalaoNovoViewModel_Factory create(Provider<Repositorio> repoProvider) {
    return new TalaoNovoViewModel_Factory(repoProvider);
  }

  public static TalaoNovoViewModel newInstance(Repositorio repo) {
    return new TalaoNovoViewModel(repo);
  }
}
