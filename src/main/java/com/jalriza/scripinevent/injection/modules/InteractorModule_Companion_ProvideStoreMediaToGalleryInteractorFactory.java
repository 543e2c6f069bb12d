/*
 * Supplies StoreMediaToGalleryInteractor objects that InteractorModule.Companion builds from an
 * Executor and an EventRepository; both are fetched from providers when get() runs and the built
 * object is null-checked.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.data.repositories.EventRepository;
import com.jalriza.scripinevent.domain.interactors.StoreMediaToGalleryInteractor;

import dagger.internal.Preconditions;

import dk.nodes.arch.domain.executor.Executor;

import javax.inject.Provider;

public final class InteractorModule_Companion_ProvideStoreMediaToGalleryInteractorFactory implements Provider<StoreMediaToGalleryInteractor> {
  private final Provider<Executor> executorProvider;

  /**
   * Held as a provider, so the repository is requested only when an interactor is built, not when
   * this factory is created.
   */
  private final Provider<EventRepository> eventRepositoryProvider;

  public InteractorModule_Companion_ProvideStoreMediaToGalleryInteractorFactory(
      Provider<Executor> executorProvider, Provider<EventRepository> eventRepositoryProvider) {
    this.executorProvider = executorProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  public static InteractorModule_Companion_ProvideStoreMediaToGalleryInteractorFactory create(
      Provider<Executor> executorProvider, Provider<EventRepository> eventRepositoryProvider) {
    return new InteractorModule_Companion_ProvideStoreMediaToGalleryInteractorFactory(executorProvider, eventRepositoryProvider);
  }

  public static StoreMediaToGalleryInteractor provideStoreMediaToGalleryInteractor(
      Executor executor, EventRepository eventRepository) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(InteractorModule.Companion.provideStoreMediaToGalleryInteractor(executor, eventRepository));
  }

  @Override
  public StoreMediaToGalleryInteractor get() {
    // The executor is fetched before the repository because Java evaluates arguments left to
    // right; nothing is cached between calls.
    return provideStoreMediaToGalleryInteractor(executorProvider.get(), eventRepositoryProvider.get());
  }
}
