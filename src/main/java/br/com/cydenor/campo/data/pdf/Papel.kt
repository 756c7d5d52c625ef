/*
 * Draws a page's building blocks on an Android Canvas: lines, rectangles, black header bands,
 * single-line text, text cut to a width, word-wrapped lines and labelled boxes. Each text method
 * copies the shared base paint letra into a new Paint, so size, weight, colour and alignment set
 * in one call never carry into the next. campo combines caixa, texto, medir and textoCabendo.
 * quebrar only measures and returns the lines, and the caller draws them.
 */
package br.com.cydenor.campo.data.pdf

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface

/**
 * Primitivas de desenho (traços, caixas, faixas e texto) sobre uma [Canvas].
 *
 * Os pincéis base são pretos; só [texto] aceita outra cor.
 */
class Papel(private val canvas: Canvas) {

    /* ---- traços ---- */
    private val traco = Paint().apply {
        color = Color.BLACK; style = Paint.Style.STROKE; strokeWidth = 0.7f; isAntiAlias = true
    }
    /**
     * Paint(traco) copies the base stroke, so the thin and thick pens differ from it only in
     * width.
     */
    private val tracoFino = Paint(traco).apply { strokeWidth = 0.4f }
    private val tracoGrosso = Paint(traco).apply { strokeWidth = 1.3f }
    private val preenchido = Paint().apply { color = Color.BLACK; style = Paint.Style.FILL }
    private val letra = Paint().apply {
        color = Color.BLACK; isAntiAlias = true; textSize = 7.5f
    }

    /* ---- geometria ---- */
    fun linha(x1: Float, y1: Float, x2: Float, y2: Float, fina: Boolean = false) =
        canvas.drawLine(x1, y1, x2, y2, if (fina) tracoFino else traco)

    fun caixa(l: Float, t: Float, r: Float, b: Float, grossa: Boolean = false) =
        canvas.drawRect(RectF(l, t, r, b), if (grossa) tracoGrosso else traco)

    /** Faixa preta de cabeçalho de seção, com texto branco centralizado. */
    fun faixa(l: Float, t: Float, r: Float, altura: Float, titulo: String) {
        canvas.drawRect(RectF(l, t, r, t + altura), preenchido)
        val p = Paint(letra).apply {
            color = Color.WHITE; typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
            textSize = 8.5f; textAlign = Paint.Align.CENTER
        }
        // The y passed to drawText is the baseline, so the title sits 3.2 units above the band's
        // bottom edge.
        canvas.drawText(titulo, (l + r) / 2, t + altura - 3.2f, p)
    }

    /* ---- texto ---- */
    enum class Alinha { ESQUERDA, CENTRO, DIREITA }

    fun texto(s: String, x: Float, y: Float, tamanho: Float = 7.5f,
              negrito: Boolean = false, alinha: Alinha = Alinha.ESQUERDA, corTinta: Int = Color.BLACK) {
        // An empty string draws nothing, and no Paint is created.
        if (s.isEmpty()) return
        val p = Paint(letra).apply {
            textSize = tamanho; color = corTinta
            typeface = Typeface.create(Typeface.SANS_SERIF, if (negrito) Typeface.BOLD else Typeface.NORMAL)
            textAlign = when (alinha) {
                Alinha.ESQUERDA -> Paint.Align.LEFT
                Alinha.CENTRO -> Paint.Align.CENTER
                Alinha.DIREITA -> Paint.Align.RIGHT
            }
        }
        canvas.drawText(s, x, y, p)
    }

    /** Texto truncado com reticências quando não cabe na largura dada. */
    fun textoCabendo(s: String, x: Float, y: Float, largura: Float, tamanho: Float = 7.5f,
                     negrito: Boolean = false) {
        if (s.isEmpty()) return
        val p = Paint(letra).apply {
            textSize = tamanho
            typeface = Typeface.create(Typeface.SANS_SERIF, if (negrito) Typeface.BOLD else Typeface.NORMAL)
        }
        var t = s
        if (p.measureText(t) > largura) {
            // Characters are dropped from the end until the text plus the ellipsis fits. At least
            // one character is always kept, so a very narrow or zero width gives the first
            // character followed by "…".
            while (t.length > 1 && p.measureText("$t…") > largura) t = t.dropLast(1)
            t += "…"
        }
        canvas.drawText(t, x, y, p)
    }

    /** Quebra texto em linhas que cabem em [largura]. */
    fun quebrar(s: String, largura: Float, tamanho: Float = 7.5f): List<String> {
        if (s.isBlank()) return emptyList()
        val p = Paint(letra).apply { textSize = tamanho }
        val out = mutableListOf<String>()
        val atual = StringBuilder()
        // Splitting on spaces and newlines and then dropping blanks merges runs of spaces. A
        // newline does not force a line break.
        s.split(' ', '\n').filter { it.isNotBlank() }.forEach { palavra ->
            val teste = if (atual.isEmpty()) palavra else "$atual $palavra"
            // For example, with "ab" already on the line, "cd" is tested as "ab cd". A word that
            // is wider than largura on its own still gets its own line and is not cut.
            if (p.measureText(teste) <= largura) { atual.clear(); atual.append(teste) }
            else {
                if (atual.isNotEmpty()) out.add(atual.toString())
                atual.clear(); atual.append(palavra)
            }
        }
        if (atual.isNotEmpty()) out.add(atual.toString())
        return out
    }

    /**
     * Caixa com rótulo à esquerda e valor em negrito logo depois.
     * ┌──────────────┬───────────┐
     * │ Rótulo:      │ valor     │
     */
    fun campo(rotulo: String, valor: String?, l: Float, t: Float, r: Float, b: Float,
              larguraRotulo: Float = 0f) {
        caixa(l, t, r, b)
        // The baseline is 2.6 below the box's vertical middle. For example, t=100 and b=114 give
        // 107+2.6=109.6.
        val base = b - (b - t) / 2f + 2.6f
        texto(rotulo, l + 3f, base, 7f)
        // The automatic indent is the label width at size 7, plus 3 for the left padding and 3 for
        // the gap. A positive larguraRotulo replaces it, so values in stacked fields line up. The
        // value's width also leaves 3 on the right.
        val recuo = if (larguraRotulo > 0f) larguraRotulo else medir(rotulo, 7f) + 6f
        textoCabendo(valor ?: "", l + recuo, base, (r - l) - recuo - 3f, 7.5f, negrito = true)
    }

    fun medir(s: String, tamanho: Float): Float {
        val p = Paint(letra).apply { textSize = tamanho }
        return p.measureText(s)
    }

    fun alturaTexto(tamanho: Float): Float {
        val p = Paint(letra).apply { textSize = tamanho }
        // Measuring "Mg" covers both a capital's height and a descender.
        val r = Rect(); p.getTextBounds("Mg", 0, 2, r); return r.height().toFloat()
    }
}
