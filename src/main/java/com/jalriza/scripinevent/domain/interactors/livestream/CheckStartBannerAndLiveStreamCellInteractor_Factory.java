/*
 * Supplies CheckStartBannerAndLiveStreamCellInteractor objects built from a LiveStreamRepository
 * and an EventRepository. create or the constructor stores both providers, get resolves them, and
 * newInstance performs the actual construction. No dependency is fetched before get runs, so the
 * providers can be bound lazily.
 */
package com.jalriza.scripinevent.domain.interactors.livestream;

import com.jalriza.scripinevent.data.repositories.EventRepository;
import com.jalriza.scripinevent.data.repositories.LiveStreamRepository;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class CheckStartBannerAndLiveStreamCellInteractor_Factory implements Provider<CheckStartBannerAndLiveStreamCellInteractor> {
  private final Provider<LiveStreamRepository> liveStreamRepositoryProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  public CheckStartBannerAndLiveStreamCellInteractor_Factory(
      Provider<LiveStreamRepository> liveStreamRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider) {
    this.liveStreamRepositoryProvider = liveStreamRepositoryProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  @Override
  public CheckStartBannerAndLiveStreamCellInteractor get() {
    // The live-stream repository is resolved before the event repository, matching the
    // constructor's parameter order. A new interactor results on every call.
    return newInstance(liveStreamRepositoryProvider.get(), eventRepositoryProvider.get());
  }

  public static CheckStartBannerAndLiveStreamCellInteractor_Factory create(
      Provider<LiveStreamRepository> liveStreamRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider) {
    return new CheckStartBannerAndLiveStreamCellInteractor_Factory(liveStreamRepositoryProvider, eventRepositoryProvider);
  }

  /**
   * Lets callers that already have both repositories build the interactor directly; the factory
   * adds no checks or caching around the constructor.
   */
  public static CheckStartBannerAndLiveStreamCellInteractor newInstance(
      LiveStreamRepository liveStreamRepository, EventRepository eventRepository) {
    return new CheckStartBannerAndLiveStreamCellInteractor(liveStreamRepository, eventRepository);
  }
}
