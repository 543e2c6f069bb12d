/*
 * Supplies MainFragment with its EnterEventInteractor. Each injectMembers call takes one
 * interactor from the provider and writes it into the fragment's field. The interactor is
 * therefore available to updateEvent, which uses it when the view is created.
 */
package com.jalriza.scripinevent.ui.common;

import com.jalriza.scripinevent.domain.interactors.EnterEventInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {

    private final Provider<EnterEventInteractor> enterEventInteractorProvider;

    public MainFragment_MembersInjector(Provider<EnterEventInteractor> enterEventInteractorProvider)  {
        this.enterEventInteractorProvider = enterEventInteractorProvider;
    }

    public static MembersInjector<MainFragment> create(Provider<EnterEventInteractor> enterEventInteractorProvider)  {
        return new MainFragment_MembersInjector(enterEventInteractorProvider);
    }

    @Override
    public void injectMembers(MainFragment instance) {
        // A new get call is made on every injection, so whether the instance is shared depends on
        // the provider's scope.
        injectEnterEventInteractor(instance, enterEventInteractorProvider.get());
    }

    public static void injectEnterEventInteractor(MainFragment instance, EnterEventInteractor enterEventInteractor) {
        // Direct assignment requires the enterEventInteractor field in MainFragment to stay
        // non-private.
        instance.enterEventInteractor = enterEventInteractor;
    }
}
