/*
 * Chainable result callbacks, plus a wrapper turning thrown exceptions into Fail.
 */
package com.jalriza.scripinevent.domain.model

fun <T> InteractorResult<T>.isSuccess(block: (T) -> Unit): InteractorResult<T> {
    if (this is Success<*>) {
        // Unchecked cast: data is trusted to be the receiver's declared T.
        block(this.data as T)
    }

    return this
}

fun <T> InteractorResult<T>.isError(block: (Throwable) -> Unit): InteractorResult<T> {
    if (this is Fail) {
        block(this.throwable)
    }

    return this
}

inline fun <R> safeCall(call: () -> R): CompleteResult<R> {
    return try {
        Success(call())
    } catch (throwable: Throwable) {
        Fail(throwable)
    }
}
