/*
 * Declares the three TipoTraco kinds, RETA, CURVA and LIVRE, in declaration order.
 */
package br.com.cydenor.campo.data.local

enum class TipoTraco {
    RETA,
    CURVA,
    LIVRE,
}
