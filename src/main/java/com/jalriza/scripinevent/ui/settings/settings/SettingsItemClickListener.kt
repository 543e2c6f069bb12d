/*
 * Handles a tap on one settings row, choosing by its SettingsEnum value: most values build a
 * screen fragment that is swapped into the host fragment's container, Contact opens an email
 * composer instead, and any other value does nothing.
 */
package com.jalriza.scripinevent.ui.settings.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.repositories.UserController
import com.jalriza.scripinevent.ui.base.BaseFragment
import com.jalriza.scripinevent.ui.onboarding.TermsOfUseFragment
import com.jalriza.scripinevent.ui.settings.BlockedUsersFragment
import com.jalriza.scripinevent.ui.settings.NotificationSettingsFragment

/**
 * The holder is only used to reach the host fragment through its adapter.
 */
internal class SettingsItemClickListener(private val holder: NewSettingsFragment.SettingsAdapter.ViewHolder, private val settingsEnum: NewSettingsFragment.SettingsEnum) : View.OnClickListener {
        override fun onClick(v: View) {
            // Stays null for Contact and for unlisted values, which makes the replace step below
            // skip.
            var fragment: BaseFragment? = null
            val hostFragment =  holder.adapter.fragment

            when (settingsEnum) {
                NewSettingsFragment.SettingsEnum.BlockedUsers -> {
                    fragment = BlockedUsersFragment.newInstance()
                }
                NewSettingsFragment.SettingsEnum.Terms -> {
                    fragment = TermsOfUseFragment.newInstance()
                }
                NewSettingsFragment.SettingsEnum.Notifications -> {
                    fragment = NotificationSettingsFragment.newInstance()
                }
                NewSettingsFragment.SettingsEnum.Contact -> {
                    val intent = Intent(Intent.ACTION_SENDTO)
                    intent.type = "text/plain"
                    // An empty mailto URI with ACTION_SENDTO leaves the recipients to the extras
                    // below.
                    intent.data = Uri.parse("mailto:")
                    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(hostFragment.getString(R.string.txt_contact_email)))
                    // Copies the signed-in user's email, or an empty string when none is known.
                    intent.putExtra(Intent.EXTRA_CC, arrayOf(UserController.instance.userEmail ?: ""))
                    intent.putExtra(Intent.EXTRA_SUBJECT, "")
                    intent.putExtra(Intent.EXTRA_TEXT, "")
                    try {
                        // If the fragment has no activity, nothing is started.
                        hostFragment.activity?.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // No app on the device can send mail; the user stays on this screen.
                    }
                }
                else -> {}
            }

            if (fragment != null) {
                // Only runs for the rows that built a fragment.
                hostFragment.replaceFragment(R.id.fragmentContainerFl, fragment)
            }
        }
    }
