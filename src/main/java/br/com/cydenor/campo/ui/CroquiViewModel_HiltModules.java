package br.com.cydenor.campo.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Pairs the ViewModel binding with a true marker under the same CroquiViewModel class key.
 */
public final class CroquiViewModel_HiltModules {
  private CroquiViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Aliases CroquiViewModel as ViewModel in the class-keyed map. No body is needed.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CroquiViewModel.class)
    public abstract ViewModel binds(CroquiViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true; only the key's presence matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CroquiViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
