package br.com.cydenor.campo.ui;

/**
 * A reference to the key to be used with {@link dagger.multibindings.IntoMap} when providing an
 * {@link androidx.lifecycle.ViewModel} binding.
 */
public final class TalaoViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static TalaoViewModel keepFieldType;

  /**
   * Must equal TalaoViewModel's fully qualified name; renaming the class requires updating this
   * string.
   */
  public static String lazyClassKeyName = "br.com.cydenor.campo.ui.TalaoViewModel";
}
