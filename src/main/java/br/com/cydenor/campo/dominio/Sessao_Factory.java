/*
 * Makes a new Sessao on each get or newInstance call, while create returns one shared factory.
 */
package br.com.cydenor.campo.dominio;

import dagger.internal.Factory;

public final class Sessao_Factory implements Factory<Sessao> {
  @Override
  public Sessao get() {
    return newInstance();
  }

  public static Sessao_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Sessao newInstance() {
    return new Sessao();
  }

  /**
   * Built on first use of create, with JVM class initialization guarding that single construction.
   */
  private static final class InstanceHolder {
    private static final Sessao_Factory INSTANCE = new Sessao_Factory();
  }
}
