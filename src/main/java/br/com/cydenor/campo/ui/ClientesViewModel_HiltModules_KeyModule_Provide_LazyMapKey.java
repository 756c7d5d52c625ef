/*
 * Holds the KeyModule key's class name and a field typed with ClientesViewModel.
 */
package br.com.cydenor.campo.ui;

public final class ClientesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ClientesViewModel keepFieldType;

  public static String lazyClassKeyName = "br.com.cydenor.campo.ui.ClientesViewModel";
}
