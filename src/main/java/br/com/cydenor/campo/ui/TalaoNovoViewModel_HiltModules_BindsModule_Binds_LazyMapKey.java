package br.com.cydenor.campo.ui;

/**
 * A reference to the key to be used with {@link dagger.multibindings.IntoMap} when providing an
 * {@link androidx.lifecycle.ViewModel} binding.
 */
public final class TalaoNovoViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static TalaoNovoViewModel keepFieldType;

  /**
   * Must equal TalaoNovoViewModel's fully qualified name; renaming the class requires updating
   * this string.
   */
  public static String lazyClassKeyName = "br.com.cydenor.campo.ui.TalaoNovoViewModel";
}
