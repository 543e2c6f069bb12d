/*
 * A single shared IncompleteResult instance, typed Nothing, that holds no data.
 */
package com.jalriza.scripinevent.domain.model

object Uninitialized : IncompleteResult<Nothing>()
