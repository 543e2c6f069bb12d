/*
 * Fills the two injectable fields of a DownloadActivity, its ViewModelProvider.Factory and its
 * DownloadFileToCacheInteractor, from two stored providers. The constructor and create only
 * capture the providers, and nothing is resolved until injectMembers runs. injectMembers then
 * calls the two static setters in order, factory first.
 */
package com.jalriza.scripinevent.ui.snappy;

import androidx.lifecycle.ViewModelProvider;

import com.jalriza.scripinevent.domain.interactors.DownloadFileToCacheInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadActivity_MembersInjector implements MembersInjector<DownloadActivity> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<DownloadFileToCacheInteractor> downloadFileToCacheInteractorProvider;

  public DownloadActivity_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<DownloadFileToCacheInteractor> downloadFileToCacheInteractorProvider) {
    this.factoryProvider = factoryProvider;
    this.downloadFileToCacheInteractorProvider = downloadFileToCacheInteractorProvider;
  }

  public static MembersInjector<DownloadActivity> create(
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<DownloadFileToCacheInteractor> downloadFileToCacheInteractorProvider) {
    return new DownloadActivity_MembersInjector(factoryProvider, downloadFileToCacheInteractorProvider);
  }

  @Override
  public void injectMembers(DownloadActivity instance) {
    injectFactory(instance, factoryProvider.get());
    injectDownloadFileToCacheInteractor(instance, downloadFileToCacheInteractorProvider.get());
  }

  public static void injectFactory(DownloadActivity instance, ViewModelProvider.Factory factory) {
    // Writes the field directly, so DownloadActivity.factory must not be private and must stay
    // visible from this package.
    instance.factory = factory;
  }

  public static void injectDownloadFileToCacheInteractor(DownloadActivity instance,
      DownloadFileToCacheInteractor downloadFileToCacheInteractor) {
    instance.downloadFileToCacheInteractor = downloadFileToCacheInteractor;
  }
}
