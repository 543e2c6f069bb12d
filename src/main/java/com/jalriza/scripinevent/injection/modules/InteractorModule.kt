/*
 * Binds each interactor interface to its implementation as a singleton in the Dagger graph. Most
 * entries do one of two things. Some accept an Impl that Dagger builds itself and return it under
 * the interface type. Others construct the Impl by hand from the Executor, plus a ServiceApi,
 * EventRepository or Context taken from the graph. ExecutorModule provides Executor as a singleton
 * ThreadExecutor, so in a component that includes it, all the hand-built interactors share one
 * executor.
 */
package com.jalriza.scripinevent.injection.modules

import android.content.Context
import com.jalriza.scripinevent.data.api.ServiceApi
import com.jalriza.scripinevent.data.repositories.EventRepository
import com.jalriza.scripinevent.domain.interactors.AddMultipleScripelsToPendingUploadsInteractor
import com.jalriza.scripinevent.domain.interactors.AddMultipleScripelsToPendingUploadsInteractorImpl
import com.jalriza.scripinevent.domain.interactors.AddScripelToPendingUploadsInteractor
import com.jalriza.scripinevent.domain.interactors.AddScripelToPendingUploadsInteractorImpl
import com.jalriza.scripinevent.domain.interactors.ChangeUserNameInteractor
import com.jalriza.scripinevent.domain.interactors.ChangeUserNameInteractorImpl
import com.jalriza.scripinevent.domain.interactors.CommentInteractor
import com.jalriza.scripinevent.domain.interactors.CommentInteractorImpl
import com.jalriza.scripinevent.domain.interactors.DeepLinkSuccessInteractor
import com.jalriza.scripinevent.domain.interactors.DeepLinkSuccessInteractorImpl
import com.jalriza.scripinevent.domain.interactors.DownloadFileToCacheInteractor
import com.jalriza.scripinevent.domain.interactors.DownloadFileToCacheInteractorImpl
import com.jalriza.scripinevent.domain.interactors.EnterEventInteractor
import com.jalriza.scripinevent.domain.interactors.EnterEventInteractorImpl
import com.jalriza.scripinevent.domain.interactors.FetchScripelsInteractor
import com.jalriza.scripinevent.domain.interactors.FetchScripelsInteractorImpl
import com.jalriza.scripinevent.domain.interactors.GetPendingScripelUploadsInteractor
import com.jalriza.scripinevent.domain.interactors.GetPendingScripelUploadsInteractorImpl
import com.jalriza.scripinevent.domain.interactors.GetStoryInteractor
import com.jalriza.scripinevent.domain.interactors.GetStoryInteractorImpl
import com.jalriza.scripinevent.domain.interactors.PostScripelInteractor
import com.jalriza.scripinevent.domain.interactors.PostScripelInteractorImpl
import com.jalriza.scripinevent.domain.interactors.ProfileInteractor
import com.jalriza.scripinevent.domain.interactors.ProfileInteractorImpl
import com.jalriza.scripinevent.domain.interactors.RemovePendingScripelInteractor
import com.jalriza.scripinevent.domain.interactors.RemovePendingScripelInteractorImpl
import com.jalriza.scripinevent.domain.interactors.SaveMediaToCacheInteractor
import com.jalriza.scripinevent.domain.interactors.SaveMediaToCacheInteractorImpl
import com.jalriza.scripinevent.domain.interactors.SaveMediaToGalleryInteractor
import com.jalriza.scripinevent.domain.interactors.SaveMediaToGalleryInteractorImpl
import com.jalriza.scripinevent.domain.interactors.SetScripelUploadStatusSuccessfulInteractor
import com.jalriza.scripinevent.domain.interactors.SetScripelUploadStatusSuccessfulInteractorImpl
import com.jalriza.scripinevent.domain.interactors.StoreMediaToGalleryInteractor
import com.jalriza.scripinevent.domain.interactors.StoreMediaToGalleryInteractorImpl
import com.jalriza.scripinevent.domain.interactors.UploadMediaToAwsInteractor
import com.jalriza.scripinevent.domain.interactors.UploadMediaToAwsInteractorImpl
import dagger.Binds
import dagger.Module
import dagger.Provides
import dk.nodes.arch.domain.executor.Executor
import javax.inject.Singleton

@Module
abstract class InteractorModule {

    @Binds
    @Singleton
    abstract fun bindDeepLinkSuccesInteractor(impl: DeepLinkSuccessInteractorImpl): DeepLinkSuccessInteractor

    companion object {

        @JvmStatic
        @Provides
        @Singleton
        fun provideChangeUserNameInteractor(interactor: ChangeUserNameInteractorImpl): ChangeUserNameInteractor = interactor

        @JvmStatic
        @Provides
        @Singleton
        fun provideEnterEventInteractor(interactor: EnterEventInteractorImpl): EnterEventInteractor = interactor

        /**
         * Dagger matches bindings by return type, so only GetStoryInteractor is bound here,
         * whatever the method is named.
         */
        @JvmStatic
        @Provides
        @Singleton
        fun provideStoryInteractor(interactor: GetStoryInteractorImpl): GetStoryInteractor = interactor

        @JvmStatic
        @Provides
        @Singleton
        fun provideFetchScribelsInteractor(interactor: FetchScripelsInteractorImpl): FetchScripelsInteractor = interactor

        @JvmStatic
        @Provides
        @Singleton
        fun provideCommentInteractor(interactor: CommentInteractorImpl): CommentInteractor = interactor

        @JvmStatic
        @Provides
        @Singleton
        fun provideProfileInteractor(interactor: ProfileInteractorImpl): ProfileInteractor = interactor

        /**
         * From here the Impl is built by hand, so its constructor arguments are listed explicitly.
         * A new constructor parameter on the Impl means updating both this call and the method's
         * parameters.
         */
        @JvmStatic
        @Provides
        @Singleton
        fun provideStoreMediaToGalleryInteractor(executor: Executor, eventRepository: EventRepository): StoreMediaToGalleryInteractor = StoreMediaToGalleryInteractorImpl(executor, eventRepository)

        /**
         * The arguments are positional and must follow the Impl constructor's order: executor
         * first, then serviceApi.
         */
        @JvmStatic
        @Provides
        @Singleton
        fun provideUploadMediaToAwsInteractor(executor: Executor,serviceApi: ServiceApi): UploadMediaToAwsInteractor = UploadMediaToAwsInteractorImpl(executor,serviceApi)

        @JvmStatic
        @Provides
        @Singleton
        fun providePostScripelInteractor(executor: Executor,serviceApi: ServiceApi): PostScripelInteractor = PostScripelInteractorImpl(executor,serviceApi)

        /**
         * Only the Executor is taken from the graph for this interactor.
         */
        @JvmStatic
        @Provides
        @Singleton
        fun provideAddScripelToPendingUploadsInteractor(executor: Executor): AddScripelToPendingUploadsInteractor = AddScripelToPendingUploadsInteractorImpl(executor)

        @JvmStatic
        @Provides
        @Singleton
        fun provideGetPendingScripelUploadsInteractor(executor: Executor): GetPendingScripelUploadsInteractor = GetPendingScripelUploadsInteractorImpl(executor)

        /**
         * Unlike the single-scripel interactor above, which is built by hand, Dagger builds this
         * Impl from its own injected dependencies.
         */
        @JvmStatic
        @Provides
        @Singleton
        fun provideAddMultipleScripelInteractor(interactor: AddMultipleScripelsToPendingUploadsInteractorImpl): AddMultipleScripelsToPendingUploadsInteractor = interactor

        @JvmStatic
        @Provides
        @Singleton
        fun provideSetScripelUploadStatusSuccessfulInteractor(executor: Executor): SetScripelUploadStatusSuccessfulInteractor = SetScripelUploadStatusSuccessfulInteractorImpl(executor)

        @JvmStatic
        @Provides
        @Singleton
        fun provideRemovePendingScripelInteractor(executor: Executor): RemovePendingScripelInteractor = RemovePendingScripelInteractorImpl(executor)

        @JvmStatic
        @Provides
        @Singleton
        fun provideSaveMediaToCacheInteractor(executor: Executor): SaveMediaToCacheInteractor = SaveMediaToCacheInteractorImpl(executor)

        /**
         * Context resolves to whatever Context binding the component holds. AppModule provides it
         * as the App's baseContext, not an Activity context.
         */
        @JvmStatic
        @Provides
        @Singleton
        fun provideSaveMediaToGalleryInteractor(executor: Executor,context: Context): SaveMediaToGalleryInteractor = SaveMediaToGalleryInteractorImpl(executor,context)

        /**
         * This binding is built like the gallery interactor above, sharing the same Executor and
         * Context.
         */
        @JvmStatic
        @Provides
        @Singleton
        fun provideDownloadFileToCacheInteractor(executor: Executor,context: Context): DownloadFileToCacheInteractor = DownloadFileToCacheInteractorImpl(executor,context)
    }
}
