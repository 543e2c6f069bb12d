/*
 * Resolves a ScripelRepository by pulling a ScripelRepositoryImpl from repositoryProvider and
 * passing it to RepositoryModule.INSTANCE.provideScripelRepository, whose result must not be null.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.data.repositories.ScripelRepository;
import com.jalriza.scripinevent.data.repositories.ScripelRepositoryImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideScripelRepositoryFactory
    implements Provider<ScripelRepository> {
  private final Provider<ScripelRepositoryImpl> repositoryProvider;

  public RepositoryModule_ProvideScripelRepositoryFactory(
      Provider<ScripelRepositoryImpl> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ScripelRepository get() {
    return provideScripelRepository(repositoryProvider.get());
  }

  /**
   * Same as the constructor; the provider is stored unchecked and used only when get() runs.
   */
  public static RepositoryModule_ProvideScripelRepositoryFactory create(
      Provider<ScripelRepositoryImpl> repositoryProvider) {
    return new RepositoryModule_ProvideScripelRepositoryFactory(repositoryProvider);
  }

  /**
   * Static, so callers can make the module call directly; because RepositoryModule.INSTANCE is
   * used, no module argument is taken.
   */
  public static ScripelRepository provideScripelRepository(ScripelRepositoryImpl repository) {
    ScripelRepository provided =
        RepositoryModule.INSTANCE.provideScripelRepository(repository);
    // Throws NullPointerException on null.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
