/*
 * Passes a profile-image update payload through unchanged, storing the returned user's token under
 * "api_token" in Prefs when both the data and the token are non-null.
 */
package com.jalriza.scripinevent.data.api

import com.jalriza.scripinevent.Prefs
import com.jalriza.scripinevent.data.model.Payload
import com.jalriza.scripinevent.data.model.User
import io.reactivex.functions.Function

internal object ServiceApiUpdateUserProfileImageFunction : Function<Payload<User>, Payload<User>> {

    @Throws(Exception::class)
    override fun apply(userPayload: Payload<User>): Payload<User> {
        userPayload.data.let {
            if (it != null) {
                if(it.token != null) {
                    Prefs.putString("api_token", it.token!!)
                }
            }
        }
        return userPayload
    }
}
