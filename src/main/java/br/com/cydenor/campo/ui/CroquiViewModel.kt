package br.com.cydenor.campo.ui

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.cydenor.campo.data.local.CroquiFuroEntity
import br.com.cydenor.campo.data.local.CroquiTracoEntity
import br.com.cydenor.campo.data.local.TipoTraco
import br.com.cydenor.campo.data.repo.Repositorio
import java.util.Locale
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@HiltViewModel
class CroquiViewModel @Inject constructor(
    private val repo: Repositorio,
    /** Escopo da aplicação; sobrevive ao ViewModel para publicar ao sair. */
    private val escopoApp: CoroutineScope,
    estado: SavedStateHandle
) : ViewModel() {

    /**
     * Throws if the navigation arguments carry no talaoId.
     */
    private val talaoId: String = checkNotNull(estado[Rotas.ARG_TALAO])

    /** Estado da tela agrupado em um único fluxo. */
    val estadoTela: StateFlow<EstadoCroqui> = combine(
        repo.observarCroqui(talaoId),
        repo.observarTracos(talaoId),
        repo.observarCarregamento(talaoId),
        repo.observarTalao(talaoId)
    ) { furos, tracos, carregamento, talao ->
        EstadoCroqui(furos, tracos, carregamento, talao)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), EstadoCroqui())

    private val _ferramenta = MutableStateFlow(Ferramenta.FURO)
    val ferramenta: StateFlow<Ferramenta> = _ferramenta

    private val _cor = MutableStateFlow(CorCroqui.GRAFITE)
    val cor: StateFlow<CorCroqui> = _cor

    private val _retardo = MutableStateFlow(25)
    val retardo: StateFlow<Int> = _retardo

    private val _tipoMalha = MutableStateFlow(TipoMalha.QUADRADA)
    val tipoMalha: StateFlow<TipoMalha> = _tipoMalha

    // Histórico da sessão (não persiste entre aberturas).
    private val histFeitas = ArrayDeque<AcaoCroqui>()
    private val histDesfeitas = ArrayDeque<AcaoCroqui>()
    private val _historico = MutableStateFlow(EstadoHistorico())
    /** Writes run one at a time, in the order their steps entered the history. */
    private val escrita = Mutex()
    val historico: StateFlow<EstadoHistorico> = _historico

    /** Publicação adiada após cada alteração; reagendada a cada nova alteração. */
    private var publicacaoAdiada: Job? = null

    init {
        // Publicação inicial: na primeira vez que o croqui tiver furos ou traços.
        viewModelScope.launch {
            // Suspends until the sketch first has holes or strokes, then publishes once; a sketch
            // that stays empty is never published here.
            val primeiroEstado = estadoTela.first { it.furos.isNotEmpty() || it.tracos.isNotEmpty() }
            repo.publicarCroqui(talaoId, primeiroEstado.talao?.numero)
        }
    }

    fun escolherFerramenta(f: Ferramenta) { _ferramenta.value = f }
    fun escolherCor(c: CorCroqui) { _cor.value = c }
    /**
     * Kept within 0..2000 ms.
     */
    fun ajustarRetardo(ms: Int) { _retardo.value = ms.coerceIn(0, 2000) }
    fun escolherTipoMalha(t: TipoMalha) { _tipoMalha.value = t }

    // ---------------- Furos ----------------

    /** Toque único: cria um furo no ponto tocado. */
    fun tocarNaGrade(x: Double, y: Double) {
        val px = encaixar(x)
        val py = encaixar(y)
        val furo = montarFuro(px, py, numeroInicial())
        registrar(AcaoCroqui(
            rotulo = "Furo ${furo.numero}",
            furosCriados = listOf(furo)
        ))
    }

    /**
     * Pontos da fileira de furos entre dois toques, espaçados de [ESPACAMENTO_FUROS] e com o
     * ângulo travado. Com os toques juntos demais devolve só o ponto inicial.
     */
    fun linhaDeFuros(inicio: Pair<Double, Double>, fim: Pair<Double, Double>): List<Pair<Double, Double>> {
        val xa = encaixar(inicio.first)
        val ya = encaixar(inicio.second)
        val (xb, yb) = travarAngulo(xa to ya, fim)
        val dx = xb - xa
        val dy = yb - ya
        val distancia = sqrt(dx * dx + dy * dy)
        // Never returns an empty list; at minimum the snapped start comes back.
        if (distancia < ESPACAMENTO_FUROS) return listOf(xa to ya)

        // The end is not snapped, only angle-locked: from (0,0) to (3.4, 0) this gives 3 and the
        // points 0, 1, 2, 3.
        val quantidade = (distancia / ESPACAMENTO_FUROS).toInt()
        val passoX = dx / distancia * ESPACAMENTO_FUROS
        val passoY = dy / distancia * ESPACAMENTO_FUROS
        return (0..quantidade).map { i ->
            (xa + passoX * i) to (ya + passoY * i)
        }
    }

    /** Converte a fileira entre dois toques em furos, num único passo de histórico. */
    fun acrescentarLinha(inicio: Pair<Double, Double>, fim: Pair<Double, Double>) {
        val pontos = linhaDeFuros(inicio, fim)
        if (pontos.isEmpty()) return

        val numero0 = numeroInicial()
        val furos = pontos.mapIndexed { i, (x, y) ->
            montarFuro(x, y, numero0 + i)
        }
        // Desfazer recua a fileira inteira.
        registrar(AcaoCroqui(
            rotulo = if (furos.size == 1) "Furo ${furos.first().numero}" else "Fileira de ${furos.size} furos",
            furosCriados = furos
        ))
    }

    /** Borracha: apaga o furo mais próximo; se nenhum, apaga o traço sob o dedo. */
    fun apagarPerto(x: Double, y: Double) {
        val atual = estadoTela.value
        val furo = atual.furos.minByOrNull { distancia(it.x, it.y, x, y) }
            ?.takeIf { distancia(it.x, it.y, x, y) < RAIO_DO_IMA }
        if (furo != null) {
            // Holes win over strokes; a stroke is erased only when no hole is within reach.
            registrar(AcaoCroqui("Apagou o furo ${furo.numero}", furosRemovidos = listOf(furo)),
                juntarComAnterior = true)
            return
        }
        val traco = atual.tracos.minByOrNull { distanciaAoTraco(it.pontos, x, y) }
            ?.takeIf { distanciaAoTraco(it.pontos, x, y) < RAIO_DO_IMA }
        if (traco != null) {
            registrar(AcaoCroqui("Apagou um traço", tracosRemovidos = listOf(traco)),
                juntarComAnterior = true)
        }
    }

    // ---------------- Traços ----------------

    fun concluirTraco(pontos: List<Pair<Double, Double>>) {
        if (pontos.size < 2) return
        val tipo = when (_ferramenta.value) {
            Ferramenta.RETA -> TipoTraco.RETA
            Ferramenta.CURVA -> TipoTraco.CURVA
            else -> TipoTraco.LIVRE
        }
        // Reta: extremos com ângulo travado. Demais: um a cada três pontos, mais o último.
        val pontosFinais = when (tipo) {
            TipoTraco.RETA -> {
                val (x1, y1) = pontos.first()
                val fim = travarAngulo(pontos.first(), pontos.last())
                listOf(x1 to y1, fim)
            }
            else -> pontos.filterIndexed { i, _ -> i % 3 == 0 || i == pontos.lastIndex }
        }
        val traco = CroquiTracoEntity(
            id = repo.novoIdentificador(),
            talaoId = talaoId,
            tipo = tipo,
            cor = _cor.value.argb,
            espessura = if (_ferramenta.value == Ferramenta.LIGAR) 5f else 3f,
            pontos = pontosFinais.joinToString(" ") { (x, y) -> "%.3f,%.3f".format(Locale.US, x, y) },
            ordem = (estadoTela.value.tracos.maxOfOrNull { it.ordem } ?: 0) + 1,
            criadoEm = System.currentTimeMillis()
        )
        registrar(AcaoCroqui(
            rotulo = when (tipo) {
                TipoTraco.RETA -> "Reta"
                TipoTraco.CURVA -> "Curva"
                TipoTraco.LIVRE -> "Traço livre"
            },
            tracosCriados = listOf(traco)
        ))
    }

    // ---------------- Malha de furos ----------------

    /**
     * Monta a grade inicial a partir da quantidade de furos da capa. Substitui qualquer grade já
     * desenhada (tratada como um único passo de desfazer).
     */
    fun gerarMalha(larguraGrade: Double, alturaGrade: Double) {
        val atual = estadoTela.value
        val carregamento = atual.carregamento ?: return
        // Without a loading record or a hole count, no mesh is made.
        val total = carregamento.quantidadeFuros ?: return

        val cabemPorLinha = max(1, ((larguraGrade - 2 * MARGEM_MALHA) / PASSO_DA_GRADE).toInt() + 1)
        // Usa o número de linhas da capa, se houver; senão, o mínimo que cabe.
        val linhas = (carregamento.numeroLinhas?.takeIf { it > 0 }
            ?: ((total + cabemPorLinha - 1) / cabemPorLinha)).coerceAtLeast(1)
        val porLinha = ((total + linhas - 1) / linhas).coerceAtLeast(1)

        val triangular = _tipoMalha.value == TipoMalha.TRIANGULAR
        // Malha triangular anda em metros inteiros; a quadrada, em meios metros.
        val menorPasso = if (triangular) 1.0 else 0.5
        val grade = if (triangular) 1.0 else 0.5

        // The triangular mesh reserves half a step at the row end for the offset odd rows.
        val passoX = passoDaMalha(menorPasso, grade, porLinha, larguraGrade, if (triangular) 0.5 else 0.0)
        val passoY = passoDaMalha(menorPasso, grade, linhas, alturaGrade, 0.0)
        // Linhas ímpares recuam meio passo; só na malha triangular.
        val recuo = if (triangular) passoX / 2 else 0.0

        // Centraliza a malha na grade, arredondando ao passo da grade.
        val origemX = origemDaMalha(larguraGrade, (porLinha - 1) * passoX + recuo)
        val origemY = origemDaMalha(alturaGrade, (linhas - 1) * passoY)

        // Numeração: linha por linha, da esquerda para a direita, sem pular.
        var numero = 1
        val novos = mutableListOf<CroquiFuroEntity>()
        // Example, square mesh, 10 x 6 grid, 20 holes, no row count: 17 fit per row, so 2 rows of
        // 10; step 0.5 across, 1.0 down; origin (3.0, 2.5).
        for (linha in 0 until linhas) {
            val descolamento = if (triangular && linha % 2 == 1) recuo else 0.0
            for (coluna in 0 until porLinha) {
                // Only the last row can be short; once total is reached every later row breaks at
                // once.
                if (numero > total) break
                novos += montarFuro(
                    x = origemX + descolamento + coluna * passoX,
                    y = origemY + linha * passoY,
                    numero = numero,
                    // Retardo escalonado por coluna: 25 ms a mais a cada furo da linha.
                    retardo = (coluna + 1) * 25
                )
                numero++
            }
        }
        registrar(AcaoCroqui(
            rotulo = "Malha de ${novos.size} furos",
            furosCriados = novos,
            // Gerar malha substitui a grade anterior por inteiro.
            furosRemovidos = atual.furos,
            tracosRemovidos = emptyList()
        ))
    }

    private fun passoDaMalha(
        menorPasso: Double,
        grade: Double,
        furosAteExtremo: Int,
        disponivel: Double,
        folgaDeExtremo: Double
    ): Double {
        // Zero or fewer intervals (a single hole and no end allowance) fall back to 1.0 m.
        val intervalos = furosAteExtremo - 1 + folgaDeExtremo
        if (intervalos <= 0) return ESPACAMENTO_FUROS
        // Kept positive when the area is narrower than both margins together.
        val espacoUtil = (disponivel - 2 * MARGEM_MALHA).coerceAtLeast(menorPasso)
        val passo = min(ESPACAMENTO_FUROS, espacoUtil / intervalos)
        // The result is a multiple of grade, between menorPasso and 1.0 m; it can exceed what
        // fits, letting the mesh spill past the margins.
        return (floor(passo / grade) * grade).coerceAtLeast(menorPasso)
    }

    /**
     * kotlin.math.round sends ties to the even integer, e.g. 5.5 -> 6, 4.5 -> 4. A mesh wider than
     * the area starts at 0 instead of a negative origin.
     */
    private fun origemDaMalha(disponivel: Double, ocupado: Double): Double =
        (round((disponivel - ocupado) / 2 / PASSO_DA_GRADE) * PASSO_DA_GRADE).coerceAtLeast(0.0)

    /** Limpa todos os furos (um passo; refazível). Traços não são mexidos. */
    fun limparMalha() {
        val atual = estadoTela.value
        // Nothing to clear adds no history step.
        if (atual.furos.isEmpty()) return
        registrar(AcaoCroqui(
            rotulo = "Limpar ${atual.furos.size} furos",
            furosRemovidos = atual.furos
        ))
    }

    // ---------------- Publicação ----------------

    fun concluir() {
        val numero = estadoTela.value.talao?.numero
        // Runs in the application scope so the publish finishes even when the screen closes; the
        // number is read now.
        escopoApp.launch { repo.publicarCroqui(talaoId, numero) }
    }

    private fun publicarDepois() {
        // Each change cancels the pending publish, so a burst of edits produces one publish 2 s
        // after the last one.
        publicacaoAdiada?.cancel()
        // Runs in escopoApp, so the delayed publish still happens after the ViewModel is cleared.
        publicacaoAdiada = escopoApp.launch {
            delay(ESPERA_PUBLICACAO)
            // The talão is read after the delay, not when the change was made.
            val talao = estadoTela.value.talao
            repo.publicarCroqui(talaoId, talao?.numero)
        }
    }

    // ---------------- Histórico ----------------

    private fun registrar(acao: AcaoCroqui, juntarComAnterior: Boolean = false) {
        // The step joins the history before its write runs, so an undo tapped meanwhile undoes
        // this step and not the one before it.
        val ultima = histFeitas.lastOrNull()
        // Apagar arrastando não vira dezenas de passos de desfazer: soma no último.
        if (juntarComAnterior && ultima != null && podeJuntar(ultima, acao)) {
            histFeitas.removeLast()
            histFeitas.addLast(fundir(ultima, acao))
        } else {
            histFeitas.addLast(acao)
            // Only the newest LIMITE_HISTORICO (50) steps are kept; the oldest are dropped
            // first.
            while (histFeitas.size > LIMITE_HISTORICO) histFeitas.removeFirst()
        }
        // Any new edit drops the redo stack, as in a linear undo history.
        histDesfeitas.clear()
        publicarHistorico()
        gravar(acao.furosCriados, acao.furosRemovidos, acao.tracosCriados, acao.tracosRemovidos)
    }

    /** Writes one history step after the writes before it, then schedules the publish. */
    private fun gravar(
        furosParaInserir: List<CroquiFuroEntity>,
        furosParaRemover: List<CroquiFuroEntity>,
        tracosParaInserir: List<CroquiTracoEntity>,
        tracosParaRemover: List<CroquiTracoEntity>,
    ) {
        viewModelScope.launch {
            escrita.withLock { repo.aplicarNoCroqui(furosParaInserir, furosParaRemover, tracosParaInserir, tracosParaRemover) }
            publicarDepois()
        }
    }

    private fun podeJuntar(ultima: AcaoCroqui, nova: AcaoCroqui): Boolean =
        ultima.furosCriados.isEmpty() && nova.furosCriados.isEmpty() &&
            ultima.tracosCriados.isEmpty() && nova.tracosCriados.isEmpty()

    private fun fundir(anterior: AcaoCroqui, nova: AcaoCroqui): AcaoCroqui {
        val furos = anterior.furosRemovidos + nova.furosRemovidos
        val tracos = anterior.tracosRemovidos + nova.tracosRemovidos
        val qtd = furos.size + tracos.size
        return AcaoCroqui(
            rotulo = if (qtd > 1) "Apagou $qtd itens" else anterior.rotulo,
            furosRemovidos = furos,
            tracosRemovidos = tracos
        )
    }

    fun desfazer() {
        // The action is popped before the coroutine runs, so quick repeated taps each undo a
        // different step, even while earlier writes are still pending.
        val acao = histFeitas.removeLastOrNull() ?: return
        histDesfeitas.addLast(acao)
        while (histDesfeitas.size > LIMITE_HISTORICO) histDesfeitas.removeFirst()
        publicarHistorico()
        // Undo replays the action inverted: the removed items are passed as the ones to create,
        // and the created items as the ones to remove.
        gravar(acao.furosRemovidos, acao.furosCriados, acao.tracosRemovidos, acao.tracosCriados)
    }

    fun refazer() {
        val acao = histDesfeitas.removeLastOrNull() ?: return
        histFeitas.addLast(acao)
        while (histFeitas.size > LIMITE_HISTORICO) histFeitas.removeFirst()
        publicarHistorico()
        gravar(acao.furosCriados, acao.furosRemovidos, acao.tracosCriados, acao.tracosRemovidos)
    }

    private fun publicarHistorico() {
        _historico.value = EstadoHistorico(
            podeDesfazer = histFeitas.isNotEmpty(),
            podeRefazer = histDesfeitas.isNotEmpty(),
            proximoDesfazer = histFeitas.lastOrNull()?.rotulo,
            proximoRefazer = histDesfeitas.lastOrNull()?.rotulo
        )
    }

    // ---------------- Utilitários ----------------

    private fun numeroInicial(): Int =
        (estadoTela.value.furos.maxOfOrNull { it.numero } ?: 0) + 1

    private fun montarFuro(
        x: Double,
        y: Double,
        numero: Int,
        retardo: Int? = _retardo.value
    ) = CroquiFuroEntity(
        id = repo.novoIdentificador(),
        talaoId = talaoId,
        numero = numero,
        x = x,
        y = y,
        retardoMs = retardo
    )

    /** Furo existente sob o dedo, se houver. */
    fun furoPerto(x: Double, y: Double): CroquiFuroEntity? {
        return estadoTela.value.furos.minByOrNull { distancia(it.x, it.y, x, y) }
            ?.takeIf { distancia(it.x, it.y, x, y) <= RAIO_DO_IMA }
    }

    /**
     * Math.round rounds ties up: 1.25 -> 1.5, -0.25 -> 0.0.
     */
    private fun encaixar(v: Double): Double {
        // Arredonda para o meio metro mais próximo.
        return Math.round(v * 2.0) / 2.0
    }

    private fun distancia(ax: Double, ay: Double, bx: Double, by: Double): Double {
        val dx = ax - bx
        val dy = ay - by
        return sqrt(dx * dx + dy * dy)
    }

    /**
     * Measures to the nearest stored vertex, not to the segments between them; unparseable pairs
     * are skipped, and a stroke with none gives MAX_VALUE, so it is never picked.
     */
    private fun distanciaAoTraco(pontos: String, x: Double, y: Double): Double =
        pontos.split(' ').mapNotNull { par ->
            val xy = par.split(',')
            if (xy.size == 2) {
                val px = xy[0].toDoubleOrNull()
                val py = xy[1].toDoubleOrNull()
                if (px != null && py != null) distancia(px, py, x, y) else null
            } else null
        }.minOrNull() ?: Double.MAX_VALUE

    private fun travarAngulo(
        inicio: Pair<Double, Double>,
        fim: Pair<Double, Double>
    ): Pair<Double, Double> {
        val (x0, y0) = inicio
        val dx = fim.first - x0
        val dy = fim.second - y0
        val distancia = sqrt(dx * dx + dy * dy)
        // Under 0.01 m the angle is meaningless, so the end is returned as is.
        if (distancia < 0.01) return fim
        // atan2 returns -180..180 degrees; both ±180 are candidates, so near-horizontal leftward
        // drags lock from either side.
        val graus = Math.toDegrees(atan2(dy, dx))
        // Ângulos em incrementos de 45 graus.
        val possiveis = listOf(-180.0, -135.0, -90.0, -45.0, 0.0, 45.0, 90.0, 135.0, 180.0)
        val alvo = possiveis.minBy { abs(it - graus) }
        // Trava só quando está mesmo próximo (7 graus); senão vira reta livre real.
        if (abs(alvo - graus) > 7.0) return fim
        val rad = Math.toRadians(alvo)
        // Keeps the drag length and only turns it, e.g. (10, 1) is 5.7 degrees and becomes (10.05,
        // 0).
        return (x0 + cos(rad) * distancia) to (y0 + sin(rad) * distancia)
    }

    private companion object {
        /** Espaçamento entre furos, em metros. */
        const val ESPACAMENTO_FUROS = 1.0
        const val ESPACAMENTO_MALHA = 1.0
        const val ESPERA_PUBLICACAO = 2_000L
        const val LIMITE_HISTORICO = 50
        const val MARGEM_MALHA = 1.0
        const val MENOR_PASSO = 0.25

        /** Quantização da grade, em metros. */
        const val PASSO_DA_GRADE = ESPACAMENTO_FUROS / 2

        /** Tolerância de seleção do furo sob o dedo, em metros (0,6 m). */
        const val RAIO_DO_IMA = 0.6
    }
}
