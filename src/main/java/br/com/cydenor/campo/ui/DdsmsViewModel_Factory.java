/*
 * Builds DdsmsViewModel from a Repositorio and a SavedStateHandle. create() stores the two
 * providers. Each get() then pulls a value from both providers and hands them to newInstance,
 * which calls the constructor directly.
 */
package br.com.cydenor.campo.ui;

import androidx.lifecycle.SavedStateHandle;

import br.com.cydenor.campo.data.repo.Repositorio;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DdsmsViewModel_Factory implements Factory<DdsmsViewModel> {
  private final Provider<Repositorio> repoProvider;

  private final Provider<SavedStateHandle> estadoProvider;

  public DdsmsViewModel_Factory(Provider<Repositorio> repoProvider,
      Provider<SavedStateHandle> estadoProvider) {
    this.repoProvider = repoProvider;
    this.estadoProvider = estadoProvider;
  }

  @Override
  public DdsmsViewModel get() {
    // Both providers are queried on every call, so whether two view models share a repository or
    // state depends on how those providers are scoped.
    return newInstance(repoProvider.get(), estadoProvider.get());
  }

  public static DdsmsViewModel_Factory create(Provider<Repositorio> repoProvider,
      Provider<SavedStateHandle> estadoProvider) {
    return new DdsmsViewModel_Factory(repoProvider, estadoProvider);
  }

  public static DdsmsViewModel newInstance(Repositorio repo, SavedStateHandle estado) {
    return new DdsmsViewModel(repo, estado);
  }
}
