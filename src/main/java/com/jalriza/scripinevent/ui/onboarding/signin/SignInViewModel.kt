/*
 * Runs the login call for the sign-in screen off the main thread and publishes the interactor's
 * result through LiveData that the fragment observes.
 */
package com.jalriza.scripinevent.ui.onboarding.signin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalriza.scripinevent.domain.interactors.LoginInteractor
import com.jalriza.scripinevent.domain.model.UserWrapper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SignInViewModel(
    private val loginInteractor: LoginInteractor
) : ViewModel() {

    private val _userLiveData = MutableLiveData<UserWrapper>()
    val userLiveData: LiveData<UserWrapper>
        get() = _userLiveData

    fun login(email: String, password: String) {
        viewModelScope.launch {
            // The interactor runs on the IO dispatcher, and the value is assigned after returning
            // to viewModelScope's main dispatcher, where setting value is allowed.
            _userLiveData.value = withContext(Dispatchers.IO) {
                loginInteractor.invoke(LoginInteractor.Input(email, password))
            }
        }
    }
}
