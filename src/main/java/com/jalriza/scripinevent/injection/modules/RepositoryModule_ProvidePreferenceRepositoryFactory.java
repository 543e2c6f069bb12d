/*
 * Exposes a PreferenceRepositoryImpl as a PreferenceRepository. get() takes the implementation
 * from repositoryProvider and returns whatever
 * RepositoryModule.INSTANCE.providePreferenceRepository yields for it, after a null check.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.data.repositories.PreferenceRepository;
import com.jalriza.scripinevent.data.repositories.PreferenceRepositoryImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidePreferenceRepositoryFactory
    implements Provider<PreferenceRepository> {
  /**
   * Sole dependency; no module field is needed because RepositoryModule is reached through its
   * INSTANCE field.
   */
  private final Provider<PreferenceRepositoryImpl> repositoryProvider;

  public RepositoryModule_ProvidePreferenceRepositoryFactory(
      Provider<PreferenceRepositoryImpl> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PreferenceRepository get() {
    // The provider and the module method run on every call; this factory caches nothing.
    return providePreferenceRepository(repositoryProvider.get());
  }

  public static RepositoryModule_ProvidePreferenceRepositoryFactory create(
      Provider<PreferenceRepositoryImpl> repositoryProvider) {
    return new RepositoryModule_ProvidePreferenceRepositoryFactory(repositoryProvider);
  }

  public static PreferenceRepository providePreferenceRepository(
      PreferenceRepositoryImpl repository) {
    PreferenceRepository provided =
        RepositoryModule.INSTANCE.providePreferenceRepository(repository);
    // Null results throw NullPointerException.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
