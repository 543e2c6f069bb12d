/*
 * Declares a contract with an Output callback and a run action. A story arrives as a String
 * through onStoryLoaded, and a failure message arrives through onError.
 */
package com.jalriza.scripinevent.domain.interactors;

public interface GetStoryInteractor {
    /*

    OUTPUT

     */

    void setOutput(GetStoryInteractor.Output output);

    GetStoryInteractor.Output getOutput();

    /*

    ACTION

     */

    void run();

    /*

    CALLBACK

     */

    interface Output {
        void onStoryLoaded(String story);

        void onError(String error);
    }
}
