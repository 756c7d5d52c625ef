/*
 * Creates ProfissionaisViewModel from a single Repositorio provider. create() keeps that provider.
 * Each get() draws a repository from it, so the provider's scoping decides whether instances share
 * one, and passes it to newInstance.
 */
package br.com.cydenor.campo.ui;

import br.com.cydenor.campo.data.repo.Repositorio;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfissionaisViewModel_Factory implements Factory<ProfissionaisViewModel> {
  private final Provider<Repositorio> repoProvider;

  public ProfissionaisViewModel_Factory(Provider<Repositorio> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public ProfissionaisViewModel get() {
    return newInstance(repoProvider.get());
  }

  public static ProfissionaisViewModel_Factory create(Provider<Repositorio> repoProvider) {
    return new ProfissionaisViewModel_Factory(repoProvider);
  }

  public static ProfissionaisViewModel newInstance(Repositorio repo) {
    return new ProfissionaisViewModel(repo);
  }
}
