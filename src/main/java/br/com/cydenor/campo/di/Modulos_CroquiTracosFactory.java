/*
 * Supplies a CroquiTracoDao by passing the database from the PilarDatabase provider to
 * Modulos.INSTANCE.croquiTracos. create and the constructor only store the provider, so no
 * database is requested until get runs.
 */
package br.com.cydenor.campo.di;

import br.com.cydenor.campo.data.local.CroquiTracoDao;
import br.com.cydenor.campo.data.local.PilarDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Modulos_CroquiTracosFactory implements Factory<CroquiTracoDao> {
  private final Provider<PilarDatabase> dbProvider;

  public Modulos_CroquiTracosFactory(Provider<PilarDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public CroquiTracoDao get() {
    return croquiTracos(dbProvider.get());
  }

  public static Modulos_CroquiTracosFactory create(Provider<PilarDatabase> dbProvider) {
    return new Modulos_CroquiTracosFactory(dbProvider);
  }

  public static CroquiTracoDao croquiTracos(PilarDatabase db) {
    // Throws NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(Modulos.INSTANCE.croquiTracos(db));
  }
}
