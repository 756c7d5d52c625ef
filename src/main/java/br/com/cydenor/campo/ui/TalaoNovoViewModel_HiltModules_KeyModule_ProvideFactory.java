/*
 * Serves the key-set flag for TalaoNovoViewModel as a Factory. Both get and provide delegate to
 * KeyModule.provide, so every call yields true.
 */
package br.com.cydenor.campo.ui;

import dagger.internal.Factory;

public final class TalaoNovoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TalaoNovoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TalaoNovoViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder class creates the single shared instance lazily, the first time create reads
   * it.
   */
  private static final class InstanceHolder {
    private static final TalaoNovoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TalaoNovoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
