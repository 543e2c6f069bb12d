/*
 * Creates profile presenters from five interactor providers covering profile data, pending scripel
 * uploads, user name changes, the user's events and setting an event by pin. create just stores
 * the providers; every get call resolves all five and passes them to newInstance, which forwards
 * them positionally to the presenter constructor. Adding a constructor parameter means adding a
 * field, a constructor argument, a create argument and a get step here, all in the same position.
 */
package com.jalriza.scripinevent.ui.settings.profile;

import com.jalriza.scripinevent.domain.interactors.ChangeUserNameInteractor;
import com.jalriza.scripinevent.domain.interactors.FetchEventsOfUserInteractor;
import com.jalriza.scripinevent.domain.interactors.GetPendingScripelUploadsInteractor;
import com.jalriza.scripinevent.domain.interactors.ProfileInteractor;
import com.jalriza.scripinevent.domain.interactors.SetEventByPinInteractor;

import javax.inject.Provider;

public final class ProfilePresenter_Factory implements Provider<ProfilePresenter> {
  /**
   * Held as providers rather than instances so each presenter built by get receives freshly
   * resolved interactors, subject to how each binding is scoped.
   */
  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<GetPendingScripelUploadsInteractor> getPendingScripelUploadsInteractorProvider;

  private final Provider<ChangeUserNameInteractor> changeUserNameInteractorProvider;

  private final Provider<FetchEventsOfUserInteractor> fetchEventsOfUserInteractorProvider;

  private final Provider<SetEventByPinInteractor> setEventByPinInteractorProvider;

  public ProfilePresenter_Factory(
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<GetPendingScripelUploadsInteractor> getPendingScripelUploadsInteractorProvider,
      Provider<ChangeUserNameInteractor> changeUserNameInteractorProvider,
      Provider<FetchEventsOfUserInteractor> fetchEventsOfUserInteractorProvider,
      Provider<SetEventByPinInteractor> setEventByPinInteractorProvider) {
    this.profileInteractorProvider = profileInteractorProvider;
    this.getPendingScripelUploadsInteractorProvider = getPendingScripelUploadsInteractorProvider;
    this.changeUserNameInteractorProvider = changeUserNameInteractorProvider;
    this.fetchEventsOfUserInteractorProvider = fetchEventsOfUserInteractorProvider;
    this.setEventByPinInteractorProvider = setEventByPinInteractorProvider;
  }

  /**
   * Resolves the five providers in declaration order; a provider that throws stops construction
   * before the presenter exists, so no partly built presenter is returned.
   */
  @Override
  public ProfilePresenter get() {
    return newInstance(
        profileInteractorProvider.get(),
        getPendingScripelUploadsInteractorProvider.get(),
        changeUserNameInteractorProvider.get(),
        fetchEventsOfUserInteractorProvider.get(),
        setEventByPinInteractorProvider.get());
  }

  public static ProfilePresenter_Factory create(
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<GetPendingScripelUploadsInteractor> getPendingScripelUploadsInteractorProvider,
      Provider<ChangeUserNameInteractor> changeUserNameInteractorProvider,
      Provider<FetchEventsOfUserInteractor> fetchEventsOfUserInteractorProvider,
      Provider<SetEventByPinInteractor> setEventByPinInteractorProvider) {
    return new ProfilePresenter_Factory(
        profileInteractorProvider,
        getPendingScripelUploadsInteractorProvider,
        changeUserNameInteractorProvider,
        fetchEventsOfUserInteractorProvider,
        setEventByPinInteractorProvider);
  }

  /**
   * Lets code that already holds the five interactors build a presenter with no provider lookup.
   */
  public static ProfilePresenter newInstance(
      ProfileInteractor profileInteractor,
      GetPendingScripelUploadsInteractor getPendingScripelUploadsInteractor,
      ChangeUserNameInteractor changeUserNameInteractor,
      FetchEventsOfUserInteractor fetchEventsOfUserInteractor,
      SetEventByPinInteractor setEventByPinInteractor) {
    return new ProfilePresenter(
        profileInteractor,
        getPendingScripelUploadsInteractor,
        changeUserNameInteractor,
        fetchEventsOfUserInteractor,
        setEventByPinInteractor);
  }
}
