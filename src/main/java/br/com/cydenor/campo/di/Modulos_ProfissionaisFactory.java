/*
 * Turns a PilarDatabase from the injected provider into a ProfissionalDao by calling
 * Modulos.INSTANCE.profissionais; create and the constructor are two ways to build the same
 * factory.
 */
package br.com.cydenor.campo.di;

import br.com.cydenor.campo.data.local.PilarDatabase;
import br.com.cydenor.campo.data.local.ProfissionalDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Modulos_ProfissionaisFactory implements Factory<ProfissionalDao> {
  private final Provider<PilarDatabase> dbProvider;

  public Modulos_ProfissionaisFactory(Provider<PilarDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ProfissionalDao get() {
    // The database is fetched on every call and this class caches nothing, so any reuse of the DAO
    // depends on how the provider and module are scoped.
    return profissionais(dbProvider.get());
  }

  public static Modulos_ProfissionaisFactory create(Provider<PilarDatabase> dbProvider) {
    return new Modulos_ProfissionaisFactory(dbProvider);
  }

  public static ProfissionalDao profissionais(PilarDatabase db) {
    return Preconditions.checkNotNullFromProvides(Modulos.INSTANCE.profissionais(db));
  }
}
