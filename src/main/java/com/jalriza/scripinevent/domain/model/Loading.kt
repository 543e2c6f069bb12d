/*
 * An IncompleteResult typed by T that holds no data; each construction makes a new instance.
 */
package com.jalriza.scripinevent.domain.model

class Loading<T> : IncompleteResult<T>()
