/*
 * Declares the shape of a Kotlin suspending call: an input of type I, with the result of type O
 * delivered through a Continuation.
 */
package com.jalriza.scripinevent.domain.interactors;

import kotlin.coroutines.Continuation;

public interface Interactor<I, O> {
    public Object invoke(I input, Continuation<? super O> completion);
}
