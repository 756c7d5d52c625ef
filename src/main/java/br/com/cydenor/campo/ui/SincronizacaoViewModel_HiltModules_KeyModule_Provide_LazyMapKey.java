/*
 * Gives SincronizacaoViewModel's qualified class name as a string map key, with a static field of
 * that type.
 */
package br.com.cydenor.campo.ui;

public final class SincronizacaoViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "br.com.cydenor.campo.ui.SincronizacaoViewModel";

  static SincronizacaoViewModel keepFieldType;
}
