/*
 * Supplies a ParticipanteDdsmsDao to Dagger by taking a PilarDatabase from the injected provider
 * and passing it to Modulos.INSTANCE.participantesDdsms. The static participantesDdsms method does
 * the work, so get and direct callers share one path, and a null result from the module fails at
 * once.
 */
package br.com.cydenor.campo.di;

import br.com.cydenor.campo.data.local.ParticipanteDdsmsDao;
import br.com.cydenor.campo.data.local.PilarDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Modulos_ParticipantesDdsmsFactory implements Factory<ParticipanteDdsmsDao> {
  private final Provider<PilarDatabase> dbProvider;

  public Modulos_ParticipantesDdsmsFactory(Provider<PilarDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ParticipanteDdsmsDao get() {
    return participantesDdsms(dbProvider.get());
  }

  public static Modulos_ParticipantesDdsmsFactory create(Provider<PilarDatabase> dbProvider) {
    return new Modulos_ParticipantesDdsmsFactory(dbProvider);
  }

  public static ParticipanteDdsmsDao participantesDdsms(PilarDatabase db) {
    return Preconditions.checkNotNullFromProvides(Modulos.INSTANCE.participantesDdsms(db));
  }
}
