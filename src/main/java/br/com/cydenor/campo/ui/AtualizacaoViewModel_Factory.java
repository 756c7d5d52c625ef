/*
 * Builds an AtualizacaoViewModel by fetching an Atualizacao from its provider on each get and
 * passing it to the constructor through newInstance.
 */
package br.com.cydenor.campo.ui;

import br.com.cydenor.campo.data.sync.Atualizacao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AtualizacaoViewModel_Factory implements Factory<AtualizacaoViewModel> {
  private final Provider<Atualizacao> atualizacaoProvider;

  public AtualizacaoViewModel_Factory(Provider<Atualizacao> atualizacaoProvider) {
    this.atualizacaoProvider = atualizacaoProvider;
  }

  @Override
  public AtualizacaoViewModel get() {
    return newInstance(atualizacaoProvider.get());
  }

  public static AtualizacaoViewModel_Factory create(Provider<Atualizacao> atualizacaoProvider) {
    return new AtualizacaoViewModel_Factory(atualizacaoProvider);
  }

  /**
   * Calls the constructor directly, so code that skips get can supply its own Atualizacao.
   */
  public static AtualizacaoViewModel newInstance(Atualizacao atualizacao) {
    return new AtualizacaoViewModel(atualizacao);
  }
}
