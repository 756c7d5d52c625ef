/*
 * Builds a Repositorio from fifteen injected dependencies: the Android Context, eleven DAO
 * interfaces, the Meteorologia and Restauracao sync services, and a kotlinx Json instance. The
 * constructor or create stores one Provider per dependency. Each get call then asks every provider
 * for a value and passes the results, in a fixed order, to newInstance, which calls the
 * Repositorio constructor. newInstance can also be called directly when the caller already holds
 * the dependencies.
 */
package br.com.cydenor.campo.data.repo;

import android.content.Context;

import br.com.cydenor.campo.data.local.CarregamentoDao;
import br.com.cydenor.campo.data.local.ClienteDao;
import br.com.cydenor.campo.data.local.CroquiDao;
import br.com.cydenor.campo.data.local.CroquiTracoDao;
import br.com.cydenor.campo.data.local.DdsmsDao;
import br.com.cydenor.campo.data.local.EquipeDao;
import br.com.cydenor.campo.data.local.FilaDao;
import br.com.cydenor.campo.data.local.ParticipanteDdsmsDao;
import br.com.cydenor.campo.data.local.PrevisaoDao;
import br.com.cydenor.campo.data.local.ProfissionalDao;
import br.com.cydenor.campo.data.local.TalaoDao;
import br.com.cydenor.campo.data.sync.Meteorologia;
import br.com.cydenor.campo.data.sync.Restauracao;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

/**
 * Implements Dagger's Factory so the injection graph can ask for a Repositorio through get without
 * knowing its constructor arguments.
 */
public final class Repositorio_Factory implements Factory<Repositorio> {
  /**
   * Each field holds the provider for one constructor argument; the fields are final and set once,
   * so a factory instance always builds from the same set of providers.
   */
  private final Provider<Context> contextoProvider;

  private final Provider<ClienteDao> clienteDaoProvider;

  private final Provider<TalaoDao> talaoDaoProvider;

  private final Provider<EquipeDao> equipeDaoProvider;

  private final Provider<CarregamentoDao> carregamentoDaoProvider;

  private final Provider<CroquiDao> croquiDaoProvider;

  private final Provider<CroquiTracoDao> croquiTracoDaoProvider;

  private final Provider<PrevisaoDao> previsaoDaoProvider;

  /**
   * Supplies a ParticipanteDdsmsDao, which is passed to the Repositorio constructor as
   * participanteDao, ninth in the argument list.
   */
  private final Provider<ParticipanteDdsmsDao> participanteDaoProvider;

  private final Provider<Meteorologia> meteorologiaProvider;

  private final Provider<Restauracao> restauracaoProvider;

  private final Provider<DdsmsDao> ddsmsDaoProvider;

  private final Provider<FilaDao> filaDaoProvider;

  private final Provider<ProfissionalDao> profissionalDaoProvider;

  private final Provider<Json> jsonProvider;

  /**
   * Stores the providers without calling any of them, so nothing is built yet; because all fifteen
   * parameter types differ, passing them in the wrong order fails to compile rather than
   * miswiring.
   */
  public Repositorio_Factory(Provider<Context> contextoProvider,
      Provider<ClienteDao> clienteDaoProvider, Provider<TalaoDao> talaoDaoProvider,
      Provider<EquipeDao> equipeDaoProvider, Provider<CarregamentoDao> carregamentoDaoProvider,
      Provider<CroquiDao> croquiDaoProvider, Provider<CroquiTracoDao> croquiTracoDaoProvider,
      Provider<PrevisaoDao> previsaoDaoProvider,
      Provider<ParticipanteDdsmsDao> participanteDaoProvider,
      Provider<Meteorologia> meteorologiaProvider, Provider<Restauracao> restauracaoProvider,
      Provider<DdsmsDao> ddsmsDaoProvider, Provider<FilaDao> filaDaoProvider,
      Provider<ProfissionalDao> profissionalDaoProvider, Provider<Json> jsonProvider) {
    this.contextoProvider = contextoProvider;
    this.clienteDaoProvider = clienteDaoProvider;
    this.talaoDaoProvider = talaoDaoProvider;
    this.equipeDaoProvider = equipeDaoProvider;
    this.carregamentoDaoProvider = carregamentoDaoProvider;
    this.croquiDaoProvider = croquiDaoProvider;
    this.croquiTracoDaoProvider = croquiTracoDaoProvider;
    this.previsaoDaoProvider = previsaoDaoProvider;
    this.participanteDaoProvider = participanteDaoProvider;
    this.meteorologiaProvider = meteorologiaProvider;
    this.restauracaoProvider = restauracaoProvider;
    this.ddsmsDaoProvider = ddsmsDaoProvider;
    this.filaDaoProvider = filaDaoProvider;
    this.profissionalDaoProvider = profissionalDaoProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public Repositorio get() {
    // Calls each provider's get once per call, left to right, so every call produces a new
    // Repositorio; whether the dependencies themselves are shared across calls depends on how
    // their providers are scoped. An exception from any provider aborts the build before the
    // Repositorio constructor runs.
    return newInstance(contextoProvider.get(), clienteDaoProvider.get(), talaoDaoProvider.get(), equipeDaoProvider.get(), carregamentoDaoProvider.get(), croquiDaoProvider.get(), croquiTracoDaoProvider.get(), previsaoDaoProvider.get(), participanteDaoProvider.get(), meteorologiaProvider.get(), restauracaoProvider.get(), ddsmsDaoProvider.get(), filaDaoProvider.get(), profissionalDaoProvider.get(), jsonProvider.get());
  }

  public static Repositorio_Factory create(Provider<Context> contextoProvider,
      Provider<ClienteDao> clienteDaoProvider, Provider<TalaoDao> talaoDaoProvider,
      Provider<EquipeDao> equipeDaoProvider, Provider<CarregamentoDao> carregamentoDaoProvider,
      Provider<CroquiDao> croquiDaoProvider, Provider<CroquiTracoDao> croquiTracoDaoProvider,
      Provider<PrevisaoDao> previsaoDaoProvider,
      Provider<ParticipanteDdsmsDao> participanteDaoProvider,
      Provider<Meteorologia> meteorologiaProvider, Provider<Restauracao> restauracaoProvider,
      Provider<DdsmsDao> ddsmsDaoProvider, Provider<FilaDao> filaDaoProvider,
      Provider<ProfissionalDao> profissionalDaoProvider, Provider<Json> jsonProvider) {
    // Static entry point equivalent to the constructor, used to build the factory from a set of
    // providers.
    return new Repositorio_Factory(contextoProvider, clienteDaoProvider, talaoDaoProvider, equipeDaoProvider, carregamentoDaoProvider, croquiDaoProvider, croquiTracoDaoProvider, previsaoDaoProvider, participanteDaoProvider, meteorologiaProvider, restauracaoProvider, ddsmsDaoProvider, filaDaoProvider, profissionalDaoProvider, jsonProvider);
  }

  public static Repositorio newInstance(Context contexto, ClienteDao clienteDao,
      TalaoDao talaoDao, EquipeDao equipeDao, CarregamentoDao carregamentoDao, CroquiDao croquiDao,
      CroquiTracoDao croquiTracoDao, PrevisaoDao previsaoDao, ParticipanteDdsmsDao participanteDao,
      Meteorologia meteorologia, Restauracao restauracao, DdsmsDao ddsmsDao, FilaDao filaDao,
      ProfissionalDao profissionalDao, Json json) {
    // Passes the arguments straight to the Repositorio constructor in the same order, with no null
    // checks of its own.
    return new Repositorio(contexto, clienteDao, talaoDao, equipeDao, carregamentoDao, croquiDao, croquiTracoDao, previsaoDao, participanteDao, meteorologia, restauracao, ddsmsDao, filaDao, profissionalDao, json);
  }
}
