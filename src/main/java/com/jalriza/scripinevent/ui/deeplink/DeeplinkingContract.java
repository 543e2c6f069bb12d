package com.jalriza.scripinevent.ui.deeplink;

import androidx.lifecycle.Lifecycle;

public interface DeeplinkingContract {

    interface View {
        void showLoading(boolean visible);
        void showEventEnteredSuccess();
        void showEventEnteredError(String message);
    }

    interface Presenter {
        /**
         * The view arrives as Object, so the presenter must cast it to View itself.
         */
        void onViewCreated(Object view, Lifecycle lifecycle);
        void onViewDetached();
        void enterTheEvent(String code);
        void onResume();
        void onPause();
        void onStart();
        void onStop();
    }
}
