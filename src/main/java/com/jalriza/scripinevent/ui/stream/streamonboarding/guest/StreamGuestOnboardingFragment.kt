/*
 * Shows the first onboarding screen. Its continue button asks the hosting
 * StreamGuestOnboardingActivity to push the password step, and its close button finishes the
 * activity.
 */
package com.jalriza.scripinevent.ui.stream.streamonboarding.guest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.ui.base.BaseFragment

class StreamGuestOnboardingFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_streamguest_onboarding, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Because of the safe cast, a click does nothing when the fragment sits in any other
        // activity.
        requireView().findViewById<Button>(R.id.streamGuestContinueBtn)?.setOnClickListener {
            (activity as? StreamGuestOnboardingActivity)?.showPasswordFragment()
        }

        requireView().findViewById<ImageView>(R.id.closeIv)?.setOnClickListener {
            // Finishing the activity ends the whole flow, not just this fragment.
            activity?.finish()
        }
    }
}
