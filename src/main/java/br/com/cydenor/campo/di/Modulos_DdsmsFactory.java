/*
 * Supplies a DdsmsDao from the PilarDatabase given by its provider, delegating to
 * Modulos.INSTANCE.ddsms; get fetches the database again on each call.
 */
package br.com.cydenor.campo.di;

import br.com.cydenor.campo.data.local.DdsmsDao;
import br.com.cydenor.campo.data.local.PilarDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Modulos_DdsmsFactory implements Factory<DdsmsDao> {
  private final Provider<PilarDatabase> dbProvider;

  public Modulos_DdsmsFactory(Provider<PilarDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public DdsmsDao get() {
    return ddsms(dbProvider.get());
  }

  public static Modulos_DdsmsFactory create(Provider<PilarDatabase> dbProvider) {
    return new Modulos_DdsmsFactory(dbProvider);
  }

  public static DdsmsDao ddsms(PilarDatabase db) {
    // checkNotNullFromProvides rejects a null DdsmsDao with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(Modulos.INSTANCE.ddsms(db));
  }
}
