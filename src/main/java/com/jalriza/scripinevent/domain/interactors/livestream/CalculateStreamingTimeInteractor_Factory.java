/*
 * Supplies new CalculateStreamingTimeInteractor objects. The interactor has no dependencies, so a
 * single shared factory serves every caller.
 */
package com.jalriza.scripinevent.domain.interactors.livestream;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class CalculateStreamingTimeInteractor_Factory implements Provider<CalculateStreamingTimeInteractor> {
  @Override
  public CalculateStreamingTimeInteractor get() {
    // The factory is shared, but each get still builds a fresh interactor.
    return newInstance();
  }

  public static CalculateStreamingTimeInteractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CalculateStreamingTimeInteractor newInstance() {
    return new CalculateStreamingTimeInteractor();
  }

  /**
   * Holder idiom: the JVM initialises INSTANCE once, when create first touches this class, so
   * callers get the same factory without explicit locking.
   */
  private static final class InstanceHolder {
    private static final CalculateStreamingTimeInteractor_Factory INSTANCE = new CalculateStreamingTimeInteractor_Factory();
  }
}
