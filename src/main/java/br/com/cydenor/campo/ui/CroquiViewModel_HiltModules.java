/*
 * Makes CroquiViewModel available through Hilt's view-model maps. BindsModule, installed in
 * ViewModelComponent, adds the injected instance to the ViewModel map under a lazy class key.
 * KeyModule, installed in ActivityRetainedComponent, places the same key with a true value in the
 * key-set map. Both modules rely on matching LazyClassKey values.
 */
package br.com.cydenor.campo.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(topLevelClass = CroquiViewModel.class)
public final class CroquiViewModel_HiltModules {
  private CroquiViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CroquiViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CroquiViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CroquiViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true; the entry's job is to add the CroquiViewModel key.
      return true;
    }
  }
}
