/*
 * Builds StreamGuestOnboardingViewModel instances from three interactors: one validates a stream
 * password, one marks that a guest entered it, and one fetches session info. create wraps three
 * providers, and get() resolves each provider once per call and passes the results to newInstance,
 * which calls the view model constructor. Callers that already hold the interactors can call
 * newInstance directly without any providers.
 */
package com.jalriza.scripinevent.ui.stream.streamonboarding.guest;

import com.jalriza.scripinevent.domain.interactors.livestream.GetSessionInfoInteractor;
import com.jalriza.scripinevent.domain.interactors.livestream.MarkGuestEnteredLiveStreamPasswordInteractor;
import com.jalriza.scripinevent.domain.interactors.livestream.ValidateStreamPasswordInteractor;

import javax.inject.Provider;

public final class StreamGuestOnboardingViewModel_Factory implements Provider<StreamGuestOnboardingViewModel> {
  /**
   * Providers are stored instead of resolved values, so dependencies are obtained only when a view
   * model is actually created.
   */
  private final Provider<ValidateStreamPasswordInteractor> validateStreamPasswordInteractorProvider;

  private final Provider<MarkGuestEnteredLiveStreamPasswordInteractor> markGuestEnteredLiveStreamPasswordInteractorProvider;

  private final Provider<GetSessionInfoInteractor> getSessionInfoInteractorProvider;

  public StreamGuestOnboardingViewModel_Factory(
      Provider<ValidateStreamPasswordInteractor> validateStreamPasswordInteractorProvider,
      Provider<MarkGuestEnteredLiveStreamPasswordInteractor> markGuestEnteredLiveStreamPasswordInteractorProvider,
      Provider<GetSessionInfoInteractor> getSessionInfoInteractorProvider) {
    this.validateStreamPasswordInteractorProvider = validateStreamPasswordInteractorProvider;
    this.markGuestEnteredLiveStreamPasswordInteractorProvider = markGuestEnteredLiveStreamPasswordInteractorProvider;
    this.getSessionInfoInteractorProvider = getSessionInfoInteractorProvider;
  }

  @Override
  public StreamGuestOnboardingViewModel get() {
    // Each call resolves all three providers, so every view model gets whatever instances those
    // providers return at that moment; nothing is cached in this factory.
    return newInstance(validateStreamPasswordInteractorProvider.get(), markGuestEnteredLiveStreamPasswordInteractorProvider.get(), getSessionInfoInteractorProvider.get());
  }

  public static StreamGuestOnboardingViewModel_Factory create(
      Provider<ValidateStreamPasswordInteractor> validateStreamPasswordInteractorProvider,
      Provider<MarkGuestEnteredLiveStreamPasswordInteractor> markGuestEnteredLiveStreamPasswordInteractorProvider,
      Provider<GetSessionInfoInteractor> getSessionInfoInteractorProvider) {
    return new StreamGuestOnboardingViewModel_Factory(validateStreamPasswordInteractorProvider, markGuestEnteredLiveStreamPasswordInteractorProvider, getSessionInfoInteractorProvider);
  }

  public static StreamGuestOnboardingViewModel newInstance(
      ValidateStreamPasswordInteractor validateStreamPasswordInteractor,
      MarkGuestEnteredLiveStreamPasswordInteractor markGuestEnteredLiveStreamPasswordInteractor,
      GetSessionInfoInteractor getSessionInfoInteractor) {
    // Arguments pass through unchanged with no null checks here, so a null interactor reaches the
    // constructor as-is.
    return new StreamGuestOnboardingViewModel(validateStreamPasswordInteractor, markGuestEnteredLiveStreamPasswordInteractor, getSessionInfoInteractor);
  }
}
