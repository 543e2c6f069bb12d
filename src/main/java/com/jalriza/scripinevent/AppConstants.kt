/*
 * Groups app-wide constants; so far only the enum naming which password flow a screen runs.
 */
package com.jalriza.scripinevent

object AppConstants {

    /**
     * What EnterPasswordViewFragment asks the password for: signing in, signing up, or setting a
     * new one after an emailed code.
     */
    enum class PasswordViewType {
        SIGN_IN,
        SIGN_UP,
        NEW_PASSWORD
    }
}
