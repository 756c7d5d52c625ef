/*
 * Supplies an ApiCliente built by Modulos.INSTANCE.api from the HttpClient provider; get reads the
 * provider on each call and delegates to the static api method.
 */
package br.com.cydenor.campo.di;

import br.com.cydenor.campo.data.sync.ApiCliente;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class Modulos_ApiFactory implements Factory<ApiCliente> {
  private final Provider<HttpClient> httpProvider;

  public Modulos_ApiFactory(Provider<HttpClient> httpProvider) {
    this.httpProvider = httpProvider;
  }

  @Override
  public ApiCliente get() {
    return api(httpProvider.get());
  }

  public static Modulos_ApiFactory create(Provider<HttpClient> httpProvider) {
    return new Modulos_ApiFactory(httpProvider);
  }

  public static ApiCliente api(HttpClient http) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(Modulos.INSTANCE.api(http));
  }
}
