package br.com.cydenor.campo.data.local

import androidx.room.TypeConverter

/**
 * Conversores Room. Guardam as enums como texto (nome do enum); um texto
 * desconhecido volta como o valor padrão de cada enum.
 */
class Conversores {
    @TypeConverter fun situacaoParaTexto(v: SituacaoTalao): String = v.name
    /**
     * A stored name matching no constant, such as after a rename, reads back as ABERTO instead of
     * throwing; the other two pairs behave alike.
     */
    @TypeConverter fun textoParaSituacao(v: String): SituacaoTalao =
        runCatching { SituacaoTalao.valueOf(v) }.getOrDefault(SituacaoTalao.ABERTO)

    @TypeConverter fun tipoTracoParaTexto(v: TipoTraco): String = v.name
    @TypeConverter fun textoParaTipoTraco(v: String): TipoTraco =
        runCatching { TipoTraco.valueOf(v) }.getOrDefault(TipoTraco.LIVRE)

    @TypeConverter fun estadoParaTexto(v: EstadoEnvio): String = v.name
    @TypeConverter fun textoParaEstado(v: String): EstadoEnvio =
        runCatching { EstadoEnvio.valueOf(v) }.getOrDefault(EstadoEnvio.NA_FILA)
}
