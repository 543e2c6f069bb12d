/*
 * Checks an update-username payload in a reactive chain. A status of "fail" throws an Exception,
 * and a non-blank token in the data replaces the stored "api_token".
 */
package com.jalriza.scripinevent.data.api

import com.jalriza.scripinevent.Prefs
import com.jalriza.scripinevent.data.model.Payload
import com.jalriza.scripinevent.data.model.User
import io.reactivex.functions.Consumer

internal object ServiceApiUpdateUserNameConsumer : Consumer<Payload<User>> {
    override fun accept(payload: Payload<User>) {
        if (payload.status == "fail"){
            throw Exception("Error updating username")
        }
        payload.data?.let {
            // Blank tokens are skipped, so an empty value never overwrites the stored token.
            if(it.token != null && !it.token.isNullOrBlank()){
                Prefs.putString("api_token", payload.data!!.token!!)
            }
        }
    }
}
