/*
 * Supplies a ClienteDao taken from the PilarDatabase that its provider returns, via
 * Modulos.INSTANCE.clientes; the static clientes method can be called directly with a database in
 * hand.
 */
package br.com.cydenor.campo.di;

import br.com.cydenor.campo.data.local.ClienteDao;
import br.com.cydenor.campo.data.local.PilarDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Modulos_ClientesFactory implements Factory<ClienteDao> {
  private final Provider<PilarDatabase> dbProvider;

  public Modulos_ClientesFactory(Provider<PilarDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ClienteDao get() {
    return clientes(dbProvider.get());
  }

  public static Modulos_ClientesFactory create(Provider<PilarDatabase> dbProvider) {
    return new Modulos_ClientesFactory(dbProvider);
  }

  public static ClienteDao clientes(PilarDatabase db) {
    // Throws NullPointerException rather than return a null ClienteDao.
    return Preconditions.checkNotNullFromProvides(Modulos.INSTANCE.clientes(db));
  }
}
