/*
 * Passes a login payload on unchanged and, as a side effect, stores the returned user's token
 * under "api_token" and their id under "userId" in Prefs.
 */
package com.jalriza.scripinevent.data.api

import com.jalriza.scripinevent.Prefs
import com.jalriza.scripinevent.data.model.Payload
import com.jalriza.scripinevent.data.model.User
import io.reactivex.functions.Function

internal object ServiceApiLogInFunction : Function<Payload<User>, Payload<User>> {

    @Throws(Exception::class)
    override fun apply(userPayload: Payload<User>): Payload<User> {
        userPayload.data.let {
            if (it != null) {
                // Both keys are written only when a token is present, so a payload without one
                // leaves the stored values as they were.
                if(it.token != null) {
                    Prefs.putString("api_token", it.token!!)
                    Prefs.putString("userId", it.id.toString())
                }
            }
        }

        return userPayload
    }
}
