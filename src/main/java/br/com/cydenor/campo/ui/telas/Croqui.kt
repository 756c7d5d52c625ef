/*
 * Draws and edits the blast-pattern sketch. A left panel sends tool, colour, delay and grid
 * choices to CroquiViewModel and shows undo/redo and summary data from its flows. A canvas on the
 * right draws the metre grid, the saved strokes and the holes from the view model's state. Touches
 * on the canvas go through two pointer handlers, then through paraGrade, which turns pixels into
 * metres using the shared margin, pan offset and scale, and then into view-model calls chosen by
 * the current tool. A drag collects its points in the local emCurso list, which is drawn faded
 * while in progress and is handed to the view model only when the finger lifts. Disposing the
 * screen calls vm.concluir.
 */
package br.com.cydenor.campo.ui.telas

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import br.com.cydenor.campo.ui.CorCroqui
import br.com.cydenor.campo.ui.CroquiViewModel
import br.com.cydenor.campo.ui.EstadoCroqui
import br.com.cydenor.campo.ui.Ferramenta
import br.com.cydenor.campo.ui.TipoMalha
import br.com.cydenor.campo.ui.componentes.ForcarPaisagem
import br.com.cydenor.campo.ui.componentes.RotuloSecao
import br.com.cydenor.campo.ui.componentes.rodapeSeguro
import br.com.cydenor.campo.ui.theme.Pilar

/** Margem da grade, em px, entre a borda da área de desenho e o metro zero. */
private const val MARGEM_GRADE_PX = 24f

/**
 * Folha 3 — croqui. Painel de ferramentas à esquerda (ferramenta, cor, retardo, malha, desfazer
 * e refazer, resumo) e a grade à direita, em metros, onde toques e arrastos viram furos e traços.
 * Sair da tela conclui o croqui (publica no servidor).
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CroquiTela(onVoltar: () -> Unit, onProxima: () -> Unit, vm: CroquiViewModel = hiltViewModel()) {
    ForcarPaisagem()
    // Keyed on vm, the effect is set up once per view model, and the onDispose built by
    // ConcluirCroquiAoSair runs when the screen leaves composition or the key changes.
    DisposableEffect(vm) { ConcluirCroquiAoSair(vm) }
    // The screen state and the tool are kept as State objects rather than delegated values. The
    // pointer handlers, keyed only on vm, are not restarted when the tool changes, so they read
    // the current value at event time through these objects.
    val estado = vm.estadoTela.collectAsState()
    val ferramenta = vm.ferramenta.collectAsState()
    val cor by vm.cor.collectAsState()
    val retardo by vm.retardo.collectAsState()
    val tipoMalha by vm.tipoMalha.collectAsState()
    val historico by vm.historico.collectAsState()
    // Local view state: the pan offset in pixels, a zoom factor that multiplies the
    // pixels-per-metre step, and the points of the drag in progress, in metres.
    val deslocamento = remember { mutableStateOf(Offset.Zero) }
    val escala = remember { mutableFloatStateOf(1f) }
    val emCurso = remember { mutableStateListOf<Pair<Double, Double>>() }
    // Set by onSizeChanged on the canvas and read only by the Gerar malha button; it stays zero
    // until the canvas is first measured.
    var tamanho by remember { mutableStateOf(IntSize.Zero) }
    // Pixels per metre at scale 1: 28dp in pixels at the current density, for example 56 px on a
    // density-2 screen.
    val unidade = with(LocalDensity.current) { 28.dp.toPx() }
    val talao = estado.value.talao

    Scaffold(
        topBar = { BarraPilar("Folha 3 · Croqui", "Desenho da malha de fogo", talao?.numero, talao?.codigo, onVoltar) },
        containerColor = Pilar.fundo,
    ) { padding ->
        Row(Modifier.fillMaxSize().padding(padding).rodapeSeguro().padding(12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            Column(
                Modifier.width(300.dp).fillMaxHeight().verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                RotuloSecao("Ferramenta")
                FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // The chip label comes from the enum name with only the first letter
                    // uppercase, so FURO shows as "Furo".
                    Ferramenta.entries.forEach { f ->
                        FilterChip(
                            selected = ferramenta.value == f,
                            onClick = { vm.escolherFerramenta(f) },
                            label = { Text(f.name.lowercase().replaceFirstChar { it.uppercase() }) },
                        )
                    }
                }
                RotuloSecao("Cor do traço")
                FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    CorCroqui.entries.forEach { c ->
                        FilterChip(
                            selected = cor == c,
                            onClick = { vm.escolherCor(c) },
                            label = { Text(c.rotulo) },
                            leadingIcon = { Spacer(Modifier.size(12.dp).background(Color(c.argb), CircleShape)) },
                        )
                    }
                }
                RotuloSecao("Retardo dos próximos furos")
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Each press asks for the shown value minus or plus 25 ms. What ajustarRetardo
                    // does with the value decides what comes back through vm.retardo.
                    OutlinedButton(onClick = { vm.ajustarRetardo(retardo - 25) }) { Text("−") }
                    Text("  $retardo ms  ", color = Pilar.tinta)
                    OutlinedButton(onClick = { vm.ajustarRetardo(retardo + 25) }) { Text("+") }
                }
                RotuloSecao("Malha")
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    TipoMalha.entries.forEach { t ->
                        FilterChip(selected = tipoMalha == t, onClick = { vm.escolherTipoMalha(t) }, label = { Text(t.rotulo) })
                    }
                }
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // The grid size in metres is the canvas size minus a margin on each side,
                    // divided by unidade without escala, so zoom and pan do not affect it. For
                    // example, 1000 px wide at 56 px per metre gives (1000 − 48) / 56 = 17.0 m.
                    // Before the first measure, tamanho is zero and both values come out negative.
                    Button(
                        onClick = {
                            vm.gerarMalha(
                                ((tamanho.width - 2 * MARGEM_GRADE_PX) / unidade).toDouble(),
                                ((tamanho.height - 2 * MARGEM_GRADE_PX) / unidade).toDouble(),
                            )
                        },
                        colors = ButtonDefaults.buttonColors(containerColor = Pilar.laranja, contentColor = Pilar.navy),
                    ) { Text("Gerar malha") }
                    TextButton(onClick = vm::limparMalha) { Text("Limpar malha") }
                }
                Row {
                    // Enabled only while the history allows an undo; the label appends the name of
                    // the step that would be undone, when there is one.
                    TextButton(onClick = CroquiDesfazer(vm), enabled = historico.podeDesfazer) {
                        Text(historico.proximoDesfazer?.let { "Desfazer: $it" } ?: "Desfazer")
                    }
                    TextButton(onClick = CroquiRefazer(vm), enabled = historico.podeRefazer) {
                        Text(historico.proximoRefazer?.let { "Refazer: $it" } ?: "Refazer")
                    }
                }
                RotuloSecao("Resumo")
                ResumoCarregamento(estado)
                ContagemFurosTracos(estado)
                Spacer(Modifier.height(8.dp))
                Button(
                    onClick = onProxima,
                    shape = RoundedCornerShape(999.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Pilar.navy, contentColor = Color.White),
                    modifier = Modifier.fillMaxWidth(),
                ) { Text("Próxima: DDSMS") }
            }
            // Both pointer handlers use the same vm key and run side by side: one handles taps,
            // the other handles drags. Neither restarts on recomposition, which is why they take
            // State objects instead of values.
            Canvas(
                Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .background(Pilar.superficie, RoundedCornerShape(12.dp))
                    .clipToBounds()
                    .testTag("grade")
                    .onSizeChanged { tamanho = it }
                    .pointerInput(vm) { detectarToque(vm, MARGEM_GRADE_PX, unidade, deslocamento, escala, ferramenta) }
                    .pointerInput(vm) { detectarArrasto(emCurso, vm, MARGEM_GRADE_PX, unidade, deslocamento, escala, ferramenta) },
            ) {
                // passo is pixels per metre at the current zoom, and origem is where metre (0, 0)
                // lands on screen. For example, with unidade 56, escala 1 and a pan of (10, 0),
                // origem is (34, 24), and the point (2, 1) m maps to (146, 80) px.
                val passo = unidade * escala.floatValue
                val origem = Offset(MARGEM_GRADE_PX, MARGEM_GRADE_PX) + deslocamento.value
                fun tela(x: Double, y: Double) = Offset(origem.x + (x * passo).toFloat(), origem.y + (y * passo).toFloat())
                // Grade de metro em metro.
                var gx = origem.x % passo
                while (gx < size.width) { drawLine(Pilar.borda, Offset(gx, 0f), Offset(gx, size.height)); gx += passo }
                var gy = origem.y % passo
                while (gy < size.height) { drawLine(Pilar.borda, Offset(0f, gy), Offset(size.width, gy)); gy += passo }
                // Strokes are drawn in ordem. Each stroke's pontos text holds space-separated
                // "x,y" pairs in metres, and any pair that fails to parse is dropped without
                // ending the stroke.
                estado.value.tracos.sortedBy { it.ordem }.forEach { traco ->
                    val pontos = traco.pontos.split(' ').mapNotNull { par ->
                        val xy = par.split(',')
                        val x = xy.getOrNull(0)?.toDoubleOrNull()
                        val y = xy.getOrNull(1)?.toDoubleOrNull()
                        if (x == null || y == null) null else tela(x, y)
                    }
                    // A path needs at least two valid points, so a stroke with one or zero parsed
                    // points draws nothing.
                    if (pontos.size > 1) {
                        val caminho = Path().apply { moveTo(pontos[0].x, pontos[0].y); pontos.drop(1).forEach { lineTo(it.x, it.y) } }
                        drawPath(caminho, Color(traco.cor), style = Stroke(traco.espessura))
                    }
                }
                // The drag in progress is drawn in the chosen colour at 60% opacity and a fixed 3
                // px width, so it stands apart from saved strokes.
                if (emCurso.size > 1) {
                    val pontos = emCurso.map { (x, y) -> tela(x, y) }
                    val caminho = Path().apply { moveTo(pontos[0].x, pontos[0].y); pontos.drop(1).forEach { lineTo(it.x, it.y) } }
                    drawPath(caminho, Color(cor.argb).copy(alpha = 0.6f), style = Stroke(3f))
                }
                // Holes are drawn last, so they sit on top of strokes. Their radius is 0.22 of a
                // metre step, so they grow with zoom: 12.32 px at 56 px per metre.
                estado.value.furos.forEach { furo ->
                    drawCircle(Pilar.laranja, radius = passo * 0.22f, center = tela(furo.x, furo.y))
                    drawCircle(Pilar.navy, radius = passo * 0.22f, center = tela(furo.x, furo.y), style = Stroke(2f))
                }
            }
        }
    }
}

/**
 * Converte um ponto da tela (px) em coordenadas da grade, em metros, desfazendo a margem, o
 * deslocamento da vista e a escala.
 */
private fun paraGrade(
    margemPx: Float,
    unidade: Float,
    deslocamento: MutableState<Offset>,
    escala: MutableFloatState,
    ponto: Offset,
): Pair<Double, Double> {
    // Inverse of tela in the canvas. With margin 24, a pan of (10, 0) and passo 56, the screen
    // point (146, 80) gives (2.0, 1.0) m.
    val passo = unidade * escala.floatValue
    val x = (ponto.x - margemPx - deslocamento.value.x) / passo
    val y = (ponto.y - margemPx - deslocamento.value.y) / passo
    return x.toDouble() to y.toDouble()
}

/**
 * These helpers read or write the State at call time, so a handler that started long ago still
 * sees the current tool and pan.
 */
private fun lerFerramenta(ferramenta: State<Ferramenta>): Ferramenta = ferramenta.value

private fun lerDeslocamento(deslocamento: MutableState<Offset>): Offset = deslocamento.value

private fun definirDeslocamento(deslocamento: MutableState<Offset>, valor: Offset) {
    deslocamento.value = valor
}

private fun lerEstado(estado: State<EstadoCroqui>): EstadoCroqui = estado.value

/** Uma linha do resumo: rótulo à esquerda, valor à direita. */
@Composable
private fun ColumnScope.LinhaResumo(rotulo: String, valor: String) {
    Row(Modifier.fillMaxWidth()) {
        Text(rotulo, Modifier.weight(1f), color = Pilar.tintaSuave, style = MaterialTheme.typography.bodyMedium)
        Text(valor, color = Pilar.tinta, style = MaterialTheme.typography.titleSmall)
    }
}

/**
 * Runs for the life of the canvas pointer input and turns each completed tap into one aoTocar call
 * with the tap position in pixels.
 */
private suspend fun PointerInputScope.detectarToque(
    vm: CroquiViewModel,
    margemPx: Float,
    unidade: Float,
    deslocamento: MutableState<Offset>,
    escala: MutableFloatState,
    ferramenta: State<Ferramenta>,
) = detectTapGestures { toque ->
    aoTocar(
        vm, margemPx, unidade, deslocamento, escala, ferramenta, toque,
    )
}

private fun aoTocar(
    vm: CroquiViewModel,
    margemPx: Float,
    unidade: Float,
    deslocamento: MutableState<Offset>,
    escala: MutableFloatState,
    ferramenta: State<Ferramenta>,
    toque: Offset,
) {
    // The tap is converted with the pan and zoom as they are at the moment of the tap.
    val (gx, gy) = paraGrade(
        margemPx, unidade, deslocamento, escala, toque,
    )
    // Only the hole and eraser tools react to a tap: FURO places a hole at the point and BORRACHA
    // erases near it. Every other tool ignores taps and works only through drags.
    when (lerFerramenta(ferramenta)) {
        Ferramenta.FURO -> vm.tocarNaGrade(gx, gy)
        Ferramenta.BORRACHA -> vm.apagarPerto(gx, gy)
        else -> Unit
    }
}

/**
 * Arrasto conforme a ferramenta: move a vista (`MOVER`), apaga
 * (`BORRACHA`), traça um segmento único (`FURO`), liga furo a furo
 * (`LIGAR`) ou faz traços livres.
 */
private suspend fun PointerInputScope.detectarArrasto(
    emCurso: SnapshotStateList<Pair<Double, Double>>,
    vm: CroquiViewModel,
    margemPx: Float,
    unidade: Float,
    deslocamento: MutableState<Offset>,
    escala: MutableFloatState,
    ferramenta: State<Ferramenta>,
) = detectDragGestures(
    onDragStart = { inicio ->
        aoIniciarArrasto(
            emCurso, vm, margemPx, unidade,
            deslocamento, escala, ferramenta, inicio,
        )
    },
    onDragEnd = { aoSoltarArrasto(emCurso, vm, ferramenta) },
    onDrag = { mudanca, arrasto ->
        aoArrastar(
            vm, emCurso, ferramenta, deslocamento,
            margemPx, unidade, escala, mudanca, arrasto,
        )
    },
)

/**
 * Every drag starts from an empty list, whatever the previous drag left behind.
 */
private fun aoIniciarArrasto(
    emCurso: SnapshotStateList<Pair<Double, Double>>,
    vm: CroquiViewModel,
    margemPx: Float,
    unidade: Float,
    deslocamento: MutableState<Offset>,
    escala: MutableFloatState,
    ferramenta: State<Ferramenta>,
    inicio: Offset,
) {
    emCurso.clear()
    val (gx, gy) = paraGrade(
        margemPx, unidade, deslocamento, escala, inicio,
    )
    // LIGAR starts only from an existing hole, snapped to its coordinates. If no hole is near the
    // start, the list stays empty until the drag reaches one. Every other tool, MOVER included,
    // records the raw start point.
    if (lerFerramenta(ferramenta) == Ferramenta.LIGAR) {
        vm.furoPerto(gx, gy)?.let { emCurso.add(it.x to it.y) }
    } else {
        emCurso.add(gx to gy)
    }
}

private fun aoArrastar(
    vm: CroquiViewModel,
    emCurso: SnapshotStateList<Pair<Double, Double>>,
    ferramenta: State<Ferramenta>,
    deslocamento: MutableState<Offset>,
    margemPx: Float,
    unidade: Float,
    escala: MutableFloatState,
    mudanca: PointerInputChange,
    arrasto: Offset,
) {
    // Marks the movement as consumed so other pointer handlers treat it as already handled.
    mudanca.consume()
    when (lerFerramenta(ferramenta)) {
        // The pan is kept in pixels, so the raw pixel delta is added without conversion.
        Ferramenta.MOVER ->
            definirDeslocamento(deslocamento, lerDeslocamento(deslocamento) + arrasto)
        // The eraser acts at every move event, so dragging wipes everything near the path; nothing
        // is kept in emCurso.
        Ferramenta.BORRACHA -> {
            val (bx, by) = paraGrade(
                margemPx, unidade, deslocamento,
                escala, mudanca.position,
            )
            vm.apagarPerto(bx, by)
        }
        Ferramenta.FURO -> {
            val ponto = paraGrade(
                margemPx, unidade, deslocamento,
                escala, mudanca.position,
            )
            // FURO keeps exactly two points: the first move adds the end point, and later moves
            // replace it. The result is a straight segment from the start to the finger.
            if (emCurso.size < 2) emCurso.add(ponto) else emCurso[1] = ponto
        }
        // LIGAR adds a point only while the finger is near a hole, and uses the hole's own
        // coordinates.
        Ferramenta.LIGAR -> {
            val (sx, sy) = paraGrade(
                margemPx, unidade, deslocamento,
                escala, mudanca.position,
            )
            vm.furoPerto(sx, sy)?.let {
                val ponto = it.x to it.y
                // Only a repeat of the last point is skipped, so resting on one hole adds it once.
                // Going back to an earlier hole, as in A, B, A, is still recorded.
                if (emCurso.lastOrNull() != ponto) emCurso.add(ponto)
            }
        }
        else -> emCurso.add(
            paraGrade(
                margemPx, unidade, deslocamento,
                escala, mudanca.position,
            ),
        )
    }
}

/**
 * Hands the finished drag to the view model according to the tool, then always clears the list so
 * nothing stays drawn as in progress.
 */
private fun aoSoltarArrasto(
    emCurso: SnapshotStateList<Pair<Double, Double>>,
    vm: CroquiViewModel,
    ferramenta: State<Ferramenta>,
) {
    when (lerFerramenta(ferramenta)) {
        Ferramenta.MOVER, Ferramenta.BORRACHA -> Unit
        // A FURO drag becomes one line from its start to its end point. A drag that never moved
        // has fewer than two points and is discarded.
        Ferramenta.FURO -> if (emCurso.size >= 2) {
            vm.acrescentarLinha(emCurso.first(), emCurso.last())
        }
        // LIGAR needs at least two distinct holes to make a stroke.
        Ferramenta.LIGAR -> if (emCurso.size >= 2) {
            vm.concluirTraco(emCurso.toList())
        }
        else -> vm.concluirTraco(emCurso.toList())
    }
    emCurso.clear()
}

@Composable
private fun ColumnScope.ResumoCarregamento(estado: State<EstadoCroqui>) {
    // Planned values come from the carregamento record and show "—" when the record or the field
    // is null. The line below shows how many holes are actually on the sketch, for comparison.
    val carregamento = lerEstado(estado).carregamento
    LinhaResumo(
        "Furos previstos",
        carregamento?.quantidadeFuros?.toString() ?: "—",
    )
    LinhaResumo(
        "Linhas",
        carregamento?.numeroLinhas?.toString() ?: "—",
    )
    LinhaResumo("No croqui", lerEstado(estado).furos.size.toString())
}

@Composable
private fun ContagemFurosTracos(estado: State<EstadoCroqui>) {
    // Counts holes and strokes as they are in the current state.
    Text(
        "${lerEstado(estado).furos.size} furos · " +
            "${lerEstado(estado).tracos.size} traços",
        color = Pilar.tintaSuave,
        style = MaterialTheme.typography.bodyLarge,
    )
}

/**
 * Returns a new lambda on each call, so the button's onClick is rebuilt at every recomposition.
 */
private fun CroquiDesfazer(vm: CroquiViewModel): () -> Unit = { vm.desfazer() }

private fun CroquiRefazer(vm: CroquiViewModel): () -> Unit = { vm.refazer() }

/**
 * onDispose is the effect's only work, so concluir runs once when the effect is torn down.
 */
private fun DisposableEffectScope.ConcluirCroquiAoSair(vm: CroquiViewModel): DisposableEffectResult =
    onDispose { vm.concluir() }
