/*
 * Gives DdsmsViewModel's qualified class name as a string map key, with a static field of that
 * type.
 */
package br.com.cydenor.campo.ui;

public final class DdsmsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "br.com.cydenor.campo.ui.DdsmsViewModel";

  static DdsmsViewModel keepFieldType;
}
