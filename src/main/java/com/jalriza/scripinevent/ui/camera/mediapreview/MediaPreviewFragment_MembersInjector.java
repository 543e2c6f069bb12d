/*
 * Supplies MediaPreviewFragment with its presenter. Each injectMembers call takes one presenter
 * from the provider and stores it in the fragment's presenter field.
 */
package com.jalriza.scripinevent.ui.camera.mediapreview;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaPreviewFragment_MembersInjector implements MembersInjector<MediaPreviewFragment> {

    private final Provider<MediaPreviewContract.Presenter> presenterProvider;

    public MediaPreviewFragment_MembersInjector(Provider<MediaPreviewContract.Presenter> presenterProvider)  {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MediaPreviewFragment> create(Provider<MediaPreviewContract.Presenter> presenterProvider)  {
        return new MediaPreviewFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MediaPreviewFragment instance) {
        // Calls get once per injection, so what the fragment receives depends on how the provider
        // is scoped.
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Writes the field directly, so presenter must be at least package-visible in
     * MediaPreviewFragment.
     */
    public static void injectPresenter(MediaPreviewFragment instance, MediaPreviewContract.Presenter presenter) {
        instance.presenter = presenter;
    }
}
