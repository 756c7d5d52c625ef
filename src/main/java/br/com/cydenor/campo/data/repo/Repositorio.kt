package br.com.cydenor.campo.data.repo

import android.content.Context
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
import br.com.cydenor.campo.data.local.EstadoEnvio
import br.com.cydenor.campo.data.local.FilaDao
import br.com.cydenor.campo.data.local.MembroEquipeEntity
import br.com.cydenor.campo.data.local.OperacaoPendente
import br.com.cydenor.campo.data.local.ParticipanteDdsmsDao
import br.com.cydenor.campo.data.local.ParticipanteDdsmsEntity
import br.com.cydenor.campo.data.local.PrevisaoDao
import br.com.cydenor.campo.data.local.PrevisaoEntity
import br.com.cydenor.campo.data.local.ProdutoConsumidoEntity
import br.com.cydenor.campo.data.local.ProfissionalDao
import br.com.cydenor.campo.data.local.ProfissionalEntity
import br.com.cydenor.campo.data.local.SituacaoTalao
import br.com.cydenor.campo.data.local.TalaoDao
import br.com.cydenor.campo.data.local.TalaoEntity
import br.com.cydenor.campo.data.local.TipoTraco
import br.com.cydenor.campo.data.sync.Meteorologia
import br.com.cydenor.campo.data.sync.Restauracao
import br.com.cydenor.campo.data.sync.SincronizacaoWorker
import br.com.cydenor.campo.dominio.CodigoTalao
import br.com.cydenor.campo.dominio.Cpf
import br.com.cydenor.campo.dominio.TalaoCompleto
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.Json

@Singleton
class Repositorio @Inject constructor(
    @ApplicationContext private val contexto: Context,
    private val clienteDao: ClienteDao,
    private val talaoDao: TalaoDao,
    private val equipeDao: EquipeDao,
    private val carregamentoDao: CarregamentoDao,
    private val croquiDao: CroquiDao,
    private val croquiTracoDao: CroquiTracoDao,
    private val previsaoDao: PrevisaoDao,
    private val participanteDao: ParticipanteDdsmsDao,
    private val meteorologia: Meteorologia,
    private val restauracao: Restauracao,
    private val ddsmsDao: DdsmsDao,
    private val filaDao: FilaDao,
    private val profissionalDao: ProfissionalDao,
    private val json: Json
) {
    private companion object {
        // Validade da previsão em cache: 30 minutos.
        const val VALIDADE_PREVISAO = 1_800_000L
    }

    private fun agora() = System.currentTimeMillis()
    private fun novoId(): String = UUID.randomUUID().toString()

    /**
     * Enfileira uma operação cujo corpo JSON já vem pronto e agenda a sincronização.
     *
     * Gera o `id` e o `opId` da operação na hora.
     *
     * **Substitui em vez de empilhar:** a gravação usa `enfileirarSubstituindo`, de modo que
     * uma operação pendente equivalente dá lugar à nova.
     */
    private suspend fun enfileirarJson(metodo: String, caminho: String, corpoJson: String, rotulo: String, talaoNumero: String? = null) {
        // Both id and opId are fresh random UUIDs on every call, so even a replacing operation
        // carries new identifiers. Scheduling follows the write, so the worker finds the operation
        // already stored.
        filaDao.enfileirarSubstituindo(
            OperacaoPendente(
                id = novoId(),
                chaveIdempotencia = novoId(),
                metodo = metodo,
                caminho = caminho,
                corpoJson = corpoJson,
                rotulo = rotulo,
                talaoNumero = talaoNumero,
                estado = EstadoEnvio.NA_FILA,
                criadoEm = agora()
            )
        )
        // Agenda mesmo quando houve substituição.
        SincronizacaoWorker.agendarAgora(contexto)
    }


    // ================================================================
    // Clientes (catálogo mestre)
    // ================================================================

    fun observarClientes(busca: String): Flow<List<ClienteEntity>> =
        if (busca.isBlank()) clienteDao.observarTodos() else clienteDao.buscar(busca.trim())

    fun observarCliente(id: String) = clienteDao.observarPorId(id)

    suspend fun salvarCliente(cliente: ClienteEntity): String {
        // The timestamp is set once, so the stored row and the queued DTO carry the same
        // atualizadoEm.
        val completo = cliente.copy(atualizadoEm = agora())
        // The local save happens first. If encoding or queuing then fails, the change stays local
        // with no queued PUT.
        clienteDao.salvar(completo)
        // A operação entra na fila como NA_FILA.
        enfileirarJson(
            metodo = "PUT",
            caminho = "/api/clientes/${completo.id}",
            corpoJson = json.encodeToString(ClienteDto.serializer(), ClienteDto.de(completo)),
            rotulo = "Cliente — ${completo.nomeCampo}"
        )
        // copy keeps the caller's id, so this returns the id passed in.
        return completo.id
    }

    /** Monta um cadastro novo de cliente, com id e carimbos gerados aqui. */
    fun novoCliente(
        razaoSocial: String,
        nomeCampo: String,
        cnpj: String?,
        crNumero: String?,
        crValidade: Long?,
        endereco: String?,
        municipio: String?,
        uf: String?,
        responsavel: String?,
        telefone: String?
    ) = ClienteEntity(
        id = novoId(),
        razaoSocial = razaoSocial,
        nomeCampo = nomeCampo,
        cnpj = cnpj,
        crNumero = crNumero,
        crValidade = crValidade,
        endereco = endereco,
        municipio = municipio,
        uf = uf,
        responsavel = responsavel,
        telefone = telefone,
        atualizadoEm = agora(),
        criadoEm = agora()
    )


    // ================================================================
    // Talões
    // ================================================================

    fun observarTaloesEmAndamento() = talaoDao.observarEmAndamento()
    fun observarTaloesFechados() = talaoDao.observarFechados()
    fun observarTalao(id: String) = talaoDao.observarPorId(id)

    /**
     * Verifica no banco local se um número de talão está livre, desconsiderando o talão
     * de id `ignorandoId`.
     *
     * Só enxerga os talões que já estão neste aparelho.
     */
    suspend fun numeroDeTalaoDisponivel(numero: String, ignorandoId: String = ""): Boolean =
        talaoDao.numeroEmUso(numero, ignorandoId) == 0

    /**
     * Abre um talão com o cadastro da Ficha de abertura. Devolve o id.
     *
     * `codigo` não é campo do formulário: é gerado aqui na criação ([CodigoTalao.gerar]).
     */
    suspend fun abrirTalao(
        numero: String,
        clienteId: String,
        localidade: String,
        descricao: String,
        previstoInicio: Long?,
        previstoFim: Long?,
        responsavelTecnico: String?
    ): String {
        // criadoEm and atualizadoEm each call agora(), so each is read from the clock separately.
        val talao = TalaoEntity(
            id = novoId(),
            numero = numero,
            codigo = CodigoTalao.gerar(),
            clienteId = clienteId,
            localidade = localidade,
            descricao = descricao,
            situacao = SituacaoTalao.ABERTO,
            previstoInicio = previstoInicio,
            previstoFim = previstoFim,
            responsavelTecnico = responsavelTecnico,
            atualizadoEm = agora(),
            criadoEm = agora()
        )
        // The local row is stored before the second sheet is seeded and before the PUT is queued.
        // Queuing is therefore always the last step, after both local writes.
        talaoDao.salvar(talao)
        // A Folha 2 é semeada junto com a abertura.
        semearFolha2(talao.id)
        // talaoNumero may be null, because numero is optional at opening. The path uses the id
        // generated on the device, so later PUTs for the same talão hit the same server resource.
        enfileirarJson(
            metodo = "PUT",
            caminho = "/api/taloes/${talao.id}",
            corpoJson = json.encodeToString(TalaoDto.serializer(), TalaoDto.de(talao)),
            rotulo = "Abertura do talão",
            talaoNumero = numero
        )
        return talao.id
    }

    /** Muda a situação do talão e enfileira o aviso ao servidor. */
    suspend fun mudarSituacao(talaoId: String, situacao: SituacaoTalao) {
        // An unknown talaoId returns silently: nothing is saved and nothing is queued.
        val talao = talaoDao.porId(talaoId) ?: return
        // situacao and atualizadoEm are changed on a copy of the stored row; the other fields are
        // saved back as read.
        talaoDao.salvar(talao.copy(situacao = situacao, atualizadoEm = agora()))
        // The body is built by hand. The enum name is a plain identifier, so it needs no JSON
        // escaping. For ABERTO the body is {"situacao":"ABERTO"}.
        enfileirarJson(
            metodo = "POST",
            caminho = "/api/taloes/$talaoId/situacao",
            corpoJson = """{"situacao":"${situacao.name}"}""",
            rotulo = "Situação — ${situacao.name.lowercase()}",
            talaoNumero = talao.numero
        )
    }

    // ---- Equipe ----
    fun observarEquipe(talaoId: String) = equipeDao.observarPorTalao(talaoId)
    fun contarAssinados(talaoId: String) = equipeDao.contarAssinados(talaoId)

    /** Só os dígitos do CPF, ou null se o CPF não for válido. */
    private fun cpfLimpo(cpf: String?): String? =
        cpf?.filter(Char::isDigit)?.takeIf(Cpf::valido)

    /**
     * A null or invalid CPF returns null without a query. Mask characters are stripped before
     * lookup.
     */
    suspend fun profissionalPorCpf(cpf: String?): ProfissionalEntity? =
        cpfLimpo(cpf)?.let { profissionalDao.porCpf(it) }

    fun observarProfissionais() = profissionalDao.observarTodos()

    /** Qtd de profissionais cadastrados. */
    fun contarProfissionais() = profissionalDao.contar()

    // ---- Previsão meteorológica (consulta da localidade da obra) ----

    /** Rótulo da localidade: "Cidade/UF", ou só a cidade quando não há UF. */
    fun localDaPrevisao(municipio: String?, uf: String?): String? {
        // Input is trimmed. A blank municipio gives null; (" Recife ", "PE") gives "Recife/PE".
        val cidade = municipio?.trim()?.takeIf { it.isNotBlank() } ?: return null
        val estado = uf?.trim()?.takeIf { it.isNotBlank() } ?: return cidade
        return "$cidade/$estado"
    }

    /** Última previsão em cache da localidade. */
    fun observarPrevisao(local: String): Flow<PrevisaoEntity?> =
        previsaoDao.observar(local)

    /**
     * Consulta (no máximo a cada 30 min por localidade) o clima do município. Silencioso: se a
     * previsão estiver indisponível, apenas mantém o cache — sem erro nem alerta.
     */
    suspend fun atualizarPrevisao(local: String, municipio: String?, uf: String?) {
        val cache = previsaoDao.porLocal(local)
        // Skips the fetch while the cached reading is under VALIDADE_PREVISAO old (in the same unit
        // as agora() and lidoEm). With no cache, it always fetches.
        if (cache != null && agora() - cache.lidoEm < VALIDADE_PREVISAO) return
        // On Ok, the row is saved under the caller's local key, so observarPrevisao(local) finds
        // it whatever the service returned.
        when (val r = meteorologia.buscar(municipio ?: return, uf)) {
            is Meteorologia.Resultado.Ok -> previsaoDao.salvar(r.previsao.copy(local = local))
            is Meteorologia.Resultado.Indisponivel -> Unit // mantém o cache anterior
        }
    }

    suspend fun removerProfissional(id: String) {
        profissionalDao.remover(id)
        // The local row is deleted first, then a DELETE with body "{}" is queued.
        enfileirarJson("DELETE", "/api/profissionais/$id", "{}", "Profissional removido do cadastro")
    }

    suspend fun salvarMembro(membro: MembroEquipeEntity, talaoNumero: String?) {
        // The member is saved even when the CPF is invalid or the name is blank. In those cases
        // only the profissional step is skipped.
        equipeDao.salvar(membro)

        // Cadastra/atualiza o profissional pelo CPF (dedupe "último vence").
        cpfLimpo(membro.cpf)?.let { cpf ->
            if (membro.nome.isNotBlank()) {
                // Reusing the existing id and criadoEm keeps one record per CPF, and the PUT below
                // targets the same path every time.
                val existente = profissionalDao.porCpf(cpf)
                val prof = ProfissionalEntity(
                    id = existente?.id ?: novoId(),
                    cpf = cpf,
                    nome = membro.nome.trim(),
                    // Campo vazio não apaga o que já existe num reuso por CPF;
                    // o "último vence" completa dados (p.ex. fonte sem função).
                    funcao = membro.funcao?.trim()?.takeIf { it.isNotBlank() }
                        ?: existente?.funcao,
                    empresa = membro.empresa?.trim()?.takeIf { it.isNotBlank() }
                        ?: existente?.empresa,
                    criadoEm = existente?.criadoEm ?: agora(),
                    atualizadoEm = agora(),
                )
                profissionalDao.salvar(prof)
                enfileirarJson(
                    "PUT", "/api/profissionais/${prof.id}",
                    json.encodeToString(ProfissionalDto.serializer(), ProfissionalDto.de(prof)),
                    "Profissional — ${prof.nome}",
                    talaoNumero,
                )
            }
        }

        // This PUT is always queued, after the profissional PUT when one is made.
        enfileirarJson("PUT", "/api/taloes/${membro.talaoId}/equipe/${membro.id}",
            json.encodeToString(MembroDto.serializer(), MembroDto.de(membro)),
            "Equipe — ${membro.nome}", talaoNumero)
    }

    suspend fun removerMembro(id: String) {
        equipeDao.remover(id)
    }

    /**
     * Starts with an empty nome, so saving it unchanged registers no profissional.
     */
    fun novoMembro(talaoId: String, ordem: Int) = MembroEquipeEntity(
        id = novoId(), talaoId = talaoId, ordem = ordem, nome = "")

    // ---- Carregamento / densidades / produtos ----
    fun observarCarregamento(talaoId: String) = carregamentoDao.observarPorTalao(talaoId)
    fun observarProdutos(talaoId: String) = carregamentoDao.observarProdutos(talaoId)
    fun observarAmostras(talaoId: String) = carregamentoDao.observarAmostras(talaoId)


    // ---------- Folha 2 — carregamento de explosivo ----------

    /** Salva o carregamento de um talão e enfileira para sincronização. */
    suspend fun salvarCarregamento(carregamento: CarregamentoEntity, talaoNumero: String?) {
        // Stamping before the save makes the local row and the queued body carry the same
        // atualizadoEm.
        val preparado = carregamento.copy(atualizadoEm = agora())
        carregamentoDao.salvar(preparado)
        // The body is built from preparado, not the argument, so it holds that same timestamp.
        val corpo = json.encodeToString(CarregamentoDto.serializer(), CarregamentoDto.de(preparado))
        enfileirarJson(
            metodo = "PUT",
            caminho = "/api/taloes/${preparado.talaoId}/carregamento",
            corpoJson = corpo,
            rotulo = "Dados da detonação",
            talaoNumero = talaoNumero,
        )
    }

    /** Salva uma linha de produto consumido e enfileira para sincronização. */
    suspend fun salvarProduto(produto: ProdutoConsumidoEntity, talaoNumero: String?) {
        carregamentoDao.salvarProduto(produto)
        val corpo = json.encodeToString(ProdutoDto.serializer(), ProdutoDto.de(produto))
        // The path includes the product id, so saving the same line again targets the same
        // resource instead of adding one.
        enfileirarJson(
            metodo = "PUT",
            caminho = "/api/taloes/${produto.talaoId}/produtos/${produto.id}",
            corpoJson = corpo,
            rotulo = "Produto — ${produto.produto}",
            talaoNumero = talaoNumero,
        )
    }

    /** Salva uma amostra de densidade e enfileira para sincronização. */
    suspend fun salvarAmostra(amostra: AmostraDensidadeEntity, talaoNumero: String?) {
        carregamentoDao.salvarAmostra(amostra)
        val corpo = json.encodeToString(AmostraDto.serializer(), AmostraDto.de(amostra))
        enfileirarJson(
            metodo = "PUT",
            caminho = "/api/taloes/${amostra.talaoId}/densidade/${amostra.id}",
            corpoJson = corpo,
            rotulo = "Densidade — amostra ${amostra.numero}",
            talaoNumero = talaoNumero,
        )
    }

    /** Cria os registros padrão da Folha 2 que ainda faltam para o talão. */
    private suspend fun semearFolha2(talaoId: String) {
        // Each group is seeded only when absent, so repeated calls create no duplicates; these
        // defaults are stored locally and never queued.
        if (carregamentoDao.porTalao(talaoId) == null) {
            carregamentoDao.salvar(
                CarregamentoEntity(id = novoId(), talaoId = talaoId, atualizadoEm = agora()),
            )
        }
        // Only an empty list is seeded; a talão with even one product gets no missing defaults
        // added.
        if (carregamentoDao.contarProdutos(talaoId) == 0) {
            carregamentoDao.inserirProdutos(produtosPadrao(talaoId))
        }
        if (carregamentoDao.contarAmostras(talaoId) == 0) {
            // Sample numbers run 1 to 3, matching the number used in each sample's sync label.
            val amostras = (1..3).map {
                AmostraDensidadeEntity(id = novoId(), talaoId = talaoId, numero = it)
            }
            carregamentoDao.inserirAmostras(amostras)
        }
    }

    private fun produtosPadrao(talaoId: String): List<ProdutoConsumidoEntity> {
        // Shared by both helpers, so ordem follows list position: 0 to 8 for explosives, 9 to 15
        // for accessories.
        var ordem = 0
        fun explosivo(nome: String, tipo: String?, unidade: String) =
            ProdutoConsumidoEntity(
                novoId(), talaoId, nome, tipo, null, unidade, true, ordem++,
            )

        // Accessories are flagged false for the explosive flag and always counted in pieces.
        fun acessorio(nome: String) =
            ProdutoConsumidoEntity(novoId(), talaoId, nome, null, null, "Pç", false, ordem++)

        // Order here sets ordem, so reordering entries changes the stored display order.
        return listOf(
            explosivo("Emulsão", "Bombeada a granel", "Kg"),
            explosivo("Anfo", "Granel", "Kg"),
            explosivo("Encartuchado", "1\" × 24\"", "Kg"),
            explosivo("Encartuchado", "2\" × 24\"", "Kg"),
            explosivo("Encartuchado", "2 1/4\" × 24\"", "Kg"),
            explosivo("Encartuchado", "2 1/2\" × 24\"", "Kg"),
            explosivo("Booster", "150 g", "Pç"),
            explosivo("Booster", "300 g", "Pç"),
            explosivo("Cordel detonante", null, "m"),
            acessorio("Não elétrico — fundo"),
            acessorio("Não elétrico — superfície 17 ms"),
            acessorio("Não elétrico — superfície 25 ms"),
            acessorio("Não elétrico — superfície 42 ms"),
            acessorio("Não elétrico — superfície 65 ms"),
            acessorio("Retardo de linha"),
            acessorio("Estopim"),
        )
    }

    // ---------- Croqui ----------

    /** Fluxo reativo dos furos do croqui de um talão. */
    fun observarCroqui(talaoId: String): Flow<List<CroquiFuroEntity>> =
        croquiDao.observarPorTalao(talaoId)

    /** Contagem reativa dos furos do croqui. */
    fun contarFurosCroqui(talaoId: String): Flow<Int> = croquiDao.contar(talaoId)

    /** Salva um furo do croqui. */
    suspend fun salvarFuroCroqui(furo: CroquiFuroEntity) {
        // Unlike the Folha 2 saves, nothing is queued for sync here.
        croquiDao.salvar(furo)
    }

    /** Fluxo reativo dos traços do croqui de um talão. */
    fun observarTracos(talaoId: String): Flow<List<CroquiTracoEntity>> =
        croquiTracoDao.observarPorTalao(talaoId)


    // ===== Croqui: furos e traços =====

    suspend fun acrescentarFuro(
        talaoId: String,
        x: Double,
        y: Double,
        retardoMs: Int?,
        furosAtuais: List<CroquiFuroEntity>
    ): CroquiFuroEntity {
        // The number is one above the highest current number, not the list size, so gaps left by
        // removed furos are never reused. For example, furos 1, 2 and 5 give 6, and an empty list
        // gives 1.
        val numero = (furosAtuais.maxOfOrNull { it.numero } ?: 0) + 1
        val furo = CroquiFuroEntity(
            id = novoId(),
            talaoId = talaoId,
            numero = numero,
            x = x,
            y = y,
            retardoMs = retardoMs
        )
        croquiDao.salvar(furo)
        return furo
    }

    suspend fun removerFuroCroqui(id: String) = croquiDao.remover(id)

    /** Gera um identificador único. */
    fun novoIdentificador(): String = novoId()

    /**
     * Acrescenta vários furos de uma vez, numerados a partir do maior número atual, numa única
     * inserção. Não faz nada se a lista estiver vazia.
     */
    suspend fun acrescentarFuros(
        talaoId: String, pontos: List<Pair<Double, Double>>, retardoMs: Int?, furosAtuais: List<CroquiFuroEntity>
    ) {
        if (pontos.isEmpty()) return
        var numero = (furosAtuais.maxOfOrNull { it.numero } ?: 0) + 1
        val furos = pontos.map { (x, y) ->
            CroquiFuroEntity(
                id = novoId(), talaoId = talaoId, numero = numero++,
                x = x, y = y, retardoMs = retardoMs
            )
        }
        croquiDao.inserirTodos(furos)
    }

    /**
     * Aplica várias alterações do croqui, nesta ordem: remove furos, insere furos, remove traços
     * e salva traços. Os ids vêm prontos do chamador.
     */
    suspend fun aplicarNoCroqui(
        furosParaInserir: List<CroquiFuroEntity> = emptyList(),
        furosParaRemover: List<CroquiFuroEntity> = emptyList(),
        tracosParaInserir: List<CroquiTracoEntity> = emptyList(),
        tracosParaRemover: List<CroquiTracoEntity> = emptyList()
    ) {
        // Removals run before inserts, so a furo listed in both lists with the same id is removed
        // and then inserted again.
        furosParaRemover.forEach { croquiDao.remover(it.id) }
        if (furosParaInserir.isNotEmpty()) croquiDao.inserirTodos(furosParaInserir)
        tracosParaRemover.forEach { croquiTracoDao.remover(it.id) }
        tracosParaInserir.forEach { croquiTracoDao.salvar(it) }
    }

    suspend fun salvarTraco(
        talaoId: String,
        tipo: TipoTraco,
        cor: Long,
        espessura: Float,
        pontos: String
    ) {
        // ordem de desenho = última ordem do talão + 1
        val ordem = croquiTracoDao.ultimaOrdem(talaoId) + 1
        croquiTracoDao.salvar(
            CroquiTracoEntity(
                id = novoId(),
                talaoId = talaoId,
                tipo = tipo,
                cor = cor,
                espessura = espessura,
                pontos = pontos,
                ordem = ordem,
                criadoEm = agora()
            )
        )
    }

    suspend fun removerTraco(id: String) = croquiTracoDao.remover(id)

    /**
     * Publica o croqui (furos + traços) do talão: enfileira um PUT /api/taloes/{id}/croqui.
     * Não faz nada se o talão não tiver qualquer furo nem traço. O rótulo traz a contagem de
     * furos e traços.
     */
    suspend fun publicarCroqui(talaoId: String, talaoNumero: String?) {
        // Both lists are read before the empty check so that the payload and the label counts come
        // from the same reads.
        val furos = croquiDao.porTalao(talaoId)
        val tracos = croquiTracoDao.porTalao(talaoId)
        if (furos.isEmpty() && tracos.isEmpty()) return
        val dto = CroquiDto(
            furos = furos.map { FuroDto.de(it) },
            tracos = tracos.map { TracoDto.de(it) }
        )
        // The body is serialized here, so the queued request carries the croqui as it was at this
        // call.
        val corpo = json.encodeToString(CroquiDto.serializer(), dto)
        enfileirarJson(
            metodo = "PUT",
            caminho = "/api/taloes/$talaoId/croqui",
            corpoJson = corpo,
            rotulo = "Croqui — ${furos.size} furos, ${tracos.size} traços",
            talaoNumero = talaoNumero
        )
    }

    // ===== DDS / MS =====

    fun observarDdsms(talaoId: String): Flow<DdsmsEntity?> =
        ddsmsDao.observarPorTalao(talaoId)


    // ------------------------------------------------------------------
    // DDSMS do dia e lista de presença
    // ------------------------------------------------------------------

    /** Salva o registro do DDSMS do dia e enfileira o envio. */
    suspend fun salvarDdsms(ddsms: DdsmsEntity, talaoNumero: String?) {
        // The same stamped copy is saved locally and serialized, so both carry one atualizadoEm.
        val gravado = ddsms.copy(atualizadoEm = agora())
        ddsmsDao.salvar(gravado)
        enfileirarJson(
            "PUT",
            "/api/taloes/${gravado.talaoId}/ddsms",
            json.encodeToString(DdsmsDto.serializer(), DdsmsDto.de(gravado)),
            rotulo = "DDSMS",
            talaoNumero = talaoNumero,
        )
    }

    /** Lista de presença do DDSMS do talão em questão. */
    fun observarParticipantesDdsms(talaoId: String): Flow<List<ParticipanteDdsmsEntity>> =
        participanteDao.observarPorTalao(talaoId)

    /** Cria uma linha vazia na lista de presença, após a última ordem do talão. */
    suspend fun novaLinhaDdsms(talaoId: String): ParticipanteDdsmsEntity {
        val linha = ParticipanteDdsmsEntity(
            id = novoId(),
            talaoId = talaoId,
            ordem = participanteDao.ultimaOrdem(talaoId) + 1,
        )
        participanteDao.salvar(linha)
        return linha
    }

    /**
     * Salva (e enfileira) um participante da lista de presença. Se trouxer CPF e nome, mantém o
     * cadastro de profissionais atualizado. Quem já tem profissional cadastrado é casado
     * pelo CPF, então a linha fica amarrada a ele de modo estável.
     */
    suspend fun salvarParticipanteDdsms(participante: ParticipanteDdsmsEntity, talaoNumero: String?) {
        // The local row is saved first, so the presence is kept even when the profissional step
        // below is skipped.
        participanteDao.salvar(participante)
        val cpf = cpfLimpo(participante.cpf)
        // When cpfLimpo gives null or the name is blank, no profissional is written and only the
        // presence is queued.
        if (cpf != null && participante.nome.isNotBlank()) {
            val existente = profissionalDao.porCpf(cpf)
            // Reusing the existing id for the same CPF makes repeated saves update one
            // profissional. The name always takes the latest typed value, and criadoEm keeps the
            // first one.
            val profissional = ProfissionalEntity(
                id = existente?.id ?: novoId(),
                cpf = cpf,
                nome = participante.nome.trim(),
                // Sem função informada, preserva a já cadastrada.
                funcao = participante.funcao?.trim()?.ifBlank { null } ?: existente?.funcao,
                // Herdada do cadastro existente; não é editável a partir daqui.
                empresa = existente?.empresa,
                criadoEm = existente?.criadoEm ?: agora(),
                atualizadoEm = agora(),
            )
            profissionalDao.salvar(profissional)
            enfileirarJson(
                "PUT",
                "/api/profissionais/${profissional.id}",
                json.encodeToString(ProfissionalDto.serializer(), ProfissionalDto.de(profissional)),
                rotulo = "Profissional — ${profissional.nome}",
                talaoNumero = talaoNumero,
            )
        }
        // This is queued after the profissional PUT, so that request sits ahead of it in the
        // queue.
        enfileirarJson(
            "PUT",
            "/api/taloes/${participante.talaoId}/ddsms/presenca/${participante.id}",
            json.encodeToString(ParticipanteDdsmsDto.serializer(), ParticipanteDdsmsDto.de(participante)),
            rotulo = "Presença DDSMS — ${participante.nome.ifBlank { "sem nome" }}",
            talaoNumero = talaoNumero,
        )
    }

    suspend fun removerParticipanteDdsms(id: String, talaoId: String, talaoNumero: String?) {
        participanteDao.remover(id)
        // DELETE carries no data, so the body is an empty JSON object.
        enfileirarJson(
            "DELETE",
            "/api/taloes/$talaoId/ddsms/presenca/$id",
            corpoJson = "{}",
            rotulo = "Presença DDSMS removida",
            talaoNumero = talaoNumero,
        )
    }

    // Loads a talão together with all its related records; null when the talão doesn't exist.
    suspend fun carregarTalaoCompleto(talaoId: String): TalaoCompleto? {
        // The talão is read first because the cliente lookup needs its clienteId, and a missing
        // talão returns null before any other query runs.
        val talao = talaoDao.porId(talaoId) ?: return null
        // Every related record is looked up by talaoId except cliente, which uses the talão's
        // clienteId; the queries run one after another in this coroutine.
        return TalaoCompleto(
            talao = talao,
            cliente = clienteDao.porId(talao.clienteId),
            equipe = equipeDao.porTalao(talaoId),
            carregamento = carregamentoDao.porTalao(talaoId),
            produtos = carregamentoDao.produtosPorTalao(talaoId),
            amostras = carregamentoDao.amostrasPorTalao(talaoId),
            furos = croquiDao.porTalao(talaoId),
            tracos = croquiTracoDao.porTalao(talaoId),
            ddsms = ddsmsDao.porTalao(talaoId),
            presencaDdsms = participanteDao.porTalao(talaoId),
        )
    }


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
                    atualizadoEm = agora,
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


    /** Garante a Folha 2 de um talão e seus filhos (produtos padrão e amostras 1 a 3),
     *  criando apenas o que ainda faltar. */
    suspend fun recomporFolha2(talaoId: String) {
        // Created only when the talão has none yet.
        if (carregamentoDao.porTalao(talaoId) == null) {
            carregamentoDao.salvar(CarregamentoEntity(id = novoId(), talaoId = talaoId, atualizadoEm = agora()))
        }
        // Products match on produto and tipo joined with "|", with a null tipo read as empty, so
        // null and empty tipo count as the same product.
        val existentes = carregamentoDao.produtosPorTalao(talaoId).map { "${it.produto}|${it.tipo ?: ""}" }.toSet()
        // Inserting only the missing defaults lets this run again on the same talão without
        // duplicating products.
        val faltantes = produtosPadrao(talaoId).filter { "${it.produto}|${it.tipo ?: ""}" !in existentes }
        if (faltantes.isNotEmpty()) carregamentoDao.inserirProdutos(faltantes)
        val presentes = carregamentoDao.amostrasPorTalao(talaoId).map { it.numero }.toSet()
        // Only numbers 1 to 3 are filled in: a talão holding samples 1 and 3 gets just sample 2.
        val amostrasFaltantes = (1..3).filter { it !in presentes }
            .map { AmostraDensidadeEntity(id = novoId(), talaoId = talaoId, numero = it) }
        if (amostrasFaltantes.isNotEmpty()) carregamentoDao.inserirAmostras(amostrasFaltantes)
    }

    fun observarFila(): Flow<List<OperacaoPendente>> = filaDao.observarPendentes()
    fun observarEnviadas(): Flow<List<OperacaoPendente>> = filaDao.observarEnviadas()
    fun contarEnviadas(): Flow<Int> = filaDao.contarEnviadas()
    fun contarPendentes(): Flow<Int> = filaDao.contarPendentes()

    /** Dispara o sincronismo em segundo plano. */
    fun sincronizarAgora() {
        SincronizacaoWorker.agendarAgora(contexto)
    }

    /** Quantidade de registros e de talões recuperados. */
    data class Recuperado(val registros: Int, val taloes: Int)
}
