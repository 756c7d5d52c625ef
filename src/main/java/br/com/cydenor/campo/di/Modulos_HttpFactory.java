/*
 * Supplies the HttpClient by passing the provided Json to Modulos.INSTANCE.http. The ApiCliente,
 * Atualizacao and Meteorologia factories each take an HttpClient provider, so they sit downstream
 * of this step.
 */
package br.com.cydenor.campo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

public final class Modulos_HttpFactory implements Factory<HttpClient> {
  private final Provider<Json> jsonProvider;

  public Modulos_HttpFactory(Provider<Json> jsonProvider) {
    this.jsonProvider = jsonProvider;
  }

  @Override
  public HttpClient get() {
    return http(jsonProvider.get());
  }

  public static Modulos_HttpFactory create(Provider<Json> jsonProvider) {
    return new Modulos_HttpFactory(jsonProvider);
  }

  public static HttpClient http(Json json) {
    // A null client from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(Modulos.INSTANCE.http(json));
  }
}
