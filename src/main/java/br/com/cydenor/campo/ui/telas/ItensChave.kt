/*
 * Maps an index to key(items[index]); an out-of-range index throws IndexOutOfBoundsException.
 */
package br.com.cydenor.campo.ui.telas

private class ItensChave(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(indice: Int): Any? = key(items[indice])
}
