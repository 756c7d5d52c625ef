/*
 * Supplies an Atualizacao built by Modulos.INSTANCE.atualizacao from an HttpClient and an Android
 * Context. get reads both providers on every call, HttpClient first, then delegates to the static
 * atualizacao method, which callers holding both values can use directly.
 */
package br.com.cydenor.campo.di;

import android.content.Context;

import br.com.cydenor.campo.data.sync.Atualizacao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class Modulos_AtualizacaoFactory implements Factory<Atualizacao> {
  private final Provider<HttpClient> httpProvider;

  private final Provider<Context> contextoProvider;

  public Modulos_AtualizacaoFactory(Provider<HttpClient> httpProvider,
      Provider<Context> contextoProvider) {
    this.httpProvider = httpProvider;
    this.contextoProvider = contextoProvider;
  }

  @Override
  public Atualizacao get() {
    return atualizacao(httpProvider.get(), contextoProvider.get());
  }

  public static Modulos_AtualizacaoFactory create(Provider<HttpClient> httpProvider,
      Provider<Context> contextoProvider) {
    return new Modulos_AtualizacaoFactory(httpProvider, contextoProvider);
  }

  public static Atualizacao atualizacao(HttpClient http, Context contexto) {
    // checkNotNullFromProvides turns a null result from the module into an immediate
    // NullPointerException instead of letting it reach injected code.
    return Preconditions.checkNotNullFromProvides(Modulos.INSTANCE.atualizacao(http, contexto));
  }
}
