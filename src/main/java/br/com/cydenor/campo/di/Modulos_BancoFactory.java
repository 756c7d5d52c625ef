/*
 * Supplies the PilarDatabase by passing the provided Context to Modulos.INSTANCE.banco. The DAO
 * factories in this package take a PilarDatabase provider and call a module method on the database
 * they receive.
 */
package br.com.cydenor.campo.di;

import android.content.Context;

import br.com.cydenor.campo.data.local.PilarDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Modulos_BancoFactory implements Factory<PilarDatabase> {
  private final Provider<Context> contextoProvider;

  public Modulos_BancoFactory(Provider<Context> contextoProvider) {
    this.contextoProvider = contextoProvider;
  }

  @Override
  public PilarDatabase get() {
    return banco(contextoProvider.get());
  }

  public static Modulos_BancoFactory create(Provider<Context> contextoProvider) {
    return new Modulos_BancoFactory(contextoProvider);
  }

  public static PilarDatabase banco(Context contexto) {
    // A null database from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(Modulos.INSTANCE.banco(contexto));
  }
}
