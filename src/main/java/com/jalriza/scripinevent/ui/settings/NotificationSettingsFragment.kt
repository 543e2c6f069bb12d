/*
 * Shows one notifications on/off switch and a back button. The switch state is stored as a boolean
 * under "NOTIFICATIONS_STATUS" in Prefs. When the view is created the switch is set from the
 * stored value, and every toggle writes the new value straight back. The back button pops the
 * fragment manager's back stack, and onRefresh does nothing here.
 */
package com.jalriza.scripinevent.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.jalriza.scripinevent.Global
import com.jalriza.scripinevent.Prefs
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.showErrorMessage
import com.jalriza.scripinevent.ui.adapters.RefreshListener
import com.jalriza.scripinevent.ui.base.BaseFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import kotlinx.android.synthetic.main.fragment_notification_settings.*

class NotificationSettingsFragment : BaseFragment(), RefreshListener {

    override fun injectDependencies() {

    }

    companion object {
        fun newInstance(): NotificationSettingsFragment {
            return NotificationSettingsFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The screen is logged to analytics in onCreateView, before the layout is inflated.
        FirebaseAnalytics.getInstance(requireContext()).setCurrentScreen(requireActivity(),
            getString(R.string.scrn_notifications), NotificationSettingsFragment::class.java.simpleName)

        return inflater.inflate(R.layout.fragment_notification_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupNotificationSwitch()
        setupMenu()

        Firebase.crashlytics.setCustomKey("fragment", "NotificationSettingsFragment started")
    }

    override fun setFontAndBackgroundColor() {
        // Applies the shared background colour to the header only.
        Global.setBackgroundColors(
            headerLl
        )
    }

    override fun showFragment(fragment: Fragment) {

    }

    override fun showErrorMessage(message: String) {
        activity?.showErrorMessage(message)
    }

    private fun setupNotificationSwitch() {
        // Defaults to true, so notifications count as on until the user turns them off. The
        // checked state is set before the listener is attached, so setup does not write the
        // preference back.
        notificationsSwitch.isChecked = Prefs.getBoolean("NOTIFICATIONS_STATUS", true)
        notificationsSwitch.setOnCheckedChangeListener({ switch, isActive ->
            setNotificationsState(isActive)
        })
    }

    private fun setNotificationsState(enable: Boolean) {
        // Only the stored flag changes here; the toggle triggers nothing else.
        Prefs.putBoolean("NOTIFICATIONS_STATUS", enable)
    }

    private fun setupMenu() {

        // If fragmentManager is null, the tap does nothing.
        backBtnIv.setOnClickListener { fragmentManager?.popBackStack() }
    }

    // No-op: this screen has nothing to reload.
    override fun onRefresh() {}
}
