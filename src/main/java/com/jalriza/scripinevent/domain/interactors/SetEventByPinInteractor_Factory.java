/*
 * Supplies SetEventByPinInteractor objects by wiring an EventRepository and a FirebaseAnalytics
 * instance into its constructor. Providers are stored when the factory is made, and nothing is
 * resolved until get is called.
 */
package com.jalriza.scripinevent.domain.interactors;

import com.jalriza.scripinevent.data.repositories.EventRepository;
import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class SetEventByPinInteractor_Factory implements Provider<SetEventByPinInteractor> {
  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public SetEventByPinInteractor_Factory(Provider<EventRepository> eventRepositoryProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public SetEventByPinInteractor get() {
    // Resolves both providers on each call, in repository-then-analytics order, so every returned
    // interactor is new even if the repository and analytics objects are shared singletons.
    return newInstance(eventRepositoryProvider.get(), firebaseAnalyticsProvider.get());
  }

  public static SetEventByPinInteractor_Factory create(
      Provider<EventRepository> eventRepositoryProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new SetEventByPinInteractor_Factory(eventRepositoryProvider, firebaseAnalyticsProvider);
  }

  /**
   * Direct construction path for callers that already hold the two dependencies; it performs no
   * null checks of its own.
   */
  public static SetEventByPinInteractor newInstance(EventRepository eventRepository,
      FirebaseAnalytics firebaseAnalytics) {
    return new SetEventByPinInteractor(eventRepository, firebaseAnalytics);
  }
}
