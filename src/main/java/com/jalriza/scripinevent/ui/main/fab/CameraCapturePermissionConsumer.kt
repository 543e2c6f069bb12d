/*
 * Takes the permission result as one Boolean. Only when it is true does it queue, through the
 * fragment's enqueue, a replacement of the main container's content with a new CameraFragment.
 * False does nothing here.
 */
package com.jalriza.scripinevent.ui.main.fab

import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.ui.camera.CameraFragment

import io.reactivex.functions.Consumer

/**
 * Answer to ScripelFabFragment's camera permission request. When every permission is granted, the
 * in-app camera opens in the main screen's container, on the activity's back stack: closing it pops
 * back, its gallery button reaches the fab through the activity's MainViewModel, and the media it
 * captures comes back as a MediaFromCameraCapturedEvent. A refusal was already told by addNewScripel.
 */
class CameraCapturePermissionConsumer(private val fragment: ScripelFabFragment) : Consumer<Boolean> {

    override fun accept(granted: Boolean) {
        if (granted) {
            fragment.enqueue {
                fragment.replaceFragment(R.id.fragmentContainerFl, CameraFragment.newInstance())
            }
        }
    }
}
