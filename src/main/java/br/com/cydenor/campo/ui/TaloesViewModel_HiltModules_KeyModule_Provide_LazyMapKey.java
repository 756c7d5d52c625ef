package br.com.cydenor.campo.ui;

/**
 * A reference to the key to be used with {@link dagger.multibindings.IntoMap} when providing an
 * {@link androidx.lifecycle.ViewModel} binding.
 */
public final class TaloesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static TaloesViewModel keepFieldType;

  /**
   * Must equal TaloesViewModel's fully qualified name; renaming the class requires updating this
   * string.
   */
  public static String lazyClassKeyName = "br.com.cydenor.campo.ui.TaloesViewModel";
}
