/*
 * Fills the team sheet (Folha 1) and the DDSMS sheet (Folha 4) of a talão through their screens,
 * checking each step against EquipeViewModel, DdsmsViewModel and TalaoViewModel. Both tests create
 * any earlier data straight through the ViewModels, then open the sheet from "Folhas de fogo"
 * after login. Each action waits for the stored state before the next. The final checks read the
 * talão's pipeline and, for the DDSMS, the sync queue, so effects outside the sheet's own screen
 * are covered too.
 */
package br.com.cydenor.campo.ui

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import br.com.cydenor.campo.Apoio
import br.com.cydenor.campo.Apoio.quando
import br.com.cydenor.campo.MainActivity
import br.com.cydenor.campo.data.local.MembroEquipeEntity
import br.com.cydenor.campo.dominio.TemasDdsms
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Folha 1 (equipe) and Folha 4 (DDSMS), filled and signed on their screens. */
// Native graphics, so the signature canvas is really drawn (it takes its size while drawing).
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FolhasTest {
    @get:Rule
    val tela = createAndroidComposeRule<MainActivity>()

    /**
     * Every sheet is reached the same way: log in, open "Folhas de fogo", wait for the talão's
     * closing screen, then scroll to the sheet's title.
     */
    private fun abrirFolha(titulo: String) {
        Apoio.entrar(tela)
        Apoio.rolarAte(tela, "Folhas de fogo").performClick()
        Apoio.aguardarTexto(tela, "Fechamento do talão")
        Apoio.rolarAte(tela, titulo).performClick()
    }

    /**
     * Funcao and empresa are fixed. The first test expects "Blaster" to come back on a member
     * filled in from a known CPF.
     */
    private fun membro(talaoId: String, ordem: Int, nome: String, cpf: String) =
        MembroEquipeEntity(UUID.randomUUID().toString(), talaoId, ordem, nome, cpf = cpf, funcao = "Blaster", empresa = "Pilar")

    @Test
    fun teamMembersAreFilledFromAKnownCpfCheckedSignedAndRemoved() {
        // A profissional known from an earlier talão.
        val anterior = Apoio.novoTalao("8001")
        // Stored on talão 8001, so on talão 8002 the CPF is the only link to this person.
        Apoio.viewModel<EquipeViewModel>("talaoId" to anterior).salvar(membro(anterior, 1, "Bruno Reis", "11144477735"))
        val id = Apoio.novoTalao("8002")

        abrirFolha("Relação nominal da equipe")
        Apoio.aguardarTexto(tela, "Nenhum integrante")
        // Each tap after the sheet has stored the previous one, as a person's pace allows.
        val equipe = Apoio.viewModel<EquipeViewModel>("talaoId" to id).equipe
        tela.onNodeWithText("Adicionar integrante").performClick()
        Apoio.aguardarTexto(tela, "1.")
        tela.onNodeWithText("CPF").performTextInput("11144477735")
        // Typing a CPF already known fills in the name. The stored list is awaited as well, not
        // only the screen.
        Apoio.aguardarTexto(tela, "Bruno Reis")
        equipe.quando { l -> l.any { it.nome == "Bruno Reis" } }
        tela.onNodeWithText("Adicionar integrante").performClick()
        Apoio.aguardarTexto(tela, "2.")
        val cpf2 = tela.onAllNodesWithText("CPF")[1]
        cpf2.performTextInput("12345678901")
        // The CPF 12345678901 is flagged. It is then cleared, and the second member is kept with a
        // name only.
        tela.onNodeWithText("CPF inválido").assertExists()
        cpf2.performTextClearance()
        tela.onAllNodesWithText("Nome")[1].performTextInput("Carla Dias")
        equipe.quando { l -> l.any { it.nome == "Carla Dias" } }

        // The first Assinar is Bruno's. Once his signature is stored, the first remaining Assinar
        // is Carla's.
        tela.onAllNodesWithText("Assinar")[0].performClick()
        tela.waitForIdle()
        Apoio.assinar(tela)
        equipe.quando { l -> l.any { it.nome == "Bruno Reis" && it.assinatura != null } }
        tela.onAllNodesWithText("Assinar")[0].performClick()
        Apoio.assinar(tela)
        Apoio.aguardarTexto(tela, "2 de 2 assinaram")
        // Removing the second member drops both counts, from 2 of 2 to 1 of 1.
        tela.onAllNodesWithText("Remover")[1].performClick()
        Apoio.aguardarTexto(tela, "1 de 1 assinaram")

        val restante = equipe.quando { it.size == 1 }.single()
        assertEquals("Bruno Reis", restante.nome)
        assertEquals("Blaster", restante.funcao)
        assertNotNull(restante.assinatura)
        val pipeline = Apoio.viewModel<TalaoViewModel>("talaoId" to id).pipeline.quando { it.talao != null }
        // The pipeline counts agree with the sheet: one member, one signed.
        assertEquals(1 to 1, pipeline.equipeTotal to pipeline.equipeAssinada)
    }

    @Test
    fun ddsmsIsFilledWithATheme_copiesTheTeam_getsSignaturesAndIsConcluded() {
        val id = Apoio.novoTalao("8003")
        Apoio.viewModel<EquipeViewModel>("talaoId" to id).salvar(membro(id, 1, "Ana Lima", "52998224725"))

        abrirFolha("DDSMS")
        Apoio.aguardarTexto(tela, "LISTA DE PRESENÇA")
        val ddsms = Apoio.viewModel<DdsmsViewModel>("talaoId" to id)
        // One step at a time, each once the screen shows what the previous one stored, as a person
        // does: the screen edits the sheet it shows.
        for (i in 0..2) {
            // The three "Agora" taps are paced by the count of "—" texts on screen, which must
            // reach 2, 1 and 0 in turn.
            tela.onAllNodesWithText("Agora")[i].performClick()
            tela.waitUntil(10_000) { tela.onAllNodesWithText("—").fetchSemanticsNodes().size == 2 - i }
        }
        // The suggested theme depends on the talão id, and "Outra" moves to TemasDdsms.proxima of
        // it, so the test computes both texts instead of fixing them.
        val sugerida = TemasDdsms.sugestaoPara(id)
        Apoio.aguardarTexto(tela, sugerida.texto)
        tela.onNodeWithText("Outra").performClick()
        val outra = TemasDdsms.proxima(sugerida)
        Apoio.aguardarTexto(tela, outra.texto)
        tela.onNodeWithText("Usar sugestão").performClick()
        // "Usar sugestão" puts the theme into an editable field, told apart from the suggestion
        // itself by its set-text action.
        Apoio.aguardar(tela, hasText(outra.texto) and hasSetTextAction())
        tela.onNodeWithText("Responsável").performTextInput("Carlos Prado")
        // Copying from Folha 1 brings in Ana Lima, stored by the ViewModel before the screen
        // opened. "Adicionar" then adds a second row, giving two participants.
        tela.onNodeWithText("Copiar da Folha 1").performClick()
        Apoio.aguardarTexto(tela, "Ana Lima")
        tela.onNodeWithText("Adicionar").performClick()
        ddsms.participantes.quando { it.size == 2 }
        tela.onAllNodesWithText("Assinar")[0].performClick()
        Apoio.assinar(tela)
        // The responsável's signature dialog names the responsável the screen has stored.
        Apoio.rolarAte(tela, "ASSINATURA DO RESPONSÁVEL")
        tela.onAllNodesWithText("Assinar").onLast().performClick()
        // The name must appear as plain text outside the editable Responsável field, both when the
        // dialog opens and after the signature.
        Apoio.aguardar(tela, hasText("Carlos Prado") and !hasSetTextAction())
        Apoio.assinar(tela)
        Apoio.aguardar(tela, hasText("Carlos Prado") and !hasSetTextAction())
        tela.onNodeWithText("Concluir DDSMS").performClick()
        Apoio.aguardarTexto(tela, "Ordem de trabalho do campo")

        val folha = ddsms.ddsms.quando { it?.concluidoEm != null }!!
        assertEquals("Carlos Prado", folha.responsavel)
        assertEquals(outra.texto, folha.temaAbordado)
        assertNotNull(folha.horarioInicial)
        assertNotNull(folha.assinaturaResponsavel)
        val presenca = ddsms.participantes.quando { it.size == 2 }
        assertTrue(presenca.any { it.nome == "Ana Lima" && it.assinatura != null })
        assertTrue(Apoio.viewModel<TalaoViewModel>("talaoId" to id).pipeline.quando { it.talao != null }.folha4Concluida)
        // Each DDSMS save reaches the queue under its talão's number.
        val fila = Apoio.viewModel<SincronizacaoViewModel>().fila.quando { l -> l.any { it.caminho == "/api/taloes/$id/ddsms" } }
        // Every queued entry under this talão's ddsms path carries talão number 8003 and no other.
        assertEquals(listOf("8003"), fila.filter { it.caminho.startsWith("/api/taloes/$id/ddsms") }.map { it.talaoNumero }.distinct())
    }
}
