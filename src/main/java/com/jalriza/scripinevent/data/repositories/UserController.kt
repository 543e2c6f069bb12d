package com.jalriza.scripinevent.data.repositories

import com.jalriza.scripinevent.data.model.User
import io.paperdb.Paper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class UserController private constructor() {
    private var cachedUser: User? = null
    /**
     * This must stay below the cachedUser field. Initialisers run in order, so the cached user is set
     * before the flow takes its first value from disk.
     */
    private val userMutableStateFlow = MutableStateFlow(getUser())
    @get:JvmName("userFlow") val userFlow: StateFlow<User?> = userMutableStateFlow

    /** Property forms of getUser/setUser, getUserEmail and setToken, as the callers use them. */
    var user: User? @JvmName("user") get() = getUser()
        @JvmName("user") set(value) = setUser(value)
    val userEmail: String? @JvmName("userEmail") get() = getUserEmail()
    var token: String? get() = getUser()?.token
        @JvmName("token") set(value) { setToken(value) }

    private fun getUserExists(): Boolean {
        return Paper.book(USER_DATA_BOOK).contains(CURRENT_USER_KEY)
    }

    fun getUser(): User? {
        // Disk is read only while nothing is cached. After that, the cached object is returned.
        if (cachedUser == null && getUserExists()) cachedUser = Paper.book(USER_DATA_BOOK).read<User>(CURRENT_USER_KEY)
        return cachedUser
    }

    /**
     * Facilities for fetching the email. Returns null if no user exists
     */
    fun getUserEmail(): String? {
        return if (getUserExists()) getUser()!!.email else null
    }

    /**
     * Facilities to observe the currently logged-in user for change events.
     */
    fun getUserFlow(): StateFlow<User?> = userFlow

    /**
     * Only the stored record is deleted. The cached user and the flow value stay as they were
     * until setUser(null).
     */
    fun removeUser() {
        Paper.book(USER_DATA_BOOK).delete(CURRENT_USER_KEY)
    }

    fun saveUser(user: User, isOwner: Boolean) {
        user.isOwner = isOwner
        setUser(user)
    }

    /**
     * Sets the new URL as the profile image for an existing user record.
     */
    fun setProfileImageUrl(photoUrl: String): Boolean {
        if (!getUserExists()) return false
        val user = getUser()!!
        user.photoURL = photoUrl
        saveUser(user, user.isOwner)
        return true
    }

    /**
     * Sets a new token for the current user.
     */
    fun setToken(token: String?): Boolean {
        if (!getUserExists()) return false
        val user = getUser()!!
        user.token = token
        saveUser(user, user.isOwner)
        return true
    }

    /**
     * Null is never written to disk. It only clears the cache and sets the flow value to null.
     */
    fun setUser(user: User?) {
        if (user != null) Paper.book(USER_DATA_BOOK).write(CURRENT_USER_KEY, user)
        this.cachedUser = user
        userMutableStateFlow.value = user
    }

    fun setUserName(userName: String): Boolean {
        if (!getUserExists()) return false
        val user = getUser()!!
        user.username = userName
        // The owner flag is kept as it was.
        saveUser(user, user.isOwner)
        return true
    }

    companion object {
        private val CURRENT_USER = "logged_in_user"

        private const val USER_DATA_BOOK = "user_data"
        private const val CURRENT_USER_KEY = "current_user"

        /**
         * Created eagerly, and it reads from Paper during construction, so Paper must already be
         * initialised.
         */
        val instance = UserController()

        @JvmName("instanceOf") fun getInstance() = instance

        val TAG = UserController::class.java.simpleName
    }
}
