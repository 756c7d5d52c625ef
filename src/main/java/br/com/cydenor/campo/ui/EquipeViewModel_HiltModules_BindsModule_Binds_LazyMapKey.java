/*
 * Gives EquipeViewModel's qualified class name as a string map key, with a static field of that
 * type.
 */
package br.com.cydenor.campo.ui;

public final class EquipeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "br.com.cydenor.campo.ui.EquipeViewModel";

  static EquipeViewModel keepFieldType;
}
