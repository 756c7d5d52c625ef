// Stand-in for the PDF backend that Robolectric lacks (see README): a Robolectric shadow of
// android.graphics.pdf.PdfDocument with just the members TalaoEmPdf calls. Each page's canvas
// draws on a bitmap of the page's size; writeTo writes a plain PDF, one page per finished page,
// each showing its bitmap as an image. Registered in src/test/resources/robolectric.properties.
package br.com.cydenor.campo.stubs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfDocument
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.util.zip.DeflaterOutputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Keeps finished pages as white-filled bitmaps in finish order; writeTo numbers objects from 1 and
 * indexes their byte offsets in the xref.
 */
@Implements(PdfDocument::class)
class ShadowPdfDocument {
    private val paginas = mutableListOf<Bitmap>()
    private var atual: Bitmap? = null

    @Implementation
    fun __constructor__() {}

    @Implementation
    fun startPage(info: PdfDocument.PageInfo): PdfDocument.Page {
        val imagem = Bitmap.createBitmap(info.pageWidth, info.pageHeight, Bitmap.Config.ARGB_8888)
        imagem.eraseColor(Color.WHITE)
        atual = imagem
        return ReflectionHelpers.callConstructor(
            PdfDocument.Page::class.java,
            ClassParameter.from(Canvas::class.java, Canvas(imagem)),
            ClassParameter.from(PdfDocument.PageInfo::class.java, info),
        )
    }

    @Implementation
    fun finishPage(page: PdfDocument.Page) {
        paginas += atual!!
        atual = null
    }

    @Implementation
    fun writeTo(out: OutputStream) {
        val pdf = ByteArrayOutputStream()
        val posicoes = mutableListOf<Int>()
        fun objeto(corpo: String, fluxo: ByteArray? = null) {
            posicoes += pdf.size()
            pdf.write("${posicoes.size} 0 obj\n$corpo\n".toByteArray(Charsets.ISO_8859_1))
            if (fluxo != null) {
                pdf.write("stream\n".toByteArray())
                pdf.write(fluxo)
                pdf.write("\nendstream\n".toByteArray())
            }
            pdf.write("endobj\n".toByteArray())
        }
        pdf.write("%PDF-1.4\n".toByteArray())
        // Objects: 1 catalog, 2 page tree, then per page: the page, its content, its image.
        val filhos = paginas.indices.joinToString(" ") { "${3 + 3 * it} 0 R" }
        objeto("<< /Type /Catalog /Pages 2 0 R >>")
        objeto("<< /Type /Pages /Kids [$filhos] /Count ${paginas.size} >>")
        for ((i, imagem) in paginas.withIndex()) {
            val (l, a) = imagem.width to imagem.height
            val n = 3 + 3 * i
            objeto("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 $l $a] /Contents ${n + 1} 0 R " +
                "/Resources << /XObject << /Im0 ${n + 2} 0 R >> >> >>")
            val conteudo = "q $l 0 0 $a 0 0 cm /Im0 Do Q".toByteArray()
            objeto("<< /Length ${conteudo.size} >>", conteudo)
            val rgb = comprimido(imagem)
            objeto("<< /Type /XObject /Subtype /Image /Width $l /Height $a /ColorSpace /DeviceRGB " +
                "/BitsPerComponent 8 /Filter /FlateDecode /Length ${rgb.size} >>", rgb)
        }
        val xref = pdf.size()
        val tabela = StringBuilder("xref\n0 ${posicoes.size + 1}\n0000000000 65535 f \n")
        posicoes.forEach { tabela.append(String.format("%010d 00000 n \n", it)) }
        tabela.append("trailer\n<< /Size ${posicoes.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        pdf.write(tabela.toString().toByteArray())
        pdf.writeTo(out)
    }

    @Implementation
    fun close() {
        paginas.clear()
        atual = null
    }

    /** The bitmap's pixels as 8-bit RGB rows, deflated. */
    private fun comprimido(imagem: Bitmap): ByteArray {
        val pixels = IntArray(imagem.width * imagem.height)
        imagem.getPixels(pixels, 0, imagem.width, 0, 0, imagem.width, imagem.height)
        val rgb = ByteArray(pixels.size * 3)
        for ((i, p) in pixels.withIndex()) {
            rgb[3 * i] = Color.red(p).toByte()
            rgb[3 * i + 1] = Color.green(p).toByte()
            rgb[3 * i + 2] = Color.blue(p).toByte()
        }
        val saida = ByteArrayOutputStream()
        DeflaterOutputStream(saida).use { it.write(rgb) }
        return saida.toByteArray()
    }
}
