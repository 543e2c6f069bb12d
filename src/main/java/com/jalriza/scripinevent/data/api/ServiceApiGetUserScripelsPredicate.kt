/*
 * Filters a reactive stream of user scripel payloads, letting through only those whose data is
 * non-null, and logs each payload's data as it is tested.
 */
package com.jalriza.scripinevent.data.api

import com.jalriza.scripinevent.data.model.Scripel
import com.jalriza.scripinevent.data.model.UserScripelsPayload
import io.reactivex.functions.Predicate
import timber.log.Timber

internal object ServiceApiGetUserScripelsPredicate : Predicate<UserScripelsPayload<List<Scripel>>> {
    override fun test(userPayload: UserScripelsPayload<List<Scripel>>) : Boolean {
        Timber.d("data: ${userPayload.data}")
        val isValid: Boolean =  userPayload.data != null
        return isValid
    }
}
