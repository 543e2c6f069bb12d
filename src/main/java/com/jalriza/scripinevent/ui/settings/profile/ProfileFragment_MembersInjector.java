/*
 * Fills a profile fragment's three dependencies: its presenter, preference repository and live
 * stream repository. The fragment's fields are assigned directly, so they must be visible from
 * this package. create only stores the three providers; nothing is resolved until injectMembers
 * runs, and each call to it asks every provider again.
 */
package com.jalriza.scripinevent.ui.settings.profile;

import com.jalriza.scripinevent.data.repositories.LiveStreamRepository;
import com.jalriza.scripinevent.data.repositories.PreferenceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<ProfileContract.Presenter> presenterProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<LiveStreamRepository> liveStreamRepositoryProvider;

  public ProfileFragment_MembersInjector(
      Provider<ProfileContract.Presenter> presenterProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<LiveStreamRepository> liveStreamRepositoryProvider) {
    this.presenterProvider = presenterProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.liveStreamRepositoryProvider = liveStreamRepositoryProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<ProfileContract.Presenter> presenterProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<LiveStreamRepository> liveStreamRepositoryProvider) {
    return new ProfileFragment_MembersInjector(presenterProvider, preferenceRepositoryProvider, liveStreamRepositoryProvider);
  }

  /**
   * Resolves in a fixed order, presenter first and live stream repository last; if a provider
   * throws, the fields after it stay unset while the earlier ones are already assigned.
   */
  @Override
  public void injectMembers(ProfileFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectPreferenceRepository(instance, preferenceRepositoryProvider.get());
    injectLiveStreamRepository(instance, liveStreamRepositoryProvider.get());
  }

  /**
   * Each static setter is a single field assignment and can be called alone to set one dependency
   * from an existing object.
   */
  public static void injectPresenter(ProfileFragment instance, ProfileContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreferenceRepository(ProfileFragment instance, PreferenceRepository preferenceRepository) {
    instance.preferenceRepository = preferenceRepository;
  }

  public static void injectLiveStreamRepository(ProfileFragment instance, LiveStreamRepository liveStreamRepository) {
    instance.liveStreamRepository = liveStreamRepository;
  }
}
