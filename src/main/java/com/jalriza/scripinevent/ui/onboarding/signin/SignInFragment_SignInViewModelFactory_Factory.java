/*
 * Creates SignInFragment.SignInViewModelFactory objects, each built around a LoginInteractor. get
 * reads the interactor from the stored Provider and forwards it to newInstance, which calls the
 * nested factory's constructor. create is a static shortcut for the constructor. Nothing here
 * caches a result, so every get call builds a new SignInViewModelFactory.
 */
package com.jalriza.scripinevent.ui.onboarding.signin;

import com.jalriza.scripinevent.domain.interactors.LoginInteractor;

import javax.inject.Provider;

public final class SignInFragment_SignInViewModelFactory_Factory implements Provider<SignInFragment.SignInViewModelFactory> {
  private final Provider<LoginInteractor> loginInteractorProvider;

  public SignInFragment_SignInViewModelFactory_Factory(
      Provider<LoginInteractor> loginInteractorProvider) {
    this.loginInteractorProvider = loginInteractorProvider;
  }

  @Override
  public SignInFragment.SignInViewModelFactory get() {
    return newInstance(loginInteractorProvider.get());
  }

  public static SignInFragment_SignInViewModelFactory_Factory create(
      Provider<LoginInteractor> loginInteractorProvider) {
    return new SignInFragment_SignInViewModelFactory_Factory(loginInteractorProvider);
  }

  public static SignInFragment.SignInViewModelFactory newInstance(LoginInteractor loginInteractor) {
    return new SignInFragment.SignInViewModelFactory(loginInteractor);
  }
}
