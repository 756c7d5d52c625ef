package br.com.cydenor.campo.dominio

/**
 * Catálogo de temas para o DDSMS (diálogo diário de segurança, meio ambiente e saúde) de uma
 * frente de detonação. O mesmo talão recebe sempre a mesma sugestão inicial.
 */
object TemasDdsms {

    data class Sugestao(val categoria: String, val texto: String)

    private val catalogo = listOf(
        Sugestao("Segurança", "Isolamento da área e pontos de vigia antes da detonação"),
        Sugestao("Segurança", "Manuseio e transporte de explosivos e acessórios"),
        Sugestao("Segurança", "Sinais sonoros: aviso, fogo e fim de fogo"),
        Sugestao("Segurança", "Verificação de falhas (negas) após a detonação"),
        Sugestao("Saúde", "Proteção auditiva e respiratória na bancada"),
        Sugestao("Saúde", "Hidratação e exposição ao sol no turno"),
        Sugestao("Meio ambiente", "Controle de poeira, ruído e vibração na vizinhança"),
        Sugestao("Meio ambiente", "Destino das embalagens e sobras de explosivo"),
    )

    /** Sugestão inicial do talão: escolhida pelo id, então se repete a cada abertura da folha. */
    fun sugestaoPara(talaoId: String): Sugestao =
        catalogo[Math.floorMod(talaoId.hashCode(), catalogo.size)]

    /** A sugestão seguinte do catálogo, voltando ao início depois da última. */
    fun proxima(sugestao: Sugestao): Sugestao =
        catalogo[(catalogo.indexOf(sugestao) + 1).mod(catalogo.size)]
}
