/*
 * Presents SincronizacaoViewModel_HiltModules.KeyModule.provide(), which always returns true, as a
 * Boolean Factory. create() returns a single static instance, which is built when the nested
 * holder class is first loaded.
 */
package br.com.cydenor.campo.ui;

import dagger.internal.Factory;

public final class SincronizacaoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SincronizacaoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SincronizacaoViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SincronizacaoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SincronizacaoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
