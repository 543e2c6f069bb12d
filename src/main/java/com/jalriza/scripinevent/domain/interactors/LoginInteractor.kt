/*
 * Logs a user in through ServiceApi and returns a UserWrapper, or null when the login fails. When
 * the response holds a user with a token, the token and user id go into Prefs. The user is then
 * saved through UserController with its token replaced, the user's event is saved, and
 * FetchEventsOfUserInteractor loads the manager's events. CancellationException is rethrown so
 * that coroutine cancellation still propagates, and every other exception yields null.
 */
package com.jalriza.scripinevent.domain.interactors

import com.jalriza.scripinevent.Prefs
import com.jalriza.scripinevent.data.api.ServiceApi
import com.jalriza.scripinevent.data.repositories.EventController
import com.jalriza.scripinevent.data.repositories.UserController
import com.jalriza.scripinevent.domain.model.Success
import com.jalriza.scripinevent.domain.model.UserWrapper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Login Interactor
 **
 * @property serviceApi ServiceApi instance
 * @property fetchEventsOfUserInteractor FetchEventsOfUserInteractor instance
 */
class LoginInteractor(
    private val serviceApi: ServiceApi,
    private val fetchEventsOfUserInteractor: FetchEventsOfUserInteractor
) : Interactor<LoginInteractor.Input, UserWrapper?> {

    /**
     * Execute method which run in background coroutine
     **
     * @param callParams parameters of login call
     */
    override suspend fun invoke(callParams: Input): UserWrapper? {
        try {
            val loginResponse = serviceApi.logInAsync(callParams.email, callParams.password)

            if (loginResponse.isSuccessful) {
                val apiResponse = loginResponse.body()
                // An HTTP success whose body reports status "fail" still counts as a failed login.
                if (apiResponse?.status == "fail") return null
                val user = apiResponse?.data
                // The owner flag is set before the token check, so a user returned without a token
                // also carries isOwner = true.
                user?.isOwner = true
                if (user != null && user.token != null) {
                    Prefs.putString("api_token", user.token)
                    Prefs.putString("userId", user.id.toString())
                    // The real token is kept only in Prefs, and the user object saved by
                    // UserController gets the literal "TOKEN" instead.
                    user.token = "TOKEN"
                    user.email = callParams.email
                    UserController.getInstance().saveUser(user, true)
                    EventController.saveEvent(user.event)
                    // withContext does not return until its async child finishes, so the fetch has
                    // already completed when await runs on the next step.
                    val eventsDeferred = withContext(Dispatchers.IO) {
                        async {
                            fetchEventsOfUserInteractor.invoke(
                                FetchEventsOfUserInteractor.Input(user.event.managerId)
                            )
                        }
                    }
                    val multiEventsRequest = eventsDeferred.await()
                    // only more than one event is worth offering a choice
                    val multiEvents = if (multiEventsRequest is Success && multiEventsRequest.data.size >= 2) {
                        multiEventsRequest.data
                    } else {
                        null
                    }
                    return UserWrapper(user, multiEvents)
                } else {
                    // This branch also runs when data is null, so the returned wrapper can hold a
                    // null user.
                    return UserWrapper(user)
                }
            } else {
                return null
            }

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other exception also returns null, so callers cannot tell network errors from bad
            // credentials.
            return null
        }
    }

    data class Input(val email: String, val password: String)
}
