package br.com.cydenor.campo.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Pairs the ViewModel binding with a true marker under the same ClientesViewModel class key.
 */
public final class ClientesViewModel_HiltModules {
  private ClientesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Aliases ClientesViewModel as ViewModel in the class-keyed map. No body is needed.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ClientesViewModel.class)
    public abstract ViewModel binds(ClientesViewModel vm);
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
    @LazyClassKey(ClientesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
