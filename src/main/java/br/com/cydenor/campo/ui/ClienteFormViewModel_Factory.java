/*
 * Produces ClienteFormViewModel instances: get fetches a Repositorio from repoProvider and passes
 * it to newInstance, which calls the constructor.
 */
package br.com.cydenor.campo.ui;

import br.com.cydenor.campo.data.repo.Repositorio;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClienteFormViewModel_Factory implements Factory<ClienteFormViewModel> {
  private final Provider<Repositorio> repoProvider;

  public ClienteFormViewModel_Factory(Provider<Repositorio> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public ClienteFormViewModel get() {
    return newInstance(repoProvider.get());
  }

  public static ClienteFormViewModel_Factory create(Provider<Repositorio> repoProvider) {
    return new ClienteFormViewModel_Factory(repoProvider);
  }

  /**
   * Lets callers that already hold a Repositorio build the view model without a factory.
   */
  public static ClienteFormViewModel newInstance(Repositorio repo) {
    return new ClienteFormViewModel(repo);
  }
}
