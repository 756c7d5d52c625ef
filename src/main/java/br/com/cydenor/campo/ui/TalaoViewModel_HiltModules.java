/*
 * Adds TalaoViewModel to Hilt's ViewModel maps under a lazy class key. The ViewModelComponent
 * module binds that key to the injected TalaoViewModel instance. The ActivityRetainedComponent
 * module puts the same key into a set of flags, so its presence can be tested without constructing
 * anything.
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

@OriginatingElement(topLevelClass = TalaoViewModel.class)
public final class TalaoViewModel_HiltModules {
  private TalaoViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TalaoViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TalaoViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key matters in this entry; the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(TalaoViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
