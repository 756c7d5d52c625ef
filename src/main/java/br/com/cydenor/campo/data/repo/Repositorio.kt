package br.com.cydenor.campo.data.repo

import android.content.Context
import br.com.cydenor.campo.data.local.CarregamentoDao
import br.com.cydenor.campo.data.local.ClienteDao
import br.com.cydenor.campo.data.local.ClienteEntity
import br.com.cydenor.campo.data.local.CroquiDao
import br.com.cydenor.campo.data.local.CroquiTracoDao
import br.com.cydenor.campo.data.local.DdsmsDao
import br.com.cydenor.campo.data.local.EquipeDao
import br.com.cydenor.campo.data.local.EstadoEnvio
import br.com.cydenor.campo.data.local.FilaDao
import br.com.cydenor.campo.data.local.OperacaoPendente
import br.com.cydenor.campo.data.local.ParticipanteDdsmsDao
import br.com.cydenor.campo.data.local.PrevisaoDao
import br.com.cydenor.campo.data.local.ProfissionalDao
import br.com.cydenor.campo.data.local.SituacaoTalao
import br.com.cydenor.campo.data.local.TalaoDao
import br.com.cydenor.campo.data.local.TalaoEntity
import br.com.cydenor.campo.data.sync.Meteorologia
import br.com.cydenor.campo.data.sync.Restauracao
import br.com.cydenor.campo.data.sync.SincronizacaoWorker
import br.com.cydenor.campo.dominio.CodigoTalao
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.Json
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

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
                opId = novoId(),
                method = metodo,
                path = caminho,
                payloadJson = corpoJson,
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
        numero: String?,
        clienteId: String?,
        localidade: String?,
        descricao: String?,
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
        // The path uses the id generated on the device, so later PUTs for the same talão hit the
        // same server resource.
        val path = "/api/taloes/${talao.id}"
        // talaoNumero may be null, because numero is optional at opening.
        enfileirarJson(
            metodo = "PUT",
            caminho = path,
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
}
