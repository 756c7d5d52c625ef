/*
 * Builds SessaoViewModel from a Sessao supplied by a provider. create() stores the provider. Each
 * get() takes a Sessao from it and passes that Sessao to newInstance, which calls the constructor.
 */
package br.com.cydenor.campo.ui;

import br.com.cydenor.campo.dominio.Sessao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessaoViewModel_Factory implements Factory<SessaoViewModel> {
  private final Provider<Sessao> sessaoProvider;

  public SessaoViewModel_Factory(Provider<Sessao> sessaoProvider) {
    this.sessaoProvider = sessaoProvider;
  }

  @Override
  public SessaoViewModel get() {
    return newInstance(sessaoProvider.get());
  }

  public static SessaoViewModel_Factory create(Provider<Sessao> sessaoProvider) {
    return new SessaoViewModel_Factory(sessaoProvider);
  }

  public static SessaoViewModel newInstance(Sessao sessao) {
    return new SessaoViewModel(sessao);
  }
}
