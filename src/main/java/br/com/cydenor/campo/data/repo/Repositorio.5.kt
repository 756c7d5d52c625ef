package br.com.cydenor.campo.data.repo

import br.com.cydenor.campo.data.local.DdsmsDao
import br.com.cydenor.campo.data.local.DdsmsEntity
import br.com.cydenor.campo.data.local.ParticipanteDdsmsDao
import br.com.cydenor.campo.data.local.ParticipanteDdsmsEntity
import br.com.cydenor.campo.data.local.ProfissionalDao
import br.com.cydenor.campo.data.local.ProfissionalEntity
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.Json

@Singleton
class Repositorio @Inject constructor(
    private val participanteDao: ParticipanteDdsmsDao,
    private val ddsmsDao: DdsmsDao,
    private val profissionalDao: ProfissionalDao,
    private val json: Json,
) {
    private companion object

    // ------------------------------------------------------------------
    // DDSMS do dia e lista de presença
    // ------------------------------------------------------------------

    /** Salva o registro do DDSMS do dia e enfileira o envio. */
    suspend fun salvarDdsms(ddsms: DdsmsEntity, talaoNumero: String) {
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
    suspend fun salvarParticipanteDdsms(participante: ParticipanteDdsmsEntity, talaoNumero: String) {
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

    suspend fun removerParticipanteDdsms(id: String, talaoId: String, talaoNumero: String) {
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
}
