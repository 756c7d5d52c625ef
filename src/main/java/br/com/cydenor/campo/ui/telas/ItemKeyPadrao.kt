/*
 * Default key function that returns null for every item given.
 */
package br.com.cydenor.campo.ui.telas

internal object ItemKeyPadrao : (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? = null
}
