/*
 * Binds each screen's presenter contract to a concrete presenter, so views ask only for the
 * contract type. Most methods return a presenter that Dagger has already built through that
 * class's own injectable constructor. The media preview and gallery presenters are instead
 * constructed here, from interactors that Dagger passes in. No method carries a scope annotation,
 * so those two hand-built presenters are new objects on every injection. The other presenters are
 * shared only if their own classes declare a scope.
 */
package com.jalriza.scripinevent.injection.modules

import com.jalriza.scripinevent.domain.interactors.AddScripelToPendingUploadsInteractor
import com.jalriza.scripinevent.domain.interactors.DownloadFileToCacheInteractor
import com.jalriza.scripinevent.domain.interactors.SaveMediaToGalleryInteractor
import com.jalriza.scripinevent.ui.camera.CameraContract
import com.jalriza.scripinevent.ui.camera.CameraPresenter
import com.jalriza.scripinevent.ui.camera.mediapreview.MediaPreviewContract
import com.jalriza.scripinevent.ui.camera.mediapreview.MediaPreviewPresenter
import com.jalriza.scripinevent.ui.deeplink.DeeplinkingContract
import com.jalriza.scripinevent.ui.deeplink.DeeplinkingPresenter
import com.jalriza.scripinevent.ui.main.comment.CommentContract
import com.jalriza.scripinevent.ui.main.comment.CommentPresenter
import com.jalriza.scripinevent.ui.main.fab.ScripelFabContract
import com.jalriza.scripinevent.ui.main.fab.ScripelFabPresenterImpl
import com.jalriza.scripinevent.ui.main.scripels.ScripelsContract
import com.jalriza.scripinevent.ui.main.scripels.ScripelsPresenter
import com.jalriza.scripinevent.ui.main.scripelslider.ScripelGalleryContract
import com.jalriza.scripinevent.ui.main.scripelslider.ScripelGalleryPresenter
import com.jalriza.scripinevent.ui.printshop.PrintShopContract
import com.jalriza.scripinevent.ui.printshop.PrintShopPresenter
import com.jalriza.scripinevent.ui.settings.profile.ProfileContract
import com.jalriza.scripinevent.ui.settings.profile.ProfilePresenter
import com.jalriza.scripinevent.ui.settings.settings.NewSettingsContract
import com.jalriza.scripinevent.ui.settings.settings.NewSettingsPresenter
import com.jalriza.scripinevent.ui.story.StoryContract
import com.jalriza.scripinevent.ui.story.StoryPresenter

import dagger.Module
import dagger.Provides

@Module
class PresentationModule {

    /**
     * Pass-through methods like this one only widen the type. Dagger must be able to construct the
     * concrete presenter on its own, or the component fails to compile.
     */
    @Provides
    fun provideCameraPresenter(presenter: CameraPresenter): CameraContract.Presenter = presenter

    @Provides
    fun provideCommentPresenter(presenter: CommentPresenter) : CommentContract.Presenter = presenter

    @Provides
    fun provideDeeplinkingPresenter(presenter: DeeplinkingPresenter): DeeplinkingContract.Presenter = presenter

    /**
     * The presenter is built by hand, so any change to MediaPreviewPresenter's constructor must be
     * mirrored in this parameter list. Each call fetches the interactor from the graph and
     * produces a fresh presenter.
     */
    @Provides
    fun provideMediaPreviewPresenter(addMediaToPendingUploadsInteractor: AddScripelToPendingUploadsInteractor)
            : MediaPreviewContract.Presenter =
            MediaPreviewPresenter(addMediaToPendingUploadsInteractor)

    @Provides
    fun provideNewSettingsPresenter(presenter: NewSettingsPresenter): NewSettingsContract.Presenter = presenter

    @Provides
    fun providePrintShopPresenter(presenter: PrintShopPresenter): PrintShopContract.Presenter = presenter

    @Provides
    fun provideProfilePresenter(presenter: ProfilePresenter): ProfileContract.Presenter = presenter

    @Provides
    fun provideScripelFabPresenter(presenter: ScripelFabPresenterImpl): ScripelFabContract.Presenter = presenter

    @Provides
    fun provideScripelsPresenter(presenter: ScripelsPresenter): ScripelsContract.Presenter = presenter

    @Provides
    fun provideStoryPresenter(presenter: StoryPresenter): StoryContract.Presenter = presenter
    
    /**
     * Also constructed directly. The download interactor is passed first and the save interactor
     * second, in the order ScripelGalleryPresenter's constructor takes them. A new presenter
     * results on every injection.
     */
    @Provides 
    fun provideScripelSliderPresenter(downloadFileToCacheInteractor: DownloadFileToCacheInteractor, saveMediaToGalleryInteractor: SaveMediaToGalleryInteractor): ScripelGalleryContract.Presenter = ScripelGalleryPresenter(downloadFileToCacheInteractor, saveMediaToGalleryInteractor)
}
