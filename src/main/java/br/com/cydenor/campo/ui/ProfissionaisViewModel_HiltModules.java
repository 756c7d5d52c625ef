package br.com.cydenor.campo.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProfissionaisViewModel_HiltModules {
  private ProfissionaisViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts ProfissionaisViewModel into the ViewModel map under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ProfissionaisViewModel.class)
    public abstract ViewModel binds(ProfissionaisViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Marks the class as present in the key map; the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ProfissionaisViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
