package br.com.cydenor.campo.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Pairs the ViewModel binding with a true marker under the same ClienteFormViewModel class key.
 */
public final class ClienteFormViewModel_HiltModules {
  private ClienteFormViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Aliases ClienteFormViewModel as ViewModel in the class-keyed map. No body is needed.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ClienteFormViewModel.class)
    public abstract ViewModel binds(ClienteFormViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true; only the presence of the key is used.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ClienteFormViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
