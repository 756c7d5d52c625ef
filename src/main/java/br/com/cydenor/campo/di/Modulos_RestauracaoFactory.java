/*
 * Provides a Restauracao for injection by taking the HttpClient from httpProvider and passing it
 * to Modulos.INSTANCE.restauracao.
 */
package br.com.cydenor.campo.di;

import br.com.cydenor.campo.data.sync.Restauracao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class Modulos_RestauracaoFactory implements Factory<Restauracao> {
  private final Provider<HttpClient> httpProvider;

  public Modulos_RestauracaoFactory(Provider<HttpClient> httpProvider) {
    this.httpProvider = httpProvider;
  }

  @Override
  public Restauracao get() {
    return restauracao(httpProvider.get());
  }

  public static Modulos_RestauracaoFactory create(Provider<HttpClient> httpProvider) {
    return new Modulos_RestauracaoFactory(httpProvider);
  }

  /**
   * Static, so the component can call it without a factory instance; a null return from the module
   * becomes a NullPointerException here.
   */
  public static Restauracao restauracao(HttpClient http) {
    return Preconditions.checkNotNullFromProvides(Modulos.INSTANCE.restauracao(http));
  }
}
