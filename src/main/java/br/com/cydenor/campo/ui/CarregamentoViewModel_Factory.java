/*
 * Creates a CarregamentoViewModel from a Repositorio and a SavedStateHandle. Each get fetches both
 * from their providers and passes them to the constructor through newInstance.
 */
package br.com.cydenor.campo.ui;

import androidx.lifecycle.SavedStateHandle;

import br.com.cydenor.campo.data.repo.Repositorio;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarregamentoViewModel_Factory implements Factory<CarregamentoViewModel> {
  private final Provider<Repositorio> repoProvider;

  private final Provider<SavedStateHandle> estadoProvider;

  public CarregamentoViewModel_Factory(Provider<Repositorio> repoProvider,
      Provider<SavedStateHandle> estadoProvider) {
    this.repoProvider = repoProvider;
    this.estadoProvider = estadoProvider;
  }

  @Override
  public CarregamentoViewModel get() {
    return newInstance(repoProvider.get(), estadoProvider.get());
  }

  public static CarregamentoViewModel_Factory create(Provider<Repositorio> repoProvider,
      Provider<SavedStateHandle> estadoProvider) {
    return new CarregamentoViewModel_Factory(repoProvider, estadoProvider);
  }

  /**
   * Arguments go repository first, then saved state, matching the order CarregamentoViewModel's
   * constructor takes them; swapping providers in create would not compile, since the types
   * differ.
   */
  public static CarregamentoViewModel newInstance(Repositorio repo, SavedStateHandle estado) {
    return new CarregamentoViewModel(repo, estado);
  }
}
