/*
 * Maps an index to contentType(items[index]); an out-of-range index throws
 * IndexOutOfBoundsException.
 */
package br.com.cydenor.campo.ui.telas

private class ItensTipo(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(indice: Int): Any? = contentType(items[indice])
}
