/*
 * Sealed parent for results that are not yet finished.
 */
package com.jalriza.scripinevent.domain.model

sealed class IncompleteResult<out T> : InteractorResult<T>()
