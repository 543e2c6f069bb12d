/*
 * Supplies FetchEventsOfUserInteractor instances for dependency injection. Its one dependency, an
 * EventRepository, comes from a Provider captured at construction. get() resolves that provider
 * and hands the repository to newInstance, which calls the constructor.
 */
package com.jalriza.scripinevent.domain.interactors;

import com.jalriza.scripinevent.data.repositories.EventRepository;

import javax.inject.Provider;

public final class FetchEventsOfUserInteractor_Factory implements Provider<FetchEventsOfUserInteractor> {
  private final Provider<EventRepository> eventRepositoryProvider;

  public FetchEventsOfUserInteractor_Factory(
      Provider<EventRepository> eventRepositoryProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  @Override
  public FetchEventsOfUserInteractor get() {
    // Every call yields a new interactor, built around whatever repository the provider returns at
    // that moment.
    return newInstance(eventRepositoryProvider.get());
  }

  public static FetchEventsOfUserInteractor_Factory create(
      Provider<EventRepository> eventRepositoryProvider) {
    return new FetchEventsOfUserInteractor_Factory(eventRepositoryProvider);
  }

  public static FetchEventsOfUserInteractor newInstance(EventRepository eventRepository) {
    return new FetchEventsOfUserInteractor(eventRepository);
  }
}
