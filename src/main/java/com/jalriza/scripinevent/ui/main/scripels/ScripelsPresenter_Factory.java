/*
 * Builds ScripelsPresenter instances from nine interactor providers. The constructor (or create)
 * only stores the providers. Each call to get asks every provider for an instance in a fixed order
 * and passes the results to newInstance, which calls the presenter constructor. newInstance can
 * also be called on its own with interactors already at hand, which skips the providers entirely.
 */
package com.jalriza.scripinevent.ui.main.scripels;

import com.jalriza.scripinevent.domain.interactors.CheckLiveStreamTutorialInteractor;
import com.jalriza.scripinevent.domain.interactors.DeepLinkSuccessInteractor;
import com.jalriza.scripinevent.domain.interactors.EnableTutorialInteractor;
import com.jalriza.scripinevent.domain.interactors.FetchScripelsInteractor;
import com.jalriza.scripinevent.domain.interactors.FirstOpenInteractor;
import com.jalriza.scripinevent.domain.interactors.GetPendingScripelUploadsInteractor;
import com.jalriza.scripinevent.domain.interactors.livestream.CheckStartBannerAndLiveStreamCellInteractor;
import com.jalriza.scripinevent.domain.interactors.livestream.GetSessionInfoInteractor;
import com.jalriza.scripinevent.domain.interactors.livestream.HasGuestEnteredLiveStreamPasswordInteractor;

import javax.inject.Provider;

public final class ScripelsPresenter_Factory implements Provider<ScripelsPresenter> {
  /**
   * The nine fields hold providers, not interactors, so no interactor is built until get runs.
   * Whether repeated calls share one interactor depends on how each provider is scoped.
   */
  private final Provider<GetPendingScripelUploadsInteractor> getPendingScripelUploadsInteractorProvider;

  private final Provider<FetchScripelsInteractor> fetchScripelsInteractorProvider;

  private final Provider<DeepLinkSuccessInteractor> deepLinkSentInteractorProvider;

  private final Provider<FirstOpenInteractor> firstOpenInteractorProvider;

  private final Provider<EnableTutorialInteractor> enableTutorialInteractorProvider;

  private final Provider<CheckLiveStreamTutorialInteractor> checkLiveStreamTutorialInteractorProvider;

  private final Provider<CheckStartBannerAndLiveStreamCellInteractor> checkCanShowStartBannerInteractorProvider;

  private final Provider<HasGuestEnteredLiveStreamPasswordInteractor> hasGuestEnteredLiveStreamPasswordInteractorProvider;

  private final Provider<GetSessionInfoInteractor> getSessionInfoInteractorProvider;

  /**
   * This only stores its arguments and resolves nothing here, so a provider that cannot build its
   * interactor fails later, inside get.
   */
  public ScripelsPresenter_Factory(
      Provider<GetPendingScripelUploadsInteractor> getPendingScripelUploadsInteractorProvider,
      Provider<FetchScripelsInteractor> fetchScripelsInteractorProvider,
      Provider<DeepLinkSuccessInteractor> deepLinkSentInteractorProvider,
      Provider<FirstOpenInteractor> firstOpenInteractorProvider,
      Provider<EnableTutorialInteractor> enableTutorialInteractorProvider,
      Provider<CheckLiveStreamTutorialInteractor> checkLiveStreamTutorialInteractorProvider,
      Provider<CheckStartBannerAndLiveStreamCellInteractor> checkCanShowStartBannerInteractorProvider,
      Provider<HasGuestEnteredLiveStreamPasswordInteractor> hasGuestEnteredLiveStreamPasswordInteractorProvider,
      Provider<GetSessionInfoInteractor> getSessionInfoInteractorProvider) {
    this.getPendingScripelUploadsInteractorProvider = getPendingScripelUploadsInteractorProvider;
    this.fetchScripelsInteractorProvider = fetchScripelsInteractorProvider;
    this.deepLinkSentInteractorProvider = deepLinkSentInteractorProvider;
    this.firstOpenInteractorProvider = firstOpenInteractorProvider;
    this.enableTutorialInteractorProvider = enableTutorialInteractorProvider;
    this.checkLiveStreamTutorialInteractorProvider = checkLiveStreamTutorialInteractorProvider;
    this.checkCanShowStartBannerInteractorProvider = checkCanShowStartBannerInteractorProvider;
    this.hasGuestEnteredLiveStreamPasswordInteractorProvider = hasGuestEnteredLiveStreamPasswordInteractorProvider;
    this.getSessionInfoInteractorProvider = getSessionInfoInteractorProvider;
  }

  @Override
  public ScripelsPresenter get() {
    // Each call resolves all nine providers again and builds a new ScripelsPresenter, so two calls
    // give two presenters. The arguments go in by position, and the nine parameter types all
    // differ, so a reordering here fails to compile instead of silently swapping interactors.
    return newInstance(getPendingScripelUploadsInteractorProvider.get(), fetchScripelsInteractorProvider.get(), deepLinkSentInteractorProvider.get(), firstOpenInteractorProvider.get(), enableTutorialInteractorProvider.get(), checkLiveStreamTutorialInteractorProvider.get(), checkCanShowStartBannerInteractorProvider.get(), hasGuestEnteredLiveStreamPasswordInteractorProvider.get(), getSessionInfoInteractorProvider.get());
  }

  /**
   * Same as calling the constructor with the same nine providers in the same order.
   */
  public static ScripelsPresenter_Factory create(
      Provider<GetPendingScripelUploadsInteractor> getPendingScripelUploadsInteractorProvider,
      Provider<FetchScripelsInteractor> fetchScripelsInteractorProvider,
      Provider<DeepLinkSuccessInteractor> deepLinkSentInteractorProvider,
      Provider<FirstOpenInteractor> firstOpenInteractorProvider,
      Provider<EnableTutorialInteractor> enableTutorialInteractorProvider,
      Provider<CheckLiveStreamTutorialInteractor> checkLiveStreamTutorialInteractorProvider,
      Provider<CheckStartBannerAndLiveStreamCellInteractor> checkCanShowStartBannerInteractorProvider,
      Provider<HasGuestEnteredLiveStreamPasswordInteractor> hasGuestEnteredLiveStreamPasswordInteractorProvider,
      Provider<GetSessionInfoInteractor> getSessionInfoInteractorProvider) {
    return new ScripelsPresenter_Factory(getPendingScripelUploadsInteractorProvider, fetchScripelsInteractorProvider, deepLinkSentInteractorProvider, firstOpenInteractorProvider, enableTutorialInteractorProvider, checkLiveStreamTutorialInteractorProvider, checkCanShowStartBannerInteractorProvider, hasGuestEnteredLiveStreamPasswordInteractorProvider, getSessionInfoInteractorProvider);
  }

  /**
   * Takes interactors that are already resolved and passes them on in the same positions. The
   * DeepLinkSuccessInteractor arrives as deepLinkSentInteractor, and the
   * CheckStartBannerAndLiveStreamCellInteractor arrives as checkCanShowStartBannerInteractor.
   */
  public static ScripelsPresenter newInstance(
      GetPendingScripelUploadsInteractor getPendingScripelUploadsInteractor,
      FetchScripelsInteractor fetchScripelsInteractor,
      DeepLinkSuccessInteractor deepLinkSentInteractor, FirstOpenInteractor firstOpenInteractor,
      EnableTutorialInteractor enableTutorialInteractor,
      CheckLiveStreamTutorialInteractor checkLiveStreamTutorialInteractor,
      CheckStartBannerAndLiveStreamCellInteractor checkCanShowStartBannerInteractor,
      HasGuestEnteredLiveStreamPasswordInteractor hasGuestEnteredLiveStreamPasswordInteractor,
      GetSessionInfoInteractor getSessionInfoInteractor) {
    // This argument order must follow the ScripelsPresenter constructor. Adding or removing an
    // interactor there means changing the fields, the constructor, get, create and this method
    // together.
    return new ScripelsPresenter(getPendingScripelUploadsInteractor, fetchScripelsInteractor, deepLinkSentInteractor, firstOpenInteractor, enableTutorialInteractor, checkLiveStreamTutorialInteractor, checkCanShowStartBannerInteractor, hasGuestEnteredLiveStreamPasswordInteractor, getSessionInfoInteractor);
  }
}
