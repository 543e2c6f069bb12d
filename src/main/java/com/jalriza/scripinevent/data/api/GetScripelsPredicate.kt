/*
 * An RxJava predicate over ScripelsPayload that logs the payload's data through Timber. It then
 * lets the payload pass only when data is non-null.
 */
package com.jalriza.scripinevent.data.api

import com.jalriza.scripinevent.data.model.Scripel
import com.jalriza.scripinevent.data.model.ScripelsPayload

import io.reactivex.functions.Predicate

import timber.log.Timber

internal object GetScripelsPredicate : Predicate<ScripelsPayload<List<Scripel>>> {
    override fun test(userPayload: ScripelsPayload<List<Scripel>>): Boolean {
        Timber.d("data: ${userPayload.data}")
        return (userPayload.data!=null)
    }
}
