package br.com.cydenor.campo.data.repo

import br.com.cydenor.campo.data.local.CarregamentoDao
import br.com.cydenor.campo.data.local.EquipeDao
import br.com.cydenor.campo.data.local.MembroEquipeEntity
import br.com.cydenor.campo.data.local.PrevisaoDao
import br.com.cydenor.campo.data.local.PrevisaoEntity
import br.com.cydenor.campo.data.local.ProfissionalDao
import br.com.cydenor.campo.data.local.ProfissionalEntity
import br.com.cydenor.campo.data.sync.Meteorologia
import br.com.cydenor.campo.dominio.Cpf
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.Json

@Singleton
class Repositorio @Inject constructor(
    private val equipeDao: EquipeDao,
    private val carregamentoDao: CarregamentoDao,
    private val previsaoDao: PrevisaoDao,
    private val meteorologia: Meteorologia,
    private val profissionalDao: ProfissionalDao,
    private val json: Json,
) {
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
        // Skips the fetch while the cached reading is under 30 minutes old (30 × 60 × 1000 =
        // 1,800,000, in the same unit as agora() and lidoEm). With no cache, it always fetches.
        if (cache != null && agora() - cache.lidoEm < 30 * 60 * 1000L) return
        // On Ok, the row is saved under the caller's local key, so observarPrevisao(local) finds
        // it whatever the service returned.
        when (val r = meteorologia.buscar(municipio, uf)) {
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

    private companion object

}
