/*
 * Supplies the CoroutineScope from Modulos.INSTANCE.escopoApp; it has no dependencies, so create
 * always returns one shared factory instance.
 */
package br.com.cydenor.campo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class Modulos_EscopoAppFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return escopoApp();
  }

  public static Modulos_EscopoAppFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScope escopoApp() {
    return Preconditions.checkNotNullFromProvides(Modulos.INSTANCE.escopoApp());
  }

  /**
   * The holder class is initialised only on the first create call, which the JVM does once and
   * thread-safely.
   */
  private static final class InstanceHolder {
    private static final Modulos_EscopoAppFactory INSTANCE = new Modulos_EscopoAppFactory();
  }
}
