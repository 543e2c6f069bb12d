/*
 * Declares an interactor contract with a Boolean input, an Output callback and a run action.
 * Results come back through Output rather than as a return value.
 */
package com.jalriza.scripinevent.domain.interactors;

import com.jalriza.scripinevent.domain.model.ScripelUploadRequest;

import java.util.Map;

public interface GetPendingScripelUploadsInteractor {
    /*

    INPUT

     */

    void setInput(Boolean input);

    Boolean getInput();

    /*

    OUTPUT

     */

    void setOutput(GetPendingScripelUploadsInteractor.Output output);

    GetPendingScripelUploadsInteractor.Output getOutput();

    /*

    ACTION

     */

    void run();

    /*

    CALLBACK

     */

    interface Output {
        /**
         * Receives the pending upload requests in a map keyed by String, together with a Boolean
         * flag.
         */
        void onPendingScripelUploadRequestsLoaded(Map<String, ScripelUploadRequest> scripelUploadRequests, Boolean forceGetData);
    }
}
