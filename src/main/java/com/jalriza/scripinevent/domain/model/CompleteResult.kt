/*
 * Marks finished results; safeCall returns Success or Fail under it.
 */
package com.jalriza.scripinevent.domain.model

sealed class CompleteResult<out T> : InteractorResult<T>()
