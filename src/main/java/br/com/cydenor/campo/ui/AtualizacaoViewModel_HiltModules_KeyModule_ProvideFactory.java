/*
 * Wraps KeyModule.provide as a Dagger factory of Boolean: create returns one shared stateless
 * instance, and get boxes the true the module returns.
 */
package br.com.cydenor.campo.ui;

import dagger.internal.Factory;

public final class AtualizacaoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AtualizacaoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AtualizacaoViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the shared factory until create first runs.
   */
  private static final class InstanceHolder {
    private static final AtualizacaoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AtualizacaoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
