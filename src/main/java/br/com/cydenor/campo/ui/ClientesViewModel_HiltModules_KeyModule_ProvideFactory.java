/*
 * Exposes KeyModule.provide as a Boolean factory; create shares one instance, and each get returns
 * true.
 */
package br.com.cydenor.campo.ui;

import dagger.internal.Factory;

public final class ClientesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ClientesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ClientesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The shared factory is created on the first call to create.
   */
  private static final class InstanceHolder {
    private static final ClientesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ClientesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
