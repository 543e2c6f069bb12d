/*
 * Produces a StoreMediaToGalleryInteractor from an Executor and an EventRepository. Both are kept
 * as providers from construction and resolved inside get, executor first. They are then passed to
 * InteractorModule.provideStoreMediaToGalleryInteractor. The static provide method holds the
 * module call and its non-null check, so get and direct callers share them.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.data.repositories.EventRepository;
import com.jalriza.scripinevent.domain.interactors.StoreMediaToGalleryInteractor;

import dagger.internal.Preconditions;

import dk.nodes.arch.domain.executor.Executor;

import javax.inject.Provider;

public final class InteractorModule_ProvideStoreMediaToGalleryInteractorFactory implements Provider {
  private final Provider<Executor> executorProvider;

  /**
   * Resolved when get runs rather than at construction.
   */
  private final Provider<EventRepository> eventRepositoryProvider;

  public InteractorModule_ProvideStoreMediaToGalleryInteractorFactory(
      Provider<Executor> executorProvider, Provider<EventRepository> eventRepositoryProvider) {
    this.executorProvider = executorProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  @Override
  public StoreMediaToGalleryInteractor get() {
    // The argument order must match the module method's parameters: executor, then repository.
    return provideStoreMediaToGalleryInteractor(
        executorProvider.get(), eventRepositoryProvider.get());
  }

  public static InteractorModule_ProvideStoreMediaToGalleryInteractorFactory create(
      Provider<Executor> executorProvider, Provider<EventRepository> eventRepositoryProvider) {
    return new InteractorModule_ProvideStoreMediaToGalleryInteractorFactory(
        executorProvider, eventRepositoryProvider);
  }

  public static StoreMediaToGalleryInteractor provideStoreMediaToGalleryInteractor(
      Executor executor, EventRepository eventRepository) {
    StoreMediaToGalleryInteractor interactor =
        InteractorModule.provideStoreMediaToGalleryInteractor(executor, eventRepository);
    // Null from the module becomes a NullPointerException.
    Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }
}
