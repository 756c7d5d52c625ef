/*
 * Helpers that parse typed text into numbers and format doubles as text with swapped separators.
 */
package br.com.cydenor.campo.ui

import java.util.Locale

fun String.paraDouble(): Double? = trim().replace(',', '.').toDoubleOrNull()

fun String.paraInt(): Int? = trim().toIntOrNull()

/**
 * Example: 1234.5 with two places becomes "1,234.50", then "1.234,50"; null yields an empty
 * string.
 */
fun Double?.textoOuVazio(casas: Int = 2): String =
    this?.let { "%,.${casas}f".format(Locale.US, it).replace(',', 'X').replace('.', ',').replace('X', '.') } ?: ""
