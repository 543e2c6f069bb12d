/*
 * The operator lets a use case be called like a function: interactor(input).
 */
package com.jalriza.scripinevent.domain.interactors

interface Interactor<I, O> {
    /**
     * A suspend function: returns the result, or suspends until it is ready.
     */
    suspend operator fun invoke(input: I): O
}
