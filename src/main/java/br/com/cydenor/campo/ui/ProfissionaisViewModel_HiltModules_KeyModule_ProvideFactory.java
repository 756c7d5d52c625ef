/*
 * Wraps ProfissionaisViewModel_HiltModules.KeyModule.provide(), which always returns true, as a
 * Boolean Factory. create() returns a single static instance, created when the nested holder class
 * is first accessed.
 */
package br.com.cydenor.campo.ui;

import dagger.internal.Factory;

public final class ProfissionaisViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProfissionaisViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfissionaisViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ProfissionaisViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfissionaisViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
