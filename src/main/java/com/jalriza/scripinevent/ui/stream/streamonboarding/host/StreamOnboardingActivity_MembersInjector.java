/*
 * Injects the host StreamOnboardingActivity with its nested SteamOnbordingViewModelFactory:
 * injectMembers takes one instance from the provider and the static injectFactory stores it in the
 * activity's factory field.
 */
package com.jalriza.scripinevent.ui.stream.streamonboarding.host;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StreamOnboardingActivity_MembersInjector implements MembersInjector<StreamOnboardingActivity> {
  /**
   * Unlike the guest screens, this provider yields the activity's own concrete factory type rather
   * than the generic ViewModelProvider.Factory;
   * StreamOnboardingActivity_SteamOnbordingViewModelFactory_Factory creates that type.
   */
  private final Provider<StreamOnboardingActivity.SteamOnbordingViewModelFactory> factoryProvider;

  public StreamOnboardingActivity_MembersInjector(
      Provider<StreamOnboardingActivity.SteamOnbordingViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<StreamOnboardingActivity> create(
      Provider<StreamOnboardingActivity.SteamOnbordingViewModelFactory> factoryProvider) {
    return new StreamOnboardingActivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(StreamOnboardingActivity instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(StreamOnboardingActivity instance,
      StreamOnboardingActivity.SteamOnbordingViewModelFactory factory) {
    instance.factory = factory;
  }
}
