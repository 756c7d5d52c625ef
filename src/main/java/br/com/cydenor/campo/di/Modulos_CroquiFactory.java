/*
 * Supplies a CroquiDao: get asks the PilarDatabase provider for the database on each call and
 * hands it to Modulos.INSTANCE.croqui through the static croqui method.
 */
package br.com.cydenor.campo.di;

import br.com.cydenor.campo.data.local.CroquiDao;
import br.com.cydenor.campo.data.local.PilarDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Modulos_CroquiFactory implements Factory<CroquiDao> {
  private final Provider<PilarDatabase> dbProvider;

  public Modulos_CroquiFactory(Provider<PilarDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public CroquiDao get() {
    return croqui(dbProvider.get());
  }

  public static Modulos_CroquiFactory create(Provider<PilarDatabase> dbProvider) {
    return new Modulos_CroquiFactory(dbProvider);
  }

  public static CroquiDao croqui(PilarDatabase db) {
    // A null from the module becomes a NullPointerException here, so injected code never receives
    // a null CroquiDao.
    return Preconditions.checkNotNullFromProvides(Modulos.INSTANCE.croqui(db));
  }
}
