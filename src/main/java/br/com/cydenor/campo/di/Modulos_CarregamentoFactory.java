/*
 * Supplies a CarregamentoDao by reading a PilarDatabase from its provider and passing it to
 * Modulos.INSTANCE.carregamento; get repeats this on every call, so whether the DAO is shared
 * depends on how the bindings are scoped.
 */
package br.com.cydenor.campo.di;

import br.com.cydenor.campo.data.local.CarregamentoDao;
import br.com.cydenor.campo.data.local.PilarDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Modulos_CarregamentoFactory implements Factory<CarregamentoDao> {
  private final Provider<PilarDatabase> dbProvider;

  public Modulos_CarregamentoFactory(Provider<PilarDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public CarregamentoDao get() {
    return carregamento(dbProvider.get());
  }

  public static Modulos_CarregamentoFactory create(Provider<PilarDatabase> dbProvider) {
    return new Modulos_CarregamentoFactory(dbProvider);
  }

  public static CarregamentoDao carregamento(PilarDatabase db) {
    // Rejects a null DAO from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(Modulos.INSTANCE.carregamento(db));
  }
}
