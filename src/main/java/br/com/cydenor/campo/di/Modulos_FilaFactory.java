/*
 * Supplies the FilaDao that Modulos.INSTANCE.fila returns for the database from the PilarDatabase
 * provider. The same DAO type is a constructor argument of both Repositorio and
 * SincronizacaoWorker.
 */
package br.com.cydenor.campo.di;

import br.com.cydenor.campo.data.local.FilaDao;
import br.com.cydenor.campo.data.local.PilarDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Modulos_FilaFactory implements Factory<FilaDao> {
  private final Provider<PilarDatabase> dbProvider;

  public Modulos_FilaFactory(Provider<PilarDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public FilaDao get() {
    return fila(dbProvider.get());
  }

  public static Modulos_FilaFactory create(Provider<PilarDatabase> dbProvider) {
    return new Modulos_FilaFactory(dbProvider);
  }

  public static FilaDao fila(PilarDatabase db) {
    // Throws NullPointerException on a null result from the module.
    return Preconditions.checkNotNullFromProvides(Modulos.INSTANCE.fila(db));
  }
}
