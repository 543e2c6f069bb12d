/*
 * Sets the settings screen contract: an empty view interface and a presenter that only receives
 * attach, detach and lifecycle callbacks.
 */
package com.jalriza.scripinevent.ui.settings.settings;

import androidx.lifecycle.Lifecycle;

public interface NewSettingsContract {

    interface View {
    }

    interface Presenter {
        void onViewCreated(View view, Lifecycle lifecycle);
        void onViewDetached();
        void onResume();
        void onPause();
        void onStart();
        void onStop();
    }
}
