/*
 * Enters ProfissionaisViewModel, keyed by its class, in two maps. BindsModule, installed in
 * ViewModelComponent, binds the instance as a ViewModel entry. KeyModule, installed in
 * ActivityRetainedComponent, adds the same class key to the key set with the value true.
 */
package br.com.cydenor.campo.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(topLevelClass = ProfissionaisViewModel.class)
public final class ProfissionaisViewModel_HiltModules {
  private ProfissionaisViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProfissionaisViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ProfissionaisViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProfissionaisViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Returns a constant; only the ProfissionaisViewModel class key on this entry carries
      // meaning within the key set.
      return true;
    }
  }
}
