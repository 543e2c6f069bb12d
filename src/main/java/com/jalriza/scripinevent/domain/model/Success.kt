/*
 * Wraps a finished result's data of type T as a CompleteResult subtype.
 */
package com.jalriza.scripinevent.domain.model

data class Success<T>(val data: T) : CompleteResult<T>()
