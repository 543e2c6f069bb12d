/*
 * Creates StreamViewModel instances from ten interactors for a stream session. They create the
 * session, update its time and token, read its info and comments, post a comment and calculate
 * streaming time, and they also cover DownloadSteamInteractor, an owner check and a first-time
 * dialog check. The constructor and create only store the ten providers. get() resolves every
 * provider once per call and forwards the results to newInstance, the single place the
 * StreamViewModel constructor is called. All three parameter lists must therefore stay in the same
 * order.
 */
package com.jalriza.scripinevent.ui.stream;

import com.jalriza.scripinevent.domain.interactors.CheckFirstTimeLiveStreamDialogShownInteractor;
import com.jalriza.scripinevent.domain.interactors.IsUserOwnerInteractor;
import com.jalriza.scripinevent.domain.interactors.livestream.CalculateStreamingTimeInteractor;
import com.jalriza.scripinevent.domain.interactors.livestream.CreateSessionCommentInteractor;
import com.jalriza.scripinevent.domain.interactors.livestream.CreateSessionInteractor;
import com.jalriza.scripinevent.domain.interactors.livestream.DownloadSteamInteractor;
import com.jalriza.scripinevent.domain.interactors.livestream.GetSessionCommentsInteractor;
import com.jalriza.scripinevent.domain.interactors.livestream.GetSessionInfoInteractor;
import com.jalriza.scripinevent.domain.interactors.livestream.UpdateSessionTimeInteractor;
import com.jalriza.scripinevent.domain.interactors.livestream.UpdateSessionTokenInteractor;

import javax.inject.Provider;

public final class StreamViewModel_Factory implements Provider {
  /**
   * Holding providers rather than interactors defers the creation of each interactor until get()
   * is called.
   */
  private final Provider<CreateSessionInteractor> createSessionInteractorProvider;

  private final Provider<CheckFirstTimeLiveStreamDialogShownInteractor> checkFirstTimeLiveStreamDialogShownInteractorProvider;

  private final Provider<UpdateSessionTimeInteractor> updateSessionTimeInteractorProvider;

  private final Provider<CalculateStreamingTimeInteractor> calculateStreamingTimeInteractorProvider;

  private final Provider<GetSessionInfoInteractor> getSessionInfoInteractorProvider;

  private final Provider<GetSessionCommentsInteractor> getSessionCommentsInteractorProvider;

  private final Provider<CreateSessionCommentInteractor> createSessionCommentInteractorProvider;

  private final Provider<UpdateSessionTokenInteractor> updateSessionTokenInteractorProvider;

  private final Provider<DownloadSteamInteractor> downloadSteamInteractorProvider;

  private final Provider<IsUserOwnerInteractor> isUserOwnerInteractorProvider;

  /**
   * Parameters follow the same order as the fields and as the StreamViewModel constructor. Since
   * each of the ten has a distinct type, a swapped argument fails to compile instead of silently
   * wiring the wrong interactor.
   */
  public StreamViewModel_Factory(Provider<CreateSessionInteractor> createSessionInteractorProvider,
      Provider<CheckFirstTimeLiveStreamDialogShownInteractor> checkFirstTimeLiveStreamDialogShownInteractorProvider,
      Provider<UpdateSessionTimeInteractor> updateSessionTimeInteractorProvider,
      Provider<CalculateStreamingTimeInteractor> calculateStreamingTimeInteractorProvider,
      Provider<GetSessionInfoInteractor> getSessionInfoInteractorProvider,
      Provider<GetSessionCommentsInteractor> getSessionCommentsInteractorProvider,
      Provider<CreateSessionCommentInteractor> createSessionCommentInteractorProvider,
      Provider<UpdateSessionTokenInteractor> updateSessionTokenInteractorProvider,
      Provider<DownloadSteamInteractor> downloadSteamInteractorProvider,
      Provider<IsUserOwnerInteractor> isUserOwnerInteractorProvider) {
    this.createSessionInteractorProvider = createSessionInteractorProvider;
    this.checkFirstTimeLiveStreamDialogShownInteractorProvider = checkFirstTimeLiveStreamDialogShownInteractorProvider;
    this.updateSessionTimeInteractorProvider = updateSessionTimeInteractorProvider;
    this.calculateStreamingTimeInteractorProvider = calculateStreamingTimeInteractorProvider;
    this.getSessionInfoInteractorProvider = getSessionInfoInteractorProvider;
    this.getSessionCommentsInteractorProvider = getSessionCommentsInteractorProvider;
    this.createSessionCommentInteractorProvider = createSessionCommentInteractorProvider;
    this.updateSessionTokenInteractorProvider = updateSessionTokenInteractorProvider;
    this.downloadSteamInteractorProvider = downloadSteamInteractorProvider;
    this.isUserOwnerInteractorProvider = isUserOwnerInteractorProvider;
  }

  /**
   * Each call builds a new StreamViewModel and calls get() on all ten providers. Java evaluates
   * the arguments left to right, from createSession through isUserOwner. If any get() throws, no
   * view model is created and the providers after it are not queried.
   */
  @Override
  public StreamViewModel get() {
    return newInstance(createSessionInteractorProvider.get(), checkFirstTimeLiveStreamDialogShownInteractorProvider.get(), updateSessionTimeInteractorProvider.get(), calculateStreamingTimeInteractorProvider.get(), getSessionInfoInteractorProvider.get(), getSessionCommentsInteractorProvider.get(), createSessionCommentInteractorProvider.get(), updateSessionTokenInteractorProvider.get(), downloadSteamInteractorProvider.get(), isUserOwnerInteractorProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. It adds no checks, so a null provider is
   * stored as given and fails only when get() dereferences it.
   */
  public static StreamViewModel_Factory create(
      Provider<CreateSessionInteractor> createSessionInteractorProvider,
      Provider<CheckFirstTimeLiveStreamDialogShownInteractor> checkFirstTimeLiveStreamDialogShownInteractorProvider,
      Provider<UpdateSessionTimeInteractor> updateSessionTimeInteractorProvider,
      Provider<CalculateStreamingTimeInteractor> calculateStreamingTimeInteractorProvider,
      Provider<GetSessionInfoInteractor> getSessionInfoInteractorProvider,
      Provider<GetSessionCommentsInteractor> getSessionCommentsInteractorProvider,
      Provider<CreateSessionCommentInteractor> createSessionCommentInteractorProvider,
      Provider<UpdateSessionTokenInteractor> updateSessionTokenInteractorProvider,
      Provider<DownloadSteamInteractor> downloadSteamInteractorProvider,
      Provider<IsUserOwnerInteractor> isUserOwnerInteractorProvider) {
    return new StreamViewModel_Factory(createSessionInteractorProvider, checkFirstTimeLiveStreamDialogShownInteractorProvider, updateSessionTimeInteractorProvider, calculateStreamingTimeInteractorProvider, getSessionInfoInteractorProvider, getSessionCommentsInteractorProvider, createSessionCommentInteractorProvider, updateSessionTokenInteractorProvider, downloadSteamInteractorProvider, isUserOwnerInteractorProvider);
  }

  /**
   * Builds a view model from interactors that are already resolved, bypassing the providers
   * entirely, so hand-built interactors can be passed in. No null checks are made, and whatever
   * arrives goes straight to the StreamViewModel constructor.
   */
  public static StreamViewModel newInstance(CreateSessionInteractor createSessionInteractor,
      CheckFirstTimeLiveStreamDialogShownInteractor checkFirstTimeLiveStreamDialogShownInteractor,
      UpdateSessionTimeInteractor updateSessionTimeInteractor,
      CalculateStreamingTimeInteractor calculateStreamingTimeInteractor,
      GetSessionInfoInteractor getSessionInfoInteractor,
      GetSessionCommentsInteractor getSessionCommentsInteractor,
      CreateSessionCommentInteractor createSessionCommentInteractor,
      UpdateSessionTokenInteractor updateSessionTokenInteractor,
      DownloadSteamInteractor downloadSteamInteractor,
      IsUserOwnerInteractor isUserOwnerInteractor) {
    // Argument order here must match the StreamViewModel constructor signature exactly, and get()
    // supplies its values in this same order.
    return new StreamViewModel(createSessionInteractor, checkFirstTimeLiveStreamDialogShownInteractor, updateSessionTimeInteractor, calculateStreamingTimeInteractor, getSessionInfoInteractor, getSessionCommentsInteractor, createSessionCommentInteractor, updateSessionTokenInteractor, downloadSteamInteractor, isUserOwnerInteractor);
  }
}
