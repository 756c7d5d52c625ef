package br.com.cydenor.campo.data.repo

import br.com.cydenor.campo.data.local.AmostraDensidadeEntity
import br.com.cydenor.campo.data.local.CarregamentoDao
import br.com.cydenor.campo.data.local.CarregamentoEntity
import br.com.cydenor.campo.data.local.ClienteDao
import br.com.cydenor.campo.data.local.ClienteEntity
import br.com.cydenor.campo.data.local.CroquiDao
import br.com.cydenor.campo.data.local.CroquiFuroEntity
import br.com.cydenor.campo.data.local.CroquiTracoDao
import br.com.cydenor.campo.data.local.CroquiTracoEntity
import br.com.cydenor.campo.data.local.DdsmsDao
import br.com.cydenor.campo.data.local.DdsmsEntity
import br.com.cydenor.campo.data.local.EquipeDao
import br.com.cydenor.campo.data.local.MembroEquipeEntity
import br.com.cydenor.campo.data.local.ParticipanteDdsmsDao
import br.com.cydenor.campo.data.local.ParticipanteDdsmsEntity
import br.com.cydenor.campo.data.local.ProdutoConsumidoEntity
import br.com.cydenor.campo.data.local.ProfissionalDao
import br.com.cydenor.campo.data.local.ProfissionalEntity
import br.com.cydenor.campo.data.local.SituacaoTalao
import br.com.cydenor.campo.data.local.TalaoDao
import br.com.cydenor.campo.data.local.TalaoEntity
import br.com.cydenor.campo.data.local.TipoTraco
import br.com.cydenor.campo.data.sync.Restauracao
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class Repositorio @Inject constructor(
    private val clienteDao: ClienteDao,
    private val talaoDao: TalaoDao,
    private val equipeDao: EquipeDao,
    private val carregamentoDao: CarregamentoDao,
    private val croquiDao: CroquiDao,
    private val croquiTracoDao: CroquiTracoDao,
    private val participanteDao: ParticipanteDdsmsDao,
    private val restauracao: Restauracao,
    private val ddsmsDao: DdsmsDao,
    private val profissionalDao: ProfissionalDao,
) {

    private companion object

    /**
     * Recuperação total sob demanda: baixa o pacote completo do servidor e
     * repovoa o aparelho (clientes, profissionais, talões, equipe,
     * carregamentos, produtos, amostras, furos, traços e DDSMS), recompondo
     * em seguida a folha 2 de cada talão recebido.
     */
    suspend fun restaurarDoServidor(): Result<Recuperado> {
        // A download failure returns before anything is written, so the device data stays as it
        // was. The reason is wrapped in an IllegalStateException inside Result.failure.
        val pacote = when (val r = restauracao.baixar()) {
            is Restauracao.Resultado.Falhou -> return Result.failure(IllegalStateException(r.motivo))
            is Restauracao.Resultado.Ok -> r.pacote
        }
        // One timestamp is taken for the whole restore, so every restored row gets the same
        // criadoEm and atualizadoEm. No timestamp comes from the package.
        val agora = agora()
        // DAO exceptions are not caught here. They propagate out of this function instead of
        // becoming Result.failure, and rows already saved remain.
        pacote.clientes.forEach { c ->
            clienteDao.salvar(
                ClienteEntity(c.id, c.razaoSocial, c.nomeCampo, c.cnpj, c.crNumero,
                    c.crValidade, c.endereco, c.municipio, c.uf, c.responsavel, c.telefone, agora, agora)
            )
        }
        pacote.profissionais.forEach { p ->
            profissionalDao.salvar(
                ProfissionalEntity(
                    p.id, p.cpf, p.nome, p.funcao, p.empresa, agora, agora
                )
            )
        }
        pacote.taloes.forEach { t ->
            talaoDao.salvar(
                TalaoEntity(
                    id = t.id, numero = t.numero, codigo = t.codigo, clienteId = t.clienteId,
                    localidade = t.localidade, descricao = t.descricao,
                    situacao = runCatching { SituacaoTalao.valueOf(t.situacao) }
                        .getOrDefault(SituacaoTalao.ABERTO),
                    previstoInicio = t.previstoInicio, previstoFim = t.previstoFim,
                    responsavelTecnico = t.responsavelTecnico,
                    criadoEm = agora, atualizadoEm = agora,
                )
            )
        }
        pacote.equipe.forEach { e ->
            equipeDao.salvar(
                MembroEquipeEntity(e.id, e.talaoId, e.ordem, e.nome, e.cpf, e.funcao,
                    e.empresa, e.assinatura, e.assinadoEm)
            )
        }
        pacote.carregamentos.forEach { c ->
            carregamentoDao.salvar(
                CarregamentoEntity(
                    id = c.id, talaoId = c.talaoId, detonacaoNumero = c.detonacaoNumero,
                    tipoRocha = c.tipoRocha, responsavel = c.responsavel,
                    malhaAfastamentoM = c.malhaAfastamentoM, malhaEspacamentoM = c.malhaEspacamentoM,
                    diametroFuroPol = c.diametroFuroPol, alturaBancadaM = c.alturaBancadaM,
                    inclinacaoGraus = c.inclinacaoGraus, subfuracaoM = c.subfuracaoM,
                    profundidadeFuroM = c.profundidadeFuroM, quantidadeFuros = c.quantidadeFuros,
                    numeroLinhas = c.numeroLinhas, tampaoM = c.tampaoM,
                    totalBombeadoKg = c.totalBombeadoKg, densidadeRochaGCm3 = c.densidadeRochaGCm3,
                    densidadeExplosivoGCm3 = c.densidadeExplosivoGCm3, inicioOperacao = c.inicioOperacao,
                    finalOperacao = c.finalOperacao, horaDetonacao = c.horaDetonacao,
                    fragmentacao = c.fragmentacao, condicaoBit = c.condicaoBit,
                    materiaisConsumidos = c.materiaisConsumidos, houveSobra = c.houveSobra,
                    cpfResponsavelDesignado = c.cpfResponsavelDesignado,
                    assinaturaResponsavelDesignado = c.assinaturaResponsavelDesignado,
                    assinaturaResponsavelPilar = c.assinaturaResponsavelPilar,
                    criadoEm = agora,
                )
            )
        }
        pacote.produtos.forEach { p ->
            carregamentoDao.salvarProduto(
                ProdutoConsumidoEntity(p.id, p.talaoId, p.produto, p.tipo, p.quantidade,
                    p.unidade, p.explosivo, 0)
            )
        }
        pacote.amostras.forEach { a ->
            carregamentoDao.salvarAmostra(
                AmostraDensidadeEntity(
                    a.id, a.talaoId, a.numero, a.hora, a.tempEmulsaoC, a.tempAmbienteC,
                    a.furoNumero, a.leituras.getOrNull(0), a.leituras.getOrNull(1),
                    a.leituras.getOrNull(2), a.leituras.getOrNull(3),
                    a.leituras.getOrNull(4), a.leituras.getOrNull(5),
                )
            )
        }
        // Furos are written in one batch call. The guard skips that call when the list is empty.
        if (pacote.furos.isNotEmpty()) {
            croquiDao.inserirTodos(pacote.furos.map { f ->
                CroquiFuroEntity(
                    f.id, f.talaoId, f.numero, f.x, f.y, f.retardoMs, f.situacao,
                )
            })
        }
        pacote.tracos.forEach { tr ->
            croquiTracoDao.salvar(
                CroquiTracoEntity(
                    tr.id, tr.talaoId,
                    runCatching { TipoTraco.valueOf(tr.tipo) }
                        .getOrDefault(TipoTraco.LIVRE),
                    tr.cor, tr.espessura.toFloat(), tr.pontos, tr.ordem, agora,
                )
            )
        }
        pacote.ddsms.forEach { d ->
            ddsmsDao.salvar(
                DdsmsEntity(
                    d.id, d.talaoId, d.data, d.horarioInicial, d.horarioFinal,
                    d.responsavel, d.funcaoResponsavel, d.temaCategoria, d.temaAbordado,
                    d.assinaturaResponsavel, d.concluidoEm, agora,
                )
            )
        }
        // Presence is the last dataset written. Folha 2 is recomposed only after every dataset
        // above has been saved.
        pacote.presencaDdsms.forEach { p ->
            participanteDao.salvar(
                ParticipanteDdsmsEntity(
                    p.id, p.talaoId, p.ordem, p.nome, p.cpf, p.funcao,
                    p.assinatura, p.assinadoEm,
                )
            )
        }
        // recompõe a folha 2 de cada talão recuperado
        pacote.taloes.forEach { t -> recomporFolha2(t.id) }
        // The second figure is the number of talões in the package. Each of those had its folha 2
        // recomposed.
        return Result.success(Recuperado(pacote.total, pacote.taloes.size))
    }

}
