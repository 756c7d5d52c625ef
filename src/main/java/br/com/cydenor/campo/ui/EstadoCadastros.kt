package br.com.cydenor.campo.ui

// ============================================================
//  Snapshot de cadastros gerais
// ============================================================

data class EstadoCadastros(
    val clientes: Int = 0,
    val profissionais: Int = 0,
    val taloesAbertos: Int = 0,
    val taloesFechados: Int = 0
)
