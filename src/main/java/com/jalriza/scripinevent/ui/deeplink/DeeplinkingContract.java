/*
 * Pairs a view that shows a loading state, a success signal or an error message for entering an
 * event by code with a presenter that receives the view, lifecycle callbacks and the entry
 * request.
 */
package com.jalriza.scripinevent.ui.deeplink;

import androidx.lifecycle.Lifecycle;

public interface DeeplinkingContract {

    interface View {
        void showLoading(boolean visible);
        void showEventEnteredSuccess();
        void showEventEnteredError(String message);
    }

    interface Presenter {
        void onViewCreated(View view, Lifecycle lifecycle);
        void onViewDetached();
        void enterTheEvent(String code);
        void onResume();
        void onPause();
        void onStart();
        void onStop();
    }
}
