/*
 * Builds TalaoViewModel from three providers: Repositorio, TalaoEmPdf and SavedStateHandle. create
 * only stores the providers. Each get call pulls one value from every provider and passes them to
 * newInstance, which calls the constructor in the order repo, pdf, estado.
 */
package br.com.cydenor.campo.ui;

import androidx.lifecycle.SavedStateHandle;

import br.com.cydenor.campo.data.pdf.TalaoEmPdf;
import br.com.cydenor.campo.data.repo.Repositorio;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TalaoViewModel_Factory implements Factory<TalaoViewModel> {
  private final Provider<Repositorio> repoProvider;

  private final Provider<TalaoEmPdf> pdfProvider;

  private final Provider<SavedStateHandle> estadoProvider;

  public TalaoViewModel_Factory(Provider<Repositorio> repoProvider,
      Provider<TalaoEmPdf> pdfProvider, Provider<SavedStateHandle> estadoProvider) {
    this.repoProvider = repoProvider;
    this.pdfProvider = pdfProvider;
    this.estadoProvider = estadoProvider;
  }

  @Override
  public TalaoViewModel get() {
    // Providers are read here and not in the constructor. As a result, each get call builds a new
    // TalaoViewModel from whatever the providers return at that moment.
    return newInstance(repoProvider.get(), pdfProvider.get(), estadoProvider.get());
  }

  public static TalaoViewModel_Factory create(Provider<Repositorio> repoProvider,
      Provider<TalaoEmPdf> pdfProvider, Provider<SavedStateHandle> estadoProvider) {
    return new TalaoViewModel_Factory(repoProvider, pdfProvider, estadoProvider);
  }

  public static TalaoViewModel newInstance(Repositorio repo, TalaoEmPdf pdf,
      SavedStateHandle estado) {
    return new TalaoViewModel(repo, pdf, estado);
  }
}
