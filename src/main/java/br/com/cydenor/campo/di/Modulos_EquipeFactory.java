/*
 * Supplies an EquipeDao obtained from Modulos.INSTANCE.equipe, given the database read from the
 * PilarDatabase provider; get and the static equipe method produce the same result, the latter
 * without a provider.
 */
package br.com.cydenor.campo.di;

import br.com.cydenor.campo.data.local.EquipeDao;
import br.com.cydenor.campo.data.local.PilarDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Modulos_EquipeFactory implements Factory<EquipeDao> {
  private final Provider<PilarDatabase> dbProvider;

  public Modulos_EquipeFactory(Provider<PilarDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public EquipeDao get() {
    return equipe(dbProvider.get());
  }

  public static Modulos_EquipeFactory create(Provider<PilarDatabase> dbProvider) {
    return new Modulos_EquipeFactory(dbProvider);
  }

  public static EquipeDao equipe(PilarDatabase db) {
    // Fails with NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(Modulos.INSTANCE.equipe(db));
  }
}
