/*
 * An RxJava predicate that accepts an AllScripelsPayload only when its data is non-null, so a
 * filter using it drops payloads whose data is null.
 */
package com.jalriza.scripinevent.data.api

import com.jalriza.scripinevent.data.model.AllScripelsPayload
import com.jalriza.scripinevent.data.model.Scripel

import io.reactivex.functions.Predicate

internal object GetAllScripelsPredicate : Predicate<AllScripelsPayload<List<Scripel>>> {
    override fun test(userPayload: AllScripelsPayload<List<Scripel>>): Boolean {
        return (userPayload.data!=null)
    }
}
