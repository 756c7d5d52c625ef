package br.com.cydenor.campo.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DdsmsViewModel_HiltModules {
  private DdsmsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts DdsmsViewModel into the ViewModel map under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(DdsmsViewModel.class)
    public abstract ViewModel binds(DdsmsViewModel vm);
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
    @LazyClassKey(DdsmsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
