/*
 * Gives a WelcomeFragment its ChangeUserNameInteractor by assigning the fragment's
 * changeUserNameInteractor field. The injector keeps only a Provider. injectMembers asks that
 * provider for an interactor each time it runs and routes the value through
 * injectChangeUserNameInteractor. That static method does only the assignment, so callers that
 * already hold an interactor can set the field without a provider.
 */
package com.jalriza.scripinevent.ui.onboarding;

import com.jalriza.scripinevent.domain.interactors.ChangeUserNameInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeFragment_MembersInjector implements MembersInjector<WelcomeFragment> {
  private final Provider<ChangeUserNameInteractor> changeUserNameInteractorProvider;

  public WelcomeFragment_MembersInjector(
      Provider<ChangeUserNameInteractor> changeUserNameInteractorProvider) {
    this.changeUserNameInteractorProvider = changeUserNameInteractorProvider;
  }

  public static MembersInjector<WelcomeFragment> create(
      Provider<ChangeUserNameInteractor> changeUserNameInteractorProvider) {
    return new WelcomeFragment_MembersInjector(changeUserNameInteractorProvider);
  }

  @Override
  public void injectMembers(WelcomeFragment instance) {
    injectChangeUserNameInteractor(instance, changeUserNameInteractorProvider.get());
  }

  public static void injectChangeUserNameInteractor(WelcomeFragment instance,
      ChangeUserNameInteractor changeUserNameInteractor) {
    instance.changeUserNameInteractor = changeUserNameInteractor;
  }
}
