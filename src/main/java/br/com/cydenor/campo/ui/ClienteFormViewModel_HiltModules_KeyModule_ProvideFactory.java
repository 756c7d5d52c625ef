/*
 * Serves KeyModule.provide as a Boolean factory: one shared instance from create, and every get
 * returns true from the module.
 */
package br.com.cydenor.campo.ui;

import dagger.internal.Factory;

public final class ClienteFormViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ClienteFormViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ClienteFormViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers building the shared instance until create is first called.
   */
  private static final class InstanceHolder {
    private static final ClienteFormViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ClienteFormViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
