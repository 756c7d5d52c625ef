package br.com.cydenor.campo.dominio

/**
 * Autenticação do app móvel com um usuário único.
 */
object Acesso {
    /**
     * Matched ignoring case and edge spaces, so " Operador" also passes.
     */
    const val USUARIO_PADRAO = "operador"
    private const val SENHA_PADRAO = "123456"

    /**
     * Confere o par informado: usuário sem diferenciar caixa, tolerando espaços nas bordas,
     * e senha sensível a caixa.
     */
    fun confere(usuario: String, senha: String): Boolean =
        usuario.trim().equals(USUARIO_PADRAO, ignoreCase = true) && senha == SENHA_PADRAO
}
