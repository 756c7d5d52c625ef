/*
 * Builds a PrevisaoDao for Dagger: get takes a PilarDatabase from the stored provider and passes
 * it through previsao to Modulos.INSTANCE.previsao.
 */
package br.com.cydenor.campo.di;

import br.com.cydenor.campo.data.local.PilarDatabase;
import br.com.cydenor.campo.data.local.PrevisaoDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Modulos_PrevisaoFactory implements Factory<PrevisaoDao> {
  private final Provider<PilarDatabase> dbProvider;

  public Modulos_PrevisaoFactory(Provider<PilarDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public PrevisaoDao get() {
    return previsao(dbProvider.get());
  }

  public static Modulos_PrevisaoFactory create(Provider<PilarDatabase> dbProvider) {
    return new Modulos_PrevisaoFactory(dbProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module returns null, so callers
   * never receive a null DAO.
   */
  public static PrevisaoDao previsao(PilarDatabase db) {
    return Preconditions.checkNotNullFromProvides(Modulos.INSTANCE.previsao(db));
  }
}
