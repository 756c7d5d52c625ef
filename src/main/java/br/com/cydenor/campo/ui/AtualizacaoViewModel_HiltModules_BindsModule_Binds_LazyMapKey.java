/*
 * Holds the lazy map key's class name and a field typed with AtualizacaoViewModel.
 */
package br.com.cydenor.campo.ui;

public final class AtualizacaoViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AtualizacaoViewModel keepFieldType;

  public static String lazyClassKeyName = "br.com.cydenor.campo.ui.AtualizacaoViewModel";
}
