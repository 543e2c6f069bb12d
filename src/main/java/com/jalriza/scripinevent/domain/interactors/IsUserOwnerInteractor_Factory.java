/*
 * Supplies IsUserOwnerInteractor instances, which take no dependencies, so get() just delegates to
 * newInstance.
 */
package com.jalriza.scripinevent.domain.interactors;

import javax.inject.Provider;

public final class IsUserOwnerInteractor_Factory implements Provider<IsUserOwnerInteractor> {
  @Override
  public IsUserOwnerInteractor get() {
    return newInstance();
  }

  public static IsUserOwnerInteractor_Factory create() {
    // Returns the single shared factory held by the nested class, which is initialised on first
    // use.
    return InstanceHolder.INSTANCE;
  }

  public static IsUserOwnerInteractor newInstance() {
    return new IsUserOwnerInteractor();
  }

  private static final class InstanceHolder {
    private static final IsUserOwnerInteractor_Factory INSTANCE = new IsUserOwnerInteractor_Factory();
  }
}
