/*
 * Declares bindings that put five screen view models into a Dagger multibound map of ViewModel
 * keyed by class, and binds ViewModelProvider.Factory to DaggerViewModelFactory. A factory that
 * looks up view models by class can consume that map. Adding a view model takes one more @Binds
 * @IntoMap method with its own @ViewModelKey.
 */
package com.jalriza.scripinevent.injection.modules;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.jalriza.scripinevent.injection.annotations.ViewModelKey;
import com.jalriza.scripinevent.injection.factories.DaggerViewModelFactory;
import com.jalriza.scripinevent.ui.multievents.EventChooserViewModel;
import com.jalriza.scripinevent.ui.notificationhandler.NotificationHandlerViewModel;
import com.jalriza.scripinevent.ui.snappy.DownloadViewModel;
import com.jalriza.scripinevent.ui.stream.StreamViewModel;
import com.jalriza.scripinevent.ui.stream.streamonboarding.guest.StreamGuestOnboardingViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;

@Module
public interface ViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(StreamViewModel.class)
    ViewModel bindStreamViewModel(StreamViewModel streamViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(StreamGuestOnboardingViewModel.class)
    ViewModel bindStreamGuestOnboardingViewModel(StreamGuestOnboardingViewModel streamGuestOnboardingViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(DownloadViewModel.class)
    ViewModel downloadViewModel(DownloadViewModel downloadViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(EventChooserViewModel.class)
    ViewModel bindEventChooserViewModel(EventChooserViewModel eventChooserViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(NotificationHandlerViewModel.class)
    ViewModel bindNotificationHandlerViewModel(NotificationHandlerViewModel notificationHandlerViewModel);

    /**
     * This is a plain binding, not a map entry: requests for ViewModelProvider.Factory receive
     * DaggerViewModelFactory.
     */
    @Binds
    ViewModelProvider.Factory bindViewModelFactory(DaggerViewModelFactory daggerViewModelFactory);
}
