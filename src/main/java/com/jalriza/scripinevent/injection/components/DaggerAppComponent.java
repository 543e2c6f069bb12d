/*
 * Assembles the app's object graph and injects it into screens and background upload classes. A
 * Builder collects four modules, and the constructor runs initialize to turn them into provider
 * fields; those wrapped in DoubleCheck hand out one shared instance per component, such as the
 * executor, ServiceApi, CompositeDisposable, repositories and analytics. Private factory methods
 * then build fresh interactors, tasks and presenters around those shared objects on every call.
 * plus(PresentationModule) creates a subcomponent that injects presenters, interactors and a
 * class-keyed ViewModel factory into activities and fragments, and plus() creates one that fills
 * upload tasks into the upload service and worker. Both subcomponents read the outer provider
 * fields directly, so they share its singletons.
 */
package com.jalriza.scripinevent.injection.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.jalriza.scripinevent.App;
import com.jalriza.scripinevent.data.api.ServiceApi;
import com.jalriza.scripinevent.data.repositories.EventRepository;
import com.jalriza.scripinevent.data.repositories.LiveStreamRepository;
import com.jalriza.scripinevent.data.repositories.LiveStreamRepositoryImpl;
import com.jalriza.scripinevent.data.repositories.LiveStreamRepositoryImpl_Factory;
import com.jalriza.scripinevent.data.repositories.PreferenceRepository;
import com.jalriza.scripinevent.data.repositories.PreferenceRepositoryImpl;
import com.jalriza.scripinevent.data.repositories.PreferenceRepositoryImpl_Factory;
import com.jalriza.scripinevent.domain.interactors.AddMultipleScripelsToPendingUploadsInteractor;
import com.jalriza.scripinevent.domain.interactors.AddMultipleScripelsToPendingUploadsInteractorImpl;
import com.jalriza.scripinevent.domain.interactors.AddScripelToPendingUploadsInteractor;
import com.jalriza.scripinevent.domain.interactors.ChangeUserNameInteractor;
import com.jalriza.scripinevent.domain.interactors.ChangeUserNameInteractorImpl;
import com.jalriza.scripinevent.domain.interactors.CheckFirstTimeLiveStreamDialogShownInteractor;
import com.jalriza.scripinevent.domain.interactors.CheckFirstTimeLiveStreamDialogShownInteractor_Factory;
import com.jalriza.scripinevent.domain.interactors.CheckLiveStreamTutorialInteractor;
import com.jalriza.scripinevent.domain.interactors.CommentInteractor;
import com.jalriza.scripinevent.domain.interactors.CommentInteractorImpl;
import com.jalriza.scripinevent.domain.interactors.DeepLinkSuccessInteractorImpl;
import com.jalriza.scripinevent.domain.interactors.DownloadFileToCacheInteractor;
import com.jalriza.scripinevent.domain.interactors.EnableTutorialInteractor;
import com.jalriza.scripinevent.domain.interactors.EnterEventInteractor;
import com.jalriza.scripinevent.domain.interactors.EnterEventInteractorImpl;
import com.jalriza.scripinevent.domain.interactors.FetchEventsOfUserInteractor;
import com.jalriza.scripinevent.domain.interactors.FetchScripelsInteractor;
import com.jalriza.scripinevent.domain.interactors.FetchScripelsInteractorImpl;
import com.jalriza.scripinevent.domain.interactors.FetchScripelsInteractorImpl_Factory;
import com.jalriza.scripinevent.domain.interactors.FirstCameraOpenInteractor;
import com.jalriza.scripinevent.domain.interactors.FirstOpenInteractor;
import com.jalriza.scripinevent.domain.interactors.GetPendingScripelUploadsInteractor;
import com.jalriza.scripinevent.domain.interactors.GetPopularPrintItemsInteractor;
import com.jalriza.scripinevent.domain.interactors.GetStoryInteractor;
import com.jalriza.scripinevent.domain.interactors.GetStoryInteractorImpl;
import com.jalriza.scripinevent.domain.interactors.IsUserOwnerInteractor_Factory;
import com.jalriza.scripinevent.domain.interactors.LoginInteractor;
import com.jalriza.scripinevent.domain.interactors.MarkStreamingTutorialShowedInteractor;
import com.jalriza.scripinevent.domain.interactors.ProfileInteractor;
import com.jalriza.scripinevent.domain.interactors.ProfileInteractorImpl;
import com.jalriza.scripinevent.domain.interactors.SaveMediaToCacheInteractor;
import com.jalriza.scripinevent.domain.interactors.SaveMediaToGalleryInteractor;
import com.jalriza.scripinevent.domain.interactors.SetEventByPinInteractor;
import com.jalriza.scripinevent.domain.interactors.SetEventByPinInteractor_Factory;
import com.jalriza.scripinevent.domain.interactors.livestream.CalculateStreamingTimeInteractor_Factory;
import com.jalriza.scripinevent.domain.interactors.livestream.CheckStartBannerAndLiveStreamCellInteractor;
import com.jalriza.scripinevent.domain.interactors.livestream.CreateSessionCommentInteractor;
import com.jalriza.scripinevent.domain.interactors.livestream.CreateSessionCommentInteractor_Factory;
import com.jalriza.scripinevent.domain.interactors.livestream.CreateSessionInteractor;
import com.jalriza.scripinevent.domain.interactors.livestream.CreateSessionInteractor_Factory;
import com.jalriza.scripinevent.domain.interactors.livestream.DownloadSteamInteractor;
import com.jalriza.scripinevent.domain.interactors.livestream.DownloadSteamInteractor_Factory;
import com.jalriza.scripinevent.domain.interactors.livestream.GetSessionCommentsInteractor;
import com.jalriza.scripinevent.domain.interactors.livestream.GetSessionCommentsInteractor_Factory;
import com.jalriza.scripinevent.domain.interactors.livestream.GetSessionInfoInteractor;
import com.jalriza.scripinevent.domain.interactors.livestream.GetSessionInfoInteractor_Factory;
import com.jalriza.scripinevent.domain.interactors.livestream.HasGuestEnteredLiveStreamPasswordInteractor;
import com.jalriza.scripinevent.domain.interactors.livestream.MarkGuestEnteredLiveStreamPasswordInteractor;
import com.jalriza.scripinevent.domain.interactors.livestream.MarkGuestEnteredLiveStreamPasswordInteractor_Factory;
import com.jalriza.scripinevent.domain.interactors.livestream.UpdateSessionTimeInteractor;
import com.jalriza.scripinevent.domain.interactors.livestream.UpdateSessionTimeInteractor_Factory;
import com.jalriza.scripinevent.domain.interactors.livestream.UpdateSessionTokenInteractor;
import com.jalriza.scripinevent.domain.interactors.livestream.UpdateSessionTokenInteractor_Factory;
import com.jalriza.scripinevent.domain.interactors.livestream.ValidateStreamPasswordInteractor;
import com.jalriza.scripinevent.domain.interactors.livestream.ValidateStreamPasswordInteractor_Factory;
import com.jalriza.scripinevent.domain.worktasks.PostScripelTask;
import com.jalriza.scripinevent.domain.worktasks.PostScripelTaskImpl;
import com.jalriza.scripinevent.domain.worktasks.UploadMediaToAwsTask;
import com.jalriza.scripinevent.injection.factories.DaggerViewModelFactory;
import com.jalriza.scripinevent.injection.modules.AppModule;
import com.jalriza.scripinevent.injection.modules.AppModule_ProvideAnalyticsFactory;
import com.jalriza.scripinevent.injection.modules.AppModule_ProvideAppFactory;
import com.jalriza.scripinevent.injection.modules.AppModule_ProvideCompositeDisposableFactory;
import com.jalriza.scripinevent.injection.modules.AppModule_ProvideContextFactory;
import com.jalriza.scripinevent.injection.modules.DatabaseModule;
import com.jalriza.scripinevent.injection.modules.ExecutorModule;
import com.jalriza.scripinevent.injection.modules.ExecutorModule_ProvideExecutorFactory;
import com.jalriza.scripinevent.injection.modules.InteractorModule_ProvideAddMultipleScripelInteractorFactory;
import com.jalriza.scripinevent.injection.modules.InteractorModule_ProvideAddScripelToPendingUploadsInteractorFactory;
import com.jalriza.scripinevent.injection.modules.InteractorModule_ProvideChangeUserNameInteractorFactory;
import com.jalriza.scripinevent.injection.modules.InteractorModule_ProvideCommentInteractorFactory;
import com.jalriza.scripinevent.injection.modules.InteractorModule_ProvideDownloadFileToCacheInteractorFactory;
import com.jalriza.scripinevent.injection.modules.InteractorModule_ProvideEnterEventInteractorFactory;
import com.jalriza.scripinevent.injection.modules.InteractorModule_ProvideFetchScribelsInteractorFactory;
import com.jalriza.scripinevent.injection.modules.InteractorModule_ProvideGetPendingScripelUploadsInteractorFactory;
import com.jalriza.scripinevent.injection.modules.InteractorModule_ProvideProfileInteractorFactory;
import com.jalriza.scripinevent.injection.modules.InteractorModule_ProvideSaveMediaToCacheInteractorFactory;
import com.jalriza.scripinevent.injection.modules.InteractorModule_ProvideSaveMediaToGalleryInteractorFactory;
import com.jalriza.scripinevent.injection.modules.InteractorModule_ProvideStoryInteractorFactory;
import com.jalriza.scripinevent.injection.modules.PresentationModule;
import com.jalriza.scripinevent.injection.modules.PresentationModule_ProvideCameraPresenterFactory;
import com.jalriza.scripinevent.injection.modules.PresentationModule_ProvideCommentPresenterFactory;
import com.jalriza.scripinevent.injection.modules.PresentationModule_ProvideDeeplinkingPresenterFactory;
import com.jalriza.scripinevent.injection.modules.PresentationModule_ProvideMediaPreviewPresenterFactory;
import com.jalriza.scripinevent.injection.modules.PresentationModule_ProvideNewSettingsPresenterFactory;
import com.jalriza.scripinevent.injection.modules.PresentationModule_ProvidePrintShopPresenterFactory;
import com.jalriza.scripinevent.injection.modules.PresentationModule_ProvideProfilePresenterFactory;
import com.jalriza.scripinevent.injection.modules.PresentationModule_ProvideScripelFabPresenterFactory;
import com.jalriza.scripinevent.injection.modules.PresentationModule_ProvideScripelSliderPresenterFactory;
import com.jalriza.scripinevent.injection.modules.PresentationModule_ProvideScripelsPresenterFactory;
import com.jalriza.scripinevent.injection.modules.PresentationModule_ProvideStoryPresenterFactory;
import com.jalriza.scripinevent.injection.modules.RepositoryModule;
import com.jalriza.scripinevent.injection.modules.RepositoryModule_ProvideEventRepositoryFactory;
import com.jalriza.scripinevent.injection.modules.RepositoryModule_ProvidePreferenceRepositoryFactory;
import com.jalriza.scripinevent.injection.modules.RestModule;
import com.jalriza.scripinevent.injection.modules.RestModule_ProvideServiceApiFactory;
import com.jalriza.scripinevent.injection.modules.TaskModule;
import com.jalriza.scripinevent.injection.modules.TaskModule_ProvideGetPendingScripelUploadsTaskFactory;
import com.jalriza.scripinevent.injection.modules.TaskModule_ProvidePostScripelTaskFactory;
import com.jalriza.scripinevent.injection.modules.TaskModule_ProvideRemovePendingScripelTaskFactory;
import com.jalriza.scripinevent.injection.modules.TaskModule_ProvideSetScripelUploadStatusSuccessfulTaskFactory;
import com.jalriza.scripinevent.injection.modules.TaskModule_ProvideUploadMediaToAwsTaskFactory;
import com.jalriza.scripinevent.network.UploadMediaIntentService;
import com.jalriza.scripinevent.network.UploadMediaIntentService_MembersInjector;
import com.jalriza.scripinevent.network.UploadScripelWorker;
import com.jalriza.scripinevent.network.UploadScripelWorker_MembersInjector;
import com.jalriza.scripinevent.network.push.ScripinMessagingService;
import com.jalriza.scripinevent.ui.camera.CameraContract;
import com.jalriza.scripinevent.ui.camera.CameraFragment;
import com.jalriza.scripinevent.ui.camera.CameraFragment_MembersInjector;
import com.jalriza.scripinevent.ui.camera.CameraPresenter;
import com.jalriza.scripinevent.ui.camera.mediapreview.MediaPreviewContract;
import com.jalriza.scripinevent.ui.camera.mediapreview.MediaPreviewFragment;
import com.jalriza.scripinevent.ui.camera.mediapreview.MediaPreviewFragment_MembersInjector;
import com.jalriza.scripinevent.ui.common.MainFragment;
import com.jalriza.scripinevent.ui.common.MainFragment_MembersInjector;
import com.jalriza.scripinevent.ui.deeplink.DeeplinkingActivity;
import com.jalriza.scripinevent.ui.deeplink.DeeplinkingActivity_MembersInjector;
import com.jalriza.scripinevent.ui.deeplink.DeeplinkingContract;
import com.jalriza.scripinevent.ui.deeplink.DeeplinkingPresenter;
import com.jalriza.scripinevent.ui.main.comment.CommentContract;
import com.jalriza.scripinevent.ui.main.comment.CommentFragment;
import com.jalriza.scripinevent.ui.main.comment.CommentFragment_MembersInjector;
import com.jalriza.scripinevent.ui.main.comment.CommentPresenter;
import com.jalriza.scripinevent.ui.main.fab.ScripelFabContract;
import com.jalriza.scripinevent.ui.main.fab.ScripelFabFragment;
import com.jalriza.scripinevent.ui.main.fab.ScripelFabFragment_MembersInjector;
import com.jalriza.scripinevent.ui.main.fab.ScripelFabPresenterImpl;
import com.jalriza.scripinevent.ui.main.scripels.ScripelsContract;
import com.jalriza.scripinevent.ui.main.scripels.ScripelsFragment;
import com.jalriza.scripinevent.ui.main.scripels.ScripelsFragment_MembersInjector;
import com.jalriza.scripinevent.ui.main.scripels.ScripelsPresenter;
import com.jalriza.scripinevent.ui.main.scripelslider.ScripelGalleryContract;
import com.jalriza.scripinevent.ui.main.scripelslider.ScripelGalleryFragment;
import com.jalriza.scripinevent.ui.main.scripelslider.ScripelGalleryFragment_MembersInjector;
import com.jalriza.scripinevent.ui.multievents.EventChooserFragment;
import com.jalriza.scripinevent.ui.multievents.EventChooserFragment_MembersInjector;
import com.jalriza.scripinevent.ui.multievents.EventChooserViewModel;
import com.jalriza.scripinevent.ui.multievents.EventChooserViewModel_Factory;
import com.jalriza.scripinevent.ui.notificationhandler.NotificationHandlerActivity;
import com.jalriza.scripinevent.ui.notificationhandler.NotificationHandlerActivity_MembersInjector;
import com.jalriza.scripinevent.ui.notificationhandler.NotificationHandlerViewModel;
import com.jalriza.scripinevent.ui.notificationhandler.NotificationHandlerViewModel_Factory;
import com.jalriza.scripinevent.ui.onboarding.WelcomeFragment;
import com.jalriza.scripinevent.ui.onboarding.WelcomeFragment_MembersInjector;
import com.jalriza.scripinevent.ui.onboarding.signin.SignInFragment;
import com.jalriza.scripinevent.ui.onboarding.signin.SignInFragment_MembersInjector;
import com.jalriza.scripinevent.ui.printshop.PrintShopContract;
import com.jalriza.scripinevent.ui.printshop.PrintShopFragment;
import com.jalriza.scripinevent.ui.printshop.PrintShopFragment_MembersInjector;
import com.jalriza.scripinevent.ui.printshop.PrintShopPresenter;
import com.jalriza.scripinevent.ui.settings.profile.ProfileContract;
import com.jalriza.scripinevent.ui.settings.profile.ProfileFragment;
import com.jalriza.scripinevent.ui.settings.profile.ProfileFragment_MembersInjector;
import com.jalriza.scripinevent.ui.settings.profile.ProfilePresenter;
import com.jalriza.scripinevent.ui.settings.settings.NewSettingsContract;
import com.jalriza.scripinevent.ui.settings.settings.NewSettingsFragment;
import com.jalriza.scripinevent.ui.settings.settings.NewSettingsFragment_MembersInjector;
import com.jalriza.scripinevent.ui.settings.settings.NewSettingsPresenter;
import com.jalriza.scripinevent.ui.snappy.DownloadActivity;
import com.jalriza.scripinevent.ui.snappy.DownloadActivity_MembersInjector;
import com.jalriza.scripinevent.ui.snappy.DownloadViewModel;
import com.jalriza.scripinevent.ui.snappy.DownloadViewModel_Factory;
import com.jalriza.scripinevent.ui.story.StoryActivity;
import com.jalriza.scripinevent.ui.story.StoryActivity_MembersInjector;
import com.jalriza.scripinevent.ui.story.StoryContract;
import com.jalriza.scripinevent.ui.story.StoryPresenter;
import com.jalriza.scripinevent.ui.stream.StreamActivity;
import com.jalriza.scripinevent.ui.stream.StreamActivity_MembersInjector;
import com.jalriza.scripinevent.ui.stream.StreamViewModel;
import com.jalriza.scripinevent.ui.stream.StreamViewModel_Factory;
import com.jalriza.scripinevent.ui.stream.streamonboarding.guest.StreamGuestOnboardingActivity;
import com.jalriza.scripinevent.ui.stream.streamonboarding.guest.StreamGuestOnboardingActivity_MembersInjector;
import com.jalriza.scripinevent.ui.stream.streamonboarding.guest.StreamGuestOnboardingViewModel;
import com.jalriza.scripinevent.ui.stream.streamonboarding.guest.StreamGuestOnboardingViewModel_Factory;
import com.jalriza.scripinevent.ui.stream.streamonboarding.guest.StreamGuestPasswordFragment;
import com.jalriza.scripinevent.ui.stream.streamonboarding.guest.StreamGuestPasswordFragment_MembersInjector;
import com.jalriza.scripinevent.ui.stream.streamonboarding.host.StreamOnboardingActivity;
import com.jalriza.scripinevent.ui.stream.streamonboarding.host.StreamOnboardingActivity_MembersInjector;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import dk.nodes.arch.domain.executor.Executor;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

import javax.inject.Provider;

/**
 * The raw Provider casts in initialize and in the ViewModel map would otherwise raise unchecked
 * and rawtypes warnings. A typed Provider of a concrete class, such as
 * Provider<LiveStreamRepositoryImpl>, is not assignable to Provider<LiveStreamRepository> or
 * Provider<ViewModel>, so the casts go through the raw type.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // Kept as a field because, unlike the other three modules, it is still needed after initialize:
  // postScripelTask(), uploadMediaToAwsTask() and ServiceComponentImpl call TaskModule provider
  // methods with this module each time a task is built.
  private final TaskModule taskModule;

  private Provider<FetchScripelsInteractorImpl> fetchScripelsInteractorImplProvider;

  // Unscoped, so each get() would build a new PreferenceRepositoryImpl. Its only reader here is
  // providePreferenceRepositoryProvider, which is wrapped in DoubleCheck, so in practice the
  // implementation is created once and reused through that provider.
  private Provider<PreferenceRepositoryImpl> preferenceRepositoryImplProvider;

  // Unscoped factory for the implementation class. It is wrapped directly in DoubleCheck in
  // initialize, with no module method in between, so the interface binding and this implementation
  // resolve to the same single instance per component.
  private Provider<LiveStreamRepositoryImpl> liveStreamRepositoryImplProvider;

  private Provider<App> provideAppProvider;

  private Provider<Context> provideContextProvider;

  // Scoped via DoubleCheck, so every interactor built by this component and its subcomponents
  // receives the same Executor instance.
  private Provider<Executor> provideExecutorProvider;

  private Provider<PreferenceRepository> providePreferenceRepositoryProvider;

  private Provider<LiveStreamRepository> provideLiveStreamingRepositoryProvider;

  // Scoped via DoubleCheck. Interactors, tasks and repositories here all call get() on this field,
  // so they share one ServiceApi per component.
  private Provider<ServiceApi> provideServiceApiProvider;

  // Scoped via DoubleCheck, so ChangeUserNameInteractorImpl, FetchScripelsInteractorImpl and
  // ProfileInteractorImpl all hold the same CompositeDisposable. Clearing or disposing it through
  // one of them affects the subscriptions added by the others.
  private Provider<CompositeDisposable> provideCompositeDisposableProvider;

  private Provider<EventRepository> provideEventRepositoryProvider;

  private Provider<FirebaseAnalytics> provideAnalyticsProvider;

  private Provider<FetchScripelsInteractor> provideFetchScribelsInteractorProvider;

  // Private so construction goes through Builder.build(), which has already replaced any missing
  // optional module with a default. The taskModule field is assigned before initialize runs,
  // though initialize itself only reads the parameters.
  private DaggerAppComponent(AppModule appModuleParam, ExecutorModule executorModuleParam,
      TaskModule taskModuleParam, RestModule restModuleParam) {
    this.taskModule = taskModuleParam;
    initialize(appModuleParam, executorModuleParam, taskModuleParam, restModuleParam);

  }

  // Entry point for creating the component: callers chain module setters, then call build(). Only
  // appModule has to be supplied.
  public static Builder builder() {
    return new Builder();
  }

  // Builds a new implementation on each call. Its only caller below wraps it through the
  // interactor module, so each ScripelFabPresenterImpl gets its own instance around the shared
  // executor.
  private AddMultipleScripelsToPendingUploadsInteractorImpl addMultipleScripelsToPendingUploadsInteractorImpl(
      ) {
    return new AddMultipleScripelsToPendingUploadsInteractorImpl(provideExecutorProvider.get());
  }

  // Passes a freshly built implementation to the module's static provider method, which decides
  // the object the presenter actually receives under the interface type.
  private AddMultipleScripelsToPendingUploadsInteractor addMultipleScripelsToPendingUploadsInteractor(
      ) {
    return InteractorModule_ProvideAddMultipleScripelInteractorFactory.provideAddMultipleScripelInteractor(addMultipleScripelsToPendingUploadsInteractorImpl());
  }

  // No implementation class is built here; the module provider method receives only the shared
  // executor and constructs the interactor itself. It is used by both the FAB presenter and the
  // media preview presenter, each getting its own instance.
  private AddScripelToPendingUploadsInteractor addScripelToPendingUploadsInteractor() {
    return InteractorModule_ProvideAddScripelToPendingUploadsInteractorFactory.provideAddScripelToPendingUploadsInteractor(provideExecutorProvider.get());
  }

  // Takes the shared executor, ServiceApi and CompositeDisposable. A new instance is built on
  // every call, for example once for WelcomeFragment and once more for each ProfilePresenter.
  private ChangeUserNameInteractorImpl changeUserNameInteractorImpl() {
    return new ChangeUserNameInteractorImpl(provideExecutorProvider.get(), provideServiceApiProvider.get(), provideCompositeDisposableProvider.get());
  }

  private ChangeUserNameInteractor changeUserNameInteractor() {
    return InteractorModule_ProvideChangeUserNameInteractorFactory.provideChangeUserNameInteractor(changeUserNameInteractorImpl());
  }

  // Needs no CompositeDisposable, unlike the profile and name-change interactors; only the
  // executor and ServiceApi are passed.
  private CommentInteractorImpl commentInteractorImpl() {
    return new CommentInteractorImpl(provideExecutorProvider.get(), provideServiceApiProvider.get());
  }

  private CommentInteractor commentInteractor() {
    return InteractorModule_ProvideCommentInteractorFactory.provideCommentInteractor(commentInteractorImpl());
  }

  // Returned as the concrete implementation, without a module method, and handed straight into
  // ScripelsPresenter's constructor.
  private DeepLinkSuccessInteractorImpl deepLinkSuccessInteractorImpl() {
    return new DeepLinkSuccessInteractorImpl(provideExecutorProvider.get(), provideServiceApiProvider.get());
  }

  // Gets the application Context from the scoped provider, so file work is tied to that single
  // Context rather than to the activity or fragment being injected.
  private DownloadFileToCacheInteractor downloadFileToCacheInteractor() {
    return InteractorModule_ProvideDownloadFileToCacheInteractorFactory.provideDownloadFileToCacheInteractor(provideExecutorProvider.get(), provideContextProvider.get());
  }

  // Both DeeplinkingPresenter and MainFragment use the interface method below, so each receives a
  // separate EnterEventInteractorImpl built around the same ServiceApi.
  private EnterEventInteractorImpl enterEventInteractorImpl() {
    return new EnterEventInteractorImpl(provideExecutorProvider.get(), provideServiceApiProvider.get());
  }

  private EnterEventInteractor enterEventInteractor() {
    return InteractorModule_ProvideEnterEventInteractorFactory.provideEnterEventInteractor(enterEventInteractorImpl());
  }

  private FetchScripelsInteractorImpl fetchScripelsInteractorImpl() {
    return new FetchScripelsInteractorImpl(provideExecutorProvider.get(), provideServiceApiProvider.get(), provideCompositeDisposableProvider.get());
  }

  // Presenter path for this interactor: each call builds a new implementation. Two calls, for
  // instance presenter4() and presenter9(), yield two separate FetchScripelsInteractorImpl objects
  // sharing one executor, ServiceApi and CompositeDisposable.
  private FetchScripelsInteractor fetchScripelsInteractor() {
    return InteractorModule_ProvideFetchScribelsInteractorFactory.provideFetchScribelsInteractor(fetchScripelsInteractorImpl());
  }

  // Takes only the executor; the module method builds the interactor. It is used by
  // ScripelsPresenter and ProfilePresenter.
  private GetPendingScripelUploadsInteractor getPendingScripelUploadsInteractor() {
    return InteractorModule_ProvideGetPendingScripelUploadsInteractorFactory.provideGetPendingScripelUploadsInteractor(provideExecutorProvider.get());
  }

  private GetStoryInteractorImpl getStoryInteractorImpl() {
    return new GetStoryInteractorImpl(provideExecutorProvider.get(), provideServiceApiProvider.get());
  }

  private GetStoryInteractor getStoryInteractor() {
    return InteractorModule_ProvideStoryInteractorFactory.provideStoryInteractor(getStoryInteractorImpl());
  }

  private ProfileInteractorImpl profileInteractorImpl() {
    return new ProfileInteractorImpl(provideExecutorProvider.get(), provideServiceApiProvider.get(), provideCompositeDisposableProvider.get());
  }

  private ProfileInteractor profileInteractor() {
    return InteractorModule_ProvideProfileInteractorFactory.provideProfileInteractor(profileInteractorImpl());
  }

  // Like the pending-uploads interactors, this one is built entirely by the module from the
  // executor alone.
  private SaveMediaToCacheInteractor saveMediaToCacheInteractor() {
    return InteractorModule_ProvideSaveMediaToCacheInteractorFactory.provideSaveMediaToCacheInteractor(provideExecutorProvider.get());
  }

  // Needs both the executor and the application Context. It is used by CameraPresenter,
  // StoryPresenter and the gallery presenter, each getting its own instance.
  private SaveMediaToGalleryInteractor saveMediaToGalleryInteractor() {
    return InteractorModule_ProvideSaveMediaToGalleryInteractorFactory.provideSaveMediaToGalleryInteractor(provideExecutorProvider.get(), provideContextProvider.get());
  }

  // Takes only the ServiceApi, so posting does not use the executor.
  private PostScripelTaskImpl postScripelTaskImpl() {
    return new PostScripelTaskImpl(provideServiceApiProvider.get());
  }

  // Passes the retained taskModule instance, which is why that module is kept in a field after
  // construction.
  private PostScripelTask postScripelTask() {
    return TaskModule_ProvidePostScripelTaskFactory.providePostScripelTask(taskModule, postScripelTaskImpl());
  }

  // Built fresh for each injection from the retained taskModule and the shared ServiceApi; the
  // upload service and the worker each get their own task object.
  private UploadMediaToAwsTask uploadMediaToAwsTask() {
    return TaskModule_ProvideUploadMediaToAwsTaskFactory.provideUploadMediaToAwsTask(taskModule, provideServiceApiProvider.get());
  }

  // Order matters here: each factory captures the provider objects passed to it at creation time,
  // so a field must be assigned before any later line passes it on. If the context provider were
  // assigned after the preference and ServiceApi factories, they would capture null and fail when
  // get() is called.
  private void initialize(final AppModule appModuleParam, final ExecutorModule executorModuleParam,
      final TaskModule taskModuleParam, final RestModule restModuleParam) {
    // DoubleCheck caches the first result of the wrapped factory and returns it on later get()
    // calls, locking so that concurrent first calls still produce one instance.
    this.provideExecutorProvider = DoubleCheck.provider(ExecutorModule_ProvideExecutorFactory.create(executorModuleParam));
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam));
    this.preferenceRepositoryImplProvider = PreferenceRepositoryImpl_Factory.create(provideContextProvider);
    // The repository module method receives the unscoped implementation provider and is itself
    // wrapped in DoubleCheck, so the PreferenceRepository is created once, on first use.
    this.providePreferenceRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidePreferenceRepositoryFactory.create(preferenceRepositoryImplProvider));
    // The REST module builds the ServiceApi from the application Context; scoping means that
    // construction happens once per component, on the first get().
    this.provideServiceApiProvider = DoubleCheck.provider(RestModule_ProvideServiceApiFactory.create(restModuleParam, provideContextProvider));
    this.provideCompositeDisposableProvider = DoubleCheck.provider(AppModule_ProvideCompositeDisposableFactory.create(appModuleParam));
    this.liveStreamRepositoryImplProvider = LiveStreamRepositoryImpl_Factory.create(provideServiceApiProvider);
    // The raw cast lets the implementation's provider stand in for the interface type without a
    // module method.
    this.provideLiveStreamingRepositoryProvider = DoubleCheck.provider((Provider) liveStreamRepositoryImplProvider);
    this.provideEventRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideEventRepositoryFactory.create(provideServiceApiProvider));
    // Must precede the analytics provider, which is given this provider as its dependency on the
    // next line.
    this.provideAppProvider = DoubleCheck.provider(AppModule_ProvideAppFactory.create(appModuleParam));
    this.provideAnalyticsProvider = DoubleCheck.provider(AppModule_ProvideAnalyticsFactory.create(appModuleParam, provideAppProvider));
    // This pair is the only route by which a FetchScripelsInteractor reaches DownloadViewModel,
    // while presenters get theirs from fetchScripelsInteractor(). Both routes take the executor,
    // service API and composite disposable from the same three provider fields, so a new
    // dependency of FetchScripelsInteractorImpl has to be added in both. Unlike most fields here,
    // neither is passed through DoubleCheck.provider.
    this.fetchScripelsInteractorImplProvider = FetchScripelsInteractorImpl_Factory.create(provideExecutorProvider, provideServiceApiProvider, provideCompositeDisposableProvider);
    this.provideFetchScribelsInteractorProvider = InteractorModule_ProvideFetchScribelsInteractorFactory.create(fetchScripelsInteractorImplProvider);
  }

  @Override
  public void inject(App app) {
  }

  // Throws NullPointerException through Preconditions when the module is null. Each call returns a
  // new subcomponent with its own ViewModel and interactor providers, while the outer singletons
  // stay shared.
  @Override
  public PresentationComponent plus(PresentationModule presentationModule) {
    Preconditions.checkNotNull(presentationModule);
    return new PresentationComponentImpl(presentationModule);
  }

  // Returns a new, stateless subcomponent on every call; its inject methods read the outer
  // component's fields and taskModule.
  @Override
  public ServiceComponent plus() {
    return new ServiceComponentImpl();
  }

  // Holds the modules until build(). Setters reject null with NullPointerException, and calling a
  // setter twice keeps only the last module given.
  public static final class Builder {
    private AppModule appModule;

    private ExecutorModule executorModule;

    private TaskModule taskModule;

    private RestModule restModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      this.appModule = (AppModule) appModule;
      return this;
    }

    /**
     * The module is null-checked and then discarded, so passing one has no effect on the graph.
     */
    @Deprecated
    public Builder databaseModule(DatabaseModule databaseModule) {
      Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder executorModule(ExecutorModule executorModule) {
      Preconditions.checkNotNull(executorModule);
      this.executorModule = (ExecutorModule) executorModule;
      return this;
    }

    /**
     * Accepted for API compatibility only in the sense that the argument is null-checked and
     * dropped; repository bindings come from static module methods and need no instance.
     */
    @Deprecated
    public Builder repositoryModule(RepositoryModule repositoryModule) {
      Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder taskModule(TaskModule taskModule) {
      Preconditions.checkNotNull(taskModule);
      this.taskModule = (TaskModule) taskModule;
      return this;
    }

    public Builder restModule(RestModule restModule) {
      Preconditions.checkNotNull(restModule);
      this.restModule = (RestModule) restModule;
      return this;
    }

    /**
     * Throws IllegalStateException when appModule was never set. Example:
     * builder().appModule(m).build() ends up using m plus a new ExecutorModule, TaskModule and
     * RestModule created here.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (executorModule == null) {
        this.executorModule = new ExecutorModule();
      }
      if (taskModule == null) {
        this.taskModule = new TaskModule();
      }
      if (restModule == null) {
        this.restModule = new RestModule();
      }
      return new DaggerAppComponent(appModule, executorModule, taskModule, restModule);
    }
  }

  // Injects the upload classes. Both inject targets get the same five tasks, built in the same
  // order from the outer component's taskModule and ServiceApi.
  private final class ServiceComponentImpl implements ServiceComponent {
    @Override
    public void inject(UploadMediaIntentService intentService) {
      injectUploadMediaIntentService(intentService);
    }

    @Override
    public void inject(ScripinMessagingService scripinMessagingService) {
    }

    @Override
    public void inject(UploadScripelWorker uploadScripelWorker) {
      injectUploadScripelWorker(uploadScripelWorker);
    }

    /**
     * Each task is a new object for this instance; only the ServiceApi inside the AWS upload and
     * post tasks is shared with the rest of the app.
     */
    private UploadMediaIntentService injectUploadMediaIntentService(
        UploadMediaIntentService instance) {
      UploadMediaIntentService_MembersInjector.injectUploadMediaToAwsTask(instance, uploadMediaToAwsTask());
      UploadMediaIntentService_MembersInjector.injectSetScripelUploadStatusSuccessfulTask(instance, TaskModule_ProvideSetScripelUploadStatusSuccessfulTaskFactory.provideSetScripelUploadStatusSuccessfulTask(DaggerAppComponent.this.taskModule));
      UploadMediaIntentService_MembersInjector.injectGetPendingScripelUploadsTask(instance, TaskModule_ProvideGetPendingScripelUploadsTaskFactory.provideGetPendingScripelUploadsTask(DaggerAppComponent.this.taskModule));
      UploadMediaIntentService_MembersInjector.injectPostScripelTask(instance, postScripelTask());
      UploadMediaIntentService_MembersInjector.injectRemovePendingScripelTask(instance, TaskModule_ProvideRemovePendingScripelTaskFactory.provideRemovePendingScripelTask(DaggerAppComponent.this.taskModule));
      return instance;
    }

    /**
     * Mirrors the service injection exactly, so a task added to one of these two methods usually
     * needs adding to the other to keep both upload paths equipped alike.
     */
    private UploadScripelWorker injectUploadScripelWorker(UploadScripelWorker instance) {
      UploadScripelWorker_MembersInjector.injectUploadMediaToAwsTask(instance, uploadMediaToAwsTask());
      UploadScripelWorker_MembersInjector.injectSetScripelUploadStatusSuccessfulTask(instance, TaskModule_ProvideSetScripelUploadStatusSuccessfulTaskFactory.provideSetScripelUploadStatusSuccessfulTask(DaggerAppComponent.this.taskModule));
      UploadScripelWorker_MembersInjector.injectGetPendingScripelUploadsTask(instance, TaskModule_ProvideGetPendingScripelUploadsTaskFactory.provideGetPendingScripelUploadsTask(DaggerAppComponent.this.taskModule));
      UploadScripelWorker_MembersInjector.injectPostScripelTask(instance, postScripelTask());
      UploadScripelWorker_MembersInjector.injectRemovePendingScripelTask(instance, TaskModule_ProvideRemovePendingScripelTaskFactory.provideRemovePendingScripelTask(DaggerAppComponent.this.taskModule));
      return instance;
    }
  }

  // Screen-level subcomponent. Presenter and interactor methods build new objects per injection,
  // ViewModels come from the unscoped providers set in initialize, and repositories, executor and
  // ServiceApi come from the outer singletons.
  private final class PresentationComponentImpl implements PresentationComponent {
    /**
     * Passed to every presenterN() method, which lets the module choose or wrap the presenter
     * handed to each screen.
     */
    private final PresentationModule presentationModule;

    /**
     * These providers are unscoped factories, so each get() builds a new object; they exist only
     * to feed the ViewModel providers in the map below.
     */
    private Provider<GetSessionInfoInteractor> getSessionInfoInteractorProvider;

    private Provider<CreateSessionInteractor> createSessionInteractorProvider;

    private Provider<CheckFirstTimeLiveStreamDialogShownInteractor> checkFirstTimeLiveStreamDialogShownInteractorProvider;

    private Provider<UpdateSessionTimeInteractor> updateSessionTimeInteractorProvider;

    private Provider<GetSessionCommentsInteractor> getSessionCommentsInteractorProvider;

    private Provider<CreateSessionCommentInteractor> createSessionCommentInteractorProvider;

    private Provider<UpdateSessionTokenInteractor> updateSessionTokenInteractorProvider;

    private Provider<DownloadSteamInteractor> downloadSteamInteractorProvider;

    private Provider<NotificationHandlerViewModel> notificationHandlerViewModelProvider;

    private Provider<StreamViewModel> streamViewModelProvider;

    private Provider<ValidateStreamPasswordInteractor> validateStreamPasswordInteractorProvider;

    private Provider<MarkGuestEnteredLiveStreamPasswordInteractor> markGuestEnteredLiveStreamPasswordInteractorProvider;

    private Provider<StreamGuestOnboardingViewModel> streamGuestOnboardingViewModelProvider;

    private Provider<DownloadViewModel> downloadViewModelProvider;

    private Provider<SetEventByPinInteractor> setEventByPinInteractorProvider;

    private Provider<EventChooserViewModel> eventChooserViewModelProvider;

    /**
     * initialize must run here, before any inject call, because the ViewModel map reads the
     * provider fields it sets.
     */
    private PresentationComponentImpl(PresentationModule presentationModuleParam) {
      this.presentationModule = presentationModuleParam;
      initialize(presentationModuleParam);

    }

    /**
     * Reads from the shared PreferenceRepository, so tutorial flags it checks are the same ones
     * written by the preference-backed interactors in this component.
     */
    private CheckLiveStreamTutorialInteractor checkLiveStreamTutorialInteractor() {
      return new CheckLiveStreamTutorialInteractor(providePreferenceRepositoryProvider.get());
    }

    /**
     * Combines the live stream and event repositories, both outer singletons.
     */
    private CheckStartBannerAndLiveStreamCellInteractor checkStartBannerAndLiveStreamCellInteractor(
        ) {
      return new CheckStartBannerAndLiveStreamCellInteractor(provideLiveStreamingRepositoryProvider.get(), provideEventRepositoryProvider.get());
    }

    private EnableTutorialInteractor enableTutorialInteractor() {
      return new EnableTutorialInteractor(provideExecutorProvider.get(), providePreferenceRepositoryProvider.get());
    }

    private FetchEventsOfUserInteractor fetchEventsOfUserInteractor() {
      return new FetchEventsOfUserInteractor(provideEventRepositoryProvider.get());
    }

    private FirstCameraOpenInteractor firstCameraOpenInteractor() {
      return new FirstCameraOpenInteractor(provideExecutorProvider.get(), providePreferenceRepositoryProvider.get());
    }

    private FirstOpenInteractor firstOpenInteractor() {
      return new FirstOpenInteractor(provideExecutorProvider.get(), providePreferenceRepositoryProvider.get());
    }

    private GetPopularPrintItemsInteractor getPopularPrintItemsInteractor() {
      return new GetPopularPrintItemsInteractor(provideExecutorProvider.get());
    }

    private HasGuestEnteredLiveStreamPasswordInteractor hasGuestEnteredLiveStreamPasswordInteractor(
        ) {
      return new HasGuestEnteredLiveStreamPasswordInteractor(providePreferenceRepositoryProvider.get());
    }

    /**
     * Builds a new FetchEventsOfUserInteractor for each login interactor rather than sharing one.
     */
    private LoginInteractor loginInteractor() {
      return new LoginInteractor(provideServiceApiProvider.get(), fetchEventsOfUserInteractor());
    }

    private MarkStreamingTutorialShowedInteractor markStreamingTutorialShowedInteractor() {
      return new MarkStreamingTutorialShowedInteractor(providePreferenceRepositoryProvider.get());
    }

    /**
     * Direct construction used by ProfilePresenter; EventChooserViewModel instead gets the same
     * type through setEventByPinInteractorProvider. Both routes use the same event repository and
     * analytics singletons.
     */
    private SetEventByPinInteractor setEventByPinInteractor() {
      return new SetEventByPinInteractor(provideEventRepositoryProvider.get(), provideAnalyticsProvider.get());
    }

    /**
     * Every dependency is freshly built on each call, giving each camera screen its own
     * interactors.
     */
    private CameraPresenter cameraPresenter() {
      return new CameraPresenter(saveMediaToCacheInteractor(), saveMediaToGalleryInteractor(), firstCameraOpenInteractor(), enableTutorialInteractor());
    }

    private StoryPresenter storyPresenter() {
      return new StoryPresenter(getStoryInteractor(), downloadFileToCacheInteractor(), saveMediaToGalleryInteractor());
    }

    private ScripelFabPresenterImpl scripelFabPresenterImpl() {
      return new ScripelFabPresenterImpl(addMultipleScripelsToPendingUploadsInteractor(), addScripelToPendingUploadsInteractor());
    }

    /**
     * Takes nine dependencies; the last, getSessionInfoInteractor(), is built directly rather than
     * through the unscoped provider used by the ViewModels.
     */
    private ScripelsPresenter scripelsPresenter() {
      return new ScripelsPresenter(getPendingScripelUploadsInteractor(), fetchScripelsInteractor(), deepLinkSuccessInteractorImpl(), firstOpenInteractor(), enableTutorialInteractor(), checkLiveStreamTutorialInteractor(), checkStartBannerAndLiveStreamCellInteractor(), hasGuestEnteredLiveStreamPasswordInteractor(), getSessionInfoInteractor());
    }

    private CommentPresenter commentPresenter() {
      return new CommentPresenter(commentInteractor());
    }

    /**
     * Takes no dependencies, so the presenter module receives a bare instance.
     */
    private NewSettingsPresenter newSettingsPresenter() {
      return new NewSettingsPresenter();
    }

    private PrintShopPresenter printShopPresenter() {
      return new PrintShopPresenter(getPopularPrintItemsInteractor(), fetchScripelsInteractor());
    }

    private DeeplinkingPresenter deeplinkingPresenter() {
      return new DeeplinkingPresenter(enterEventInteractor());
    }

    private ProfilePresenter profilePresenter() {
      // Shares the event repository with SetEventByPin and FetchEventsOfUser through the outer
      // singleton, though each interactor is itself new.
      return new ProfilePresenter(profileInteractor(), getPendingScripelUploadsInteractor(), changeUserNameInteractor(), fetchEventsOfUserInteractor(), setEventByPinInteractor());
    }

    /**
     * Builds a new factory and a new map on each injection; every ViewModel-based screen gets its
     * own factory instance backed by the same providers.
     */
    private DaggerViewModelFactory daggerViewModelFactory() {
      return new DaggerViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Along with the ViewModel factory, this activity receives its own
     * DownloadFileToCacheInteractor directly.
     */
    private DownloadActivity injectDownloadActivity(DownloadActivity instance) {
      DownloadActivity_MembersInjector.injectFactory(instance, daggerViewModelFactory());
      DownloadActivity_MembersInjector.injectDownloadFileToCacheInteractor(instance, downloadFileToCacheInteractor());
      return instance;
    }

    private StreamGuestPasswordFragment injectStreamGuestPasswordFragment(
        StreamGuestPasswordFragment instance) {
      StreamGuestPasswordFragment_MembersInjector.injectFactory(instance, daggerViewModelFactory());
      return instance;
    }

    private StreamActivity injectStreamActivity(StreamActivity instance) {
      StreamActivity_MembersInjector.injectFactory(instance, daggerViewModelFactory());
      return instance;
    }

    private StoryActivity injectStoryActivity(StoryActivity instance) {
      StoryActivity_MembersInjector.injectPresenter(instance, presenter10());
      return instance;
    }

    private WelcomeFragment injectWelcomeFragment(WelcomeFragment instance) {
      WelcomeFragment_MembersInjector.injectChangeUserNameInteractor(instance, changeUserNameInteractor());
      return instance;
    }

    /**
     * SignInFragment uses its own nested factory rather than the shared class-keyed map, which has
     * no entry for its ViewModel.
     */
    private SignInFragment.SignInViewModelFactory signInViewModelFactory() {
      return new SignInFragment.SignInViewModelFactory(loginInteractor());
    }

    private SignInFragment injectSignInFragment(SignInFragment instance) {
      SignInFragment_MembersInjector.injectSignInViewModelFactory(instance, signInViewModelFactory());
      return instance;
    }

    private NotificationHandlerActivity injectNotificationHandlerActivity(
        NotificationHandlerActivity instance) {
      NotificationHandlerActivity_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactory());
      return instance;
    }

    private StreamGuestOnboardingActivity injectStreamGuestOnboardingActivity(
        StreamGuestOnboardingActivity instance) {
      StreamGuestOnboardingActivity_MembersInjector.injectFactory(instance, daggerViewModelFactory());
      return instance;
    }

    private CameraFragment injectCameraFragment(CameraFragment instance) {
      CameraFragment_MembersInjector.injectPresenter(instance, presenter3());
      return instance;
    }

    private ScripelFabFragment injectScripelFabFragment(ScripelFabFragment instance) {
      ScripelFabFragment_MembersInjector.injectPresenter(instance, presenter7());
      return instance;
    }

    private EventChooserFragment injectEventChooserFragment(EventChooserFragment instance) {
      EventChooserFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactory());
      return instance;
    }

    private MainFragment injectMainFragment(MainFragment instance) {
      MainFragment_MembersInjector.injectEnterEventInteractor(instance, enterEventInteractor());
      return instance;
    }

    /**
     * The two repositories are the outer singletons, so this fragment sees the same
     * PreferenceRepository and LiveStreamRepository objects as the interactors built here.
     */
    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      ProfileFragment_MembersInjector.injectPresenter(instance, presenter5());
      ProfileFragment_MembersInjector.injectPreferenceRepository(instance, providePreferenceRepositoryProvider.get());
      ProfileFragment_MembersInjector.injectLiveStreamRepository(instance, provideLiveStreamingRepositoryProvider.get());
      return instance;
    }

    private ScripelGalleryFragment injectScripelGalleryFragment(ScripelGalleryFragment instance) {
      ScripelGalleryFragment_MembersInjector.injectPresenter(instance, presenter2());
      return instance;
    }

    private ScripelsFragment injectScripelsFragment(ScripelsFragment instance) {
      ScripelsFragment_MembersInjector.injectPresenter(instance, presenter4());
      return instance;
    }

    private PrintShopFragment injectPrintShopFragment(PrintShopFragment instance) {
      PrintShopFragment_MembersInjector.injectPresenter(instance, presenter9());
      return instance;
    }

    private MediaPreviewFragment injectMediaPreviewFragment(MediaPreviewFragment instance) {
      MediaPreviewFragment_MembersInjector.injectPresenter(instance, presenter());
      return instance;
    }

    private CommentFragment injectCommentFragment(CommentFragment instance) {
      CommentFragment_MembersInjector.injectPresenter(instance, presenter6());
      return instance;
    }

    private DeeplinkingActivity injectDeeplinkingActivity(DeeplinkingActivity instance) {
      DeeplinkingActivity_MembersInjector.injectPresenter(instance, presenter11());
      return instance;
    }

    /**
     * Like sign-in, onboarding uses a dedicated nested factory that wraps one interactor built per
     * injection.
     */
    private StreamOnboardingActivity.SteamOnbordingViewModelFactory steamOnbordingViewModelFactory(
        ) {
      return new StreamOnboardingActivity.SteamOnbordingViewModelFactory(markStreamingTutorialShowedInteractor());
    }

    private StreamOnboardingActivity injectStreamOnboardingActivity(
        StreamOnboardingActivity instance) {
      StreamOnboardingActivity_MembersInjector.injectFactory(instance, steamOnbordingViewModelFactory());
      return instance;
    }

    /**
     * The presentation module parameter is unused here; only outer provider fields are read.
     * Interactor providers are assigned before the ViewModel providers that capture them, for the
     * same ordering reason as the outer initialize.
     */
    private void initialize(final PresentationModule presentationModuleParam) {
      this.getSessionInfoInteractorProvider = GetSessionInfoInteractor_Factory.create(provideLiveStreamingRepositoryProvider);
      this.notificationHandlerViewModelProvider = NotificationHandlerViewModel_Factory.create(getSessionInfoInteractorProvider);
      this.createSessionInteractorProvider = CreateSessionInteractor_Factory.create(provideLiveStreamingRepositoryProvider);
      this.checkFirstTimeLiveStreamDialogShownInteractorProvider = CheckFirstTimeLiveStreamDialogShownInteractor_Factory.create(providePreferenceRepositoryProvider);
      this.updateSessionTimeInteractorProvider = UpdateSessionTimeInteractor_Factory.create(provideLiveStreamingRepositoryProvider);
      this.getSessionCommentsInteractorProvider = GetSessionCommentsInteractor_Factory.create(provideLiveStreamingRepositoryProvider);
      this.createSessionCommentInteractorProvider = CreateSessionCommentInteractor_Factory.create(provideLiveStreamingRepositoryProvider);
      this.updateSessionTokenInteractorProvider = UpdateSessionTokenInteractor_Factory.create(provideLiveStreamingRepositoryProvider);
      this.downloadSteamInteractorProvider = DownloadSteamInteractor_Factory.create(provideLiveStreamingRepositoryProvider);
      // The streaming-time and owner-check interactor factories take no arguments, so they are
      // created inline instead of being stored in fields. The getSessionInfo provider is shared
      // with two other ViewModels, but being unscoped it builds a new interactor for each.
      this.streamViewModelProvider = StreamViewModel_Factory.create(createSessionInteractorProvider, checkFirstTimeLiveStreamDialogShownInteractorProvider, updateSessionTimeInteractorProvider, CalculateStreamingTimeInteractor_Factory.create(), getSessionInfoInteractorProvider, getSessionCommentsInteractorProvider, createSessionCommentInteractorProvider, updateSessionTokenInteractorProvider, downloadSteamInteractorProvider, IsUserOwnerInteractor_Factory.create());
      this.validateStreamPasswordInteractorProvider = ValidateStreamPasswordInteractor_Factory.create(provideLiveStreamingRepositoryProvider);
      this.markGuestEnteredLiveStreamPasswordInteractorProvider = MarkGuestEnteredLiveStreamPasswordInteractor_Factory.create(providePreferenceRepositoryProvider);
      this.streamGuestOnboardingViewModelProvider = StreamGuestOnboardingViewModel_Factory.create(validateStreamPasswordInteractorProvider, markGuestEnteredLiveStreamPasswordInteractorProvider, getSessionInfoInteractorProvider);
      // Uses the outer component's unscoped FetchScripels provider, so each DownloadViewModel
      // created gets a new interactor.
      this.downloadViewModelProvider = DownloadViewModel_Factory.create(provideFetchScribelsInteractorProvider);
      this.setEventByPinInteractorProvider = SetEventByPinInteractor_Factory.create(provideEventRepositoryProvider, provideAnalyticsProvider);
      this.eventChooserViewModelProvider = EventChooserViewModel_Factory.create(setEventByPinInteractorProvider);
    }

    /**
     * The gallery presenter gets two interactors passed straight to the module, with no concrete
     * presenter class built here.
     */
    private ScripelGalleryContract.Presenter presenter2() {
      return PresentationModule_ProvideScripelSliderPresenterFactory.provideScripelSliderPresenter(presentationModule, downloadFileToCacheInteractor(), saveMediaToGalleryInteractor());
    }

    private CameraContract.Presenter presenter3() {
      return PresentationModule_ProvideCameraPresenterFactory.provideCameraPresenter(presentationModule, cameraPresenter());
    }

    private ScripelsContract.Presenter presenter4() {
      return PresentationModule_ProvideScripelsPresenterFactory.provideScripelsPresenter(presentationModule, scripelsPresenter());
    }

    private ProfileContract.Presenter presenter5() {
      return PresentationModule_ProvideProfilePresenterFactory.provideProfilePresenter(presentationModule, profilePresenter());
    }

    private CommentContract.Presenter presenter6() {
      return PresentationModule_ProvideCommentPresenterFactory.provideCommentPresenter(presentationModule, commentPresenter());
    }

    private ScripelFabContract.Presenter presenter7() {
      return PresentationModule_ProvideScripelFabPresenterFactory.provideScripelFabPresenter(presentationModule, scripelFabPresenterImpl());
    }

    private NewSettingsContract.Presenter presenter8() {
      return PresentationModule_ProvideNewSettingsPresenterFactory.provideNewSettingsPresenter(presentationModule, newSettingsPresenter());
    }

    private PrintShopContract.Presenter presenter9() {
      return PresentationModule_ProvidePrintShopPresenterFactory.providePrintShopPresenter(presentationModule, printShopPresenter());
    }

    /**
     * The media preview presenter is produced by the module from one interactor alone.
     */
    private MediaPreviewContract.Presenter presenter() {
      return PresentationModule_ProvideMediaPreviewPresenterFactory.provideMediaPreviewPresenter(presentationModule, addScripelToPendingUploadsInteractor());
    }

    private StoryContract.Presenter presenter10() {
      return PresentationModule_ProvideStoryPresenterFactory.provideStoryPresenter(presentationModule, storyPresenter());
    }

    private DeeplinkingContract.Presenter presenter11() {
      return PresentationModule_ProvideDeeplinkingPresenterFactory.provideDeeplinkingPresenter(presentationModule, deeplinkingPresenter());
    }

    /**
     * Presized for five entries, matching the five puts. A ViewModel class not listed, such as the
     * sign-in or onboarding ones, has no provider here and is served by the nested factories
     * instead.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(5).put(NotificationHandlerViewModel.class, (Provider) notificationHandlerViewModelProvider).put(StreamViewModel.class, (Provider) streamViewModelProvider).put(StreamGuestOnboardingViewModel.class, (Provider) streamGuestOnboardingViewModelProvider).put(DownloadViewModel.class, (Provider) downloadViewModelProvider).put(EventChooserViewModel.class, (Provider) eventChooserViewModelProvider).build();
    }

    /**
     * Each public inject method below delegates to a private injectX method that sets that
     * screen's fields; the private methods return the instance, though these callers ignore it.
     */
    @Override
    public void inject(CameraFragment cameraFragment) {
      injectCameraFragment(cameraFragment);
    }

    @Override
    public void inject(MediaPreviewFragment mediaPreviewFragment) {
      injectMediaPreviewFragment(mediaPreviewFragment);
    }

    @Override
    public void inject(MainFragment mainFragment) {
      injectMainFragment(mainFragment);
    }

    @Override
    public void inject(DeeplinkingActivity deeplinkingActivity) {
      injectDeeplinkingActivity(deeplinkingActivity);
    }

    @Override
    public void inject(CommentFragment instance) {
      injectCommentFragment(instance);
    }

    @Override
    public void inject(ScripelFabFragment scripelFabFragment) {
      injectScripelFabFragment(scripelFabFragment);
    }

    @Override
    public void inject(ScripelsFragment scripelsFragment) {
      injectScripelsFragment(scripelsFragment);
    }

    @Override
    public void inject(ScripelGalleryFragment scripelGalleryFragment) {
      injectScripelGalleryFragment(scripelGalleryFragment);
    }

    @Override
    public void inject(EventChooserFragment eventChooserFragment) {
      injectEventChooserFragment(eventChooserFragment);
    }

    @Override
    public void inject(NotificationHandlerActivity notificationHandlerActivity) {
      injectNotificationHandlerActivity(notificationHandlerActivity);
    }

    @Override
    public void inject(WelcomeFragment welcomeFragment) {
      injectWelcomeFragment(welcomeFragment);
    }

    @Override
    public void inject(SignInFragment signInFragment) {
      injectSignInFragment(signInFragment);
    }

    @Override
    public void inject(PrintShopFragment printShopFragment) {
      injectPrintShopFragment(printShopFragment);
    }

    @Override
    public void inject(ProfileFragment profileFragment) {
      injectProfileFragment(profileFragment);
    }

    @Override
    public void inject(NewSettingsFragment newSettingsFragment) {
      injectNewSettingsFragment(newSettingsFragment);
    }

    @Override
    public void inject(DownloadActivity downloadActivity) {
      injectDownloadActivity(downloadActivity);
    }

    @Override
    public void inject(StoryActivity storyActivity) {
      injectStoryActivity(storyActivity);
    }

    @Override
    public void inject(StreamActivity streamActivity) {
      injectStreamActivity(streamActivity);
    }

    @Override
    public void inject(StreamGuestOnboardingActivity streamGuestOnboardingActivity) {
      injectStreamGuestOnboardingActivity(streamGuestOnboardingActivity);
    }

    @Override
    public void inject(StreamGuestPasswordFragment fragment) {
      injectStreamGuestPasswordFragment(fragment);
    }

    @Override
    public void inject(StreamOnboardingActivity instance) {
      injectStreamOnboardingActivity(instance);
    }

    /**
     * The settings presenter is built with no dependencies, so each injection gets a fresh empty
     * presenter wrapped by the module.
     */
    private NewSettingsFragment injectNewSettingsFragment(NewSettingsFragment instance) {
      NewSettingsFragment_MembersInjector.injectPresenter(instance, presenter8());
      return instance;
    }

    /**
     * Built directly from the shared live stream repository; only ScripelsPresenter uses this
     * path.
     */
    private GetSessionInfoInteractor getSessionInfoInteractor() {
      return new GetSessionInfoInteractor(provideLiveStreamingRepositoryProvider.get());
    }
  }
}
