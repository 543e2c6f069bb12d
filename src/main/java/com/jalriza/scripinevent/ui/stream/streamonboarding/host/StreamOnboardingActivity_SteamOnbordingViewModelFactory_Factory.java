/*
 * Creates StreamOnboardingActivity.SteamOnbordingViewModelFactory instances, each holding a
 * MarkStreamingTutorialShowedInteractor. create wraps the interactor provider, and get() resolves
 * it and passes the result to newInstance, which invokes the nested class's constructor. Because
 * it implements Provider of that type, it fits the constructor of
 * StreamOnboardingActivity_MembersInjector.
 */
package com.jalriza.scripinevent.ui.stream.streamonboarding.host;

import com.jalriza.scripinevent.domain.interactors.MarkStreamingTutorialShowedInteractor;

import javax.inject.Provider;

public final class StreamOnboardingActivity_SteamOnbordingViewModelFactory_Factory implements Provider<StreamOnboardingActivity.SteamOnbordingViewModelFactory> {
  private final Provider<MarkStreamingTutorialShowedInteractor> markStreamingTutorialShowedInteractorProvider;

  public StreamOnboardingActivity_SteamOnbordingViewModelFactory_Factory(
      Provider<MarkStreamingTutorialShowedInteractor> markStreamingTutorialShowedInteractorProvider) {
    this.markStreamingTutorialShowedInteractorProvider = markStreamingTutorialShowedInteractorProvider;
  }

  @Override
  public StreamOnboardingActivity.SteamOnbordingViewModelFactory get() {
    // The interactor is resolved anew on every get(), and no factory instance is cached here, so
    // any sharing depends on how the interactor provider is scoped.
    return newInstance(markStreamingTutorialShowedInteractorProvider.get());
  }

  public static StreamOnboardingActivity_SteamOnbordingViewModelFactory_Factory create(
      Provider<MarkStreamingTutorialShowedInteractor> markStreamingTutorialShowedInteractorProvider) {
    return new StreamOnboardingActivity_SteamOnbordingViewModelFactory_Factory(markStreamingTutorialShowedInteractorProvider);
  }

  public static StreamOnboardingActivity.SteamOnbordingViewModelFactory newInstance(
      MarkStreamingTutorialShowedInteractor markStreamingTutorialShowedInteractor) {
    return new StreamOnboardingActivity.SteamOnbordingViewModelFactory(markStreamingTutorialShowedInteractor);
  }
}
