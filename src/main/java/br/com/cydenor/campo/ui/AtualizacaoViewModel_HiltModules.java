package br.com.cydenor.campo.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Two map contributions under the same class key: the ViewModel binding and a true marker.
 */
public final class AtualizacaoViewModel_HiltModules {
  private AtualizacaoViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Aliases the concrete class as ViewModel in the class-keyed map. No body is needed.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AtualizacaoViewModel.class)
    public abstract ViewModel binds(AtualizacaoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true; only the key's presence matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AtualizacaoViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
