/*
 * Holds the class name string for the BindsModule map key and a field typed with
 * CarregamentoViewModel.
 */
package br.com.cydenor.campo.ui;

public final class CarregamentoViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CarregamentoViewModel keepFieldType;

  public static String lazyClassKeyName = "br.com.cydenor.campo.ui.CarregamentoViewModel";
}
