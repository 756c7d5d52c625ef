/*
 * Supplies a Meteorologia built by Modulos.INSTANCE.meteorologia from the HttpClient provider;
 * Repositorio_Factory takes a Meteorologia provider as one of its fifteen dependencies.
 */
package br.com.cydenor.campo.di;

import br.com.cydenor.campo.data.sync.Meteorologia;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class Modulos_MeteorologiaFactory implements Factory<Meteorologia> {
  private final Provider<HttpClient> httpProvider;

  public Modulos_MeteorologiaFactory(Provider<HttpClient> httpProvider) {
    this.httpProvider = httpProvider;
  }

  @Override
  public Meteorologia get() {
    return meteorologia(httpProvider.get());
  }

  public static Modulos_MeteorologiaFactory create(Provider<HttpClient> httpProvider) {
    return new Modulos_MeteorologiaFactory(httpProvider);
  }

  public static Meteorologia meteorologia(HttpClient http) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, stopping
    // construction of anything that depends on it.
    return Preconditions.checkNotNullFromProvides(Modulos.INSTANCE.meteorologia(http));
  }
}
