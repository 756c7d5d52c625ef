package br.com.cydenor.campo.ui.telas

/** Tipo de conteúdo padrão dos itens da lista: nenhum. */
object ProfissionaisItemKey : (Any) -> Any? {
    /**
     * Returns null for any item, so every item shares one content type.
     */
    override fun invoke(it: Any): Any? = null
}
