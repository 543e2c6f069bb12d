/*
 * Takes the permission result as one Boolean. Only when it is true does it queue, through the
 * fragment's enqueue, a content picker request started from the fragment.
 */
package com.jalriza.scripinevent.ui.main.fab

import android.content.Intent

import io.reactivex.functions.Consumer

/**
 * Answer to ScripelFabFragment's storage permission request. When granted, the phone's picker opens
 * for one photo or video; its answer comes back to the fragment's onActivityResult as request 1111.
 */
class GalleryCapturePermissionConsumer(private val fragment: ScripelFabFragment) : Consumer<Boolean> {

    override fun accept(granted: Boolean) {
        if (granted) {
            fragment.enqueue {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("*/*")
                    .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
                @Suppress("DEPRECATION")
                fragment.startActivityForResult(intent, 1111)
            }
        }
    }
}
