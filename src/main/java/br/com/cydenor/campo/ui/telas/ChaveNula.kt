/*
 * Maps any argument to null; being private, only this file can use it.
 */
package br.com.cydenor.campo.ui.telas

private val ChaveNula: (Any?) -> Any? = { null }
