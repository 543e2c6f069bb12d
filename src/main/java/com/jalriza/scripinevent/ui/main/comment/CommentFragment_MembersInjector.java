/*
 * Fills the presenter field of a CommentFragment for Dagger. The injector keeps a presenter
 * provider. injectMembers takes one presenter from it and passes it to injectPresenter, which
 * writes the fragment's field directly.
 */
package com.jalriza.scripinevent.ui.main.comment;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommentFragment_MembersInjector implements MembersInjector<CommentFragment> {
  private final Provider<CommentContract.Presenter> presenterProvider;

  public CommentFragment_MembersInjector(Provider<CommentContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CommentFragment> create(
      Provider<CommentContract.Presenter> presenterProvider) {
    return new CommentFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CommentFragment instance) {
    // One get call per injection, so sharing between fragments depends on the provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CommentFragment instance,
      CommentContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
