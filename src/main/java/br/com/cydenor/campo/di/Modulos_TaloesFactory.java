/*
 * Yields a TalaoDao for Dagger: get takes a PilarDatabase from dbProvider and hands it to the
 * static taloes, which calls Modulos.INSTANCE.taloes.
 */
package br.com.cydenor.campo.di;

import br.com.cydenor.campo.data.local.PilarDatabase;
import br.com.cydenor.campo.data.local.TalaoDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Modulos_TaloesFactory implements Factory<TalaoDao> {
  private final Provider<PilarDatabase> dbProvider;

  public Modulos_TaloesFactory(Provider<PilarDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public TalaoDao get() {
    return taloes(dbProvider.get());
  }

  public static Modulos_TaloesFactory create(Provider<PilarDatabase> dbProvider) {
    return new Modulos_TaloesFactory(dbProvider);
  }

  /**
   * Rejects a null DAO from the module with a NullPointerException instead of passing it on to
   * injected classes.
   */
  public static TalaoDao taloes(PilarDatabase db) {
    return Preconditions.checkNotNullFromProvides(Modulos.INSTANCE.taloes(db));
  }
}
