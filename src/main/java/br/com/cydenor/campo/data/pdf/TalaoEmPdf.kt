/*
 * Renders one TalaoCompleto as a four-page PDF, writes it to the app's cache directory and exposes
 * the result as a content URI. The first two pages are A4 portrait (595×842 points) and the last
 * two are landscape (842×595). gerar opens a PdfDocument and calls pagina once per page. pagina
 * starts the page, passes its Canvas to one desenhar* method and always finishes the page. Each
 * desenhar* method wraps the canvas in a Papel and calls cabecalho, which returns the y just below
 * the header; it then moves a local y cursor down section by section, so the order of the blocks
 * fixes their position on the sheet. The three SimpleDateFormat fields and the cached logo bitmap
 * are mutable instance state, and SimpleDateFormat is not thread-safe.
 */
package br.com.cydenor.campo.data.pdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.pdf.PdfDocument
import android.net.Uri

import androidx.core.content.FileProvider

import br.com.cydenor.campo.R
import br.com.cydenor.campo.dominio.Cpf
import br.com.cydenor.campo.dominio.TalaoCompleto
import br.com.cydenor.campo.ui.componentes.Assinaturas

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Gera o PDF do talão, em quatro páginas:
 *  pág 1/retrato — 1 DDSMS
 *  pág 2/retrato — 2 Carregamento
 *  pág 3/paisagem — 3 Relação Nominal
 *  pág 4/paisagem — 4 Croqui do Carregamento
 */
class TalaoEmPdf(private val contexto: Context) {

    /**
     * Sizes are in PDF points (1/72 inch); the landscape constants are the portrait ones swapped,
     * and MARGEM is applied on every edge.
     */
    private companion object {
        const val RETRATO_L = 595
        const val RETRATO_A = 842
        const val PAISAGEM_L = 842
        const val PAISAGEM_A = 595
        const val MARGEM = 22f
    }

    /**
     * The formatters are pinned to pt-BR, so month names and dates come out in Portuguese whatever
     * the device locale.
     */
    private val dataCurta = SimpleDateFormat("dd/MM/yyyy", Locale("pt", "BR"))
    private val hora = SimpleDateFormat("HH:mm", Locale("pt", "BR"))
    private val mesPorExtenso = SimpleDateFormat("MMMM", Locale("pt", "BR"))

    /**
     * Pages are added in the order 1 to 4, matching the page numbers given to PageInfo. Any
     * drawing exception propagates before the output stream is opened, so no file is written for
     * that call, and the finally block still closes the document. A second call for the same talão
     * number truncates and overwrites the earlier file.
     */
    fun gerar(dados: TalaoCompleto): File {
        val doc = PdfDocument()
        try {
            pagina(doc, 1, RETRATO_L, RETRATO_A) { desenharDdsms(it, dados) }
            pagina(doc, 2, RETRATO_L, RETRATO_A) { desenharCarregamento(it, dados) }
            pagina(doc, 3, PAISAGEM_L, PAISAGEM_A) { desenharRelacaoNominal(it, dados) }
            pagina(doc, 4, PAISAGEM_L, PAISAGEM_A) { desenharCroqui(it, dados) }
            // cacheDir holds the file, and the system may delete cache files when storage runs
            // low; callers should share it soon after generating it.
            val arquivo = File(contexto.cacheDir, "talao-${dados.talao.numero}.pdf")
            // use closes the stream even if writeTo throws.
            FileOutputStream(arquivo).use { doc.writeTo(it) }
            return arquivo
        } finally {
            doc.close()
        }
    }

    /**
     * getUriForFile throws IllegalArgumentException when no FileProvider is registered with this
     * authority, or when the file lies outside that provider's configured paths.
     */
    fun uriDe(arquivo: File): Uri =
        FileProvider.getUriForFile(contexto, "${contexto.packageName}.arquivos", arquivo)

    // ---------- componentes reusáveis ----------

    private inline fun pagina(documento: PdfDocument, numero: Int, largura: Int, altura: Int, desenhar: (Canvas) -> Unit) {
        // numero is the page number recorded in the page's metadata; largura and altura set the
        // page size for that page only.
        val pagina = documento.startPage(PdfDocument.PageInfo.Builder(largura, altura, numero).create())
        // A page left open would make close() throw instead of releasing the document.
        try {
            desenhar(pagina.canvas)
        } finally {
            documento.finishPage(pagina)
        }
    }

    /**
     * Cabeçalho: quadro à esquerda com a logo, nome do formulário no centro
     * e um quadro à direita com o número do talão em destaque.
     */
    private fun cabecalho(
        p: Papel, canvas: Canvas,
        x0: Float, y0: Float, x1: Float, titulo: String, numero: String,
        altura: Float = 26f,
    ): Float {
        // The logo cell is 118 pt wide and the number cell 62 pt wide; the form title is centred
        // in the space left between them.
        val wLogo = 118f
        val wNum = 62f
        p.caixa(x0, y0, x1, y0 + altura)
        p.linha(x0 + wLogo, y0, x0 + wLogo, y0 + altura)
        p.linha(x1 - wNum, y0, x1 - wNum, y0 + altura)

        // Logo (imagem).
        logo()?.let { bmp ->
            val h = altura - 12f
            // The logo is scaled to the header height less 12 pt of padding, keeping its aspect
            // ratio. With altura 26, h is 14, so a 200×100 bitmap is drawn 28×14 pt.
            val w = bmp.width * h / bmp.height
            val dst = RectF(x0 + 6f, y0 + 6f, x0 + 6f + w, y0 + 6f + h)
            canvas.drawBitmap(bmp, null, dst, Paint().apply { isFilterBitmap = true })
        }
        // Nome do formulário.
        p.texto(titulo, (x0 + wLogo + x1 - wNum) / 2, y0 + altura / 2 + 3.4f, 10f, negrito = true, alinha = Papel.Alinha.CENTRO)
        // Número do talão.
        val partes = numero.split('\n')
        // The first line is the talão number in larger red type. With a second line present, its
        // baseline sits 1 pt below the middle so both lines fit. Alone, it drops 4 pt to look
        // centred: for y0 = 22 and altura = 26, the baseline is 39.
        p.texto(
            partes[0].trim(), x1 - wNum / 2, y0 + altura / 2 + (if (partes.size > 1) 1f else 4f),
            12f, negrito = true, alinha = Papel.Alinha.CENTRO, corTinta = Color.rgb(200, 30, 30),
        )
        // Only the second line of the label is used, which rotuloDoTalao fills with the code. Any
        // further lines are ignored.
        if (partes.size > 1) {
            p.texto(
                partes[1].trim(), x1 - wNum / 2, y0 + altura - 4f,
                7f, negrito = true, alinha = Papel.Alinha.CENTRO, corTinta = Color.rgb(150, 60, 60),
            )
        }
        // Returns the header's bottom edge so each page continues drawing directly below it.
        return y0 + altura
    }

    /**
     * The decoded logo is kept for the life of this instance, so several pages and repeated calls
     * to gerar decode it only once.
     */
    private var marcaEmCache: Bitmap? = null
    private fun logo(): Bitmap? {
        if (marcaEmCache == null) {
            marcaEmCache = try {
                // Catching Throwable means any decoding failure, including running out of memory,
                // yields null and the header is drawn without a logo. Because null also means "not
                // cached", the next header tries decoding again.
                BitmapFactory.decodeResource(contexto.resources, R.drawable.logo_pilar)
            } catch (e: Throwable) {
                null
            }
        }
        return marcaEmCache
    }

    /** Desenha a assinatura vetorial (traços normalizados) num retângulo da página. */
    private fun assinatura(canvas: Canvas, json: String?, x0: Float, y0: Float, x1: Float, y1: Float) {
        // Stroke points are fractions of the target rectangle. For a rectangle starting at (10,
        // 50) and measuring 100×20, the point (0.5, 0.25) lands at (60, 55).
        val tracos = Assinaturas.desserializar(json)
        // A null, empty or unparseable signature leaves the box blank, with no strokes drawn.
        if (tracos.isEmpty()) return
        val p = Paint().apply {
            color = Color.rgb(20, 20, 60)
            style = Paint.Style.STROKE
            strokeWidth = 0.9f
            isAntiAlias = true
        }
        val w = x1 - x0
        val h = y1 - y0
        // Each stroke is drawn as straight segments between consecutive points; a stroke with a
        // single point draws nothing, because the loop starts at index 1.
        tracos.forEach { traco ->
            for (i in 1 until traco.size) {
                canvas.drawLine(
                    x0 + traco[i - 1].x * w, y0 + traco[i - 1].y * h,
                    x0 + traco[i].x * w, y0 + traco[i].y * h, p,
                )
            }
        }
    }

    /** Rótulo do talão: o número, seguido do código quando houver. */
    private fun rotuloDoTalao(dados: TalaoCompleto): String =
        if (dados.talao.codigo.isBlank()) dados.talao.numero
        else "${dados.talao.numero}\n${dados.talao.codigo}"

    /**
     * A null timestamp becomes an empty string, so the field prints blank instead of failing.
     */
    private fun comoData(t: Long?) = t?.let { dataCurta.format(Date(it)) } ?: ""
    private fun comoHora(t: Long?) = t?.let { hora.format(Date(it)) } ?: ""
    /**
     * The pt-BR locale gives a comma decimal separator, so 3.456 with casas = 2 becomes "3,46".
     */
    private fun num(v: Double?, casas: Int = 2) = v?.let { "%.${casas}f".format(Locale("pt", "BR"), it) } ?: ""

    // ---------- PÁGINA 1 — DDSMS ----------
    private fun desenharDdsms(canvas: Canvas, dados: TalaoCompleto) {
        val p = Papel(canvas)
        val x0 = MARGEM
        val x1 = RETRATO_L.toFloat() - MARGEM
        val d = dados.ddsms
        // y is the running top of the next block; every block below adds its own height to it.
        var y = cabecalho(p, canvas, x0, MARGEM, x1, "", rotuloDoTalao(dados))

        // Faixa de título.
        p.caixa(x0, y, x1, y + 18f)
        p.texto(
            "",
            (x0 + x1) / 2, y + 12.5f, 9.5f, negrito = true, alinha = Papel.Alinha.CENTRO,
        )
        y += 18f
        // Three columns split the 551 pt content width at 42% and 72%, putting c1 at about 253.4
        // and c2 at about 418.7.
        val c1 = x0 + (x1 - x0) * 0.42f
        val c2 = x0 + (x1 - x0) * 0.72f
        val h = 24f
        p.campo("Empresa:", "Companhia Exemplo S/A", x0, y, c1, y + h)
        // This cell shows the full month name of the DDS date, taken from the same timestamp that
        // the Data field prints.
        p.campo("", d?.data?.let { mesPorExtenso.format(Date(it)) }, c1, y, c2, y + h)
        p.campo("Data:", comoData(d?.data), c2, y, x1, y + h)
        y += h

        // Cliente / horários.
        p.campo("Cliente:", dados.cliente?.nomeCampo, x0, y, c1, y + h)
        p.campo("Hor\u00e1rio Inicial:", comoHora(d?.horarioInicial), c1, y, c2, y + h)
        p.campo("Hor\u00e1rio Final:", comoHora(d?.horarioFinal), c2, y, x1, y + h)
        y += h

        // Responsável / função / assinatura.
        p.campo("Respons\u00e1vel:", d?.responsavel, x0, y, c1, y + h)
        p.campo("", d?.funcaoResponsavel, c1, y, c2, y + h)
        p.caixa(c2, y, x1, y + h)
        p.texto("Assinatura:", c2 + 3f, y + 9f, 7f)
        // The signature is fitted below the "Assinatura:" label, from 10 pt under the row top to 2
        // pt above its bottom.
        assinatura(canvas, d?.assinaturaResponsavel, c2 + 3f, y + 10f, x1 - 3f, y + h - 2f)
        y += h

        // Tema abordado — faixa + área para anotações a mão.
        p.faixa(x0, y, x1, 13f, "TEMA ABORDADO")
        y += 13f
        // 22 ruled lines of 11.6 pt give a 255.2 pt writing area.
        val altLinha = 11.6f
        val nLinhas = 22
        // Quebra o tema registrado nas linhas impressas.
        val tema = buildString {
            // The category is prepended only when it is not blank.
            d?.temaCategoria?.takeIf { it.isNotBlank() }?.let { append(it) }
            append(d?.temaAbordado ?: "")
        }
        // The text is wrapped to the box width less 12 pt at 8 pt type. Only the first 22 wrapped
        // lines are printed; the rest are dropped.
        val linhasTema = p.quebrar(tema, x1 - x0 - 12f, 8f)
        p.caixa(x0, y, x1, y + nLinhas * altLinha)
        for (i in 0 until nLinhas) {
            val yy = y + altLinha * (i + 1)
            p.linha(x0, yy, x1, yy, fina = true)
            // Each line of text sits 3.2 pt above its rule, inside the band that rule closes.
            linhasTema.getOrNull(i)?.let { p.texto(it, x0 + 6f, yy - 3.2f, 8f) }
        }
        y += nLinhas * altLinha

        // Tabela de assinaturas — cabeçalho.
        val cItem = x0 + 34f
        val cNome = x0 + (x1 - x0) * 0.42f
        val cFunc = x0 + (x1 - x0) * 0.70f
        p.faixa(x0, y, x1, 13f, "")
        p.texto("Item", (x0 + cItem) / 2, y + 9.5f, 8.5f, negrito = true, alinha = Papel.Alinha.CENTRO, corTinta = Color.WHITE)
        p.texto("Nome", (cItem + cNome) / 2, y + 9.5f, 8.5f, negrito = true, alinha = Papel.Alinha.CENTRO, corTinta = Color.WHITE)
        p.texto("", (cNome + cFunc) / 2, y + 9.5f, 8.5f, negrito = true, alinha = Papel.Alinha.CENTRO, corTinta = Color.WHITE)
        p.texto("Assinatura", (cFunc + x1) / 2, y + 9.5f, 8.5f, negrito = true, alinha = Papel.Alinha.CENTRO, corTinta = Color.WHITE)
        y += 13f

        // 25 linhas para os participantes do DDS.
        val presentes = dados.presencaDdsms
        val nTab = 25
        // The 25 rows share whatever height remains down to the bottom margin, so a taller block
        // above makes every row shorter.
        val altTab = (RETRATO_A - MARGEM - y) / nTab
        for (i in 0 until nTab) {
            val yy = y + altTab * i
            p.caixa(x0, yy, x1, yy + altTab)
            p.linha(cItem, yy, cItem, yy + altTab)
            p.linha(cNome, yy, cNome, yy + altTab)
            p.linha(cFunc, yy, cFunc, yy + altTab)
            p.texto("${i + 1}", (x0 + cItem) / 2, yy + altTab - 3.6f, 7f, alinha = Papel.Alinha.CENTRO)
            // Participants past the 25th have no row and are not printed.
            presentes.getOrNull(i)?.let { m ->
                p.textoCabendo(m.nome, cItem + 4f, yy + altTab - 3.6f, cNome - cItem - 8f, 7.5f)
                p.textoCabendo(m.funcao ?: "", cNome + 4f, yy + altTab - 3.6f, cFunc - cNome - 8f, 7.5f)
                assinatura(canvas, m.assinatura, cFunc + 4f, yy + 1.5f, x1 - 4f, yy + altTab - 1.5f)
            }
        }
    }

    // ---------- PÁGINA 2 — Carregamento ----------
    private fun desenharCarregamento(canvas: Canvas, dados: TalaoCompleto) {
        val p = Papel(canvas)
        val x0 = MARGEM
        val x1 = RETRATO_L.toFloat() - MARGEM
        val c = dados.carregamento
        var y = cabecalho(p, canvas, x0, MARGEM, x1, "PLANILHA DE CARREGAMENTO", rotuloDoTalao(dados))

        // Duas colunas de campos.
        val xMeio = x0 + (x1 - x0) * 0.50f
        val wEsq = 92f
        val wDir = 108f                                  // títulos mais longos na direita
        val lh = 15.5f

        // Each entry is a (title, value) pair drawn as one row. The malha cell is filled only when
        // both afastamento and espaçamento are present; if either is missing, the value is null.
        val esquerda = listOf(
            "Cliente:" to dados.cliente?.nomeCampo,
            "Localidade:" to dados.talao.localidade,
            "Respons\u00e1vel:" to c?.responsavel,
            "Hora detona\u00e7\u00e3o:" to comoHora(c?.horaDetonacao),
            "" to c?.detonacaoNumero,
            "Tipo de rocha:" to c?.tipoRocha,
            "Malha (A x E):" to listOfNotNull(c?.malhaAfastamentoM?.let { num(it, 1) }, c?.malhaEspacamentoM?.let { num(it, 1) })
                .takeIf { it.size == 2 }?.joinToString(""),
            "Di\u00e2metro furos (pol):" to num(c?.diametroFuroPol, 1),
            "Altura bancada (m):" to num(c?.alturaBancadaM, 1),
            "Inclina\u00e7\u00e3o (\u00b0):" to num(c?.inclinacaoGraus, 0),
            "" to num(c?.subfuracaoM, 1),
            "Prof. Furos (m):" to num(c?.profundidadeFuroM, 1),
        )
        // "Total perfurado" is hole count times hole depth: 40 holes × 12.5 m prints "500,0", and
        // it stays blank if either value is missing. The unlabelled per-hole figure divides total
        // pumped by hole count only when the count is above zero: 1200 kg over 40 holes gives
        // "30,00".
        val direita = listOf(
            "Qant. Furos (un):" to c?.quantidadeFuros?.toString(),
            "Total perfurado (m):" to num(c?.quantidadeFuros?.let { c!!.profundidadeFuroM?.times(it) }, 1),
            "Nº linhas (un):" to c?.numeroLinhas?.toString(),
            "Tampão (m):" to num(c?.tampaoM, 1),
            "Início operação:" to comoHora(c?.inicioOperacao),
            "Final operação:" to comoHora(c?.finalOperacao),
            "" to num(
                c?.totalBombeadoKg?.let { t -> c?.quantidadeFuros?.takeIf { it > 0 }?.let { t / it } }, 2,
            ),
            "Total bombeado (kg):" to num(c?.totalBombeadoKg, 1),
            "Volume \"in situ\":" to null,
            "Razão de carga ():" to null,
            "Dens. Rocha (g/cm³):" to num(c?.densidadeRochaGCm3, 2),
            "Dens. Explosivo (g/cm³):" to num(c?.densidadeExplosivoGCm3, 2),
        )
        // Both columns start at the same y, and each row is 15.5 pt tall.
        val yTopoCampos = y
        esquerda.forEachIndexed { i, (titulo, valor) ->
            p.campo(titulo, valor, x0, y + lh * i, xMeio, y + lh * (i + 1), wEsq)
        }
        direita.forEachIndexed { i, (titulo, valor) ->
            p.campo(titulo, valor, xMeio, y + lh * i, x1, y + lh * (i + 1), wDir)
        }
        // The cursor advances by the left column's size; both lists have 12 entries, so a longer
        // right list would overlap the next table.
        y = yTopoCampos + lh * esquerda.size

        // --- Tabela: Produtos utilizados (explosivos à esquerda, acessórios à direita) ---
        p.faixa(x0, y, x1, 12f, "PRODUTOS UTILIZADOS")
        y += 12f
        // Seven column edges bound six columns, three on each side of the page midpoint (297.5).
        // The seventh edge exists so the last header can be centred against x1.
        val cols = floatArrayOf(x0, x0 + 78f, x0 + 168f, xMeio, xMeio + 78f, xMeio + 168f, x1)
        val topoProdutos = y
        // Cabeçalho da tabela de produtos.
        p.caixa(x0, topoProdutos, x1, topoProdutos + 12.4f)
        listOf("PRODUTOS", "TIPO", "QUANTIDADE", "PRODUTOS", "TIPO", "QUANTIDADE").forEachIndexed { i, t ->
            p.linha(cols[i], topoProdutos, cols[i], topoProdutos + 12.4f)
            p.texto(t, (cols[i] + cols[i + 1]) / 2, topoProdutos + 12.4f - 3.6f, 7f, negrito = true, alinha = Papel.Alinha.CENTRO)
        }
        y += 12.4f
        val produtos = dados.produtos
        val exp = produtos.filter { it.explosivo }
        val aces = produtos.filter { !it.explosivo }
        // There are always at least 11 rows, more if either side is longer. Explosives and
        // accessories are paired only by index, so a row can hold one item from each list.
        val nLinhasProd = maxOf(exp.size, aces.size, 11)
        repeat(nLinhasProd) { i ->
            val yy = y + 12.4f * i
            p.caixa(x0, yy, x1, yy + 12.4f)
            for (k in 1..5) p.linha(cols[k], yy, cols[k], yy + 12.4f)
            exp.getOrNull(i)?.let { pr ->
                p.textoCabendo(pr.produto, cols[0] + 3f, yy + 12.4f - 3.6f, cols[1] - cols[0] - 6f, 7f)
                p.textoCabendo(pr.tipo ?: "", cols[1] + 3f, yy + 12.4f - 3.6f, cols[2] - cols[1] - 6f, 7f)
                // Explosive quantities print with one decimal and accessories with none, both
                // right-aligned 4 pt inside their column's right edge.
                p.texto("${num(pr.quantidade, 1)} ${pr.unidade}".trim(), cols[3] - 4f, yy + 12.4f - 3.6f, 7f, negrito = true, alinha = Papel.Alinha.DIREITA)
            }
            aces.getOrNull(i)?.let { pr ->
                p.textoCabendo(pr.produto, cols[3] + 3f, yy + 12.4f - 3.6f, cols[4] - cols[3] - 6f, 7f)
                p.textoCabendo(pr.tipo ?: "", cols[4] + 3f, yy + 12.4f - 3.6f, cols[5] - cols[4] - 6f, 7f)
                p.texto("${num(pr.quantidade, 0)} ${pr.unidade}".trim(), cols[6] - 4f, yy + 12.4f - 3.6f, 7f, negrito = true, alinha = Papel.Alinha.DIREITA)
            }
        }
        y += 12.4f * nLinhasProd

        // --- Tabela: Densidade Emulsão ---
        p.faixa(x0, y, x1, 12f, "DENSIDADE EMULS\u00c3O BOMBEADA")
        y += 12f
        val wFixa = 46f
        // Edges run 22, 62, 96, 158, 226, 268, then every 46 pt up to 544. The last title is
        // centred against x1 (573) instead, so that column is wider.
        val colsT = FloatArray(12)
        colsT[0] = x0
        colsT[1] = x0 + 40f
        colsT[2] = colsT[1] + 34f
        colsT[3] = colsT[2] + 62f
        colsT[4] = colsT[3] + 68f
        colsT[5] = colsT[4] + 42f
        for (k in 6..11) colsT[k] = colsT[5] + wFixa * (k - 5)
        val titulosT = listOf(
            "Amostra", "Hora", "Temp. Emuls\u00e3o", "Temp. p/ Ambiente", "Furo n\u00ba",
            "00:00", "00:05", "00:10", "00:15", "00:30", "01:00",
        )
        val altTab2 = 12.4f
        p.caixa(x0, y, x1, y + altTab2)
        titulosT.forEachIndexed { i, t ->
            val xf = if (i == titulosT.lastIndex) x1 else colsT[i + 1]
            p.linha(colsT[i], y, colsT[i], y + altTab2)
            p.texto(t, (colsT[i] + xf) / 2, y + altTab2 - 3.6f, 6.4f, negrito = true, alinha = Papel.Alinha.CENTRO)
        }
        y += altTab2
        // Exactly three sample rows are drawn. Samples beyond the third are not printed, and
        // missing samples leave rows with just their number.
        for (i in 0 until 3) {
            val yy = y + altTab2 * i
            p.caixa(x0, yy, x1, yy + altTab2)
            for (k in 1..10) p.linha(colsT[k], yy, colsT[k], yy + altTab2)
            val a = dados.amostras.getOrNull(i)
            p.texto("${i + 1}", (colsT[0] + colsT[1]) / 2, yy + altTab2 - 3.6f, 7f, alinha = Papel.Alinha.CENTRO)
            a?.let { am ->
                p.texto(comoHora(am.hora), (colsT[1] + colsT[2]) / 2, yy + altTab2 - 3.6f, 6.6f, alinha = Papel.Alinha.CENTRO)
                p.texto(num(am.tempEmulsaoC, 1), (colsT[2] + colsT[3]) / 2, yy + altTab2 - 3.6f, 6.6f, alinha = Papel.Alinha.CENTRO)
                p.texto(num(am.tempAmbienteC, 1), (colsT[3] + colsT[4]) / 2, yy + altTab2 - 3.6f, 6.6f, alinha = Papel.Alinha.CENTRO)
                p.texto(am.furoNumero ?: "", (colsT[4] + colsT[5]) / 2, yy + altTab2 - 3.6f, 6.6f, alinha = Papel.Alinha.CENTRO)
            }
            // Reading k is centred between colsT[5+k] and the next edge, or x1 for the last
            // reading. A reading is printed bold only when it has a value.
            val leituras = listOf(
                a?.leitura0000, a?.leitura0005, a?.leitura0010,
                a?.leitura0015, a?.leitura0030, a?.leitura0100,
            )
            leituras.forEachIndexed { k, v ->
                val xf = if (k == leituras.lastIndex) x1 else colsT[6 + k]
                p.texto(
                    v?.let { num(it, 2) } ?: "",
                    (colsT[5 + k] + xf) / 2, yy + altTab2 - 3.6f, 6.2f,
                    negrito = v != null, alinha = Papel.Alinha.CENTRO,
                )
            }
        }
        y += altTab2 * 3

        // Opções de fragmentação e de condição do bit.
        val altOp = 13f
        p.caixa(x0, y, x1, y + altOp)
        var xo = x0 + 4f
        p.texto("", xo, y + altOp - 4f, 6.8f, negrito = true)
        xo += 74f
        listOf("\u00d3TIMA", "", "REGULAR", "RUIM").forEach { opt ->
            val sel = c?.fragmentacao.equals(opt, ignoreCase = true)
            p.texto("$opt (${if (sel) "" else " "})", xo, y + altOp - 4f, 6.8f, negrito = sel)
            xo += p.medir(opt, 6.8f)
        }
        p.texto("", xo + 10f, y + altOp - 4f, 6.8f, negrito = true)
        xo += 96f
        listOf("NOVO", "VELHO").forEach { opt ->
            val sel = c?.condicaoBit.equals(opt, ignoreCase = true)
            p.texto("$opt (${if (sel) "" else " "})", xo, y + altOp - 4f, 6.8f, negrito = sel)
            xo += p.medir(opt, 6.8f)
        }
        y += altOp

        // Consumo / sobra.
        p.caixa(x0, y, x1, y + altOp)
        var xc = x0 + 4f
        // Local helper that shares xc and y with the enclosing method; each call advances xc, so
        // the two questions follow each other on one line. A null answer leaves both boxes
        // unmarked.
        fun simNao(pergunta: String, valor: Boolean?) {
            p.texto(pergunta, xc, y + altOp - 4f, 6.8f)
            xc += p.medir(pergunta, 6.8f) + 4f
            p.texto("(${if (valor == true) "" else " "}) SIM", xc, y + altOp - 4f, 6.8f, negrito = valor == true)
            xc += p.medir("(X) SIM  ", 6.8f)
            p.texto("(${if (valor == false) "" else " "}", xc, y + altOp - 4f, 6.8f, negrito = valor == false)
            xc += p.medir("", 6.8f)
        }
        simNao("Todos materiais foram consumidos?", c?.materiaisConsumidos)
        simNao("Houve sobra?", c?.houveSobra)
        y += altOp

        // Pauta para preenchimento manual.
        p.caixa(x0, y, x1, y + 13f)
        p.texto("", x0 + 4f, y + 9.4f, 7.5f, negrito = true)
        y += 13f
        val altRodape = 22f
        val altOp2 = 11f
        // The ruled area fills the space left above a 22 pt footer, rounded down to whole 11 pt
        // lines. For y = 600, that is (842 − 22 − 22 − 600) / 11 = 18 lines.
        val nOp = ((RETRATO_A - MARGEM - altRodape - y) / altOp2).toInt()
        p.caixa(x0, y, x1, y + nOp * altOp2)
        for (i in 1 until nOp) {
            val yy = y + altOp2 * i
            p.linha(x0, yy, x1, yy, fina = true)
        }
        y += nOp * altOp2

        // Rodapé: local, data e assinaturas dos responsáveis.
        val yRod = RETRATO_A - MARGEM - 4f
        p.texto("LOCAL:", x0, yRod, 7f)
        p.linha(x0 + 30f, yRod + 1.5f, x0 + 150f, yRod + 1.5f)
        p.textoCabendo(dados.cliente?.municipio ?: "", x0 + 34f, yRod, 112f, 7f, negrito = true)
        p.texto("DATA", x0 + 158f, yRod, 7f)
        p.linha(x0 + 182f, yRod + 1.5f, x0 + 250f, yRod + 1.5f)
        // The printed date comes from the detonation timestamp, not from the DDS date.
        p.texto(comoData(c?.horaDetonacao), x0 + 186f, yRod, 7f, negrito = true)
        val xa1 = x0 + 268f
        p.linha(xa1, yRod + 1.5f, xa1 + 130f, yRod + 1.5f)
        p.texto("Respons\u00e1vel Designado (CPF)", xa1 + 65f, yRod + 10f, 6.4f, alinha = Papel.Alinha.CENTRO)
        assinatura(canvas, c?.assinaturaResponsavelDesignado, xa1, yRod - 20f, xa1 + 130f, yRod)
        val xa2 = x1 - 130f
        p.linha(xa2, yRod + 1.5f, x1, yRod + 1.5f)
        p.texto("Assinatura Respons\u00e1vel EXEMPLO", xa2 + 65f, yRod + 10f, 6.4f, alinha = Papel.Alinha.CENTRO)
        assinatura(canvas, c?.assinaturaResponsavelPilar, xa2, yRod - 20f, x1, yRod)
    }

    // ---------- PÁGINA 3 — Relação nominal (paisagem) ----------
    private fun desenharRelacaoNominal(canvas: Canvas, dados: TalaoCompleto) {
        val p = Papel(canvas)
        val x0 = MARGEM
        val x1 = PAISAGEM_L.toFloat() - MARGEM
        var y = cabecalho(
            p, canvas, x0, MARGEM, x1,
            "RELA\u00C7\u00C3O NOMINAL DOS PROFISSIONAIS NA OPERA\u00C7\u00C3O DE CARREGAMENTO",
            rotuloDoTalao(dados),
            altura = 24f,
        )
        val largura = x1 - x0
        // Columns split the 798 pt landscape width at 26%, 42%, 60% and 80%; the CPF is drawn in
        // the second column.
        val cols = floatArrayOf(x0, x0 + largura * 0.26f, x0 + largura * 0.42f, x0 + largura * 0.60f, x0 + largura * 0.80f, x1)
        p.caixa(x0, y, x1, y + 14f)
        listOf("NOME", "", "", "EMPRESA", "ASSINATURA").forEachIndexed { i, t ->
            p.linha(cols[i], y, cols[i], y + 14f)
            p.texto(t, (cols[i] + cols[i + 1]) / 2, y + 10f, 7.4f, negrito = true, alinha = Papel.Alinha.CENTRO)
        }
        y += 14f
        val nLinhas = 28
        // The 28 rows fill the rest of the page. Team members past the 28th are not printed.
        val altLinha = (PAISAGEM_A - MARGEM - y) / nLinhas
        for (i in 0 until nLinhas) {
            val yy = y + altLinha * i
            p.caixa(x0, yy, x1, yy + altLinha)
            for (k in 1..4) p.linha(cols[k], yy, cols[k], yy + altLinha)
            dados.equipe.getOrNull(i)?.let { m ->
                p.textoCabendo(m.nome, cols[0] + 4f, yy + altLinha - 4f, cols[1] - cols[0] - 8f, 7.5f)
                p.textoCabendo(Cpf.formatar(m.cpf), cols[1] + 4f, yy + altLinha - 4f, cols[2] - cols[1] - 8f, 7.5f)
                p.textoCabendo(m.funcao ?: "", cols[2] + 4f, yy + altLinha - 4f, cols[3] - cols[2] - 8f, 7.5f)
                p.textoCabendo(m.empresa ?: "", cols[3] + 4f, yy + altLinha - 4f, cols[4] - cols[3] - 8f, 7.5f)
                assinatura(canvas, m.assinatura, cols[4] + 5f, yy + 1.5f, cols[5] - 5f, yy + altLinha - 1.5f)
            }
        }
    }

    // ---------- PÁGINA 4 — Croqui do carregamento (paisagem) ----------
    private fun desenharCroqui(canvas: Canvas, dados: TalaoCompleto) {
        val p = Papel(canvas)
        val x0 = MARGEM
        val x1 = PAISAGEM_L.toFloat() - MARGEM
        // Mesmo cabeçalho das demais folhas; o croqui ocupa o quadro abaixo dele.
        val croquiTop = cabecalho(p, canvas, x0, MARGEM, x1, "", rotuloDoTalao(dados), altura = 24f)
        val croquiBot = PAISAGEM_A - MARGEM         // 573
        p.caixa(x0, croquiTop, x1, croquiBot)

        // Grelha de apoio.
        val g = 10.6f
        val pGrid = Paint().apply { color = Color.rgb(120, 120, 120); style = Paint.Style.STROKE; strokeWidth = 0.25f }
        var gx = x0 + g
        // Grid lines every 10.6 pt start one step inside the frame, so no line is drawn on the
        // frame's own edges.
        while (gx < x1) { canvas.drawLine(gx, croquiTop, gx, croquiBot, pGrid); gx += g }
        var gy = croquiTop + g
        while (gy < croquiBot) { canvas.drawLine(x0, gy, x1, gy, pGrid); gy += g }

        // Caixa envolvente das coordenadas de projeto, para enquadrar o
        // carregamento inteiro no quadro.
        val todos = dados.furos.map { it.x to it.y } +
            dados.tracos.flatMap { t ->
                t.pontos.split(' ').mapNotNull {
                    // pontos is a space-separated list of "x,y" pairs. A token without exactly one
                    // comma, or with a coordinate that does not parse, is skipped;
                    // return@mapNotNull drops the pair when only y is bad.
                    val v = it.split(',')
                    if (v.size == 2) v[0].toDoubleOrNull()?.let { x -> x to (v[1].toDoubleOrNull() ?: return@mapNotNull null) } else null
                }
            }
        // With no holes and no traces, every bound is 0.
        val xMin = todos.minOfOrNull { it.first } ?: 0.0
        val xMax = todos.maxOfOrNull { it.first } ?: 0.0
        val yMin = todos.minOfOrNull { it.second } ?: 0.0
        val yMax = todos.maxOfOrNull { it.second } ?: 0.0
        val margem = g * 2.4f
        // Largura/altura ÚTEIS do quadro do croqui.
        val uw = x1 - x0 - margem * 2
        val uh = croquiBot - croquiTop - margem * 2
        // Tamanho natural do furacão na grelha (1 m de projeto ≈ 2 quadrados).
        val natW = ((xMax - xMin) * g * 2).toFloat()
        val natH = ((yMax - yMin) * g * 2).toFloat()
        // The layout is only ever shrunk, never enlarged. coerceAtLeast(1f) avoids dividing by
        // zero when all points coincide. With a usable height of about 476 pt and a 40 m tall
        // layout (848 pt), ajuste is about 0.56.
        val ajuste = minOf(uw / natW.coerceAtLeast(1f), uh / natH.coerceAtLeast(1f), 1f)
        val pMetro = g * 2 * ajuste                     // pontos de página por metro
        // The offsets centre the scaled layout in the usable area, inside a 25.44 pt margin.
        val offX = x0 + margem + (uw - natW * ajuste) / 2
        val offY = croquiTop + margem + (uh - natH * ajuste) / 2

        fun xPara(x: Double) = (offX + (x - xMin) * pMetro).toFloat()
        // Project y maps directly to page y, which grows downward, so larger y values are drawn
        // lower on the sheet.
        fun yPara(y: Double) = (offY + (y - yMin) * pMetro).toFloat()

        // Traços primeiro (por baixo dos furos).
        val pTraco = Paint().apply { style = Paint.Style.STROKE; strokeWidth = 1.1f; isAntiAlias = true }
        dados.tracos.forEach { t ->
            val pts = t.pontos.split(' ').mapNotNull {
                val v = it.split(',')
                // Same parsing rules as the bounding box above, but each pair is mapped straight
                // to page coordinates.
                if (v.size == 2) v[0].toDoubleOrNull()?.let { x -> v[1].toDoubleOrNull()?.let { y -> xPara(x) to yPara(y) } } else null
            }
            if (pts.size >= 2) {
                // cor is converted to Int and used as a packed ARGB colour. Traces with fewer than
                // two valid points are skipped.
                pTraco.color = t.cor.toInt()
                for (i in 1 until pts.size) canvas.drawLine(pts[i - 1].first, pts[i - 1].second, pts[i].first, pts[i].second, pTraco)
            }
        }

        // Furos (círculo + rótulo do número).
        val pFuro = Paint().apply { color = Color.BLACK; style = Paint.Style.STROKE; strokeWidth = 0.9f; isAntiAlias = true }
        val pFuroMiolo = Paint().apply { color = Color.WHITE; style = Paint.Style.FILL }
        // The hole radius is 20% of a metre, clamped to 1.8 to 4.2 pt. At 11.9 pt per metre, it is
        // about 2.4 pt.
        val rFuro = (pMetro * 0.20f).coerceIn(1.8f, 4.2f)
        dados.furos.forEach { f ->
            val fx = xPara(f.x)
            val fy = yPara(f.y)
            // Holes mapped outside the frame are skipped rather than drawn over the margins.
            if (fx < x0 || fx > x1 || fy < croquiTop || fy > croquiBot) return@forEach
            // The white fill is drawn first and hides the grid and traces under the hole; the
            // black outline goes on top.
            canvas.drawCircle(fx, fy, rFuro, pFuroMiolo)
            canvas.drawCircle(fx, fy, rFuro, pFuro)
            // Hole numbers are printed only above 13 pt per metre, which means an ajuste above
            // about 0.61.
            if (pMetro > 13f) p.texto("${f.numero}", fx, fy - rFuro - 1.4f, 5.2f, alinha = Papel.Alinha.CENTRO)
        }
    }
}
