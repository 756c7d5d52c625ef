/*
 * Holds the key-set entry's class name string and a field typed with AtualizacaoViewModel.
 */
package br.com.cydenor.campo.ui;

public final class AtualizacaoViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AtualizacaoViewModel keepFieldType;

  public static String lazyClassKeyName = "br.com.cydenor.campo.ui.AtualizacaoViewModel";
}
