/*
 * Builds ClientesViewModel objects: each get fetches a Repositorio from repoProvider and passes it
 * through newInstance to the constructor.
 */
package br.com.cydenor.campo.ui;

import br.com.cydenor.campo.data.repo.Repositorio;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientesViewModel_Factory implements Factory<ClientesViewModel> {
  private final Provider<Repositorio> repoProvider;

  public ClientesViewModel_Factory(Provider<Repositorio> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public ClientesViewModel get() {
    return newInstance(repoProvider.get());
  }

  public static ClientesViewModel_Factory create(Provider<Repositorio> repoProvider) {
    return new ClientesViewModel_Factory(repoProvider);
  }

  /**
   * Plain constructor call, also usable by code holding a Repositorio.
   */
  public static ClientesViewModel newInstance(Repositorio repo) {
    return new ClientesViewModel(repo);
  }
}
