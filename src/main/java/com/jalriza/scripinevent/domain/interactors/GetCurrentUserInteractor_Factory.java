/*
 * Supplies GetCurrentUserInteractor instances, which need no dependencies, so get() simply calls
 * newInstance.
 */
package com.jalriza.scripinevent.domain.interactors;

import javax.inject.Provider;

public final class GetCurrentUserInteractor_Factory implements Provider<GetCurrentUserInteractor> {
  @Override
  public GetCurrentUserInteractor get() {
    return newInstance();
  }

  public static GetCurrentUserInteractor_Factory create() {
    // Returns one shared factory, which the holder class creates lazily on first access. The
    // interactors it makes are still new on each get().
    return InstanceHolder.INSTANCE;
  }

  public static GetCurrentUserInteractor newInstance() {
    return new GetCurrentUserInteractor();
  }

  private static final class InstanceHolder {
    private static final GetCurrentUserInteractor_Factory INSTANCE = new GetCurrentUserInteractor_Factory();
  }
}
