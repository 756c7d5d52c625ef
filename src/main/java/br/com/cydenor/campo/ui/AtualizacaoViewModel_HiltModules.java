/*
 * Registers AtualizacaoViewModel with Hilt's view-model lookup in two parts. BindsModule,
 * installed in ViewModelComponent, puts the injected instance into the ViewModel map under its
 * class key. KeyModule, installed in ActivityRetainedComponent, adds the same key to the key set.
 * Both use LazyClassKey, so the key is the class name string, not a loaded Class.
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

@OriginatingElement(topLevelClass = AtualizacaoViewModel.class)
public final class AtualizacaoViewModel_HiltModules {
  private AtualizacaoViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AtualizacaoViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AtualizacaoViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AtualizacaoViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true; the entry exists to put this view-model class into the key set.
      return true;
    }
  }
}
