/*
 * Holds the class name used as KeyModule's lazy key, and a field typed with ClienteFormViewModel.
 */
package br.com.cydenor.campo.ui;

public final class ClienteFormViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ClienteFormViewModel keepFieldType;

  public static String lazyClassKeyName = "br.com.cydenor.campo.ui.ClienteFormViewModel";
}
