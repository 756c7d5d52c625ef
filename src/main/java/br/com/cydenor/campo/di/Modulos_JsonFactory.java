/*
 * Supplies the kotlinx Json instance from Modulos.INSTANCE.json; with no dependencies, create
 * returns a single shared factory held in a lazily loaded holder class.
 */
package br.com.cydenor.campo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.serialization.json.Json;

public final class Modulos_JsonFactory implements Factory<Json> {
  @Override
  public Json get() {
    return json();
  }

  public static Modulos_JsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Json json() {
    // Null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(Modulos.INSTANCE.json());
  }

  private static final class InstanceHolder {
    private static final Modulos_JsonFactory INSTANCE = new Modulos_JsonFactory();
  }
}
