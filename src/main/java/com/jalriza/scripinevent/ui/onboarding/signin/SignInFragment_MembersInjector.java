/*
 * Fills the signInViewModelFactory field of a SignInFragment with a
 * SignInFragment.SignInViewModelFactory. The stored Provider is consulted only inside
 * injectMembers, once per call. Its result is passed to injectSignInViewModelFactory, which
 * assigns the field. create and the public constructor are equivalent ways to build the injector.
 */
package com.jalriza.scripinevent.ui.onboarding.signin;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInFragment_MembersInjector implements MembersInjector<SignInFragment> {
  private final Provider<SignInFragment.SignInViewModelFactory> signInViewModelFactoryProvider;

  public SignInFragment_MembersInjector(
      Provider<SignInFragment.SignInViewModelFactory> signInViewModelFactoryProvider) {
    this.signInViewModelFactoryProvider = signInViewModelFactoryProvider;
  }

  public static MembersInjector<SignInFragment> create(
      Provider<SignInFragment.SignInViewModelFactory> signInViewModelFactoryProvider) {
    return new SignInFragment_MembersInjector(signInViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SignInFragment instance) {
    injectSignInViewModelFactory(instance, signInViewModelFactoryProvider.get());
  }

  public static void injectSignInViewModelFactory(SignInFragment instance,
      SignInFragment.SignInViewModelFactory signInViewModelFactory) {
    instance.signInViewModelFactory = signInViewModelFactory;
  }
}
