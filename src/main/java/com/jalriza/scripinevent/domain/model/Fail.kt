/*
 * Wraps a failure's throwable; isError passes it to the callback.
 */
package com.jalriza.scripinevent.domain.model

data class Fail(val throwable: Throwable) : CompleteResult<Nothing>()
