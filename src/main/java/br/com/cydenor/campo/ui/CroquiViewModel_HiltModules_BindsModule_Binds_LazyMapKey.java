/*
 * Gives CroquiViewModel's qualified class name as a string map key, with a static field of that
 * type.
 */
package br.com.cydenor.campo.ui;

public final class CroquiViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "br.com.cydenor.campo.ui.CroquiViewModel";

  static CroquiViewModel keepFieldType;
}
