package br.com.cydenor.campo.di

import javax.inject.Qualifier

/**
 * Qualificador do escopo de corrotinas da aplicação.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class EscopoApp
