/*
 * Settings presenter whose attach, detach and lifecycle behaviour all comes from
 * BasePresenterImpl, typed to the settings view.
 */
package com.jalriza.scripinevent.ui.settings.settings;

import dk.nodes.arch.presentation.base.BasePresenterImpl;

public final class NewSettingsPresenter
      extends BasePresenterImpl<NewSettingsContract.View>
      implements NewSettingsContract.Presenter {

}
