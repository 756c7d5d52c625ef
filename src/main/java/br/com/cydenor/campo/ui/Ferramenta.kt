/*
 * Enumerates the seven tools of the croqui editor as plain constants, with no data or behavior
 * attached.
 */
package br.com.cydenor.campo.ui

// ============================================================
//  Editor do croqui — ferramentas
// ============================================================

enum class Ferramenta {
    FURO,
    RETA,
    CURVA,
    LIVRE,
    LIGAR,
    BORRACHA,
    MOVER
}
