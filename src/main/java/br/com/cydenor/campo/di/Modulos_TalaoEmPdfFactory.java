/*
 * Supplies a TalaoEmPdf, built by Modulos.INSTANCE.talaoEmPdf from an Android Context that
 * contextoProvider yields when get runs.
 */
package br.com.cydenor.campo.di;

import android.content.Context;

import br.com.cydenor.campo.data.pdf.TalaoEmPdf;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Modulos_TalaoEmPdfFactory implements Factory<TalaoEmPdf> {
  /**
   * Holds a provider rather than a Context, so the context is fetched only when get runs and not
   * when the factory is built.
   */
  private final Provider<Context> contextoProvider;

  public Modulos_TalaoEmPdfFactory(Provider<Context> contextoProvider) {
    this.contextoProvider = contextoProvider;
  }

  @Override
  public TalaoEmPdf get() {
    return talaoEmPdf(contextoProvider.get());
  }

  public static Modulos_TalaoEmPdfFactory create(Provider<Context> contextoProvider) {
    return new Modulos_TalaoEmPdfFactory(contextoProvider);
  }

  public static TalaoEmPdf talaoEmPdf(Context contexto) {
    return Preconditions.checkNotNullFromProvides(Modulos.INSTANCE.talaoEmPdf(contexto));
  }
}
