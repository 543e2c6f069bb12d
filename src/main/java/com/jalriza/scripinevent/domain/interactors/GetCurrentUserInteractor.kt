/*
 * Returns the user held by UserController; the !! throws if no user is set.
 */
package com.jalriza.scripinevent.domain.interactors

import com.jalriza.scripinevent.data.model.User
import com.jalriza.scripinevent.data.repositories.UserController

class GetCurrentUserInteractor {

    operator fun invoke(): User {
        return UserController.instance.getUser()!!
    }

}
